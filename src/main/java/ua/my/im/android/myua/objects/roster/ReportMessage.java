/*
 * Holds a feedType int, four id strings (feedId, originId, recipientId, messageId) and an int ref
 * under objectType "ReportMessage"; getMap lists all six fields.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ReportMessage extends RosterObject implements Serializable {

    /**
     * feedType is a primitive int and so reads 0 until set, while the string fields stay null.
     */
    public int feedType;

    public String feedId;

    public String originId;

    public String recipientId;

    public String messageId;

    public int ref;

    public ReportMessage() {
        objectType = "ReportMessage";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[6];
        // ref is declared last but placed first; the other five entries keep their declaration
        // order.
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        MapOrderHelper[1] = new MapHelperObject("feedType", "integer");
        MapOrderHelper[2] = new MapHelperObject("feedId", "string");
        MapOrderHelper[3] = new MapHelperObject("originId", "string");
        MapOrderHelper[4] = new MapHelperObject("recipientId", "string");
        MapOrderHelper[5] = new MapHelperObject("messageId", "string");

        return MapOrderHelper;
    }

}
