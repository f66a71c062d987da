/*
 * Message holding an integer ref and a string id, stamped "StarVenue"; getMap lists both fields in
 * declaration order with "integer" and "string" tags.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class StarVenue extends RosterObject implements Serializable {
	
	public StarVenue() {
		super();
		this.objectType = "StarVenue";
	}

	public int ref; 		//integer
	public String id; 		//string

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("ref", "integer"),
				new MapHelperObject("id", "string")};
		return map;
	}

}
