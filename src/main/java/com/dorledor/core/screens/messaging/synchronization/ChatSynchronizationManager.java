/*
 * Runs one chat synchronization pass as a chain of callbacks: start retrieves the room's messages,
 * the SimpleStepper it passes then syncs deleted messages, and that step's stepper ends in
 * syncContactsForRoom, which calls stop. Instances come from Builder; baseViewModel and
 * messagesRealmModel must be set before start, while the listener is optional. stop reports onStop
 * through a Handler after a short delay.
 */
package com.dorledor.core.screens.messaging.synchronization;

import android.os.Handler;

import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.screens.messaging.BaseMessagingViewModel;
import com.dorledor.core.screens.messaging.MessagingRealmModel;
import com.dorledor.core.screens.messaging.ProfileRealmModel;

public class ChatSynchronizationManager {

    private BaseMessagingViewModel baseViewModel;
    private MessagingRealmModel messagesRealmModel;
    private SynchronizationCallback callback;

    private boolean indicatorVisibility;

    /**
     * Created along with the manager, so it binds to the Looper of the thread that builds it,
     * which must have one; onStop always runs on that thread.
     */
    private Handler handler = new Handler();

    public void start() {
        // Overwrites any value given to Builder.loaderIndicator.
        indicatorVisibility = true;

        messagesRealmModel.retrieveMessages(baseViewModel.getRoomId(), baseViewModel.getRoomType(), false, new SimpleStepper() {
            @Override
            public void next() {
                syncListOfDeletedMessages();
            }
        });

        // Called right after retrieveMessages returns, not after the chain finishes.
        if (callback != null) {
            callback.onStart();
        }
    }

    private void syncListOfDeletedMessages() {
        // The user id comes from the profile type that matches the room type.
        messagesRealmModel.syncDeletedMessagesForFeed(baseViewModel.getRoomId(), baseViewModel.getRoomType(), ProfileRealm.getUserIdByProfileType(ProfileRealmModel.getProfileTypeByFeedType(baseViewModel.getRoomType())), new SimpleStepper() {
            @Override
            public void next() {
                syncContactsForRoom();
            }
        });
    }

    public void syncContactsForRoom() {
        // Non-venue rooms call stop from a new thread; the Handler still delivers onStop on its
        // own thread.
        if (!baseViewModel.isVenue()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ChatSynchronizationManager.this.stop();
                }
            }).start();
        } else {
            stop();
        }
    }

    public void stop() {
        // Clearing pending posts first means stop calls within 100 ms of each other yield a single
        // onStop.
        handler.removeCallbacksAndMessages(null);
        indicatorVisibility = false;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStop();
                }
            }
        }, 100);
    }

    public static class Builder {
        /**
         * Each Builder wraps one manager, and build returns that same instance every time, so
         * setters called after build still change it.
         */
        private ChatSynchronizationManager manager = new ChatSynchronizationManager();

        public Builder baseViewModel(BaseMessagingViewModel baseViewModel) {
            manager.baseViewModel = baseViewModel;
            return this;
        }

        public Builder messages(MessagingRealmModel messagesRealmModel) {
            manager.messagesRealmModel = messagesRealmModel;
            return this;
        }

        public Builder loaderIndicator(boolean indicatorVisibility) {
            manager.indicatorVisibility = indicatorVisibility;
            return this;
        }

        public Builder listener(SynchronizationCallback callback) {
            manager.callback = callback;
            return this;
        }

        public ChatSynchronizationManager build() {
            return manager;
        }
    }

    /**
     * Continuation handed to each async step so it can trigger the next one.
     */
    public interface SimpleStepper {
        void next();
    }

    public interface SynchronizationCallback {
        void onStart();

        void onStop();
    }

}
