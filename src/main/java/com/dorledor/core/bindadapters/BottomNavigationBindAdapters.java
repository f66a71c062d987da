/*
 * Static data binding adapter that sets the item-selection listener of a BottomNavigationView from
 * the navigationItemSelected attribute.
 */
package com.dorledor.core.bindadapters;

import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;

public class BottomNavigationBindAdapters {

    @BindingAdapter(value = {"navigationItemSelected"})
    public static void bindMenuNavigationListener(@NonNull BottomNavigationView bottomNavigationView, @Nullable BottomNavigationView.OnNavigationItemSelectedListener onSelectedListener) {
        // A set call replaces any earlier listener, and a null binding value is passed straight
        // through.
        bottomNavigationView.setOnNavigationItemSelectedListener(onSelectedListener);
    }
}
