/*
 * Event holding a user id, device id and device name as strings with no ref; getMap lists all
 * three with the "string" tag.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class NewDeviceEvent extends RosterObject implements Serializable {
	public String userId;
	public String deviceId;
	public String deviceName;

	public NewDeviceEvent() {
		this.objectType = "NewDeviceEvent";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
			new MapHelperObject("userId", "string"),
			new MapHelperObject("deviceId", "string"),
			new MapHelperObject("deviceName", "string"),
		};
	}
}
