/*
 * Reads the records a direct-reply notification needs for one message id. The stored message comes
 * from the messages database, and the sender contact and chat topic come from the room database.
 * The room database handle is fetched once at construction and reused by both lookups.
 */
package com.dorledor.core.notifications;

import android.util.Log;

import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;

import io.realm.Realm;

public class DirectReplyDao {

    private final String messageId;
    private final Realm roomInstance;

    public DirectReplyDao(String messageId) {
        this.messageId = messageId;
        roomInstance = RadiusRealm.getRoomInstance();

    }

    public MessageRealm getMessage() {
        return RadiusRealm.getMessagesInstance()
                .where(MessageRealm.class)
                .equalTo("id", messageId)
                .findFirst();
    }

    public ContactEntityRealm getContact(String userId) {
        return roomInstance.where(ContactEntityRealm.class)
                .equalTo("userId", userId).findFirst();
    }

    public String getChatUpdateName(String userId) {
        ChatUpdateRealm ch = roomInstance.where(ChatUpdateRealm.class)
                .equalTo("feedId", userId).findFirst();
        Log.e("YEL", "ChatUpdateRealm:" + ch);
        if(ch != null) {
            Log.e("YEL", "ch.getRoom():" + ch.getRoom());
        }

        // With no matching chat update the title is an empty string instead of null.
        return ch == null ? "" : ch.getRoom().getTopic();
    }
}
