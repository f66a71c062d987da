/*
 * Differs from StarredVenues only in the objectType string "StarredVenues2"; the single ref field
 * and its one-entry map are identical.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class StarredVenues2 extends RosterObject implements Serializable {
	
	public StarredVenues2() {
		super();
		this.objectType = "StarredVenues2";
	}

	public int ref; 	//integer

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("ref", "integer") };
		return map;
	}
	
}
