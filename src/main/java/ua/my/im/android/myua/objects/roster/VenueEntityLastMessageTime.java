/*
 * A roster object pairing a nested VenueEntity with a long timestamp; getMap tags the nested venue
 * as "sequence" of VenueEntity and the timestamp as "integer".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class VenueEntityLastMessageTime  extends RosterObject implements Serializable {
	
	public VenueEntity venue ;
	public long timestamp;  
	
	public VenueEntityLastMessageTime (){
		objectType = "VenueEntityLastMessageTime";
	}

	@Override
	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
				new MapHelperObject("venue", "sequence", "VenueEntity"), 
				new MapHelperObject("timestamp", "integer")
				};
	}

}
