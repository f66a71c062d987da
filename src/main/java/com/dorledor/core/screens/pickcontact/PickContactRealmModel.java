/*
 * Finds the member ids of the room whose update record matches feedId, for the pick-contact screen
 * to mark contacts already in that room. If no record, room or members are found, it falls back to
 * a one-item list holding feedId itself.
 */
package com.dorledor.core.screens.pickcontact;

import android.text.TextUtils;

import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.RoomRealm;
import com.dorledor.core.realm.objects.StringRealm;
import com.dorledor.core.screens.createchat.CreateChatRealmModel;

import io.realm.Realm;
import io.realm.RealmList;

public class PickContactRealmModel extends CreateChatRealmModel {

	String feedId;

	public PickContactRealmModel(String feedId) {
		this.feedId = feedId;
	}

	/**
	 * Returns null when feedId is null or empty. Otherwise it never returns an empty list.
	 * Example: a room with no members yields a list holding only feedId.
	 */
	public RealmList<StringRealm> getContactsAlreadyInRoom() {
		RealmList<StringRealm> members = null;
		if (!TextUtils.isEmpty(feedId)) {
			Realm realm = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
			ChatUpdateRealm roomUpdate = realm.where(ChatUpdateRealm.class).equalTo("feedId", feedId).findFirst();
			RoomRealm room = null;
			if (roomUpdate != null) {
				room = roomUpdate.getRoom();
				if (room != null) {
					members = new RealmList<>();
					// copyFromRealm makes unmanaged copies, so the returned items stay readable
					// after the Realm is closed below.
					members.addAll(realm.copyFromRealm(room.getMembers()));
				}
			}
			// Fall back to the feed itself when the room has no known members
			if (roomUpdate == null || room == null || members.size() == 0) {
				// The null checks come first in the condition, so members.size() is only evaluated
				// when members was created above.
				members = new RealmList<>(new StringRealm(feedId));
			}
			// Closed only after the members have been copied out of the managed objects.
			realm.close();
		}
		return members;
	}
}
