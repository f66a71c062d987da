/*
 * Realm record of one call, holding a user id, an end time and an integer result code, all read
 * and written through plain accessors.
 */
package com.dorledor.core.realm.objects;

import io.realm.RealmObject;

public class CallEntityRealm extends RealmObject {

    public CallEntityRealm() { }

    /**
     * userId is not a primary key here, so several call rows can share it, as in a CallLogRealm's
     * list.
     */
    private String userId;

    private long startTime;
    private long endTime;
    private int callResult;

    public String getUserId() {
        return userId;
    }
    
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getCallResult() {
        return callResult;
    }

    public void setCallResult(int callResult) {
        this.callResult = callResult;
    }

}
