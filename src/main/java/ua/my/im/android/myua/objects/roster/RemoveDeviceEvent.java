/*
 * Holds three strings, userId, deviceId and token, under objectType "RemoveDeviceEvent", and
 * getMap lists them in declaration order, each tagged "string".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class RemoveDeviceEvent extends RosterObject implements Serializable {

    /**
     * There is no ref field here, so the map starts with userId.
     */
    public String userId;

    public String deviceId;

    public String token;

    public RemoveDeviceEvent() {
        objectType = "RemoveDeviceEvent";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[3];
        MapOrderHelper[0] = new MapHelperObject("userId", "string");
        MapOrderHelper[1] = new MapHelperObject("deviceId", "string");
        MapOrderHelper[2] = new MapHelperObject("token", "string");

        return MapOrderHelper;
    }

}
