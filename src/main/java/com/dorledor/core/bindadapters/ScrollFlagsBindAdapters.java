package com.dorledor.core.bindadapters;

import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

public class ScrollFlagsBindAdapters {

    /**
     * Sets how the toolbar scrolls inside its AppBarLayout (AppBarLayout.LayoutParams flags, 0
     * keeps it fixed); a toolbar outside an AppBarLayout is left as it is.
     */
    @BindingAdapter("scrollFlags")
    public static void setScrollFlags(@NonNull Toolbar toolbar, int flags) {
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        if (params instanceof AppBarLayout.LayoutParams) {
            ((AppBarLayout.LayoutParams) params).setScrollFlags(flags);
            toolbar.setLayoutParams(params);
        }
    }
}
