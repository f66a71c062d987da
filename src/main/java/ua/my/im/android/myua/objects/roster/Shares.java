/*
 * Declares no fields, only objectType "Shares", so getMap returns an empty array.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Shares extends RosterObject implements Serializable {

    public Shares() {
        objectType = "Shares";
    }

    @Override
    public MapHelperObject[] getMap() {
        // An empty array rather than null, so loops over it do nothing.
        MapHelperObject[] MapOrderHelper = new MapHelperObject[0];

        return MapOrderHelper;
    }

}
