/*
 * Carries one nested UserEntity, stamped "UpdatePublicProfile"; UpdateUser has the identical field
 * and map.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UpdatePublicProfile extends RosterObject implements Serializable {
	
	public UpdatePublicProfile() {
		super();
		this.objectType = "UpdatePublicProfile";
	}

	public UserEntity user; 	//object UserEntity

	@Override
	public MapHelperObject[] getMap() {
		// The user field is described as "sequence" of "UserEntity", the tag used here for a
		// single nested object.
		MapHelperObject[] map = { new MapHelperObject("user", "sequence", "UserEntity")};
		return map;
	}

}
