/*
 * Carries an integer ref and one nested UserStatusEntity, stamped "StatusResp".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class StatusResp extends RosterObject implements Serializable {
	
	public StatusResp() {
		super();
		this.objectType = "StatusResp";
	}

	public int ref; 						 	//integer
	public UserStatusEntity status; 			//object UserStatusEntity

	@Override
	public MapHelperObject[] getMap() {
		// A single nested object is tagged "sequence" plus its class name, unlike list fields
		// elsewhere in this package, which use "set".
		MapHelperObject[] map = { new MapHelperObject("ref", "integer"),
				new MapHelperObject("status", "sequence", "UserStatusEntity")};
		return map;
	}

}
