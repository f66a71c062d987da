/*
 * Carries an integer ref and one nested LocationEntity, stamped "SubmitLocation";
 * SubmitLocationResp has the identical field layout.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class SubmitLocation extends RosterObject implements Serializable {
	
	public SubmitLocation() {
		super();
		this.objectType = "SubmitLocation";
	}

	public int ref; 					//integer
	public LocationEntity location;		//object LocationEntity

	@Override
	public MapHelperObject[] getMap() {
		// The location field uses the "sequence" tag with "LocationEntity", the form used here for
		// one nested object rather than a list.
		MapHelperObject[] map = { new MapHelperObject("ref", "integer"),
				new MapHelperObject("location", "sequence", "LocationEntity")};
		return map;
	}

}
