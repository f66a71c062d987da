/*
 * Message holding a single string id, stamped "User"; getMap lists it with the "string" tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class User extends RosterObject implements Serializable {
	
	public User() {
		super();
		this.objectType = "User";
	}

	/**
	 * Distinct from UserEntity, which carries id along with ten more fields.
	 */
	public String id; 	//string

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("id", "string")};
		return map;
	}

}
