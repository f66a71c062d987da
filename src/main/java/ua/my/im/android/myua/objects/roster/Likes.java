/*
 * Carries no fields: getMap returns an empty array, so objectType is the only data it holds.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Likes extends RosterObject implements Serializable {

	public Likes() {
		this.objectType = "Likes";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
		};
	}
}
