/*
 * A roster object whose single field is a list of VenuesStatEntity items, described in getMap as a
 * "set" naming that element class.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class VenuesStatsResp   extends RosterObject implements Serializable {
	
	public ArrayList<VenuesStatEntity> data; 
	
	public VenuesStatsResp (){
		objectType = "VenuesStatsResp";
	}

	@Override
	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
				new MapHelperObject("data", "set", "VenuesStatEntity")
				};
	}

}
