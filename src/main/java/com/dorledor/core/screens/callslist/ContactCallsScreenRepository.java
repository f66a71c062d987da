/*
 * Looks up one contact and their calls by userId in the room Realm instance. The constructor first
 * looks for the CallLogRealm for that user and takes its contact. Without a log it looks for a
 * ContactEntityRealm with the same userId instead, so getContact returns null when neither exists.
 * Fields are set once at construction, so the contact and the chosen call source stay fixed for
 * the repository's life.
 */
package com.dorledor.core.screens.callslist;

import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.CallEntityRealm;
import com.dorledor.core.realm.objects.CallLogRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class ContactCallsScreenRepository {
    private final String userId;
    private final ContactEntityRealm callContact;
    private final Realm mainInstance;
    private final CallLogRealm callLog;

    public ContactCallsScreenRepository(String userId){
        this.userId = userId;
        mainInstance = RadiusRealm.getRoomInstance();

        callLog = mainInstance.where(CallLogRealm.class).equalTo("userId", userId).findFirst();
        if (callLog != null) {
            callContact = callLog.getContact();
        } else {
            callContact = mainInstance.where(ContactEntityRealm.class).equalTo("userId", userId).findFirst();
        }
    }

    public ContactEntityRealm getContact(){
        return callContact;
    }

    public RealmResults<CallEntityRealm> getCallsList(){
        // Newest calls first, by endTime. Without a call log for this userId the list is empty.
        if (callLog == null) {
            // Queries CallEntityRealm rows whose userId field matches, instead of going through a
            // call log.
            return mainInstance.where(CallEntityRealm.class).equalTo("userId", userId).findAllSorted("endTime", Sort.DESCENDING);
        }
        return callLog.getCallsList().sort("endTime", Sort.DESCENDING);
    }
}
