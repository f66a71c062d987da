/*
 * Holder exposing a ProfileRealm as a public field for binding.
 */
package com.dorledor.core.screens.editprofile;

import com.dorledor.core.realm.objects.ProfileRealm;

public class ProfileEditRealmModel {

    public ProfileRealm profileRealm;
}
