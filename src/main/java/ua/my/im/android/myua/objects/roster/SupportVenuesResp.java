/*
 * Carries an integer ref, an integer total and a list of VenueEntity objects, stamped
 * "SupportVenuesResp".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class SupportVenuesResp extends RosterObject implements Serializable {
	
	public SupportVenuesResp() {
		super();
		this.objectType = "SupportVenuesResp";
	}
	
	public int ref; 						//integer
	public int total; 						//integer
	public ArrayList<VenueEntity> venues; 	//set of VenueEntity

	@Override
	public MapHelperObject[] getMap() {
		// Three descriptors in declaration order; total is a separate field and is not derived
		// from the size of venues.
		MapHelperObject[] map = { new MapHelperObject("ref", "integer"),
				new MapHelperObject("total", "integer"),
				new MapHelperObject("venues", "set", "VenueEntity")};
		return map;
	}

}
