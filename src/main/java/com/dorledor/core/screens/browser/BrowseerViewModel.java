/*
 * Holds the browser screen's bindable state: the address being shown and whether the progress bar
 * is visible. The progress bar starts out visible so that it covers the first load.
 */
package com.dorledor.core.screens.browser;

import android.databinding.ObservableBoolean;

import com.dorledor.core.binds.ObservableString;

public class BrowseerViewModel {

    public ObservableString url = new ObservableString("");
    public ObservableBoolean progressVisibility = new ObservableBoolean(true);

    public BrowseerViewModel(String url) {
        this.url.set(url);
    }


}
