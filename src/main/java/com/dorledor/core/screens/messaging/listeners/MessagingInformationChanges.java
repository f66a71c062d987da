/*
 * Message event callbacks: sent, received with its MessageRealm, deleted, and a list refresh at an
 * index.
 */
package com.dorledor.core.screens.messaging.listeners;

import com.dorledor.core.realm.objects.MessageRealm;

public interface MessagingInformationChanges {
    void onMessageSent();

    void onMessageReceived(MessageRealm messageRealm);

    void onMessageDeleted();

    void onRefreshingList(int index);
}
