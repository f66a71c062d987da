package com.dorledor.view;

import android.content.Context;
import android.support.v7.widget.AppCompatMultiAutoCompleteTextView;
import android.util.AttributeSet;

/**
 * Location field of a post: suggests places through the adapter and tokenizer the binding sets.
 */
public class LocationCompleteAdapter extends AppCompatMultiAutoCompleteTextView {

    public LocationCompleteAdapter(Context context) {
        super(context);
    }

    public LocationCompleteAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationCompleteAdapter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
