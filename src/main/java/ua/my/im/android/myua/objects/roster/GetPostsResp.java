/*
 * Reply that echoes ref and carries a list of ChannelPost objects, which getMap describes as a
 * "set" with that element class.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class GetPostsResp extends RosterObject implements Serializable {
	public int ref;
	public ArrayList<ChannelPost> posts;

	public GetPostsResp() {
		this.objectType = "GetPostsResp";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("posts", "set", "ChannelPost"),
		};
	}
}
