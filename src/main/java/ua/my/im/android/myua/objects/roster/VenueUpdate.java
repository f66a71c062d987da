/*
 * A roster object carrying a string id, an integer type, a single UserEntity and a list of them.
 * getMap tags the single user as "sequence" and the list as "set", both naming UserEntity.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class VenueUpdate  extends RosterObject implements Serializable {
	
	public String id;
	public int type;
	public UserEntity user ;
	public ArrayList<UserEntity> users ;
	
	public VenueUpdate (){
		objectType = "VenueUpdate";
	}

	@Override
	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
				new MapHelperObject("id", "string"), 
				new MapHelperObject("type", "integer"), 
				new MapHelperObject("user", "sequence", "UserEntity"), 
				new MapHelperObject("users", "set", "UserEntity")
				};
	}

}
