/*
 * Variant of StarredVenuesResp whose venues list holds VenueEntityLastMessageTime objects instead
 * of VenueEntity, stamped "StarredVenuesResp2".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class StarredVenuesResp2 extends RosterObject implements Serializable {
	
	public StarredVenuesResp2() {
		super();
		this.objectType = "StarredVenuesResp2";
	}

	public int ref; 											//integer
	public ArrayList<VenueEntityLastMessageTime> venues;		//set of VenueEntityLastMessageTime

	@Override
	public MapHelperObject[] getMap() {
		// The element type string "VenueEntityLastMessageTime" spells the list's element class
		// name; changing one without the other leaves the map out of step with the field.
		MapHelperObject[] map = { new MapHelperObject("ref", "integer"),
				new MapHelperObject("venues", "set", "VenueEntityLastMessageTime")};
		return map;
	}

}
