/*
 * Flips a ViewSwitcher to its next or previous child according to the value bound to switcher.
 */
package com.dorledor.core.bindadapters;

import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.widget.ViewSwitcher;

public class ViewSwitcherBindAdapters {

    @BindingAdapter(value = {"switcher"}, requireAll = false)
    public static void setSwitcher(@NonNull ViewSwitcher switcher, int nextView) {
        // Values other than FOCUS_FORWARD and FOCUS_BACKWARD leave the shown child unchanged.
        if (nextView == ViewSwitcher.FOCUS_FORWARD) {
            switcher.showNext();
        } else if (nextView == ViewSwitcher.FOCUS_BACKWARD) {
            switcher.showPrevious();
        }
    }


}
