/*
 * Incoming message for a feed named by its integer type and string id, with one nested
 * MessageEntity; it carries no ref field.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class MessageReceived extends RosterObject implements Serializable {
	public int feedType;
	public String feedId;
	public MessageEntity message;

	public MessageReceived() {
		this.objectType = "MessageReceived";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("feedType", "integer"),
			new MapHelperObject("feedId", "string"),
			new MapHelperObject("message", "sequence", "MessageEntity"),
		};
	}
}
