/*
 * Describes one device with three strings, token, deviceId and deviceName, under the
 * "DeviceEntity" tag; getMap lists all three with the "string" tag in declaration order, and
 * DevicesResp uses this tag as its list element type.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class DeviceEntity extends RosterObject implements Serializable {


    public String token;
    public String deviceId;
    public String deviceName;
    public DeviceEntity () {
        objectType = "DeviceEntity";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("token", "string"),
                new MapHelperObject("deviceId", "string"),
                new MapHelperObject("deviceName", "string"),

        };
    }
}
