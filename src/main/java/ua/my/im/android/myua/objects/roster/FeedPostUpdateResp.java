/*
 * Reply carrying one long value, updated, which getMap tags "integer" even though the Java field
 * is a long rather than an int.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class FeedPostUpdateResp extends RosterObject implements Serializable {
	public long updated;

	public FeedPostUpdateResp() {
		this.objectType = "FeedPostUpdateResp";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("updated", "integer"),
		};
	}
}
