/*
 * Field-less message stamped "UploadDone"; getMap returns a new empty array on each call, as
 * UploadReady's does.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UploadDone extends RosterObject implements Serializable {
	
	public UploadDone() {
		super();
		this.objectType = "UploadDone";
	}

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = {};
		return map;
	}

}
