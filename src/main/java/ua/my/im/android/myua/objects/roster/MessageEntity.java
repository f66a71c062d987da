/*
 * Describes one message: ids, types, timestamps, origin and recipient, payload, attached media, a
 * starred flag, geo numbers and venue user details. getMap lists all fourteen fields in
 * declaration order, and the tag for each list depends on its elements.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class MessageEntity extends RosterObject implements Serializable {
	public String id;
	public int type;
	public String systemMessageType;
	/**
	 * Tagged "sequenceof" with element "string", whereas media, a list of objects, is tagged
	 * "set".
	 */
	public ArrayList<String> systemMessageParams;
	public int kind;
	/**
	 * A long that getMap still tags "integer"; the tag does not separate int from long.
	 */
	public long created;
	public String origin;
	public String recipient;
	public String payload;
	public ArrayList<MediaEntity> media;
	/**
	 * Boxed, so it can be null as well as true or false.
	 */
	public Boolean starred;
	/**
	 * A list of Double tagged "sequenceof" with element "real".
	 */
	public ArrayList<Double> geo;
	public String venueUsername;
	public String venueAvatar;

	public MessageEntity() {
		this.objectType = "MessageEntity";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("id", "string"),
			new MapHelperObject("type", "integer"),
			new MapHelperObject("systemMessageType", "string"),
			new MapHelperObject("systemMessageParams", "sequenceof", "string"),
			new MapHelperObject("kind", "integer"),
			new MapHelperObject("created", "integer"),
			new MapHelperObject("origin", "string"),
			new MapHelperObject("recipient", "string"),
			new MapHelperObject("payload", "string"),
			new MapHelperObject("media", "set", "MediaEntity"),
			new MapHelperObject("starred", "boolean"),
			new MapHelperObject("geo", "sequenceof", "real"),
			new MapHelperObject("venueUsername", "string"),
			new MapHelperObject("venueAvatar", "string"),
		};
	}
}
