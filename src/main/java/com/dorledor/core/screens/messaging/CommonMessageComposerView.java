/*
 * Composer view that forwards all three standard view constructors to MessageLayout. setMultiItem
 * accepts a BaseViewItem and ignores it, so calling it has no effect on this view.
 */
package com.dorledor.core.screens.messaging;

import android.content.Context;
import android.util.AttributeSet;

import com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem;

public class CommonMessageComposerView extends MessageLayout {

    public CommonMessageComposerView(Context context) {
        super(context);
    }

    public CommonMessageComposerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonMessageComposerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMultiItem(BaseViewItem item) {
        // no-op
    }
}
