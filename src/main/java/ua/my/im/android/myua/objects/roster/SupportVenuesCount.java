/*
 * Same three fields as SupportVenues, ref plus the Double lists ne and sw, differing only in
 * objectType "SupportVenuesCount".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class SupportVenuesCount extends RosterObject implements Serializable {
	
	public SupportVenuesCount() {
		super();
		this.objectType = "SupportVenuesCount";
	}

	public int ref; 						//integer
	/**
	 * Both lists start null; getMap describes them but nothing in this class fixes how many
	 * numbers each holds.
	 */
	public ArrayList<Double> ne; 			//sequenceof real
	public ArrayList<Double> sw; 			//sequenceof real

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("ref", "integer"),
				new MapHelperObject("ne", "sequenceof", "real"),
				new MapHelperObject("sw", "sequenceof", "real")};
		return map;
	}
	
}
