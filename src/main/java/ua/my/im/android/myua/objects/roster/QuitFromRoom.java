/*
 * Carries an int ref and a roomId string under objectType "QuitFromRoom", and getMap lists ref as
 * "integer" and roomId as "string".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class QuitFromRoom extends RosterObject implements Serializable {

    public int ref;

    /**
     * Stays null until a value is assigned.
     */
    public String roomId;

    public QuitFromRoom() {
        objectType = "QuitFromRoom";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[2];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        MapOrderHelper[1] = new MapHelperObject("roomId", "string");

        return MapOrderHelper;
    }

}
