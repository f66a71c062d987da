/*
 * Message with no fields, stamped "Thread", whose getMap returns an empty array.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

/**
 * Within this package the simple name Thread means this class, not java.lang.Thread.
 */
public class Thread extends RosterObject implements Serializable {
	
	public Thread() {
		super();
		this.objectType = "Thread";
	}

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = {};
		return map;
	}

}
