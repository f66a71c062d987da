/*
 * Same shape as StarResp: only an integer ref, objectType "StarVenueResp", and a one-entry field
 * map rebuilt on every getMap call.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class StarVenueResp extends RosterObject implements Serializable {
	
	public StarVenueResp() {
		super();
		this.objectType = "StarVenueResp";
	}

	public int ref; 	//integer

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("ref", "integer") };
		return map;
	}
	
}
