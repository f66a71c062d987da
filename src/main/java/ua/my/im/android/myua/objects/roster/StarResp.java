/*
 * Message object holding one integer ref; the constructor stamps objectType "StarResp" and getMap
 * lists ref with the "integer" tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class StarResp extends RosterObject implements Serializable {
	
	public StarResp() {
		super();
		// Assigned after super() returns, so this name replaces any value the parent constructor
		// left in objectType.
		this.objectType = "StarResp";
	}

	public int ref; 	//integer

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("ref", "integer") };
		return map;
	}
	
}
