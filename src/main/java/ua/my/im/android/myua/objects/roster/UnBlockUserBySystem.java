/*
 * Same single userId field and one-entry map as UnBlockContact, told apart only by objectType
 * "UnBlockUserBySystem".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UnBlockUserBySystem extends RosterObject implements Serializable {
	
	public UnBlockUserBySystem() {
		super();
		this.objectType = "UnBlockUserBySystem";
	}

	/**
	 * Null until set by a caller.
	 */
	public String userId; 	//string

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("userId", "string")};
		return map;
	}
}
