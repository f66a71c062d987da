/*
 * Carries a phone string and a deviceType int under objectType "RequestVerification", and getMap
 * describes phone as "string", then deviceType as "integer".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class RequestVerification extends RosterObject implements Serializable {

    public String phone;

    /**
     * Reads 0 until assigned, because primitive int fields default to zero.
     */
    public int deviceType;

    public RequestVerification() {
        objectType = "RequestVerification";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[2];
        MapOrderHelper[0] = new MapHelperObject("phone", "string");
        MapOrderHelper[1] = new MapHelperObject("deviceType", "integer");

        return MapOrderHelper;
    }

}
