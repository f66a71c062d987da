/*
 * Carries no fields: getMap returns an empty array, and only objectType is set.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Logout extends RosterObject implements Serializable {

	public Logout() {
		this.objectType = "Logout";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
		};
	}
}
