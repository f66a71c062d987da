/*
 * Turns chat-list actions on a ChatUpdateRealm into server requests through ChatUpdatesCaller,
 * always passing a null callback, so no result is observed here. Deletion picks its request by
 * feed type: types 4 and 1 send a DeleteChat, and type 2 sends either a room quit or a room delete
 * depending on the member count.
 */
package com.dorledor.core.screens.chatslist;

import com.dorledor.asn.Ref;
import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.realm.objects.ChatUpdateRealm;

import timber.log.Timber;

import ua.my.im.android.myua.objects.roster.DeleteChat;
import ua.my.im.android.myua.objects.roster.DeleteRoom;
import ua.my.im.android.myua.objects.roster.QuitFromRoom;

class ChatUpdateInteractor {

    public void markAllAsRead() {
        ChatUpdatesCaller.markAllAsRead(null);
    }

    public void markChatUpdateAsRead(ChatUpdateRealm chatUpdate) {
        Timber.e("markChatUpdateAsRead");
        // Realm objects that are deleted or detached must not have their getters read, so a null,
        // unmanaged or invalid update sends nothing.
        if (chatUpdate != null && chatUpdate.isManaged() && chatUpdate.isValid()) {
            ChatUpdatesCaller.markAsRead(chatUpdate.getFeedId(), chatUpdate.getFeedType(), chatUpdate.getTopCreated(), null);
        }
    }

    public void deleteChat(ChatUpdateRealm chatUpdate) {
        if (chatUpdate != null) {
            // Feed types other than 1, 2 and 4 fall through, and no request is sent.
            if (chatUpdate.getFeedType() == 4 || chatUpdate.getFeedType() == 1) {
                DeleteChat deleteChat = new DeleteChat();
                deleteChat.ref = Ref.getRef();
                deleteChat.feedType = chatUpdate.getFeedType();
                deleteChat.feedId = chatUpdate.getFeedId();
                ChatUpdatesCaller.deleteChat(deleteChat, null);
            } else if (chatUpdate.getFeedType() == 2) {
                // Type 2 relies on getRoom() being non-null. For example, 3 members gives
                // QuitFromRoom, while 1 member gives DeleteRoom.
                if (chatUpdate.getRoom().getMembers().size() > 1) {
                    QuitFromRoom quitFromRoom = new QuitFromRoom();
                    quitFromRoom.ref = Ref.getRef();
                    quitFromRoom.roomId = chatUpdate.getFeedId();
                    ChatUpdatesCaller.quitGroup(quitFromRoom, null);
                } else {
                    DeleteRoom deleteRoom = new DeleteRoom();
                    deleteRoom.ref = Ref.getRef();
                    deleteRoom.roomId = chatUpdate.getFeedId();
                    ChatUpdatesCaller.deleteRoom(deleteRoom, null);
                }
            }
        }
    }
}
