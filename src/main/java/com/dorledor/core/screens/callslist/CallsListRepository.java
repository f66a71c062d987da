/*
 * Reads call logs from the shared Realm instance, either as a complete list or filtered by contact
 * name.
 */
package com.dorledor.core.screens.callslist;

import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.CallLogRealm;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class CallsListRepository {
    /**
     * The Realm instance is obtained once, when the repository is built, and reused by both
     * queries.
     */
    private final Realm mainInstance;

    public CallsListRepository() {
        mainInstance = RadiusRealm.getRoomInstance();
    }


    public RealmResults<CallLogRealm> getList() {
        // The results are sorted by end time, with the newest call log first.
        return mainInstance.where(CallLogRealm.class).findAllSorted("endTime", Sort.DESCENDING);
    }

    public OrderedRealmCollection<CallLogRealm> querySearch(String query) {
        // The query is trimmed and matched against the contact's search name. The results load
        // asynchronously and are not sorted.
        return mainInstance.where(CallLogRealm.class).contains("contact.nameSearch", query.trim()).findAllAsync();
    }

}
