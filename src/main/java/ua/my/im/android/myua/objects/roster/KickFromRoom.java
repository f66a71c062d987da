/*
 * Request naming a room id and a list of member strings next to the ref; getMap tags members "set"
 * with the element tag "string".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class KickFromRoom extends RosterObject implements Serializable {
	public int ref;
	public String roomId;
	public ArrayList<String> members;

	public KickFromRoom() {
		this.objectType = "KickFromRoom";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("roomId", "string"),
			new MapHelperObject("members", "set", "string"),
		};
	}
}
