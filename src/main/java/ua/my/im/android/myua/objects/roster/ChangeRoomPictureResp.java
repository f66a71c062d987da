/*
 * Reply holding a ref number and the updated room as a RoomEntity, with the same two map entries
 * as the other room-change replies in this package.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ChangeRoomPictureResp extends RosterObject implements Serializable {
    public int ref;
    public RoomEntity room;

    /**
     * super() runs first, so the objectType set here replaces any value the parent constructor
     * left.
     */
    public ChangeRoomPictureResp(){
        super();
        this.objectType = "ChangeRoomPictureResp";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("ref", "integer"),
                new MapHelperObject("room", "sequence", "RoomEntity")
        };
    };

}
