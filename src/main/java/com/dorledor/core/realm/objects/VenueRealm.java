/*
 * Realm-persisted venue record holding descriptive, location and counter fields, plus two
 * timestamps that decide whether the venue carries unseen activity. Calling setLocalTimestamp
 * recomputes hasNew and newMessageWas from the current timestamp, so both flags reflect timestamp
 * as it stood at that call.
 */
package com.dorledor.core.realm.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class VenueRealm extends RealmObject {

    @PrimaryKey
    private String id;
    private String name;
    private String description;
    private boolean starred;
    private String image;
    private String category;
    private boolean hasNew;
    private long newMessageWas;
    private long timestamp;
    private long localTimestamp;
    private String nameSearch;
    private double lat;
    private double lon;
    private String address;
    private int distance;
    private int attendees;

    /**
     * True only when timestamp is strictly ahead of localTimestamp; for example 500 against 300
     * gives 200 > 0 and so true, while equal values give false.
     */
    public boolean isNew() {
        return timestamp - localTimestamp > 0;
    }

    public void setLocalTimestamp(long localTimestamp) {
        this.localTimestamp = localTimestamp;
        initHasNew();
    }

    private void initHasNew() {
        // A localTimestamp of zero or below counts as never recorded, so hasNew is cleared and
        // newMessageWas reset to 0 instead of comparing. Otherwise newMessageWas takes a snapshot
        // of timestamp.
        if (localTimestamp > 0) {
            setHasNew(isNew());
            setNewMessageWas(timestamp);
        } else {
            setHasNew(false);
            setNewMessageWas(0);
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isStarred() {
        return starred;
    }

    public String getImage() {
        return image;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public int getDistance() {
        return distance;
    }

    public int getAttendees() {
        return attendees;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setNewMessageWas(long newMessageWas) {
        this.newMessageWas = newMessageWas;
    }

}
