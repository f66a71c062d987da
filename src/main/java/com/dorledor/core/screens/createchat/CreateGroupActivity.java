/*
 * Shows the create-group layout through data binding and binds a new CreateGroupViewModel to it.
 * The model loads its contacts in its own constructor, so nothing else is set up here.
 */
package com.dorledor.core.screens.createchat;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.databinding.LayoutCreateGroupBinding;

public class CreateGroupActivity extends BaseActivity {

    private CreateGroupViewModel viewModel;
    private LayoutCreateGroupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.layout_create_group);

        viewModel = new CreateGroupViewModel();
        binding.setViewModel(viewModel);

    }
}
