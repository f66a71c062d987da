/*
 * Groups feed fields (feedType, feedId), two long values (delivered, seen), a userId and an int
 * ref under objectType "Pointer"; getMap lists all six fields.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Pointer extends RosterObject implements Serializable {

    public int feedType;

    public String feedId;

    /**
     * delivered and seen are long, yet getMap tags them "integer", the same tag it gives the int
     * fields, so that tag does not tell int from long.
     */
    public long delivered;

    public long seen;

    public String userId;

    public int ref;

    public Pointer() {
        objectType = "Pointer";
    }

    @Override
    public MapHelperObject[] getMap() {
        // ref comes first here although it is declared last; getMap reports the order of this
        // array, not the order of the fields.
        MapHelperObject[] MapOrderHelper = new MapHelperObject[6];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        MapOrderHelper[1] = new MapHelperObject("feedType", "integer");
        MapOrderHelper[2] = new MapHelperObject("feedId", "string");
        MapOrderHelper[3] = new MapHelperObject("delivered", "integer");
        MapOrderHelper[4] = new MapHelperObject("seen", "integer");
        MapOrderHelper[5] = new MapHelperObject("userId", "string");

        return MapOrderHelper;
    }

}
