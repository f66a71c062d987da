/*
 * A plain pair of key and value strings with no ref field; getMap lists both with the "string"
 * tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class KeyValue extends RosterObject implements Serializable {
	public String key;
	public String value;

	public KeyValue() {
		this.objectType = "KeyValue";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("key", "string"),
			new MapHelperObject("value", "string"),
		};
	}
}
