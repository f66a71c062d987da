/*
 * Same fields and map as UserSettingResp, an integer ref plus a "set" of UserSettingEntity, told
 * apart only by the "UserSettingsResp" type tag the constructor assigns.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UserSettingsResp extends RosterObject implements Serializable {
	
	public int ref;
	public ArrayList<UserSettingEntity> settings ;
	
	public UserSettingsResp (){
		objectType = "UserSettingsResp";
	}

	@Override
	public MapHelperObject[] getMap() {
		return   new MapHelperObject[] {
				new MapHelperObject("ref", "integer"), 
				new MapHelperObject("settings", "set", "UserSettingEntity")
				};
	}

}
