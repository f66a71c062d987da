/*
 * Carries an integer ref and a list of LocationEntity objects, stamped "SuggestLocationResp".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class SuggestLocationResp extends RosterObject implements Serializable {
	
	public SuggestLocationResp() {
		super();
		this.objectType = "SuggestLocationResp";
	}

	public int ref; 									//integer
	public ArrayList<LocationEntity> locations; 		//set of Object LocationEntity

	@Override
	public MapHelperObject[] getMap() {
		// The list is tagged "set" with element name "LocationEntity"; the same element class
		// appears as a single "sequence" field in SubmitLocation.
		MapHelperObject[] map = { new MapHelperObject("ref", "integer"),
				new MapHelperObject("locations", "set", "LocationEntity")};
		return map;
	}

}
