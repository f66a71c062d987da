/*
 * Carries an integer ref and one nested UserSettingEntity, stamped "UserSetting".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UserSetting extends RosterObject implements Serializable {
	public UserSetting() {
		super();
		this.objectType = "UserSetting";
	}
   
	public int ref;									//integer
	public UserSettingEntity setting;				//UserSettingEntity

	@Override
	public MapHelperObject[] getMap() {
		// The setting field uses "sequence" with class name "UserSettingEntity", the form used
		// across this package for one nested object.
		MapHelperObject[] map = { new MapHelperObject("ref", "integer"),
				new MapHelperObject("setting", "sequence", "UserSettingEntity")};
		return map;
    }
        
}
