/*
 * Reply holding a list of FeedPostEntity posts; getMap describes the ArrayList as a "set" and
 * names its element class in the third string.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class FeedResp extends RosterObject implements Serializable {
	public ArrayList<FeedPostEntity> posts;

	public FeedResp() {
		this.objectType = "FeedResp";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("posts", "set", "FeedPostEntity"),
		};
	}
}
