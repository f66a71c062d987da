/*
 * Holds one Realm row per user id, which is the primary key, with an online flag and a lastOnline
 * number. Instances start empty and are filled only through the setters.
 */
package com.dorledor.core.realm.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserStatusRealm extends RealmObject {

    @PrimaryKey
    private String userId;
    private boolean isOnline;
    private long lastOnline;

    public UserStatusRealm(){

    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public long getLastOnline() {
        return lastOnline;
    }

    public void setLastOnline(long lastOnline) {
        this.lastOnline = lastOnline;
    }
}
