/*
 * Realm record of a call log for one user, linking a contact, the list of that user's calls and an
 * end time.
 */
package com.dorledor.core.realm.objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CallLogRealm extends RealmObject {

    public CallLogRealm() { }

    /**
     * As the primary key, userId allows at most one log row per user, and insert-or-update on an
     * existing id replaces that row.
     */
    @PrimaryKey
    private String userId;

    private ContactEntityRealm contact;
    /**
     * Holds links to separate CallEntityRealm rows rather than copies, so a call row can be
     * reached both here and on its own.
     */
    private RealmList<CallEntityRealm> callsList;

    private long endTime;

    public String getUserId() {
        return userId;
    }
    
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    public ContactEntityRealm getContact() {
        return contact;
    }

    public void setContact(ContactEntityRealm contact) {
        this.contact = contact;
    }

    public RealmList<CallEntityRealm> getCallsList() {
        return callsList;
    }

    public void setCallsList(RealmList<CallEntityRealm> callsList) {
        this.callsList = callsList;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
