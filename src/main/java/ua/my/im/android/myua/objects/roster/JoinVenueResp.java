/*
 * Reply that echoes ref and carries two lists, a MessageEntity history and UserEntity users;
 * getMap marks each one as a "set" and gives its element class.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class JoinVenueResp extends RosterObject implements Serializable {
	public int ref;
	public ArrayList<MessageEntity> history;
	public ArrayList<UserEntity> users;

	public JoinVenueResp() {
		this.objectType = "JoinVenueResp";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("history", "set", "MessageEntity"),
			new MapHelperObject("users", "set", "UserEntity"),
		};
	}
}
