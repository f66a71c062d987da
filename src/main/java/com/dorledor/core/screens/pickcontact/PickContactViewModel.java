/*
 * View model for adding contacts to an existing room. It extends the create-chat view model and
 * installs a PickContactHandler. When a feedId is given, initAdapter forces list type 1, snapshots
 * the ids already in the room, and builds a stable-id CreateChatListAdapter over the Realm contact
 * list. A Realm change listener then prunes deleted, blocked or spammed users and refreshes the
 * adapter. Search text reaches the adapter through onQueryTextChanged.
 */
package com.dorledor.core.screens.pickcontact;

import android.databinding.ObservableArrayList;
import android.support.v4.app.Fragment;

import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.StringRealm;
import com.dorledor.core.screens.createchat.CreateChatListAdapter;
import com.dorledor.core.screens.createchat.CreateChatViewModel;

import io.realm.RealmChangeListener;

public class PickContactViewModel extends CreateChatViewModel {


	private String feedId;
	private PickContactRealmModel realmModel;

	/**
	 * Filled once in initAdapter and not refreshed by the change listener. isAlreadyInRoom relies
	 * on initAdapter having run with a non-null feedId.
	 */
	private ObservableArrayList<String> alreadyInRoom;

	public PickContactViewModel(Fragment fragment, int listType, String feedId) {
		super(fragment, listType);
		this.feedId = feedId;
		// The handler is set before initAdapter runs, and it gets the fragment's activity for
		// returning the selection.
		handler = new PickContactHandler(this, fragment.getActivity());
		initAdapter();
	}

	@Override
	public void toggleItemInList(ContactEntityRealm contact) {
		super.toggleItemInList(contact);
	}

	@Override
	public boolean hasItem(String key) {
		return super.hasItem(key);
	}

	@Override
	protected void initAdapter() {
		if (feedId != null) {
			// With a room to add to, the list type is fixed to 1 whatever value was passed in.
			listType = 1;
			checkIfPublicProfileCreated();
			realmModel = new PickContactRealmModel(feedId);
			alreadyInRoom = new ObservableArrayList<>();
			// Copies the ids into plain strings so lookups do not depend on Realm objects.
			for (StringRealm string : realmModel.getContactsAlreadyInRoom()) {
				alreadyInRoom.add(string.getString());
			}
			adapter = new CreateChatListAdapter(this);
			// Stable ids let the RecyclerView keep item views matched to contacts when the list
			// refreshes.
			adapter.setHasStableIds(true);
			((CreateChatListAdapter) adapter).setContacts(realmModel.getListForAdapter());
			// Runs whenever the Realm contact list changes. It first removes users that are
			// deleted, blocked or spammed, then refreshes the adapter with the remaining contacts.
			realmModel.addChangeListenerToList(new RealmChangeListener() {
				@Override
				public void onChange(Object element) {
					removeAllDeletedBlockedSpammedUsers();
					updateAdapter();
				}
			});
		}
	}

	@Override
	public PickContactRealmModel getRealmModel() {
		return realmModel;
	}

	public boolean isAlreadyInRoom(String userId) {
		return alreadyInRoom.contains(userId);
	}

	/**
	 * Requires the adapter built in initAdapter. The adapter does the filtering itself.
	 */
	public void onQueryTextChanged(String query) {
		adapter.onQueryChanged(query);
	}
}
