/*
 * A roster object whose only field is an integer ref; the constructor sets its type tag to
 * "UserSettings" and getMap reports that single field.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UserSettings extends RosterObject implements Serializable {
	
	public int ref;
	public UserSettings (){
		objectType = "UserSettings";
	}

	@Override
	public MapHelperObject[] getMap() {
		return  new MapHelperObject[] {
				new MapHelperObject("ref", "integer")
				};
	}

}
