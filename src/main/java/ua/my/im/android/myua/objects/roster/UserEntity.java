/*
 * Profile record of eleven fields, ten strings and a Boolean active, stamped "UserEntity" and
 * nested inside UserResp, UpdateUser and UpdatePublicProfile.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UserEntity extends RosterObject implements Serializable {
	
	public UserEntity() {
		super();
		this.objectType = "UserEntity";
	}

	public String id; 			//string
	public String name; 		//string
	public String photo; 		//string
	public String thumbnail; 	//string
	public String phone; 		//string
	public String email; 		//string
	public String skype; 		//string
	public String facebookId; 	//string
	public String vkontakteId; 	//string
	public String departmentId; //string
	/**
	 * Boxed Boolean, so it can hold null as well as true or false, unlike the int fields of other
	 * classes here, which default to 0.
	 */
	public Boolean active; 		//boolean

	@Override
	public MapHelperObject[] getMap() {
		// Eleven descriptors in declaration order, one per field; adding a field means adding a
		// matching entry here, or the map leaves it out.
		MapHelperObject[] map = { new MapHelperObject("id", "string"),
				new MapHelperObject("name", "string"),
				new MapHelperObject("photo", "string"),
				new MapHelperObject("thumbnail", "string"),
				new MapHelperObject("phone", "string"),
				new MapHelperObject("email", "string"),
				new MapHelperObject("skype", "string"),
				new MapHelperObject("facebookId", "string"),
				new MapHelperObject("vkontakteId", "string"),
				new MapHelperObject("departmentId", "string"),
				new MapHelperObject("active", "boolean")};
		return map;
	}

}
