/*
 * Tagged "Devices" with no fields, so getMap returns an empty array; the device list itself sits
 * in DevicesResp.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Devices extends RosterObject implements Serializable {



    public Devices () {
        objectType = "Devices";
    }

    @Override
    public MapHelperObject[] getMap() {
        return new MapHelperObject[] {

        };
    }
}
