/*
 * Holds ref, feedType, feedId, a list of id strings and an invert flag under objectType "Star",
 * and getMap lists all five in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Star extends RosterObject implements Serializable {

    public int ref;

    public int feedType;

    public String feedId;

    /**
     * Null until assigned; the map tags it "set" with element type "string".
     */
    public ArrayList<String> ids;

    /**
     * A Boolean wrapper, so an unset value is null rather than false; the map entry uses the
     * "boolean" tag.
     */
    public Boolean invert;

    public Star() {
        objectType = "Star";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[5];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        MapOrderHelper[1] = new MapHelperObject("feedType", "integer");
        MapOrderHelper[2] = new MapHelperObject("feedId", "string");
        MapOrderHelper[3] = new MapHelperObject("ids", "set", "string");
        MapOrderHelper[4] = new MapHelperObject("invert", "boolean");

        return MapOrderHelper;
    }

}
