/*
 * Narrows the inherited contacts repository to contacts whose status field equals 3. The list it
 * keeps is that query re-sorted by userId, then nameSearch, and finally by registerd descending.
 */
package com.dorledor.core.screens.appsettings.blockedcontacts;

import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.contacts.ContactsRepository;

import io.realm.RealmResults;
import io.realm.Sort;

public class BlockedContactsRealmModel extends ContactsRepository {

    @Override
    public void initList() {
        RealmResults<ContactEntityRealm> temp = realm.where(ContactEntityRealm.class).equalTo("status", 3).findAllSorted("userId", Sort.DESCENDING);
        temp = temp.sort("nameSearch", Sort.ASCENDING);
        list = temp.sort("registerd", Sort.DESCENDING);
    }
}
