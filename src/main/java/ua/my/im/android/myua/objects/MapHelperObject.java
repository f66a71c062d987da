package ua.my.im.android.myua.objects;

import java.io.Serializable;

/**
 * One entry of a record's map: the field name, its wire type ("string", "integer", "boolean",
 * "real", "generalizedtime", "sequence", "set", "sequenceof") and, for nested records and lists,
 * the related type (a roster class name or an element type).
 */
public class MapHelperObject implements Serializable {

	public String name;
	public String type;
	public String relatedType;

	public MapHelperObject(String name, String type) {
		this(name, type, null);
	}

	public MapHelperObject(String name, String type, String relatedType) {
		this.name = name;
		this.type = type;
		this.relatedType = relatedType;
	}
}
