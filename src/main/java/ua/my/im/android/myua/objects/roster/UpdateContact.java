/*
 * Carries one nested ContactEntity, stamped "UpdateContact"; there is no ref field.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UpdateContact extends RosterObject implements Serializable {
	
	public UpdateContact() {
		super();
		this.objectType = "UpdateContact";
	}

	public ContactEntity contact; 	//object of ContactEntity

	@Override
	public MapHelperObject[] getMap() {
		// The single object field is tagged "sequence" with class name "ContactEntity".
		MapHelperObject[] map = { new MapHelperObject("contact", "sequence", "ContactEntity")};
		return map;
	}

}
