/*
 * Record naming one user by id, encoded as the two-element tuple {BlockContact, userId}. It has
 * the same shape as AddToSpam and differs only in its tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class BlockContact extends RosterObject implements Serializable {
	public String userId;

	public BlockContact() {
		this.objectType = "BlockContact";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("userId", "string"),
		};
	}
}
