/*
 * Carries an int ref and a userId string under objectType "PointerAll", and getMap describes both,
 * ref first with "integer", then userId with "string".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class PointerAll extends RosterObject implements Serializable {

    /**
     * A primitive int, so it is 0 until set.
     */
    public int ref;

    public String userId;

    public PointerAll() {
        objectType = "PointerAll";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[2];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        MapOrderHelper[1] = new MapHelperObject("userId", "string");

        return MapOrderHelper;
    }

}
