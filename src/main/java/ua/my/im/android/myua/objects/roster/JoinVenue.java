/*
 * Request naming a venue id together with a nested UserEntity; getMap tags the single object
 * "sequence" with its class name, next to ref and id.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class JoinVenue extends RosterObject implements Serializable {
	public int ref;
	public String id;
	public UserEntity user;

	public JoinVenue() {
		this.objectType = "JoinVenue";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("id", "string"),
			new MapHelperObject("user", "sequence", "UserEntity"),
		};
	}
}
