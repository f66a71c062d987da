/*
 * Carries only an int ref under objectType "ReportMessageResp", and getMap returns a single
 * "integer" entry for it.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ReportMessageResp extends RosterObject implements Serializable {

    /**
     * A primitive int, so it reads 0 until assigned.
     */
    public int ref;

    public ReportMessageResp() {
        objectType = "ReportMessageResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[1];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");

        return MapOrderHelper;
    }

}
