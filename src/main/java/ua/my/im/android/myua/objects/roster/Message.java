/*
 * Request that sends one nested MessageEntity to a feed named by its integer type and string id,
 * along with a ref; getMap tags the message "sequence".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Message extends RosterObject implements Serializable {
	public int ref;
	public int feedType;
	public String feedId;
	public MessageEntity message;

	public Message() {
		this.objectType = "Message";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("feedType", "integer"),
			new MapHelperObject("feedId", "string"),
			new MapHelperObject("message", "sequence", "MessageEntity"),
		};
	}
}
