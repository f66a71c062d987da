/*
 * Reply to a topic change that carries a ref number and the room as a nested RoomEntity, mapped as
 * a "sequence".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ChangeRoomTopicResp extends RosterObject implements Serializable {
    public int ref;
    public RoomEntity room;

    public ChangeRoomTopicResp(){
        super();
        this.objectType = "ChangeRoomTopicResp";
    }

    /**
     * A new array is built on every call, so a caller can change the returned array without
     * affecting later calls.
     */
    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("ref", "integer"),
                new MapHelperObject("room", "sequence", "RoomEntity")
        };
    };

}
