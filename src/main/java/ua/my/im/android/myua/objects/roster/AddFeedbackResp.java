/*
 * Record with no fields: getMap returns an empty array, so its tuple holds only the tag,
 * {AddFeedbackResp}.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class AddFeedbackResp extends RosterObject implements Serializable {
	public AddFeedbackResp() {
		this.objectType = "AddFeedbackResp";
	}

	public MapHelperObject[] getMap() {
		return new MapHelperObject[] {
		};
	}
}
