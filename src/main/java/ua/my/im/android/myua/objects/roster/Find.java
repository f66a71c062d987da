/*
 * Search request built from a ref, a feed type and id, an optional starred flag and a query
 * string; getMap lists all five fields in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Find extends RosterObject implements Serializable {
	public int ref;
	public int feedType;
	public String feedId;
	/**
	 * Boxed, so it can be null, unlike the int fields, which default to 0.
	 */
	public Boolean starred;
	public String query;

	public Find() {
		this.objectType = "Find";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("feedType", "integer"),
			new MapHelperObject("feedId", "string"),
			new MapHelperObject("starred", "boolean"),
			new MapHelperObject("query", "string"),
		};
	}
}
