/*
 * Callback that receives the ChatUpdateRealm record that changed.
 */
package com.dorledor.core.screens.messaging.listeners;

import com.dorledor.core.realm.objects.ChatUpdateRealm;

public interface ChatUpdateChangeListener {
    void onChatUpdateChanged(ChatUpdateRealm chatUpdateRealm);
}
