/*
 * Carries an integer ref and two lists of Double named ne and sw, stamped "SupportVenues";
 * SupportVenuesCount has the same fields and map.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class SupportVenues extends RosterObject implements Serializable {
	
	public SupportVenues() {
		super();
		this.objectType = "SupportVenues";
	}

	public int ref; 						//integer
	public ArrayList<Double> ne; 			//sequenceof real
	public ArrayList<Double> sw; 			//sequenceof real

	@Override
	public MapHelperObject[] getMap() {
		// Lists of plain numbers use the "sequenceof" tag with element name "real", unlike object
		// lists, which use "set".
		MapHelperObject[] map = { new MapHelperObject("ref", "integer"),
				new MapHelperObject("ne", "sequenceof", "real"),
				new MapHelperObject("sw", "sequenceof", "real")};
		return map;
	}
	
}
