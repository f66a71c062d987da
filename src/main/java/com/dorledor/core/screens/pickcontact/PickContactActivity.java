package com.dorledor.core.screens.pickcontact;

import android.support.v4.app.Fragment;

import com.dorledor.core.screens.activities.SimpleFragmentActivity;

/**
 * Picks contacts to add to the chat or room given in the room id extra. The FAB of the hosted
 * AddToChatFragment finishes with RESULT_OK and the picked user ids in the "set" list.
 */
public class PickContactActivity extends SimpleFragmentActivity {

    @Override
    public Fragment getFragment() {
        return AddToChatFragment.newInstance(1, getIntent().getStringExtra("ua.my.im.android.myua.EXTRA_ROOM_ID"));
    }
}
