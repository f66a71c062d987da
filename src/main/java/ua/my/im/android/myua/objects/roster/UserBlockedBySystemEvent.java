/*
 * Event carrying a string userId and two string lists, deviceIds and tokens, stamped
 * "UserBlockedBySystemEvent".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UserBlockedBySystemEvent extends RosterObject implements Serializable {
	
	public UserBlockedBySystemEvent() {
		super();
		this.objectType = "UserBlockedBySystemEvent";
	}

	public String userId; 				//string
	public ArrayList<String> deviceIds; //set of string
	public ArrayList<String> tokens; 	//set of string

	@Override
	public MapHelperObject[] getMap() {
		// Lists of strings are tagged "set" with element name "string", whereas the Double lists
		// in SupportVenues use "sequenceof" and "real".
		MapHelperObject[] map = { new MapHelperObject("userId", "string"),
				new MapHelperObject("deviceIds", "set", "string"),
				new MapHelperObject("tokens", "set", "string")};
		return map;
	}

}
