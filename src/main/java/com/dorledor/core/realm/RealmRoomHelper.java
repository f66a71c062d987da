package com.dorledor.core.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.helpers.StringUtils;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.realm.objects.RoomRealm;
import com.dorledor.core.screens.listeners.BaseCallerCallback;
import com.dorledor.core.screens.listeners.ObjectsUpdatedCallback;

import io.realm.Realm;

import java.util.Collections;
import java.util.List;

import ua.my.im.android.myua.objects.roster.ChatUpdateEntity;
import ua.my.im.android.myua.objects.roster.ChatUpdatesResp;
import ua.my.im.android.myua.objects.roster.MessageEntity;
import ua.my.im.android.myua.objects.roster.MessageReceived;
import ua.my.im.android.myua.objects.roster.Pointer;
import ua.my.im.android.myua.objects.roster.RoomEntity;

/**
 * Database methods against {@link ChatUpdateRealm}, the chats list, kept in the rooms file.
 * Writes are posted to the main looper and run as async transactions, so callers on any thread
 * get their callback on the main thread once the write has committed.
 */
public class RealmRoomHelper extends MyUaRealmHelper {

    private static void write(final Realm.Transaction transaction, final Runnable done) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final Realm realm = Realm.getInstance(getRoomConfiguration());
                realm.executeTransactionAsync(transaction, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        if (done != null) {
                            done.run();
                        }
                        close(realm);
                    }
                });
            }
        });
    }

    private static Runnable report(final ObjectsUpdatedCallback callback, final boolean[] success) {
        return callback == null ? null : new Runnable() {
            @Override
            public void run() {
                callback.objectsUpdated(success[0]);
            }
        };
    }

    private static ChatUpdateRealm chat(Realm realm, String feedId) {
        return realm.where(ChatUpdateRealm.class).equalTo("feedId", feedId).findFirst();
    }

    /**
     * Stores the server's chat updates. Deleted feeds are left to deliver(). What only this device
     * knows is kept from the stored row: the delivered pointer (moved only after the server
     * acknowledges a receipt), the pending removal mark, the read-only state of a room and the
     * linked contact; a one-to-one chat is linked to the contact whose userId is its feedId.
     */
    public static void addOrUpdateRooms(final ChatUpdatesResp chatUpdatesResp, ObjectsUpdatedCallback callback) {
        final boolean[] success = {true};
        write(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (ChatUpdateEntity entity : chatUpdatesResp.updates) {
                    if (entity.deleted != null && entity.deleted) {
                        continue;
                    }
                    ChatUpdateRealm update = new ChatUpdateRealm(entity);
                    ChatUpdateRealm stored = chat(realm, entity.feedId);
                    if (stored != null) {
                        update.setDelivered(stored.getDelivered());
                        update.setPendingRemoval(stored.isPendingRemoval());
                        update.setContact(stored.getContact());
                        if (update.getRoom() != null && stored.getRoom() != null) {
                            update.getRoom().setReadOnly(stored.getRoom().isReadOnly());
                        }
                    }
                    if (entity.feedType == 1) {
                        ContactEntityRealm contact = realm.where(ContactEntityRealm.class)
                                .equalTo("userId", entity.feedId).findFirst();
                        if (contact != null) {
                            update.setContact(contact);
                        }
                    }
                    realm.insertOrUpdate(update);
                }
            }
        }, report(callback, success));
    }

    /** The stored delivered pointer of a chat, 0 for an unknown chat. */
    public static long getDeliveredForRoom(String feedId) {
        Realm realm = Realm.getInstance(getRoomConfiguration());
        ChatUpdateRealm chatUpdate = chat(realm, feedId);
        long delivered = chatUpdate != null ? chatUpdate.getDelivered() : 0;
        close(realm);
        return delivered;
    }

    public static void setDeliveredForRoom(final String feedId, final long delivered) {
        write(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ChatUpdateRealm chatUpdate = chat(realm, feedId);
                if (chatUpdate != null) {
                    chatUpdate.setDelivered(delivered);
                }
            }
        }, null);
    }

    public static void updateUnreadCount(int unread, String feedId) {
        updateUnreadCount(unread, feedId, null);
    }

    /** The callback gets false when the chat isn't stored. */
    public static void updateUnreadCount(final int unread, final String feedId, ObjectsUpdatedCallback callback) {
        final boolean[] success = {false};
        write(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ChatUpdateRealm chatUpdate = chat(realm, feedId);
                if (chatUpdate != null) {
                    chatUpdate.setUnread(unread);
                    success[0] = true;
                }
            }
        }, report(callback, success));
    }

    public static void markAllAsRead(ObjectsUpdatedCallback callback) {
        final boolean[] success = {true};
        write(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (ChatUpdateRealm chatUpdate : realm.where(ChatUpdateRealm.class).findAll()) {
                    chatUpdate.setUnread(0);
                }
            }
        }, report(callback, success));
    }

    /** Makes the message the top of a stored chat; the callback gets false when the chat isn't stored. */
    public static void changeTopForRoom(final MessageEntity message, final String chatId, final int chatType,
                                        ObjectsUpdatedCallback callback) {
        final boolean[] success = {false};
        write(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ChatUpdateRealm chatUpdate = chat(realm, chatId);
                if (chatUpdate != null) {
                    chatUpdate.setFeedType(chatType);
                    chatUpdate.setTop(realm.copyToRealmOrUpdate(new MessageRealm(message, chatId)));
                    chatUpdate.setTopCreated(message.created);
                    success[0] = true;
                }
            }
        }, report(callback, success));
    }

    /** Makes a message of the messages file the top of a stored chat. */
    public static void changeTopForRoom(final String messageId, final String feedId, ObjectsUpdatedCallback callback) {
        final boolean[] success = {false};
        write(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Realm messages = Realm.getInstance(getMessagesConfiguration());
                MessageRealm message = messages.where(MessageRealm.class).equalTo("id", messageId).findFirst();
                ChatUpdateRealm chatUpdate = chat(realm, feedId);
                if (chatUpdate != null && message != null) {
                    chatUpdate.setTop(realm.copyToRealmOrUpdate(message));
                    chatUpdate.setTopCreated(message.getCreated());
                    success[0] = true;
                }
                close(messages);
            }
        }, report(callback, success));
    }

    /** The chat keeps its place in the list (topCreated) but shows no last message. */
    public static void deleteTopForRoom(final String feedId, ObjectsUpdatedCallback callback) {
        final boolean[] success = {false};
        write(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ChatUpdateRealm chatUpdate = chat(realm, feedId);
                if (chatUpdate != null) {
                    if (chatUpdate.getTop() != null) {
                        chatUpdate.getTop().deleteFromRealm();
                    }
                    chatUpdate.setTop(null);
                    success[0] = true;
                }
            }
        }, report(callback, success));
    }

    /** Adds the chat of a new room, which has no messages yet. */
    public static void createRoom(final RoomEntity room, ObjectsUpdatedCallback callback) {
        final boolean[] success = {true};
        write(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(new ChatUpdateRealm(room));
            }
        }, report(callback, success));
    }

    /** Replaces the room of its chat, keeping its read-only state; a room not stored yet gets a new chat. */
    public static void updateRoom(final RoomEntity room, ObjectsUpdatedCallback callback) {
        final boolean[] success = {true};
        write(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ChatUpdateRealm chatUpdate = chat(realm, room.id);
                if (chatUpdate == null) {
                    realm.insertOrUpdate(new ChatUpdateRealm(room));
                } else {
                    boolean readOnly = chatUpdate.getRoom() != null && chatUpdate.getRoom().isReadOnly();
                    chatUpdate.setRoom(realm.copyToRealmOrUpdate(new RoomRealm(room, readOnly)));
                }
            }
        }, report(callback, success));
    }

    public static void deleteSpammedUserChat(String feedId, BaseCallerCallback callback) {
        deleteSpammedUserChatList(Collections.singletonList(feedId), callback);
    }

    /** Removes the chats with these feed ids, their rooms and last messages, and their messages. */
    public static void deleteSpammedUserChatList(final List<String> feedIds, final BaseCallerCallback callback) {
        write(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Realm messages = Realm.getInstance(getMessagesConfiguration());
                messages.beginTransaction();
                for (String feedId : feedIds) {
                    ChatUpdateRealm chatUpdate = chat(realm, feedId);
                    if (chatUpdate != null) {
                        if (chatUpdate.getTop() != null) {
                            chatUpdate.getTop().deleteFromRealm();
                        }
                        if (chatUpdate.getRoom() != null) {
                            chatUpdate.getRoom().deleteFromRealm();
                        }
                        chatUpdate.deleteFromRealm();
                    }
                    messages.where(MessageRealm.class).equalTo("feedId", feedId).findAll().deleteAllFromRealm();
                }
                messages.commitTransaction();
                close(messages);
            }
        }, callback == null ? null : new Runnable() {
            @Override
            public void run() {
                callback.success();
            }
        });
    }

    /** The server refuses messages to this group (error 29). */
    public static void markGroupReadOnly(final String feedId, ObjectsUpdatedCallback callback) {
        final boolean[] success = {false};
        write(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ChatUpdateRealm chatUpdate = chat(realm, feedId);
                if (chatUpdate != null && chatUpdate.getRoom() != null) {
                    chatUpdate.getRoom().setReadOnly(true);
                    success[0] = true;
                }
            }
        }, report(callback, success));
    }

    /**
     * A received message becomes the top of its chat, and one that another user sent counts as
     * unread. A chat not stored yet is fetched from the server.
     */
    public static void updateRoomData(final MessageReceived messageReceived, ObjectsUpdatedCallback callback) {
        final boolean[] success = {false};
        write(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ChatUpdateRealm chatUpdate = chat(realm, messageReceived.feedId);
                if (chatUpdate == null) {
                    return;
                }
                MessageEntity message = messageReceived.message;
                chatUpdate.setTop(realm.copyToRealmOrUpdate(new MessageRealm(message, messageReceived.feedId)));
                chatUpdate.setTopCreated(message.created);
                chatUpdate.setHide(false);
                if (!TextUtils.equals(message.origin, ProfileRealm.getUserIdByFeedType(messageReceived.feedType))) {
                    chatUpdate.setUnread(chatUpdate.getUnread() + 1);
                }
                success[0] = true;
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (!success[0]) {
                    ChatUpdatesCaller.getChatUpdateById(messageReceived.feedId, messageReceived.feedType, 1, null);
                }
                if (callback != null) {
                    callback.objectsUpdated(success[0]);
                }
            }
        });
    }

    /**
     * Moves a chat's delivered and seen pointers, those of the other members, forward to a pointer
     * the server pushed. The user's own pointer (read on another device) leaves them as they are:
     * the chat has nothing unread left and its notification is removed.
     */
    public static void updateRoomPointers(final Context context, final Pointer pointer, final String myUserId) {
        final boolean mine = !TextUtils.isEmpty(myUserId) && myUserId.equals(pointer.userId);
        write(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ChatUpdateRealm chatUpdate = chat(realm, pointer.feedId);
                if (chatUpdate == null) {
                    return;
                }
                if (!mine && pointer.delivered > chatUpdate.getDelivered()) {
                    chatUpdate.setDelivered(pointer.delivered);
                }
                if (!mine && pointer.seen > chatUpdate.getSeen()) {
                    chatUpdate.setSeen(pointer.seen);
                }
                if (mine && pointer.seen > 0) {
                    chatUpdate.setUnread(0);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (mine && pointer.seen > 0 && pointer.feedId != null) {
                    NotificationManagerCompat.from(context).cancel(StringUtils.getNotificationIdFromFeedId(pointer.feedId));
                }
            }
        });
    }

    /** The stored contact with this id, or null; read on the calling thread, whose instance stays open. */
    public static ContactEntityRealm getRealmContactById(String id) {
        Realm realm = Realm.getInstance(getRoomConfiguration());
        return realm.where(ContactEntityRealm.class).equalTo("id", id).findFirst();
    }

    /** Removes the chats left marked for removal. */
    public static void clearPendingRemovalRooms(ObjectsUpdatedCallback callback) {
        final boolean[] success = {true};
        write(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(ChatUpdateRealm.class).equalTo("pendingRemoval", true).findAll().deleteAllFromRealm();
            }
        }, report(callback, success));
    }
}
