/*
 * Carries a single token string under objectType "RemoveDevice"; unlike most classes here it has
 * no ref field, so getMap has one "string" entry.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class RemoveDevice extends RosterObject implements Serializable {

    public String token;

    public RemoveDevice() {
        objectType = "RemoveDevice";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[1];
        MapOrderHelper[0] = new MapHelperObject("token", "string");

        return MapOrderHelper;
    }

}
