/*
 * Specialises the contacts tab screen for chat creation. It uses CreateChatPagerAdapter for its
 * pages, refreshes the first page's list on tab updates, and rebuilds the activity after the
 * profile-creation screen returns.
 */
package com.dorledor.core.screens.createchat;

import android.content.Intent;

import com.dorledor.core.screens.contacts.ContactsTabFragment;
import com.dorledor.core.screens.editprofile.ProfileCreateActivity;

public class CreateChatTabFragment extends ContactsTabFragment {

    @Override
    protected void createAdapter() {
        adapter = new CreateChatPagerAdapter(this);
    }

    @Override
    protected void updateTabs() {
        if (adapter != null) {
            ((CreateChatPagerAdapter) adapter).getItem(0).getViewModel().updateAdapter();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers the rebuild, including a cancelled profile creation.
        if (requestCode == ProfileCreateActivity.PROFILE_REQUEST_CODE) {
            getActivity().recreate();
        }
    }
}
