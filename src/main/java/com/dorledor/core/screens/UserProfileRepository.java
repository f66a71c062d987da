/*
 * Looks up profile records in the user Realm taken at construction. profileType 1 yields the main
 * user and 2 the public user; each returns the first match, or null when none exists. close
 * releases that Realm instance, so it must come after the last query.
 */
package com.dorledor.core.screens;

import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.ProfileRealm;

import io.realm.Realm;

public class UserProfileRepository {

    private final Realm profileInstance;

    public UserProfileRepository() {
        profileInstance = RadiusRealm.getUserInstance();
    }

    public ProfileRealm getMainUser() {
        return profileInstance.where(ProfileRealm.class)
                .equalTo("profileType", 1)
                .findFirst();
    }

    public ProfileRealm getPublicUser() {
        return profileInstance.where(ProfileRealm.class)
                .equalTo("profileType", 2)
                .findFirst();
    }

    public void close(){
        profileInstance.close();
    }
}
