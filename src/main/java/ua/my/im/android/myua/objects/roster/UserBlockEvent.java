/*
 * Event with two string ids, userId and blockedId, stamped "UserBlockEvent"; getMap lists them in
 * that order with "string" tags.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UserBlockEvent extends RosterObject implements Serializable {
	
	public UserBlockEvent() {
		super();
		this.objectType = "UserBlockEvent";
	}

	public String userId; 		//string
	public String blockedId; 	//string

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("userId", "string"),
				new MapHelperObject("blockedId", "string") };
		return map;
	}

}
