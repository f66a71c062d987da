/*
 * A roster object with an integer ref, an integer total and a list of VenueEntity items, which
 * getMap tags as a "set" naming VenueEntity as its element class.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class VenuesResp  extends RosterObject implements Serializable {
	
	public int ref;
	public int total;
	public ArrayList<VenueEntity> venues ;
	
	public VenuesResp (){
		objectType = "VenuesResp";
	}

	@Override
	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
				new MapHelperObject("ref", "integer"), 
				new MapHelperObject("total", "integer"), 
				new MapHelperObject("venues", "set", "VenueEntity")
				};
	}

}
