/*
 * Request with only an integer ref; getMap has a single entry, and the constructor sets objectType
 * to the class's own name.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class GetChannels extends RosterObject implements Serializable {
	public int ref;

	public GetChannels() {
		this.objectType = "GetChannels";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
		};
	}
}
