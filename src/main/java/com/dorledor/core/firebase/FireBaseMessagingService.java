/*
 * Handles incoming push data by Base64-decoding the "message" entry and hydrating it into a
 * MessageReceived. Feed type 3 records analytics and shows a venue notification straight away.
 * Other feeds check in an asynchronous Realm transaction whether a ChatUpdateRealm with that feed
 * id is stored, and fetch all chat updates when it is not. They show a push notification only
 * while the app is not active. Data that is not decoded this way is handed to the base service.
 */
package com.dorledor.core.firebase;

import android.util.Base64;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.analytics.AnalyticManagerClient;
import com.dorledor.core.notifications.MessageReceivedNotification;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.ChatUpdateRealm;

import io.realm.Realm;

import org.linphone.firebase.BaseFireBaseMessagingService;

import timber.log.Timber;

import ua.my.im.android.myua.objects.roster.MessageReceived;

public class FireBaseMessagingService extends BaseFireBaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i("FBM", "onMessageReceived");
        // Stays false when the data has no message entry, decoding throws, or hydration returns
        // null; those cases reach the base handler at the end.
        boolean messageProcessed = false;
        if (remoteMessage != null && remoteMessage.getData() != null) {
            String message = remoteMessage.getData().get("message");
            if (message != null) {
                try {
                    // Base64.decode throws IllegalArgumentException on malformed input, which is
                    // caught below and leaves the message unprocessed.
                    byte[] bytes = Base64.decode(message.getBytes(), Base64.DEFAULT);
                    final MessageReceived messageReceived = (MessageReceived) RosterObjectHydrator.generateClassFromByteArray(bytes);
                    Timber.d("PUSH_CHECK GCM_RECEIVED = %s", messageReceived != null ? messageReceived.message : "null");
                    if (messageReceived != null) {
                        messageProcessed = true;
                        if (messageReceived.feedType == 3) {
                            AnalyticManagerClient.getInstance().receiveMessagePush(messageReceived.feedType, messageReceived.message.kind);
                            MessageReceivedNotification.showVenueNotification(messageReceived, (TeamLinkApplication) getApplication());
                        } else {
                            // The transaction runs asynchronously, so the notification code below
                            // does not wait for the lookup or the fetch.
                            RadiusRealm.getRoomInstance().executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    ChatUpdateRealm chatUpdateRealm = realm.where(ChatUpdateRealm.class)
                                            .equalTo("feedId", messageReceived.feedId)
                                            .findFirst();
                                    if (chatUpdateRealm == null) {
                                        long time = PreferenceHelper.getSyncTimeForAllChatUpdates();
                                        Timber.w("Get all chat updates by time ::: onRefresh");
                                        // When the stored sync time is 1, no fetch is made.
                                        if (time != 1) {
                                            ChatUpdatesCaller.getAllChatUpdates(time, null);
                                        }
                                    }
                                }
                            });

                            // For these feeds, analytics and the notification happen only while
                            // PreferenceHelper reports the app as inactive; feed type 3 gets them
                            // in either case.
                            if (!PreferenceHelper.isAppActive()) {
                                AnalyticManagerClient.getInstance().receiveMessagePush(messageReceived.feedType, messageReceived.message.kind);
                                MessageReceivedNotification.showPushNotification(messageReceived, (TeamLinkApplication) getApplication());
                            }
                        }
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!messageProcessed) {
            super.onMessageReceived(remoteMessage);
        }
    }
}
