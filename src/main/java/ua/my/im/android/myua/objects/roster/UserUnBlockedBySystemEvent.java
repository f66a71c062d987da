/*
 * A roster object naming a user by string id together with a list of device id strings; getMap
 * describes that list as a "set" whose elements are "string".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UserUnBlockedBySystemEvent extends RosterObject implements Serializable {
	
	public String userId;
	public ArrayList<String> deviceIds;
	
	public UserUnBlockedBySystemEvent (){
		objectType = "UserUnBlockedBySystemEvent";
	}

	@Override
	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
				new MapHelperObject("userId", "string"), 
				new MapHelperObject("deviceIds", "set", "string")
				};
	}

}
