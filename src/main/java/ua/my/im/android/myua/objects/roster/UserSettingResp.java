/*
 * A roster object carrying an integer ref and a list of UserSettingEntity items; getMap describes
 * the list with a "set" tag whose third argument names that element class.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UserSettingResp extends RosterObject implements Serializable {
	
	public int ref;
	public ArrayList<UserSettingEntity> settings ;
	
	public UserSettingResp (){
		objectType = "UserSettingResp";
	}

	@Override
	public MapHelperObject[] getMap() {
		return  new MapHelperObject[] {
				new MapHelperObject("ref", "integer"), 
				new MapHelperObject("settings", "set", "UserSettingEntity")
				};
	}

}
