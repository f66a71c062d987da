/*
 * Pairs an int ref with one nested RoomEntity under objectType "RoomResp"; its fields and map are
 * the same as those of Room.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class RoomResp extends RosterObject implements Serializable {

    public int ref;

    /**
     * Tagged "sequence" with element type "RoomEntity" in getMap.
     */
    public RoomEntity room;

    public RoomResp() {
        objectType = "RoomResp";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[2];
        MapOrderHelper[0] = new MapHelperObject("ref", "integer");
        MapOrderHelper[1] = new MapHelperObject("room", "sequence", "RoomEntity");

        return MapOrderHelper;
    }

}
