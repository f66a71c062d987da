/*
 * Opens a Realm when constructed and builds one live, sorted query of contacts that screens read
 * and observe. The same Realm also serves department queries. stop removes every listener on that
 * query and then closes the Realm, so neither the results nor the Realm should be used after it.
 */
package com.dorledor.core.screens.contacts;

import android.content.Context;

import com.dorledor.core.realm.DepartmentEntityRealm;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

public class ContactsRepository {
    protected Realm realm;
    protected RealmResults<ContactEntityRealm> list;

    public ContactsRepository() {
        realm = RadiusRealm.getRoomInstance();
        initList();
    }

    public void start(Context context) {
    }

    public void stop() {
        if (list != null) {
            list.removeAllChangeListeners();
        }

        MyUaRealmHelper.close(realm);
    }

    /**
     * Listeners are attached to the current results object only.
     */
    public void addChangeListenerToList(RealmChangeListener listener) {
        if (list != null) {
            list.addChangeListener(listener);

        }
    }

    /**
     * Reassigning list leaves behind any listeners added to the earlier results object, so callers
     * that run this again must add them again.
     */
    public void initList() {
        // Default-profile contacts not blocked by the system, excluding statuses 1, 6 and 7
        list = realm.where(ContactEntityRealm.class)
                        .equalTo("profileType", Integer.valueOf(1))
                        .equalTo("blockedBySystem", Boolean.valueOf(false))
                        .notEqualTo("status", Integer.valueOf(1))
                        .notEqualTo("status", Integer.valueOf(6))
                        .notEqualTo("status", Integer.valueOf(7))
                        .findAllSorted("nameSearch", Sort.ASCENDING)
                        .where()
                        .findAllSorted("registerd", Sort.DESCENDING);
    }

    /**
     * Returns an unsorted live query over all departments on the same Realm, so it also becomes
     * unusable after stop.
     */
    public RealmResults<DepartmentEntityRealm> getDepartmentsList(){
        return realm.where(DepartmentEntityRealm.class).findAll();
    }


    public RealmResults<ContactEntityRealm> getListForAdapter()
    {
       return list;
    }

    public Realm getRealm() {
        return realm;
    }

}
