/*
 * A roster object holding an integer status and a long lastSeen; getMap tags both as "integer", so
 * the int and the long field share one tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UserStatusEntity extends RosterObject implements Serializable {
	
	public int status;
	public long lastSeen;
	
	public UserStatusEntity (){
		objectType = "UserStatusEntity";
	}

	@Override
	public MapHelperObject[] getMap() {
		return  new MapHelperObject[] {
				new MapHelperObject("status", "integer"), 
				new MapHelperObject("lastSeen", "integer")
				};
	}

}
