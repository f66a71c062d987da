/*
 * Holds only an integer ref under objectType "StarredVenues"; its field map has the single
 * "ref"/"integer" entry, the same layout as StarredVenues2.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class StarredVenues extends RosterObject implements Serializable {
	
	public StarredVenues() {
		super();
		this.objectType = "StarredVenues";
	}

	public int ref; 	//integer

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("ref", "integer") };
		return map;
	}
	
}
