package ua.my.im.android.myua.objects;

import java.io.Serializable;

/**
 * Base of every record of the protocol. getMap describes the record's tuple: element i+1 of the
 * tuple holds the field named by map[i], and element 0 is the record tag, objectType.
 */
public abstract class RosterObject implements Serializable {

	public String objectType;

	/**
	 * Set by the hydrator when the record carries a ref; subclasses with a ref redeclare it.
	 */
	public int ref;

	public boolean hasRef;

	public RosterObject() {
	}

	public abstract MapHelperObject[] getMap();
}
