/*
 * Carries only an int ref, sets objectType to "Pages", and getMap describes that single field with
 * the tag "integer".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Pages extends RosterObject implements Serializable {

    /**
     * As a primitive int it reads 0 until something assigns it.
     */
    public int ref;

    public Pages() {
        objectType = "Pages";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[1];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");

        return MapOrderHelper;
    }

}
