/*
 * Screen that lists blocked contacts. It inflates the data-bound layout, creates a view model
 * whose adapter feeds the RecyclerView, sets the toolbar title and reports the screen view to
 * analytics. The view model is started in onCreate and stopped in onDestroy, so its data source
 * lives exactly as long as the activity.
 */
package com.dorledor.core.screens.appsettings.blockedcontacts;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.core.helpers.ViewUtils;
import com.dorledor.core.helpers.analytics.AnalyticManagerClient;
import com.dorledor.databinding.ActivityBlockedContactsBinding;

public class BlockedContactsActivity extends BaseActivity {

    private BlockedContactsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityBlockedContactsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_blocked_contacts);
        // start must run before getAdapter, because the adapter is only built inside start; called
        // earlier, setAdapter would receive null.
        viewModel=new BlockedContactsViewModel();
        viewModel.start(BlockedContactsActivity.this);
        binding.listContacts.setAdapter(viewModel.getAdapter());
        binding.listContacts.setLayoutManager(new LinearLayoutManager(this));
        ViewUtils.setItemDecoratorToList(binding.listContacts);
        binding.setModel(viewModel);
        setupToolbar();
        buildActionBar();
        getSupportActionBar().setTitle(R.string.blocked_contacts_title);
        AnalyticManagerClient.getInstance().listOfBlockedContactsScreen();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow closes the screen; the event is still passed to the base class
        // afterward.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate did not get as far as creating the view model.
        if(viewModel!=null)
            viewModel.stop();
    }
}
