/*
 * Reply that echoes ref and carries one nested RoomEntity, which getMap tags "sequence" with that
 * class name.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class KickFromRoomResp extends RosterObject implements Serializable {
	public int ref;
	public RoomEntity room;

	public KickFromRoomResp() {
		this.objectType = "KickFromRoomResp";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("room", "sequence", "RoomEntity"),
		};
	}
}
