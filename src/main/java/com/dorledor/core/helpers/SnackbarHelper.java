package com.dorledor.core.helpers;

import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Shows a Snackbar under the view's nearest suitable parent and returns it, so an action can still
 * be added.
 */
public final class SnackbarHelper {

    public static Snackbar fire(View view, @StringRes int text, int duration) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        snackbar.show();
        return snackbar;
    }

    public static Snackbar fire(View view, String text, int duration) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        snackbar.show();
        return snackbar;
    }
}
