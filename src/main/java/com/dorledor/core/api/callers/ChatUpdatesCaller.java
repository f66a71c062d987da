/*
 * Sends chat-list and room requests to the server and mirrors each successful answer into the
 * local Realm store through RealmRoomHelper before telling the caller. Sync requests go through
 * MyUaApi's token request, while read pointers and room changes go through the shared
 * CoreWSMessenger, each with a fresh Ref.getRef() value. A sync answer first records the server
 * clock offset and sync time in PreferenceHelper, then stores the rooms, then runs deliver, which
 * sends delivered receipts and drops chats the server marks deleted. Callbacks may be null; every
 * handler checks before calling one.
 */
package com.dorledor.core.api.callers;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dorledor.asn.Ref;
import com.dorledor.core.api.MyUaApi;
import com.dorledor.core.api.RadiusRosterCallback;
import com.dorledor.core.events.MessageSentEvent;
import com.dorledor.core.events.UpdateChatUpdatesEvent;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.RealmRoomHelper;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.screens.listeners.BaseCallerCallback;
import com.dorledor.core.screens.listeners.ObjectsUpdatedCallback;
import com.dorledor.core.screens.listeners.RoomChangedCallback;
import com.dorledor.core.websocket.CoreWSMessenger;

import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.util.ArrayList;

import timber.log.Timber;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.AddToRoom;
import ua.my.im.android.myua.objects.roster.AddToRoomResp;
import ua.my.im.android.myua.objects.roster.ChangeRoleInRoom;
import ua.my.im.android.myua.objects.roster.ChangeRoleInRoomResp;
import ua.my.im.android.myua.objects.roster.ChangeRoomPicture;
import ua.my.im.android.myua.objects.roster.ChangeRoomPictureResp;
import ua.my.im.android.myua.objects.roster.ChangeRoomTopic;
import ua.my.im.android.myua.objects.roster.ChangeRoomTopicResp;
import ua.my.im.android.myua.objects.roster.ChatUpdateEntity;
import ua.my.im.android.myua.objects.roster.ChatUpdates;
import ua.my.im.android.myua.objects.roster.ChatUpdatesResp;
import ua.my.im.android.myua.objects.roster.DeleteChat;
import ua.my.im.android.myua.objects.roster.DeleteRoom;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.KickFromRoom;
import ua.my.im.android.myua.objects.roster.KickFromRoomResp;
import ua.my.im.android.myua.objects.roster.MessageEntity;
import ua.my.im.android.myua.objects.roster.Pointer;
import ua.my.im.android.myua.objects.roster.PointerAll;
import ua.my.im.android.myua.objects.roster.QuitFromRoom;
import ua.my.im.android.myua.objects.roster.QuitFromRoomResp;
import ua.my.im.android.myua.objects.roster.Room;
import ua.my.im.android.myua.objects.roster.RoomResp;

public class ChatUpdatesCaller extends CallerBase {

    /**
     * Shared path for both sync entry points. On success the order is fixed: save the clock offset
     * and sync time, write the rooms, then notify the caller and run deliver from the write's
     * completion callback. The bySocket argument is not read here.
     */
    private static void getChatUpdates(ChatUpdates chatUpdates, BaseCallerCallback callback, boolean bySocket) {
        MyUaApi.sendIMRequestWithToken(chatUpdates, chatUpdates.ref, new RadiusRosterCallback<RosterObject>() {
            @Override
            public void onErrorResp(ErrorResp errorResp) {
                // An error is passed on only when both the error and the callback are non-null;
                // otherwise it is dropped with nothing logged.
                if (errorResp != null && callback != null) {
                    Timber.v("getAllChatUpdates ::: error = " + errorResp.code);
                    callback.error(errorResp);
                }
            }

            @Override
            public void onSuccessResp(RosterObject response) {
                // The cast relies on the server answering a ChatUpdates request with a
                // ChatUpdatesResp; any other success type would throw ClassCastException here.
                ChatUpdatesResp chatUpdatesResp = (ChatUpdatesResp) response;
                // The offset is local clock minus server clock, so a phone at 1000 ms with a
                // server at 900 ms stores 100.
                PreferenceHelper.setTimestampDiff(System.currentTimeMillis() - chatUpdatesResp.serverTime);
                // The server's own time, not the local clock, is kept as the sync mark, so the
                // offset above does not skew the next sync.
                PreferenceHelper.saveSyncTimeForAllChatUpdates(chatUpdatesResp.serverTime);
                RealmRoomHelper.addOrUpdateRooms(chatUpdatesResp, new ObjectsUpdatedCallback() {
                    @Override
                    public void objectsUpdated(boolean success) {
                        if (callback != null) {
                            // Success is reported whatever the write's success flag says, and
                            // before deliver runs, so the caller may react before the receipts go
                            // out.
                            callback.success();
                        }
                        // Runs only after the rooms are written, so the delivered pointers it
                        // reads belong to the rooms just stored.
                        ChatUpdatesCaller.deliver(chatUpdatesResp);
                    }
                });
            }
        });
    }

    /**
     * Walks the updates once, either collecting a chat for deletion or checking whether its newest
     * message needs a delivered receipt. Receipts go out one by one, but deletions are gathered
     * and removed in a single call after the loop.
     */
    public static void deliver(ChatUpdatesResp chatUpdatesResp) {
        ArrayList<String> deleteList = new ArrayList<>();
        for (ChatUpdateEntity update : chatUpdatesResp.updates) {
            Log.d("ChatUpdatesCaller", "Is chat " + update.feedId + " deleted: " + update.deleted);
            // A null deleted flag counts as not deleted, and the null check also keeps the Boolean
            // unboxing from throwing. Receipts need a top message, a feed other than the fixed
            // excluded id, and an origin that is neither the main user nor, when one is set, the
            // public user, so the user's own messages are never acknowledged.
            if (update.deleted != null && update.deleted) {
                deleteList.add(update.feedId);
            } else if (update.top != null
                    && !update.feedId.equals("000000000000000000000666")
                    && !update.top.origin.equals(ProfileRealm.getMainUserId())
                    && (TextUtils.isEmpty(ProfileRealm.getPublicUserId())
                        || !update.top.origin.equals(ProfileRealm.getPublicUserId()))) {
                // Compared against the locally stored pointer so the same position is not
                // acknowledged twice; top message time 200 against local 150 sends a receipt,
                // while 150 against 150 sends nothing.
                long deliveredForRoom = RealmRoomHelper.getDeliveredForRoom(update.feedId);
                if (update.top.created > deliveredForRoom) {
                    sendDelivered(update.top.created, update.feedType, update.feedId);
                }
            }
        }
        // Called even when nothing was marked deleted, with no callback, so the removal finishes
        // without reporting back.
        RealmRoomHelper.deleteSpammedUserChatList(deleteList, null);
    }

    /**
     * Syncs the whole chat list from the given time. No feed id or type is set, which sets the
     * request apart from getChatUpdateById.
     */
    public static void getAllChatUpdates(long time, BaseCallerCallback callback) {
        Timber.i("Get all chat updates by time");
        ChatUpdates chatUpdates = new ChatUpdates();
        chatUpdates.ref = Ref.getRef();
        chatUpdates.syncTime = time;
        getChatUpdates(chatUpdates, callback, false);
    }

    /**
     * Syncs a single chat by feed id and type. Its syncTime is an int, while getAllChatUpdates
     * takes a long.
     */
    public static void getChatUpdateById(String feedId, int feedType, int syncTime, BaseCallerCallback callback) {

        ChatUpdates chatUpdates = new ChatUpdates();
        chatUpdates.feedId = feedId;
        chatUpdates.feedType = feedType;
        chatUpdates.ref = Ref.getRef();
        chatUpdates.syncTime = syncTime;
        getChatUpdates(chatUpdates, callback, false);
    }

    /**
     * The local delivered pointer moves only after the server acknowledges. On error it stays
     * behind, so a later deliver pass can send the receipt again while the top message time is
     * still ahead.
     */
    public static void sendDelivered(final long deliveredTime, int feedTypeIn, final String feedIdIn) {

        Pointer pointer = new Pointer();
        pointer.ref = Ref.getRef();
        pointer.feedType = feedTypeIn;
        pointer.feedId = feedIdIn;
        // Only the delivered field is set, so the same Pointer type says "delivered" here and
        // "seen" in markAsRead.
        pointer.delivered = deliveredTime;

        // Errors get an empty handler, so a failed receipt leaves no trace except the unchanged
        // local pointer described above.
        CoreWSMessenger.get().sendClientTupleMsg(pointer,
                pointer.ref,
                new RadiusRosterCallback<RosterObject>() {
                    @Override
                    public void onErrorResp(ErrorResp errorResp) {
                    }

                    @Override
                    public void onSuccessResp(RosterObject response) {
                        // Stores the time captured when the receipt was sent, so deliver compares
                        // later top times against this value.
                        RealmRoomHelper.setDeliveredForRoom(feedIdIn, deliveredTime);
                    }
                });
    }

    /**
     * Marks one chat as seen up to topTimeIn on the server. Only after the server acknowledges is
     * the local unread count cleared, and the caller hears the outcome of that local write, not
     * just of the request.
     */
    public static void markAsRead(String feedIdIn, int feedTypeIn, long topTimeIn,
                                  final RoomChangedCallback callback) {
        Pointer pointer = new Pointer();
        pointer.ref = Ref.getRef();
        pointer.feedType = feedTypeIn;
        pointer.feedId = feedIdIn;
        // Sets seen rather than delivered, so this pointer does not move the delivered pointer
        // that deliver compares against.
        pointer.seen = topTimeIn;
        CoreWSMessenger.get().sendClientTupleMsg(pointer,
                pointer.ref,
                new RadiusRosterCallback<RosterObject>() {
                    @Override
                    public void onErrorResp(ErrorResp errorResp) {
                        if (callback != null) {
                            callback.error(errorResp);
                        }
                    }

                    @Override
                    public void onSuccessResp(final RosterObject response) {
                        Timber.e("markAsRead");
                        // The count is set to 0, not lowered, since seeing up to the top time
                        // covers every earlier message.
                        RealmRoomHelper.updateUnreadCount(0, feedIdIn,
                                new ObjectsUpdatedCallback() {
                                    @Override
                                    public void objectsUpdated(boolean success) {
                                        if (callback != null) {
                                            if (success) {
                                                // The caller receives the server's acknowledgment
                                                // object, not a room object.
                                                callback.created(response);
                                            } else {
                                                // A local write failure is reported as a new, empty
                                                // ErrorResp, so the caller cannot tell it from a
                                                // server error by any field set here.
                                                callback.error(new ErrorResp());
                                            }
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Asks the server to mark every chat of the main user as read, then clears the local state.
     * Both paths end in the given callback: false on server error, otherwise whatever
     * RealmRoomHelper.markAllAsRead reports.
     */
    public static void markAllAsRead(final ObjectsUpdatedCallback callback) {
        PointerAll pointer = new PointerAll();
        pointer.ref = Ref.getRef();
        // The request names only the main user id, and no feed ids, so the public user's chats are
        // not listed here.
        pointer.userId = ProfileRealm.getMainUserId();
        Log.e("YEL", "markAllAsRead:" + pointer);

        CoreWSMessenger.get().sendClientTupleMsg(pointer,
                pointer.ref,
                new RadiusRosterCallback<RosterObject>() {
                    @Override
                    public void onErrorResp(ErrorResp errorResp) {
                        Log.e("YEL", "onErrorResp:" + errorResp);
                        if (callback != null) {
                            // A server error reaches the caller as objectsUpdated(false), the same
                            // signal a failed local write would give.
                            callback.objectsUpdated(false);
                        }
                    }

                    @Override
                    public void onSuccessResp(RosterObject response) {
                        Log.e("YEL", "onSuccessResp:" + response);

                        Timber.d(response.objectType);
                        // The callback is handed on rather than called here, so the caller is told
                        // only when the local update ends.
                        RealmRoomHelper.markAllAsRead(callback);
                    }
                });
    }

    /**
     * Brings one chat's top message up to date after a send. If the chat is already stored, its
     * top is replaced locally; if not, it is fetched from the server. Either way listeners learn
     * of it through an EventBus event, not through a return value.
     */
    public static void updateChatUpdateTop(final String chatId, final int chatType,
                                           final MessageEntity message) {

        // All of the work runs later on the main thread, so a call from any thread returns at
        // once, and the Realm opened below belongs to the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Opens the room database only to check whether the chat exists; the instance is
                // closed at the end of run.
                Realm realmRoom = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
                ChatUpdateRealm chatUpdateRealm = realmRoom.where(ChatUpdateRealm.class)
                        .equalTo("feedId", chatId).findFirst();
                // Only the presence of the record decides the branch. The fetch path passes a sync
                // time of 1 as a fixed argument.
                if (chatUpdateRealm != null) {
                    RealmRoomHelper.changeTopForRoom(message, chatId, chatType,
                            new ObjectsUpdatedCallback() {
                                @Override
                                public void objectsUpdated(boolean success) {
                                    // Posted whatever the write's success flag says, so listeners
                                    // refresh even if the top change failed.
                                    EventBus.getDefault().post(new UpdateChatUpdatesEvent());
                                }
                            });
                } else {
                    // Chat is not stored locally yet, so fetch it from the server
                    getChatUpdateById(chatId, chatType, 1, new BaseCallerCallback() {
                        @Override
                        public void error(ErrorResp errorResp) {
                        }

                        @Override
                        public void success() {
                            // The fetch path posts MessageSentEvent, while the local path posts
                            // UpdateChatUpdatesEvent, so listeners must handle both; a failed
                            // fetch posts nothing.
                            EventBus.getDefault().post(new MessageSentEvent());
                        }
                    });
                }
                // Closed right after the branch starts its work; the helper and fetch callbacks do
                // not use this instance.
                realmRoom.close();
            }
        };
        // Posting with no delay still queues the work behind whatever the main thread is running,
        // even when called from the main thread.
        handler.post(runnable);
    }

    /**
     * Creating a room goes through MyUaApi's token request, unlike the other room changes, which
     * use CoreWSMessenger. The new room from the answer is stored locally before the caller
     * receives it.
     */
    public static void createGroup(Room room, final RoomChangedCallback callback) {
        MyUaApi.sendIMRequestWithToken(room, room.ref, new RadiusRosterCallback<RosterObject>() {
            @Override
            public void onErrorResp(ErrorResp errorResp) {
                if (callback != null) {
                    callback.error(errorResp);
                }
            }

            @Override
            public void onSuccessResp(RosterObject response) {
                final RoomResp result = (RoomResp) response;
                RealmRoomHelper.createRoom(result.room,
                        new ObjectsUpdatedCallback() {
                            @Override
                            public void objectsUpdated(boolean success) {
                                if (callback != null) {
                                    // Called whatever the write's success flag says, so a failed
                                    // local save still shows up as created.
                                    callback.created(result);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Sends a new room picture, stores the room the server returns, and then hands the answer to
     * the caller. The local copy is rebuilt from the server's room, not from the request.
     */
    public static void updateGroupAvatar(ChangeRoomPicture changeRoomPicture, final RoomChangedCallback callback) {
        CoreWSMessenger.get().sendClientTupleMsg(changeRoomPicture,
                changeRoomPicture.ref, new RadiusRosterCallback<RosterObject>() {
                    @Override
                    public void onErrorResp(ErrorResp errorResp) {
                        Timber.e("Mager: onErrorResp");
                        if (callback != null) {
                            callback.error(errorResp);
                        }
                    }

                    @Override
                    public void onSuccessResp(RosterObject response) {
                        Timber.e("Mager: onSuccessResp");

                        final ChangeRoomPictureResp resp = (ChangeRoomPictureResp) response;
                        Timber.e("Mager: onSuccessResp: " + resp.room.thumbnail);
                        Timber.e("Mager: onSuccessResp: " + resp.room.picture);
                        // The stored room takes both thumbnail and picture from the answer, so
                        // their values come from the server, not from what was sent.
                        RealmRoomHelper.updateRoom(resp.room, new ObjectsUpdatedCallback() {
                            @Override
                            public void objectsUpdated(boolean success) {
                                if (callback != null) {
                                    callback.created(resp);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Same pattern as the avatar change: send the new topic, store the room the server returns,
     * then call created with the full answer.
     */
    public static void updateGroupTopic(ChangeRoomTopic changeRoomTopic, final RoomChangedCallback callback) {
        CoreWSMessenger.get().sendClientTupleMsg(changeRoomTopic,
                changeRoomTopic.ref, new RadiusRosterCallback<RosterObject>() {
                    @Override
                    public void onErrorResp(ErrorResp errorResp) {
                        if (callback != null) {
                            callback.error(errorResp);
                        }
                    }

                    @Override
                    public void onSuccessResp(RosterObject response) {
                        final ChangeRoomTopicResp resp = (ChangeRoomTopicResp) response;
                        RealmRoomHelper.updateRoom(resp.room, new ObjectsUpdatedCallback() {
                            @Override
                            public void objectsUpdated(boolean success) {
                                if (callback != null) {
                                    callback.created(resp);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Adds members and then stores the server's room, so the member list kept locally is the
     * server's view after the change.
     */
    public static void addMembersToGroup(AddToRoom addToRoom, final RoomChangedCallback callback) {
        CoreWSMessenger.get().sendClientTupleMsg(addToRoom,
                addToRoom.ref, new RadiusRosterCallback<RosterObject>() {
                    @Override
                    public void onErrorResp(ErrorResp errorResp) {
                        if (callback != null) {
                            callback.error(errorResp);
                        }
                    }

                    @Override
                    public void onSuccessResp(RosterObject response) {
                        final AddToRoomResp resp = (AddToRoomResp) response;
                        RealmRoomHelper.updateRoom(resp.room, new ObjectsUpdatedCallback() {
                            @Override
                            public void objectsUpdated(boolean success) {
                                if (callback != null) {
                                    callback.created(resp);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Leaves a room. On success the chat is removed locally by room id, then its notification
     * settings go back to defaults before the caller is told.
     */
    public static void quitGroup(final QuitFromRoom quit, final RoomChangedCallback callback) {
        CoreWSMessenger.get().sendClientTupleMsg(quit,
                quit.ref, new RadiusRosterCallback<RosterObject>() {
                    @Override
                    public void onErrorResp(ErrorResp errorResp) {
                        if (callback != null) {
                            callback.error(errorResp);
                        }
                    }

                    @Override
                    public void onSuccessResp(RosterObject response) {
                        final QuitFromRoomResp resp = (QuitFromRoomResp) response;
                        // The quit answer is not written to the store; leaving only removes the
                        // local chat.
                        RealmRoomHelper.deleteSpammedUserChat(quit.roomId, new BaseCallerCallback() {
                            @Override
                            public void error(ErrorResp errorResp) {
                                if (callback != null) {
                                    callback.error(errorResp);
                                }
                            }

                            @Override
                            public void success() {
                                if (callback != null) {
                                    // The defaults reset runs only inside the callback null check,
                                    // so a call with no callback leaves the room's notification
                                    // settings in place. The feed type passed is the constant 2.
                                    PreferenceHelper.setReceiveNotificationsToDefaults(2, quit.roomId);
                                    callback.created(resp);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Removes a member and stores the room from the answer, so the local member list reflects the
     * server.
     */
    public static void kickFromRoom(KickFromRoom kickFromRoom, final RoomChangedCallback callback) {
        CoreWSMessenger.get().sendClientTupleMsg(kickFromRoom,
                kickFromRoom.ref, new RadiusRosterCallback<RosterObject>() {
                    @Override
                    public void onErrorResp(ErrorResp errorResp) {
                        if (callback != null) {
                            callback.error(errorResp);
                        }
                    }

                    @Override
                    public void onSuccessResp(RosterObject response) {
                        final KickFromRoomResp resp = (KickFromRoomResp) response;
                        RealmRoomHelper.updateRoom(resp.room, new ObjectsUpdatedCallback() {
                            @Override
                            public void objectsUpdated(boolean success) {
                                if (callback != null) {
                                    callback.created(resp);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Changes a member's role, stores the returned room, then hands the answer to the caller
     * whatever the write's success flag says.
     */
    public static void changeRole(ChangeRoleInRoom changeRoleInRoom, final RoomChangedCallback callback) {
        CoreWSMessenger.get().sendClientTupleMsg(changeRoleInRoom,
                changeRoleInRoom.ref, new RadiusRosterCallback<RosterObject>() {
                    @Override
                    public void onErrorResp(ErrorResp errorResp) {
                        if (callback != null) {
                            callback.error(errorResp);
                        }
                    }

                    @Override
                    public void onSuccessResp(RosterObject response) {
                        final ChangeRoleInRoomResp resp = (ChangeRoleInRoomResp) response;
                        RealmRoomHelper.updateRoom(resp.room, new ObjectsUpdatedCallback() {
                            @Override
                            public void objectsUpdated(boolean success) {
                                if (callback != null) {
                                    callback.created(resp);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Deletes a chat on the server, then removes it locally by feed id. Local removal errors reach
     * the caller as errors even though the server delete succeeded.
     */
    public static void deleteChat(final DeleteChat deleteChat, final RoomChangedCallback callback) {
        CoreWSMessenger.get().sendClientTupleMsg(deleteChat,
                deleteChat.ref,
                new RadiusRosterCallback<RosterObject>() {
                    @Override
                    public void onErrorResp(ErrorResp errorResp) {
                        if (callback != null) {
                            callback.error(errorResp);
                        }
                    }

                    @Override
                    public void onSuccessResp(RosterObject response) {
                        RealmRoomHelper.deleteSpammedUserChat(deleteChat.feedId, new BaseCallerCallback() {
                            @Override
                            public void error(ErrorResp errorResp) {
                                if (callback != null) {
                                    callback.error(errorResp);
                                }
                            }

                            @Override
                            public void success() {
                                if (callback != null) {
                                    // Uses the request's own feed type, unlike quitGroup and
                                    // deleteRoom, which pass the constant 2; this too runs only
                                    // when a callback is given.
                                    PreferenceHelper.setReceiveNotificationsToDefaults(deleteChat.feedType, deleteChat.feedId);
                                    callback.created(response);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Deletes a room on the server, then removes it locally by room id, following the same order
     * as deleteChat.
     */
    public static void deleteRoom(final DeleteRoom deleteRoom, final RoomChangedCallback callback) {
        CoreWSMessenger.get().sendClientTupleMsg(deleteRoom,
                deleteRoom.ref,
                new RadiusRosterCallback<RosterObject>() {
                    @Override
                    public void onErrorResp(ErrorResp errorResp) {
                        if (callback != null) {
                            callback.error(errorResp);
                        }
                    }

                    @Override
                    public void onSuccessResp(RosterObject response) {
                        RealmRoomHelper.deleteSpammedUserChat(deleteRoom.roomId, new BaseCallerCallback() {
                            @Override
                            public void error(ErrorResp errorResp) {
                                if (callback != null) {
                                    callback.error(errorResp);
                                }
                            }

                            @Override
                            public void success() {
                                if (callback != null) {
                                    // The constant 2 is passed as the feed type, as in quitGroup,
                                    // and the reset runs only when a callback is given.
                                    PreferenceHelper.setReceiveNotificationsToDefaults(2, deleteRoom.roomId);
                                    callback.created(response);
                                }
                            }
                        });
                    }
                });
    }
}
