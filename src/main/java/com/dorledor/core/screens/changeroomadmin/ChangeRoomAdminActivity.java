/*
 * Hosts the screen for handing a room's admin role to another member. It requires a room id extra
 * and sets up a toolbar whose back arrow finishes the activity. On first creation only, it puts a
 * ChangeRoomAdminFragment into the container, passing the room id and the quit-chat flag, which
 * defaults to false.
 */
package com.dorledor.core.screens.changeroomadmin;

import android.os.Bundle;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;

public class ChangeRoomAdminActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_change_room_admin);
		setupToolbar();
		if (!getIntent().hasExtra("ua.my.im.android.myua.EXTRA_ROOM_ID")) {
			throw new IllegalArgumentException("This activity requires room id!");
		}

		// Skipped on recreation because the fragment manager restores the existing fragment, and
		// replacing it would throw away its state.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, ChangeRoomAdminFragment.newInstance(getIntent().getStringExtra("ua.my.im.android.myua.EXTRA_ROOM_ID"),getIntent().getBooleanExtra("ua.my.im.android.myua.EXTRA_QUIT_CHAT", false)))
					.commit();
		}
	}

	@Override
	public void setupToolbar() {
		super.setupToolbar();
		buildActionBar();
		getToolbar().setTitle(R.string.chat_change_admin_title);
		getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
