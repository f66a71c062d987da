/*
 * Describes one media item by integer type, link, thumbnail, name, and integer width, height,
 * duration and size; getMap lists all eight fields in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class MediaEntity extends RosterObject implements Serializable {
	public int type;
	public String link;
	public String thumbnail;
	public int width;
	public int height;
	public int duration;
	public String name;
	/**
	 * An int, so the largest value it can hold is 2147483647.
	 */
	public int size;

	public MediaEntity() {
		this.objectType = "MediaEntity";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("type", "integer"),
			new MapHelperObject("link", "string"),
			new MapHelperObject("thumbnail", "string"),
			new MapHelperObject("width", "integer"),
			new MapHelperObject("height", "integer"),
			new MapHelperObject("duration", "integer"),
			new MapHelperObject("name", "string"),
			new MapHelperObject("size", "integer"),
		};
	}
}
