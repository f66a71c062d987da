/*
 * Same fields and map as SubmitLocation, ref and one LocationEntity, told apart only by objectType
 * "SubmitLocationResp".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class SubmitLocationResp extends RosterObject implements Serializable {
	
	public SubmitLocationResp() {
		super();
		this.objectType = "SubmitLocationResp";
	}

	public int ref; 					//integer
	/**
	 * Null until assigned; the class creates no LocationEntity itself.
	 */
	public LocationEntity location;		//object LocationEntity

	@Override
	public MapHelperObject[] getMap() {
		MapHelperObject[] map = { new MapHelperObject("ref", "integer"),
				new MapHelperObject("location", "sequence", "LocationEntity")};
		return map;
	}

}
