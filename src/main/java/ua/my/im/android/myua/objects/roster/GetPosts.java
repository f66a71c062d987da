/*
 * Request for posts that names a channel id, a location id and a lastId string next to the ref;
 * getMap tags all three strings "string" and ref "integer".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class GetPosts extends RosterObject implements Serializable {
	public int ref;
	public String channelId;
	public String locationId;
	public String lastId;

	public GetPosts() {
		this.objectType = "GetPosts";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("channelId", "string"),
			new MapHelperObject("locationId", "string"),
			new MapHelperObject("lastId", "string"),
		};
	}
}
