/*
 * Request with a ref, a locale string and a list of Double coordinates; getMap tags the list
 * "sequenceof" with element "real", unlike object lists, which use "set".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class LocationByGps extends RosterObject implements Serializable {
	public int ref;
	public ArrayList<Double> coordinates;
	public String locale;

	public LocationByGps() {
		this.objectType = "LocationByGps";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("coordinates", "sequenceof", "real"),
			new MapHelperObject("locale", "string"),
		};
	}
}
