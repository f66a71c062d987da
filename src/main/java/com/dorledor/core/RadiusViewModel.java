package com.dorledor.core;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Base of the screen view models: the loader and empty-list states their layouts bind, and the
 * soft keyboard helpers.
 */
public class RadiusViewModel extends BaseObservable {

    public ObservableBoolean loaderVisibility = new ObservableBoolean(false);
    public ObservableBoolean emptyViewVisibility = new ObservableBoolean(false);

    /**
     * Hides the keyboard of the window the view is attached to; without a view nothing happens.
     */
    public void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    public void showSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }
}
