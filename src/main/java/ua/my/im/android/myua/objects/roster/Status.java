/*
 * Message with an integer ref and a string userId, stamped "Status"; getMap lists the two fields
 * with "integer" and "string" tags in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Status extends RosterObject implements Serializable {
	
	public Status() {
		super();
		this.objectType = "Status";
	}

	public int ref; 		//integer
	public String userId; 	//string

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("ref", "integer"),
				new MapHelperObject("userId", "string")};
		return map;
	}

}
