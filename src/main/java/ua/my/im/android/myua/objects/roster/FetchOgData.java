/*
 * Request pairing an integer ref with a url string; getMap lists the two fields in declaration
 * order, each with its type tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class FetchOgData extends RosterObject implements Serializable {
	public int ref;
	public String url;

	public FetchOgData() {
		this.objectType = "FetchOgData";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("url", "string"),
		};
	}
}
