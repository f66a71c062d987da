/*
 * Message with an integer ref and a string input, stamped "SuggestLocation"; getMap pairs them
 * with "integer" and "string" tags.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class SuggestLocation extends RosterObject implements Serializable {
	
	public SuggestLocation() {
		super();
		this.objectType = "SuggestLocation";
	}

	public int ref; 	//integer
	/**
	 * Input defaults to null and ref to 0 until a caller sets them.
	 */
	public String input; 	//string

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("ref", "integer"),
				new MapHelperObject("input", "string")};
		return map;
	}

}
