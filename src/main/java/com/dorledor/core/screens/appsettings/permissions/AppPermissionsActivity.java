/*
 * Builds the notifications and sounds settings screen. It inflates the layout through data
 * binding, gives the binding a new AppPermissionsViewModel tied to this activity, and sets up the
 * toolbar with the screen's title.
 */
package com.dorledor.core.screens.appsettings.permissions;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.databinding.ActivityAppPermissionsBinding;

/**
 * Shows the notification and sound switches and the state of each permission, with a way to
 * change them.
 */
public class AppPermissionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAppPermissionsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_app_permissions);
        binding.setViewModel(new AppPermissionsViewModel(this));
        setupToolbar();
        buildActionBar();
        // Read only after setupToolbar and buildActionBar have run.
        getSupportActionBar().setTitle(R.string.settings_notifications_and_sounds);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen; the superclass call still runs afterwards for every
        // item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
