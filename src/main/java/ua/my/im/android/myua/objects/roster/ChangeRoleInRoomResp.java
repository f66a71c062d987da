/*
 * Reply to a room role change that carries a ref number and the room as a nested RoomEntity, which
 * getMap describes as a "sequence" of that type.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ChangeRoleInRoomResp extends RosterObject implements Serializable {
    /**
     * ChangeRoleInRoom also declares ref as an int with the "integer" label.
     */
    public int ref;
    public RoomEntity room;

    public ChangeRoleInRoomResp(){
        super();
        this.objectType = "ChangeRoleInRoomResp";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("ref", "integer"),
                new MapHelperObject("room", "sequence", "RoomEntity")
        };
    };

}
