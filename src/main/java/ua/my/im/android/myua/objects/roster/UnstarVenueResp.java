/*
 * Holds only an integer ref under objectType "UnstarVenueResp"; its map matches StarVenueResp and
 * StarResp entry for entry.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UnstarVenueResp extends RosterObject implements Serializable {
	
	public UnstarVenueResp() {
		super();
		this.objectType = "UnstarVenueResp";
	}

	public int ref; 	//integer

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("ref", "integer") };
		return map;
	}
	
}
