/*
 * Carries one nested RoomEntity and no ref under objectType "RoomChanged"; getMap has a single
 * "sequence" entry for it.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class RoomChanged extends RosterObject implements Serializable {

    /**
     * Null until assigned.
     */
    public RoomEntity room;

    public RoomChanged() {
        objectType = "RoomChanged";
    }

    @Override
    public MapHelperObject[] getMap() {
        MapHelperObject[] MapOrderHelper = new MapHelperObject[1];
        MapOrderHelper[0] = new MapHelperObject("room", "sequence", "RoomEntity");

        return MapOrderHelper;
    }

}
