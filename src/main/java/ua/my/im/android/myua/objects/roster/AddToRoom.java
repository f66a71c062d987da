/*
 * Record naming a room and the member ids to add to it, encoded as {AddToRoom, ref, roomId,
 * members}.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class AddToRoom extends RosterObject implements Serializable {
	/**
	 * This field hides RosterObject.ref. The map's "ref" entry places it at element 1.
	 */
	public int ref;
	public String roomId;
	/**
	 * Goes on the wire as a set of strings but is held as a list.
	 */
	public ArrayList<String> members;

	public AddToRoom() {
		this.objectType = "AddToRoom";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("roomId", "string"),
			new MapHelperObject("members", "set", "string"),
		};
	}
}
