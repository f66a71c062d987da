/*
 * Record with one optional boolean, encoded as {AuthResp, isLatestVersion}. The field is boxed so
 * that it can stay null.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class AuthResp extends RosterObject implements Serializable {
	/**
	 * Null when the server says nothing of the version.
	 */
	public Boolean isLatestVersion;

	public AuthResp() {
		this.objectType = "AuthResp";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("isLatestVersion", "boolean"),
		};
	}
}
