/*
 * Request with a ref and integer skip and limit values; all three are primitive ints, so they read
 * 0 when never set.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class MyAddedBots extends RosterObject implements Serializable {
	public int ref;
	public int skip;
	public int limit;

	public MyAddedBots() {
		this.objectType = "MyAddedBots";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("skip", "integer"),
			new MapHelperObject("limit", "integer"),
		};
	}
}
