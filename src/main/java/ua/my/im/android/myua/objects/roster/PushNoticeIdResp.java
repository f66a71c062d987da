/*
 * Carries only an int ref under objectType "PushNoticeIdResp", and getMap returns a single
 * "integer" entry for it.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class PushNoticeIdResp extends RosterObject implements Serializable {

    /**
     * Like every primitive int field, this reads 0 until assigned.
     */
    public int ref;

    public PushNoticeIdResp() {
        objectType = "PushNoticeIdResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[1];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");

        return MapOrderHelper;
    }

}
