/*
 * Carries an int ref and a botId string under objectType "RemoveBot", and getMap describes ref
 * with "integer" and botId with "string".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class RemoveBot extends RosterObject implements Serializable {

    public int ref;

    /**
     * Null until assigned.
     */
    public String botId;

    public RemoveBot() {
        objectType = "RemoveBot";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[2];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        MapOrderHelper[1] = new MapHelperObject("botId", "string");

        return MapOrderHelper;
    }

}
