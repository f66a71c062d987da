/*
 * A roster object with an integer ref, two lists of Double values, a distance and a limit. getMap
 * tags both lists as "sequenceof" with "real" elements and the other three fields as "integer".
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Venues  extends RosterObject implements Serializable {
	
	public int ref;
	public ArrayList<Double> position;
	public ArrayList<Double> location ;
	public int distance;
	public int limit;
	
	public Venues (){
		objectType = "Venues";
	}

	@Override
	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
				new MapHelperObject("ref", "integer"), 
				new MapHelperObject("position", "sequenceof", "real"), 
				new MapHelperObject("location", "sequenceof", "real"), 
				new MapHelperObject("distance", "integer"), 
				new MapHelperObject("limit", "integer")
				};
	}

}
