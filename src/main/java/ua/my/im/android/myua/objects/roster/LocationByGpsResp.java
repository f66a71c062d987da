/*
 * Reply that echoes ref and carries one nested LocationEntity, which getMap tags "sequence" with
 * that class name.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class LocationByGpsResp extends RosterObject implements Serializable {
	public int ref;
	public LocationEntity location;

	public LocationByGpsResp() {
		this.objectType = "LocationByGpsResp";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("location", "sequence", "LocationEntity"),
		};
	}
}
