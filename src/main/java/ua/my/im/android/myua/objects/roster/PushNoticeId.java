/*
 * Carries an int ref and two strings, deviceId and pushId, under objectType "PushNoticeId", and
 * getMap describes all three in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class PushNoticeId extends RosterObject implements Serializable {

    /**
     * Primitive int, so it is 0 unless set; both string fields stay null until assigned.
     */
    public int ref;

    public String deviceId;

    public String pushId;

    public PushNoticeId() {
        objectType = "PushNoticeId";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[3];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        MapOrderHelper[1] = new MapHelperObject("deviceId", "string");
        MapOrderHelper[2] = new MapHelperObject("pushId", "string");

        return MapOrderHelper;
    }

}
