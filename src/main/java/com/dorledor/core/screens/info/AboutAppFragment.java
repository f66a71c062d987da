/*
 * Shows the about-app layout through data binding and records a visit with the analytics manager.
 * It opts out of the event bus and binds no view model.
 */
package com.dorledor.core.screens.info;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorledor.R;
import com.dorledor.core.BaseFragment;
import com.dorledor.databinding.FragmentAboutAppMvvmBinding;

public class AboutAppFragment extends BaseFragment {

    private FragmentAboutAppMvvmBinding binding;

    @Override
    public boolean needEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged in onCreate, so the visit counts once per fragment instance, not on each view
        // recreation.
        getAnalyticsManager().aboutAppVisited();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_app_mvvm, container, false);
        return binding.getRoot();
    }
}
