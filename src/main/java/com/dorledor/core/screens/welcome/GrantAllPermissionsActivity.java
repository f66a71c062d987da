/*
 * Permission screen whose layout is bound to a GrantPermissionsViewModel made in onCreate. The
 * only result it handles is request code 334, which it hands to that view model along with the
 * activity.
 */
package com.dorledor.core.screens.welcome;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorledor.R;
import com.dorledor.databinding.ActivityGrantPermissionsBinding;

/**
 * Asks for every permission the app needs before login. The overlay settings screen answers with
 * request code 334.
 */
public class GrantAllPermissionsActivity extends AppCompatActivity {

    private GrantPermissionsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGrantPermissionsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_grant_permissions);
        // A fresh view model is made on every onCreate, so nothing in it outlives a recreated
        // activity.
        viewModel = new GrantPermissionsViewModel();
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code only reaches the superclass.
        if (requestCode == 334) {
            viewModel.onActivityResult(this);
        }
    }
}
