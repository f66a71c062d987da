/*
 * Holds a post id and its new text as public string fields; getMap lists both under their field
 * names with the "string" tag, and the constructor sets objectType.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class FeedPostUpdate extends RosterObject implements Serializable {
	public String id;
	public String text;

	public FeedPostUpdate() {
		this.objectType = "FeedPostUpdate";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("id", "string"),
			new MapHelperObject("text", "string"),
		};
	}
}
