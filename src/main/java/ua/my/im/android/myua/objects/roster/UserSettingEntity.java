/*
 * A roster object holding one string key and one string value; the constructor sets its type tag,
 * and getMap lists both fields with the "string" tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UserSettingEntity extends RosterObject implements Serializable {
	
	public String key;
	public String value;
	
	public UserSettingEntity (){
		objectType = "UserSettingEntity";
	}

	@Override
	public MapHelperObject[] getMap() {
		return  new MapHelperObject[] {
				new MapHelperObject("key", "string"), 
				new MapHelperObject("value", "string")
				};
	}

}
