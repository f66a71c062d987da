/*
 * Request naming a feed by integer type and string id, along with the ref; getMap lists the three
 * fields in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class MarkAsRead extends RosterObject implements Serializable {
	public int ref;
	public int feedType;
	public String feedId;

	public MarkAsRead() {
		this.objectType = "MarkAsRead";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("feedType", "integer"),
			new MapHelperObject("feedId", "string"),
		};
	}
}
