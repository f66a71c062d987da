package com.dorledor.core.screens.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.events.UpdateChatUpdatesEvent;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.screens.editprofile.SettingsTabViewModel;
import com.dorledor.databinding.LayoutMainScreenBinding;

/**
 * The main screen after login: chats, contacts, calls and settings under a bottom navigation, and
 * the add dialog. The settings tab's requests (name, camera, crop, gallery) come back here.
 */
public class MainScreenNavigationActivity extends BaseActivity {

    private MainScreenNavigationViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutMainScreenBinding binding = DataBindingUtil.setContentView(this, R.layout.layout_main_screen);
        if (binding.bottom.getMenu().size() == 0) {
            binding.bottom.inflateMenu(R.menu.menu_main_navigation);
        }
        viewModel = new MainScreenNavigationViewModel(this);
        binding.setViewModel(viewModel);
        viewModel.getContactsListViewModel().checkAndSynchronize(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SettingsTabViewModel settingsTabViewModel = viewModel.getSettingsTabViewModel();
        if (settingsTabViewModel != null
                && (requestCode == 1488 || requestCode == 2222 || requestCode == 299 || requestCode == 989)) {
            settingsTabViewModel.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * A live message moved a stored chat's top; its unread count comes with the chat updates
     * since the last sync.
     */
    public void onEventMainThread(UpdateChatUpdatesEvent event) {
        long time = PreferenceHelper.getSyncTimeForAllChatUpdates();
        if (time != 1) ChatUpdatesCaller.getAllChatUpdates(time, null);
    }

    @Override
    public void onBackPressed() {
        if (viewModel.isAddDialogShown()) {
            viewModel.hideDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            viewModel.stop();
        }
        super.onDestroy();
    }
}
