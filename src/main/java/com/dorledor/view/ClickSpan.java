package com.dorledor.view;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span that hands the tap to a listener taking no arguments.
 */
public class ClickSpan extends ClickableSpan {

    public interface OnClickListener {
        void onClick();
    }

    private final OnClickListener listener;

    public ClickSpan(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick();
        }
    }
}
