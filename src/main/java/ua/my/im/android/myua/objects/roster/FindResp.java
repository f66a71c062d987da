/*
 * Reply to a search that echoes the ref and carries the matching MessageEntity list, which getMap
 * tags as a "set" of that class.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class FindResp extends RosterObject implements Serializable {
	public int ref;
	public ArrayList<MessageEntity> messages;

	public FindResp() {
		this.objectType = "FindResp";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("messages", "set", "MessageEntity"),
		};
	}
}
