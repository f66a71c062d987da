/*
 * Keeps a process-wide list of feed ids that are currently typing, removing each entry 3 seconds
 * after it was added. setTyping makes every list change on the main looper, and listeners
 * registered through addOnTypingEventListener are notified by the ObservableArrayList on each add
 * and remove.
 */
package com.dorledor.core.screens.messaging;

import android.databinding.ObservableArrayList;
import android.os.Handler;
import android.os.Looper;

public class TypingEvent {

    private static TypingEvent event = null;
    private ObservableArrayList<String> currentChatOnscreen = new ObservableArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());

    public void setTyping(final String feedId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A repeated call for an id already in the list is ignored, so the entry expires 3
                // seconds after the first call, not the last.
                if (!currentChatOnscreen.contains(feedId)) {
                    currentChatOnscreen.add(feedId);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            currentChatOnscreen.remove(feedId);
                        }
                    }, 3000);
                }
            }
        });
    }

    public void addOnTypingEventListener(OnTypingCallback callback) {
        // A null listener is ignored.
        if (callback != null) {
            currentChatOnscreen.addOnListChangedCallback(callback);
        }
    }

    public void removeOnTypingEventListener(OnTypingCallback  callback) {
        currentChatOnscreen.removeOnListChangedCallback(callback);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TypingEvent get() {
        if(event == null) {
            event = new TypingEvent();
            return event;
        } else {
            return event;
        }
    }
}
