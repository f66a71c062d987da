/*
 * Mirror of StarVenue in layout, an integer ref and a string id, stamped "UnstarVenue" with the
 * same two-entry field map.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UnstarVenue extends RosterObject implements Serializable {
	
	public UnstarVenue() {
		super();
		this.objectType = "UnstarVenue";
	}

	public int ref; 		//integer
	/**
	 * Null until assigned, while ref reads 0.
	 */
	public String id; 		//string

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("ref", "integer"),
				new MapHelperObject("id", "string")};
		return map;
	}

}
