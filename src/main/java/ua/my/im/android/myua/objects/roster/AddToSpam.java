/*
 * Record naming one user by id, encoded as the two-element tuple {AddToSpam, userId}. It has the
 * same shape as BlockContact and differs only in its tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class AddToSpam extends RosterObject implements Serializable {
	public String userId;

	public AddToSpam() {
		this.objectType = "AddToSpam";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("userId", "string"),
		};
	}
}
