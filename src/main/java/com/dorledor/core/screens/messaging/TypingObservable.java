/*
 * Shows a temporary string for 3 seconds, then restores the value that was shown before it.
 */
package com.dorledor.core.screens.messaging;

import android.os.Handler;

import com.dorledor.core.binds.ObservableString;

public class TypingObservable extends ObservableString {
    private String previousString = null;
    private Handler handler = new Handler();

    public void setAsTyping(String s) {
        // While a temporary value is showing, new calls are ignored. This holds only while
        // previousString is non-null: if the prior value was null, a later call replaces the text
        // and restarts the 3-second window.
        if(previousString == null) {
            previousString = get();
            set(s);
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    set(previousString);
                    previousString = null;
                }
            }, 3000);
        }
    }
}
