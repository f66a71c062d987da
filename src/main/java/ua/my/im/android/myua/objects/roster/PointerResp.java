/*
 * Carries a single int ref under objectType "PointerResp"; getMap returns one entry tagging it
 * "integer".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class PointerResp extends RosterObject implements Serializable {

    /**
     * Reads 0 until assigned, because primitive int fields default to zero.
     */
    public int ref;

    public PointerResp() {
        objectType = "PointerResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[1];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");

        return MapOrderHelper;
    }

}
