/*
 * Reply echoing an integer ref plus one nested OgData object; a single nested object is tagged
 * "sequence" with its class name, while list fields elsewhere use "set".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class FetchOgDataResp extends RosterObject implements Serializable {
	public int ref;
	public OgData ogData;

	public FetchOgDataResp() {
		this.objectType = "FetchOgDataResp";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("ogData", "sequence", "OgData"),
		};
	}
}
