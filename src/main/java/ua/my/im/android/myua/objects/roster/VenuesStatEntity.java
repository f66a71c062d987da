/*
 * A roster object pairing one nested VenueEntity with an integer count; getMap tags the venue as
 * "sequence" of VenueEntity and the count as "integer".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class VenuesStatEntity  extends RosterObject implements Serializable {
	
	public VenueEntity venue ;
	public int count;
	
	public VenuesStatEntity (){
		objectType = "VenuesStatEntity";
	}

	@Override
	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
				new MapHelperObject("venue", "sequence", "VenueEntity"), 
				new MapHelperObject("count", "integer")
				};
	}

}
