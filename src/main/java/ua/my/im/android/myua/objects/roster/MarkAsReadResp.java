/*
 * Reply with only the echoed integer ref; getMap has one entry, and the constructor sets
 * objectType.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class MarkAsReadResp extends RosterObject implements Serializable {
	public int ref;

	public MarkAsReadResp() {
		this.objectType = "MarkAsReadResp";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
		};
	}
}
