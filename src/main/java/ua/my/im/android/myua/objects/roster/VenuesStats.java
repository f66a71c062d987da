/*
 * A roster object with no fields of its own; the constructor sets its type tag and getMap returns
 * an empty array.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class VenuesStats  extends RosterObject implements Serializable {
	
	public VenuesStats (){
		objectType = "VenuesStats";
	}

	@Override
	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
				};
	}

}
