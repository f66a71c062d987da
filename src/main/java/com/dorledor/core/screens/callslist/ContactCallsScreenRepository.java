package com.dorledor.core.screens.callslist;

import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.CallEntityRealm;
import com.dorledor.core.realm.objects.CallLogRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Loads the contact and call log for one userId from the room Realm instance.
 */
public class ContactCallsScreenRepository {
    private final String userId;
    private final ContactEntityRealm callContact;
    private final Realm mainInstance;
    private final CallLogRealm callLog;

    public ContactCallsScreenRepository(String userId){
        this.userId = userId;
        mainInstance = RadiusRealm.getRoomInstance();

        // The contact linked from the call log is preferred. Without a log, the contact is looked
        // up by userId. Either lookup may give null.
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
        // Newest calls first, by endTime. This needs a call log for this userId.
        return callLog.getCallsList().sort("endTime", Sort.DESCENDING);
    }
}
