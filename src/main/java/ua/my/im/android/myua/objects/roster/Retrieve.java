/*
 * Holds seven fields (ref, feedType, feedId, top, stop, count, starred) under objectType
 * "Retrieve", and getMap lists them in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Retrieve extends RosterObject implements Serializable {

    public int ref;

    public int feedType;

    public String feedId;

    public String top;

    public String stop;

    /**
     * count is a primitive int, so an unset count is 0, not absent.
     */
    public int count;

    /**
     * A Boolean wrapper, so an unset value is null rather than false; getMap tags it "boolean".
     */
    public Boolean starred;

    public Retrieve() {
        objectType = "Retrieve";
    }

    @Override
    public MapHelperObject[] getMap() {
        // The seven entries use three tags: "integer" for the ints, "string" for the strings and
        // "boolean" for starred.
        MapHelperObject[] MapOrderHelper = new MapHelperObject[7];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        MapOrderHelper[1] = new MapHelperObject("feedType", "integer");
        MapOrderHelper[2] = new MapHelperObject("feedId", "string");
        MapOrderHelper[3] = new MapHelperObject("top", "string");
        MapOrderHelper[4] = new MapHelperObject("stop", "string");
        MapOrderHelper[5] = new MapHelperObject("count", "integer");
        MapOrderHelper[6] = new MapHelperObject("starred", "boolean");

        return MapOrderHelper;
    }

}
