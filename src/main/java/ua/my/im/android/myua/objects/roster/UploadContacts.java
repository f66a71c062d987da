/*
 * Carries a list of ContactEntity objects, stamped "UploadContacts"; UpdateContact holds one such
 * entity, this class holds many.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UploadContacts extends RosterObject implements Serializable {
	
	public UploadContacts() {
		super();
		this.objectType = "UploadContacts";
	}

	public ArrayList<ContactEntity> contacts; 	//set of ContactEntity

	@Override
	public MapHelperObject[] getMap() {
		// The list uses the "set" tag with element name "ContactEntity", where a single entity
		// would use "sequence".
		MapHelperObject[] map = { new MapHelperObject("contacts", "set", "ContactEntity")};
		return map;
	}

}
