/*
 * Field-less message stamped "UserBlockedBySystem"; getMap returns an empty array, unlike
 * UserBlockedBySystemEvent, which carries a userId and two string lists.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UserBlockedBySystem extends RosterObject implements Serializable {
	
	public UserBlockedBySystem() {
		super();
		this.objectType = "UserBlockedBySystem";
	}

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = {};
		return map;
	}
}
