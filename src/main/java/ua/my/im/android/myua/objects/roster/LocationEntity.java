/*
 * Describes a location by id, tag, name, thumb, a list of coordinates and an integer radius;
 * getMap lists all six fields in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class LocationEntity extends RosterObject implements Serializable {
	public String id;
	public String locationTag;
	public String name;
	/**
	 * Tagged "sequenceof" with element "real" in getMap, the tag these objects use for lists of
	 * numbers.
	 */
	public ArrayList<Double> coordinates;
	/**
	 * A primitive int, so it defaults to 0 when never set.
	 */
	public int radius;
	public String thumb;

	public LocationEntity() {
		this.objectType = "LocationEntity";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("id", "string"),
			new MapHelperObject("locationTag", "string"),
			new MapHelperObject("name", "string"),
			new MapHelperObject("coordinates", "sequenceof", "real"),
			new MapHelperObject("radius", "integer"),
			new MapHelperObject("thumb", "string"),
		};
	}
}
