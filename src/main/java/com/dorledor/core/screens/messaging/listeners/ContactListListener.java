/*
 * Contact change callbacks: one receives the whole changed list, the other a single changed
 * contact.
 */
package com.dorledor.core.screens.messaging.listeners;

import com.dorledor.core.realm.objects.ContactEntityRealm;

import java.util.List;

public interface ContactListListener {

    void onContactsChanged(List<ContactEntityRealm> realms);
    void onOneContactChanged(ContactEntityRealm realm);
}
