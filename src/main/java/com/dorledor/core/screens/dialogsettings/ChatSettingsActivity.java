/*
 * Shows the settings for a dialog or group room. It reads a room type and a room id from the
 * intent extras, builds a collapsing profile app bar through ProfileAppbarViewModel, and hosts one
 * settings fragment in the container. Avatar taps and the edit action go to that fragment through
 * DialogSettingsBaseFragment. Public setters fill the app bar name and avatar and toggle the FAB
 * and the edit action.
 */
package com.dorledor.core.screens.dialogsettings;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel;
import com.dorledor.core.screens.dialogsettings.chatsettings.ChatSettingsFragment;
import com.dorledor.core.screens.dialogsettings.roomsettings.RoomSettingsFragment;
import com.dorledor.databinding.ActivityChatSettingsBinding;

public class ChatSettingsActivity extends BaseActivity implements ProfileAppbarViewModel.ProfileAppbarHelper {

    private ActivityChatSettingsBinding binding;
    public ProfileAppbarViewModel profileAppbarViewModel;
    private String roomId;

    private int extraRoomType;

    private MenuItem menuEdit;

    private DialogSettingsBaseFragment fragment;

    private boolean menuEditVisibility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is used directly, so the activity must be started with extras. A missing
        // type key reads as 0 and takes the dialog branch.
        extraRoomType = getIntent().getExtras().getInt("ua.my.im.android.myua.EXTRA_ROOM_TYPE");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_settings);
        roomId = getIntent().getExtras().getString("ua.my.im.android.myua.EXTRA_ROOM_ID");

        Log.e("YEL", "roomId:" + roomId);

        profileAppbarViewModel = new ProfileAppbarViewModel(this, roomId);
        setupAppbar(profileAppbarViewModel);

        // Type 2 selects the group settings fragment and title. Type 1 and every other value
        // select the dialog ones.
        if (savedInstanceState == null) {
            if (extraRoomType == 1) {
                fragment = ChatSettingsFragment.getInstance(getIntent().getExtras());
                setTitle(R.string.common_dialog);
            } else if (extraRoomType == 2) {
                fragment = RoomSettingsFragment.getInstance(getIntent().getExtras());
                setTitle(R.string.common_group);
            } else {
                fragment = ChatSettingsFragment.getInstance(getIntent().getExtras());
                setTitle(R.string.common_dialog);
            }

            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        } else {
            // The fragment manager restores the previously added fragment
            fragment = (DialogSettingsBaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes to the fragment, which must have been created or restored above.
                ChatSettingsActivity.this.onAvatarClick(v);
            }
        });
    }

    public void setFABVisibility(boolean visible) {
        binding.fab.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setGroupAvatarUrl(String avatarUrl) {
        // A null or empty URL resets the app bar to the default avatar instead of loading an
        // image.
        if (!TextUtils.isEmpty(avatarUrl)) {
            profileAppbarViewModel.setBackgroundAndAvatar(this, avatarUrl);
        } else {
            profileAppbarViewModel.setDefaultAvatar();
        }
    }

    public void setGroupName(String groupName) {
        if (!TextUtils.isEmpty(groupName)) {
            profileAppbarViewModel.name.set(groupName);
        } else {
            // An empty or null name falls back to the generic group chat label.
            profileAppbarViewModel
                    .name.set(ResourceHelper.String.getById(R.string.chat_screen_group_chat));
        }
    }

    public void setGroupEditingAllowed(boolean isEditingAllowed) {
        // The value is stored because this can run before onCreateOptionsMenu has created the
        // item, and onCreateOptionsMenu applies it later.
        menuEditVisibility = isEditingAllowed;
        if (menuEdit != null) {
            menuEdit.setVisible(isEditingAllowed);
        }
    }

    private void setupAppbar(ProfileAppbarViewModel profileAppbarViewModel) {
        profileAppbarViewModel.setAvatarParams(
                (LinearLayout.LayoutParams) binding.profileAppbar.avatar.getLayoutParams());
        profileAppbarViewModel.setUserInfoParams(
                (CollapsingToolbarLayout.LayoutParams) binding.profileAppbar.userInfoLayout.getLayoutParams());
        profileAppbarViewModel.setAdditionalHeight(binding.profileAppbar.additional.getMeasuredHeight());
        profileAppbarViewModel.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        binding.setAppbar(profileAppbarViewModel);
        // The app bar starts with the default avatar and an empty, hidden extra-info line until
        // room data arrives through the setters.
        profileAppbarViewModel.setDefaultAvatar();
        profileAppbarViewModel.setupActivity(this, binding.profileAppbar.toolbar);
        profileAppbarViewModel.additionalInfo.set("");
        profileAppbarViewModel.makeAdditionalDisappear(true);
    }

    @Override
    public void onAvatarClick(View v) {
        fragment.onAvatarClick(v);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_contact, menu);
        menuEdit = menu.findItem(R.id.action_edit);
        if (menuEdit != null) {
            // menuEditVisibility starts false, so the edit item stays hidden until
            // setGroupEditingAllowed(true).
            menuEdit.setVisible(menuEditVisibility);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                if (item.getItemId() == R.id.action_edit) {
                    // Editing goes to the hosted fragment, and result stays true so the item
                    // counts as handled.
                    fragment.onEditClick();
                } else {
                    result = super.onOptionsItemSelected(item);
                }
        }
        return result;
    }
}
