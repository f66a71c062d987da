/*
 * Carries only an int ref under objectType "RemoveBotResp", and getMap returns one entry tagging
 * it "integer".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class RemoveBotResp extends RosterObject implements Serializable {

    /**
     * Defaults to 0.
     */
    public int ref;

    public RemoveBotResp() {
        objectType = "RemoveBotResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[1];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");

        return MapOrderHelper;
    }

}
