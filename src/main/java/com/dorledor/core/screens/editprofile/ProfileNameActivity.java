/*
 * Small editor for a profile name that acts as its own data-binding model, with the layout bound
 * to its public observable fields. Callers build the launch intent with getInstance and read the
 * edited name back from the USERNAME extra of the RESULT_OK intent. Confirming runs the validation
 * helper first, and only a passing check returns the name and closes the screen.
 */
package com.dorledor.core.screens.editprofile;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.databinding.ProfileNameActivityBinding;
import com.dorledor.view.RadiusEditTextValidationHelper;

public class ProfileNameActivity extends BaseActivity {

    private ProfileNameActivityBinding binding;

    public ObservableString title = new ObservableString();
    public ObservableString text = new ObservableString();
    public ObservableInt profileType = new ObservableInt();
    public ObservableString textSecondary = new ObservableString();

    /**
     * The helper is created once per activity, and the check action validates through it.
     */
    public ObservableField<RadiusEditTextValidationHelper> validationHelper =
            new ObservableField<>(new RadiusEditTextValidationHelper());

    public static Intent getInstance(Context context, String username, int profileType) {
        Intent i = new Intent(context, ProfileNameActivity.class);
        i.putExtra("USERNAME", username);
        i.putExtra("PROFILE_TYPE", profileType);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.profile_name_activity);

        binding.setViewModel(this);
        // getExtras() is dereferenced directly, so the activity must be started with an intent
        // carrying extras, as getInstance provides.
        text.set(getIntent().getExtras().getString("USERNAME"));
        // A missing PROFILE_TYPE extra falls back to 1.
        profileType.set(getIntent().getIntExtra("PROFILE_TYPE", 1));

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.profile_label_edit_profile);

        showSoftKeyboard(binding.username);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_check, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == R.id.action_check) {
            // The result comes back through the listener; when validation fails the screen stays
            // open and no result is set.
            validationHelper.get().validate(false, new RadiusEditTextValidationHelper.RadiusEditTextValidationListener() {
                @Override
                public void validated(boolean status) {
                    if (status) {
                        hideSoftKeyboard(binding.username);
                        Intent i = new Intent();
                        i.putExtra("USERNAME", text.get());
                        setResult(RESULT_OK, i);
                        finish();
                    }
                }
            });
            // Marked as handled right away, whether or not validation then passes.
            result = true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return result || super.onOptionsItemSelected(item);
    }
}
