/*
 * Wraps a list of DeviceEntity under the "DevicesResp" tag, mapped with "set" and element type
 * "DeviceEntity"; unlike most replies here it has no ref field.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class DevicesResp extends RosterObject implements Serializable {


    public ArrayList<DeviceEntity> devices;
    public DevicesResp () {
        objectType = "DevicesResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {
                new MapHelperObject("devices", "set", "DeviceEntity"),

        };
    }
}
