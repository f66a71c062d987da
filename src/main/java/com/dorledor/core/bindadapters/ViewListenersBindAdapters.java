/*
 * Static data binding adapter that installs a touch listener on any View from the onTouchListener
 * attribute, replacing any earlier one.
 */
package com.dorledor.core.bindadapters;

import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.view.View;

public class ViewListenersBindAdapters {

    @BindingAdapter("onTouchListener")
    public static void setOnTouchListener(@NonNull View view, View.OnTouchListener onTouchListener) {
        view.setOnTouchListener(onTouchListener);
    }
}
