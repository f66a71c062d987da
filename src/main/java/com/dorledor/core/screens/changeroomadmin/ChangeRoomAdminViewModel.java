/*
 * Adapts the create-chat view model to choosing one new room admin. It swaps in the admin handler,
 * builds the list from the room's members rather than all contacts, and keeps the selection to a
 * single user id. Any Realm change or pull-to-refresh reruns updateAdapter, which reloads the
 * members, reapplies the query and hides the loader.
 */
package com.dorledor.core.screens.changeroomadmin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dorledor.BR;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.createchat.CreateChatViewModel;

import io.realm.RealmChangeListener;

import timber.log.Timber;

public class ChangeRoomAdminViewModel extends CreateChatViewModel {

	String roomId;

	public ChangeRoomAdminViewModel(Fragment fragment, int listType, String roomId, boolean quitAfter) {
		super(fragment, listType);
		this.handler = new ChangeRoomAdminHandler(this, roomId, quitAfter);
		((ChangeRoomAdminHandler)this.handler).setActivity(fragment.getActivity());
		this.roomId = roomId;
		initAdapter();
	}

	@Override
	protected void initAdapter() {
		// Builds nothing while roomId is null. The constructor assigns roomId before calling this.
		if (roomId != null) {
			checkIfPublicProfileCreated();
			realmModel = new ChangeRoomAdminRealmModel(roomId);
			realmModel.addChangeListenerToList(new RealmChangeListener() {
				@Override
				public void onChange(Object element) {
					Timber.w("ChangeRoomAdminRealmModel: onChange");
					updateAdapter();
				}
			});
			adapter = new ChangeRoomAdminAdapter(this);
			adapter.setHasStableIds(true);
			((ChangeRoomAdminAdapter)adapter).setMembers(((ChangeRoomAdminRealmModel)realmModel).getMembers());

		}
	}
	public void onQueryTextChanged(String query) {
		adapter.onQueryChanged(query);
		// Shows the empty state when the filter leaves no rows.
		noContactsFound.set(adapter.getItemCount() < 1);
	}

	@Override
	public void toggleItemInList(ContactEntityRealm contactEntityRealm) {

		// Clearing first keeps exactly one selected id, so tapping another row replaces the choice
		// and tapping the same row keeps it selected.
		observableMultiselected.clear();
		observableMultiselected.add(contactEntityRealm.getUserId());

	}
	@Override
	public void updateAdapter(){
		((ChangeRoomAdminAdapter)adapter).setMembers(((ChangeRoomAdminRealmModel)realmModel).getMembers());
		adapter.notifyDataSetChanged();
		loaderVisibility.set(false);
		notifyPropertyChanged(BR._all);
	}

	@Override
	public void syncContacts(FragmentActivity activity) {
		updateAdapter();
	}
}
