/*
 * Message naming a feed by integer feedType and string feedId plus a string userId, stamped
 * "Typing"; unlike most neighbours it has no ref field.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Typing extends RosterObject implements Serializable {
	
	public Typing() {
		super();
		this.objectType = "Typing";
	}

	public int feedType; 		//integer
	public String feedId; 		//string
	public String userId; 		//string

	@Override
	public MapHelperObject[] getMap() {
		// Descriptors follow declaration order: feedType, feedId, userId.
		MapHelperObject[] map = { new MapHelperObject("feedType", "integer"),
				new MapHelperObject("feedId", "string"),
				new MapHelperObject("userId", "string") };
		return map;
	}

}
