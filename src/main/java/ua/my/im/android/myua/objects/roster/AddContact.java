/*
 * Record that carries one contact, encoded as the tuple {AddContact, contact}, with the contact
 * nested as a ContactEntity record.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class AddContact extends RosterObject implements Serializable {
	public ContactEntity contact;

	public AddContact() {
		this.objectType = "AddContact";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("contact", "sequence", "ContactEntity"),
		};
	}
}
