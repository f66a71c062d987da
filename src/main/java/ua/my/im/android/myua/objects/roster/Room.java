/*
 * Pairs an int ref with one nested RoomEntity under objectType "Room", and getMap describes both
 * fields.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Room extends RosterObject implements Serializable {

    public int ref;

    public RoomEntity room;

    public Room() {
        objectType = "Room";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[2];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        // room is a single object, so it gets the "sequence" tag and the class name "RoomEntity".
        MapOrderHelper[1] = new MapHelperObject("room", "sequence", "RoomEntity");

        return MapOrderHelper;
    }

}
