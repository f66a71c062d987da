/*
 * Carries two nested UserEntity objects, user and publicUser, plus string deviceId and deviceName,
 * stamped "UserResp"; it has no ref field.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UserResp extends RosterObject implements Serializable {
	
	public UserResp() {
		super();
		this.objectType = "UserResp";
	}

	public UserEntity user; 		//object UserEntity
	public UserEntity publicUser; 	//object UserEntity
	public String deviceId;			//string
	public String deviceName;		//string

	@Override
	public MapHelperObject[] getMap() {
		// Both entity fields share the "sequence"/"UserEntity" tag pair; only their names tell
		// them apart in the map.
		MapHelperObject[] map = { new MapHelperObject("user", "sequence", "UserEntity"),
				new MapHelperObject("publicUser", "sequence", "UserEntity"),
				new MapHelperObject("deviceId", "string"),
				new MapHelperObject("deviceName", "string")};
		return map;
	}

}
