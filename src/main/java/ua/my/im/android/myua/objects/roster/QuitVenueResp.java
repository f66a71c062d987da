/*
 * Carries a single int ref under objectType "QuitVenueResp", and getMap lists just that field as
 * "integer".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class QuitVenueResp extends RosterObject implements Serializable {

    /**
     * Primitive int, 0 until assigned.
     */
    public int ref;

    public QuitVenueResp() {
        objectType = "QuitVenueResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[1];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");

        return MapOrderHelper;
    }

}
