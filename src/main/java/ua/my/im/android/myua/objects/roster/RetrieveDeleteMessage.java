/*
 * Carries ref, feedType, feedId and a long syncTime under objectType "RetrieveDeleteMessage", and
 * getMap lists the four fields in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class RetrieveDeleteMessage extends RosterObject implements Serializable {

    public int ref;

    public int feedType;

    public String feedId;

    /**
     * A long, but getMap still tags it "integer", the same as the int fields; it reads 0 until
     * assigned.
     */
    public long syncTime;

    public RetrieveDeleteMessage() {
        objectType = "RetrieveDeleteMessage";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[4];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        MapOrderHelper[1] = new MapHelperObject("feedType", "integer");
        MapOrderHelper[2] = new MapHelperObject("feedId", "string");
        MapOrderHelper[3] = new MapHelperObject("syncTime", "integer");

        return MapOrderHelper;
    }

}
