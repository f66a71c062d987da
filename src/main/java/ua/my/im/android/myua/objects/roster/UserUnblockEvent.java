/*
 * A roster object with two string ids and a readOnly flag; getMap lists the three fields in
 * declaration order with "string" and "boolean" tags.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UserUnblockEvent extends RosterObject implements Serializable {
	
	public String userId;
	public String unblockedId;
	/**
	 * Boxed Boolean, so unlike a primitive field it stays null until assigned.
	 */
	public Boolean readOnly;
	
	public UserUnblockEvent (){
		objectType = "UserUnblockEvent";
	}

	@Override
	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
				new MapHelperObject("userId", "string"), 
				new MapHelperObject("unblockedId", "string"), 
				new MapHelperObject("readOnly", "boolean")
				};		
	}

}
