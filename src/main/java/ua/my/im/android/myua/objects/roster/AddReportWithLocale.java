/*
 * Report record whose tuple is {AddReportWithLocale, message, name, email, information, topic,
 * client, locale}, with message nested as a Message record. The map's order sets the positions, so
 * locale is element 7.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class AddReportWithLocale extends RosterObject implements Serializable {
	public Message message;
	public String name;
	public String email;
	public String information;
	public String topic;
	public Integer client;
	public String locale;

	public AddReportWithLocale() {
		this.objectType = "AddReportWithLocale";
	}

	/**
	 * A field inserted anywhere but the end shifts every later tuple element.
	 */
	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("message", "sequence", "Message"),
			new MapHelperObject("name", "string"),
			new MapHelperObject("email", "string"),
			new MapHelperObject("information", "string"),
			new MapHelperObject("topic", "string"),
			new MapHelperObject("client", "integer"),
			new MapHelperObject("locale", "string"),
		};
	}
}
