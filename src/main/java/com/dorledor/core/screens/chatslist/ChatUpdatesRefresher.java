/*
 * Fetches chat updates changed since the last stored sync time on a background thread, then
 * fetches contacts. A flag lets only one fetch run at a time per instance. The instance is created
 * lazily, and removeInstance clears the flag and drops it, so the next getInstance builds a fresh
 * one. The flag is cleared on both error and success, and any pending callback is completed once.
 * On a first sync, a repeat chat fetch from time 1 follows after contacts succeed.
 */
package com.dorledor.core.screens.chatslist;

import android.os.Handler;
import android.os.Looper;

import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.screens.listeners.BaseCallerCallback;

import ua.my.im.android.myua.objects.roster.ErrorResp;

public class ChatUpdatesRefresher {
    private ChatUpdatesCallback callback;

    public interface ChatUpdatesCallback {
        void complete();
    }

    /**
     * This flag is read in startRefresh and written from the caller callbacks, which may run on
     * other threads; volatile keeps those writes visible.
     */
    private volatile boolean isLoadedAtTheTime = false;
    private static ChatUpdatesRefresher instance;

    /**
     * Creation is not synchronized, so it assumes calls from a single thread.
     */
    public static ChatUpdatesRefresher getInstance() {
        if (instance == null) {
            instance = new ChatUpdatesRefresher();
        }
        return instance;
    }

    public static void removeInstance() {
        if (instance != null) {
            instance.isLoadedAtTheTime = false;
        }
        instance = null;
    }

    public synchronized void startRefresh() {
        // A call made while a fetch is in flight returns at once, so two quick calls start only
        // one thread.
        if (isLoadedAtTheTime) return;
        isLoadedAtTheTime = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Kept final so the delayed runnable can still test for the first-sync case after
                // this method returns.
                final long prefTime = PreferenceHelper.getSyncTimeForAllChatUpdates();
                long time;
                // a stored time of 1 means no sync yet: load the last seven days
                if (prefTime == 1L) {
                    time = System.currentTimeMillis() - 604800000L;
                } else {
                    time = prefTime;
                }
                ChatUpdatesCaller.getAllChatUpdates(time, new BaseCallerCallback() {
                    @Override
                    public void error(ErrorResp error) {
                        // The flag is cleared before the callback runs, so the callback may start
                        // another refresh.
                        isLoadedAtTheTime = false;
                        if (callback != null) {
                            callback.complete();
                            // The callback is nulled so that complete fires at most once per
                            // registration.
                            callback = null;
                        }
                    }

                    @Override
                    public void success() {
                        isLoadedAtTheTime = false;
                        if (callback != null) {
                            callback.complete();
                            callback = null;
                        }
                        // Contacts are requested only after chat updates succeed, and a contacts
                        // error is ignored.
                        ContactsCaller.getContacts(PreferenceHelper.getContactsTimestamp(), 1, new BaseCallerCallback() {
                            @Override
                            public void error(ErrorResp errorResp) {
                                //nothing to do
                            }

                            @Override
                            public void success() {
                                // Posting to the main looper runs the delayed step on the main
                                // thread, whichever thread delivered this callback.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The repeat fetch with time 1 happens only when the
                                        // stored time was 1 at the start, that is, on a first
                                        // sync.
                                        if(prefTime == 1L){
                                            ChatUpdatesCaller.getAllChatUpdates(1L, null);
                                        }
                                    }
                                }, 2000);
                            }
                        });
                    }
                });
            }
        }).start();
    }
}
