/*
 * Supplies the create-chat list: contacts that have a user id, are not blocked by the system, and
 * have profile type 1 and status 2, sorted by nameSearch.
 */
package com.dorledor.core.screens.createchat;

import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.contacts.ContactsRepository;

import io.realm.RealmResults;
import io.realm.Sort;

public class CreateChatRealmModel extends ContactsRepository {

    @Override
    public void initList() {
        list = realm.where(ContactEntityRealm.class)
                .isNotNull("userId")
                .equalTo("blockedBySystem", false)
                .equalTo("profileType", 1)
                .equalTo("status", 2)
                .findAll();
        // Realm's sort returns new results, so the sorted list replaces the query result.
        list = ((RealmResults<ContactEntityRealm>) list).sort("nameSearch", Sort.ASCENDING);
    }
}
