/*
 * A roster object reporting a user's status: a string userId and an integer status, each listed in
 * getMap with its type tag after the constructor names the type.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UserStatusChanged extends RosterObject implements Serializable {
	
	public String userId;
	public int status;
	
	public UserStatusChanged (){
		objectType = "UserStatusChanged";
	}

	@Override
	public MapHelperObject[] getMap() {
		return  new MapHelperObject[] {
				new MapHelperObject("userId", "string"), 
				new MapHelperObject("status", "integer")
				};
	}

}
