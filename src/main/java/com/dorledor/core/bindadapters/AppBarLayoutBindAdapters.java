/*
 * Lets a layout attach an AppBarLayout offset listener through the onOffsetChanged attribute,
 * using a static data binding adapter.
 */
package com.dorledor.core.bindadapters;

import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;

public class AppBarLayoutBindAdapters {

    @BindingAdapter(value = {"onOffsetChanged"})
    public static void bindOnOffsetChangedListener(@NonNull AppBarLayout view, @NonNull AppBarLayout.OnOffsetChangedListener onScrollListener) {
        // This adds rather than replaces, so each call registers one more listener.
        view.addOnOffsetChangedListener(onScrollListener);
    }
}
