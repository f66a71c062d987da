/*
 * Carries two integers, ref and total, stamped "SupportVenuesCountResp"; getMap lists both with
 * the "integer" tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class SupportVenuesCountResp extends RosterObject implements Serializable {
	
	public SupportVenuesCountResp() {
		super();
		this.objectType = "SupportVenuesCountResp";
	}
	
	public int ref; 	//integer
	/**
	 * Primitive int, so it reads 0 rather than null until assigned.
	 */
	public int total; 	//integer

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("ref", "integer"),
				new MapHelperObject("total", "integer")};
		return map;
	}
	
}
