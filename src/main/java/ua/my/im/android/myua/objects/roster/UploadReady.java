/*
 * Field-less message stamped "UploadReady"; like UploadDone it differs from its neighbours only in
 * objectType and an empty getMap.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class UploadReady extends RosterObject implements Serializable {
	
	public UploadReady() {
		super();
		this.objectType = "UploadReady";
	}

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = {};
		return map;
	}

}
