/*
 * Carries an integer ref plus a list of VenueEntity objects, stamped "StarredVenuesResp".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class StarredVenuesResp extends RosterObject implements Serializable {
	
	public StarredVenuesResp() {
		super();
		this.objectType = "StarredVenuesResp";
	}

	public int ref; 						//integer
	public ArrayList<VenueEntity> venues;	//set of VenueEntity

	@Override
	public MapHelperObject[] getMap() {
		// The list field is tagged "set" with element type name "VenueEntity", the three-argument
		// form used for collections of nested objects.
		MapHelperObject[] map = { new MapHelperObject("ref", "integer"),
				new MapHelperObject("venues", "set", "VenueEntity")};
		return map;
	}

}
