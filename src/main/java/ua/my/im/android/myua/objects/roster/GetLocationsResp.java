/*
 * Reply that echoes ref and carries a LocationEntity list; each name string in getMap is identical
 * to one of the two public field names.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class GetLocationsResp extends RosterObject implements Serializable {
	public int ref;
	public ArrayList<LocationEntity> locations;

	public GetLocationsResp() {
		this.objectType = "GetLocationsResp";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("locations", "set", "LocationEntity"),
		};
	}
}
