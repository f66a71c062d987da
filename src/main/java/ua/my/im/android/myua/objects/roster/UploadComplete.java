/*
 * Message carrying a single string resourceLink, stamped "UploadComplete"; its map has one
 * "string" entry and no ref.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UploadComplete extends RosterObject implements Serializable {
	
	public UploadComplete() {
		super();
		this.objectType = "UploadComplete";
	}

	/**
	 * Null until set.
	 */
	public String resourceLink;	//string

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("resourceLink", "string")};
		return map;
	}

}
