/*
 * A roster object describing a venue: several text fields, a starred flag, a list of Double values
 * in geo, two integer counts and an image string. getMap returns one descriptor per field, in
 * declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class VenueEntity  extends RosterObject implements Serializable {
	
	public String id;
	public String name;
	public String category;
	public String information;
	/**
	 * Boxed, so it can be null, whereas the int fields below default to 0.
	 */
	public Boolean starred;
	/**
	 * Listed in getMap as "sequenceof" with "real" elements.
	 */
	public ArrayList<Double> geo ;
	public String address;
	public int distance;
	public int attendees;
	public String image;
	
	public VenueEntity (){
		objectType = "VenueEntity";
	}

	@Override
	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
				new MapHelperObject("id", "string"), 
				new MapHelperObject("name", "string"), 
				new MapHelperObject("category", "string"), 
				new MapHelperObject("information", "string"), 
				new MapHelperObject("starred", "boolean"), 
				new MapHelperObject("geo", "sequenceof", "real"), 
				new MapHelperObject("address", "string"), 
				new MapHelperObject("distance", "integer"), 
				new MapHelperObject("attendees", "integer"), 
				new MapHelperObject("image", "string")
				};
	}

}
