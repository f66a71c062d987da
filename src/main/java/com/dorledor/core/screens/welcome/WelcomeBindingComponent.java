package com.dorledor.core.screens.welcome;

import android.databinding.DataBindingComponent;

/**
 * Binding component used to set up the data bindings.
 */
public class WelcomeBindingComponent implements DataBindingComponent {

    /**
     * Returns a new adapters instance on each call.
     */
    @Override
    public WelcomeScreenBindingAdapters getWelcomeScreenBindingAdapters() {
        return new WelcomeScreenBindingAdapters();
    }
}
