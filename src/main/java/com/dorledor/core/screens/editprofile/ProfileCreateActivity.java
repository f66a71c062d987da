/*
 * Screen for creating a profile whose logic lives in ProfileCreateViewModel. The activity binds
 * the layout, forwards menu clicks, back presses and activity results to the view model, and
 * implements the helper callbacks the view model uses to toggle the check menu and the keyboard.
 * An intent extra of 3 switches the view model to public profile creation before the screen is
 * shown. The check item appears only after showMenu() sets displayMenu and rebuilds the options
 * menu.
 */
package com.dorledor.core.screens.editprofile;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.core.helpers.ActivityUtils;
import com.dorledor.databinding.ProfileCreateLayoutBinding;
import com.dorledor.view.ProfileCreateViewModel;

public class ProfileCreateActivity extends BaseActivity implements ProfileCreateViewModel.ProfileCreateViewModelHelper {
    public static int PROFILE_REQUEST_CODE = 1303;

    private ProfileCreateLayoutBinding binding;
    private ProfileCreateViewModel viewModel;
    private boolean displayMenu = false;

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int type = getIntent().getIntExtra("ua.my.im.android.myua.EXTRA_PROFILE_EDIT_TYPE", -1);
        binding = DataBindingUtil.setContentView(this, R.layout.profile_create_layout);
        viewModel = new ProfileCreateViewModel(this);
        binding.setViewModel(viewModel);

        if (type != -1 && type == 3) {
            viewModel.setCreatePublicProfile();
        }

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Posted so the keyboard request runs after the field is attached and laid out.
        binding.editMain.post(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard(binding.editMain);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with nothing inflated keeps the menu empty until showMenu() flips the
        // flag and invalidateOptionsMenu() calls this again.
        if (displayMenu) {
            getMenuInflater().inflate(R.menu.menu_check, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == R.id.action_check) {
            viewModel.onCheckClick(this);
            result = true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // For the home item result stays false, so after the back handling the call still falls
        // through to the superclass.
        return result || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        viewModel.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The view model decides whether leaving is allowed; only then is RESULT_OK set and the
        // activity closed.
        if (viewModel.onBackPressed(this)) {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    public void hideMenu() {
        displayMenu = false;
        invalidateOptionsMenu();
    }

    @Override
    public void showMenu() {
        displayMenu = true;
        invalidateOptionsMenu();
    }

    @Override
    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) ActivityUtils.scanForActivity(view.getContext())
                .getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    @Override
    public void hideKeyboard(int editing) {
        // 0 hides the keyboard from the main field and 1 from the public field; other values do
        // nothing.
        if (editing == 0) {
            hideSoftKeyboard(binding.editMain);
        } else if (editing == 1) {
            hideSoftKeyboard(binding.editPublic);
        }
    }
}
