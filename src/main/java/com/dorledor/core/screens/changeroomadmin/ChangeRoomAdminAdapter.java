/*
 * Feeds the admin-picker list from a plain in-memory member list instead of the Realm results the
 * parent adapter uses. setMembers stores the list and reapplies the current query, filter builds
 * the visible subset, and binding marks a row checked when the view model holds that user id.
 */
package com.dorledor.core.screens.changeroomadmin;

import android.text.TextUtils;

import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.createchat.CreateChatListAdapter;
import com.dorledor.core.screens.createchat.CreateChatViewModel;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ChangeRoomAdminAdapter extends CreateChatListAdapter {

	ChangeRoomAdminViewModel viewModel;
	private List<ContactEntityRealm> members;
	private List<ContactEntityRealm> filteredMembers;

	public ChangeRoomAdminAdapter(CreateChatViewModel createChatViewModel) {
		super(createChatViewModel);
		this.viewModel = (ChangeRoomAdminViewModel) createChatViewModel;
	}


	/**
	 * Matches the trimmed query as a case-insensitive substring of the name, so "  an " keeps
	 * "Anna". A null or empty query shows every member. Results go into filteredMembers, so the
	 * returned value is always null.
	 */
	@Override
	public RealmResults<ContactEntityRealm> filter(String query) {
		if(!TextUtils.isEmpty(query)) {
			String q = query.trim();
			filteredMembers = new ArrayList<>();
			for (ContactEntityRealm member : members) {
				if (member.getName().toLowerCase().contains(q.toLowerCase())) {
					filteredMembers.add(member);
				}
			}
		} else {
			filteredMembers = members;
		}
		return null;
	}

	/**
	 * Must run before the list is laid out, because filteredMembers stays null until filter has
	 * run once.
	 */
	public void setMembers(List<ContactEntityRealm> newMembers){
		this.members = newMembers;
		filter(currentQuery);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		ContactEntityRealm contact = filteredMembers.get(position);
		// Rows whose Realm object is no longer valid are skipped, so the binding never reads a
		// deleted object.
		if (contact.isValid()) {
			holder.getBinding().setItem(contact);
			holder.getBinding().setListType(1);
			holder.getBinding().setHandler(viewModel.getHandler());
			holder.getBinding().selectedIndicator.setChecked(viewModel.hasItem(contact.getUserId()));
		}
	}

	@Override
	public int getItemCount() {
		return filteredMembers.size();
	}
}
