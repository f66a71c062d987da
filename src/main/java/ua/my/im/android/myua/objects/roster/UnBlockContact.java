/*
 * Message holding just a string userId, stamped "UnBlockContact"; it has no ref, so its map has
 * one "string" entry.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UnBlockContact extends RosterObject implements Serializable {
	
	public UnBlockContact() {
		super();
		this.objectType = "UnBlockContact";
	}

	public String userId; 	//string

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("userId", "string")};
		return map;
	}
}
