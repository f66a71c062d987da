/*
 * Record that pairs a ref with a room, encoded as {AddToRoomResp, ref, room}. The room is nested
 * as a RoomEntity record, and this class's ref hides the base field.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class AddToRoomResp extends RosterObject implements Serializable {
	public int ref;
	public RoomEntity room;

	public AddToRoomResp() {
		this.objectType = "AddToRoomResp";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("room", "sequence", "RoomEntity"),
		};
	}
}
