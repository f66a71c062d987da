/*
 * Feedback record encoded as {AddFeedback, topic, message, client, email}. The map's order fixes
 * each field's tuple position, so reordering it reorders the wire tuple. client is boxed, so it
 * can be left null.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class AddFeedback extends RosterObject implements Serializable {
	public String topic;
	public String message;
	public Integer client;
	public String email;

	public AddFeedback() {
		this.objectType = "AddFeedback";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("topic", "string"),
			new MapHelperObject("message", "string"),
			new MapHelperObject("client", "integer"),
			new MapHelperObject("email", "string"),
		};
	}
}
