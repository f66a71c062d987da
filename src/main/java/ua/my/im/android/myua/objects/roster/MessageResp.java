/*
 * Reply that echoes ref and carries one nested MessageEntity, which getMap tags "sequence" with
 * that class name.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class MessageResp extends RosterObject implements Serializable {
	public int ref;
	public MessageEntity message;

	public MessageResp() {
		this.objectType = "MessageResp";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("ref", "integer"),
			new MapHelperObject("message", "sequence", "MessageEntity"),
		};
	}
}
