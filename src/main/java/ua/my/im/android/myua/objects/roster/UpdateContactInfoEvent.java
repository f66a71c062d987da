/*
 * Event naming two users by string ids userId1 and userId2, stamped "UpdateContactInfoEvent";
 * getMap lists both as "string".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UpdateContactInfoEvent extends RosterObject implements Serializable {
	
	public UpdateContactInfoEvent() {
		super();
		this.objectType = "UpdateContactInfoEvent";
	}

	public String userId1; 	//string
	public String userId2; 	//string

	@Override
	public MapHelperObject[] getMap() {
		// The map lists userId1 before userId2, matching declaration order.
		MapHelperObject[] map = { new MapHelperObject("userId1", "string"),
				new MapHelperObject("userId2", "string")};
		return map;
	}

}
