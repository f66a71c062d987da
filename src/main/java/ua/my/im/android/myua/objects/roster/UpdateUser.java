/*
 * Same single UserEntity field as UpdatePublicProfile, told apart only by objectType "UpdateUser".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UpdateUser extends RosterObject implements Serializable {
	
	public UpdateUser() {
		super();
		this.objectType = "UpdateUser";
	}

	/**
	 * Null until assigned; the constructor creates no UserEntity.
	 */
	public UserEntity user; 	//object UserEntity

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("user", "sequence", "UserEntity")};
		return map;
	}

}
