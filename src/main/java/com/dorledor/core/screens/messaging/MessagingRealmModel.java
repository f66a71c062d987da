/*
 * Keeps a live, oldest-first query of one feed's undeleted messages, opened by start() and
 * released by stop(). retrieveMessages asks the server over the websocket for a page of messages
 * and stores them with addMessages. After each store it saves the oldest and newest stored ids as
 * the feed's top and stop markers, and the next request reads them back.
 * syncDeletedMessagesForFeed applies server-side deletions, and markGroupReadOnly flags the room
 * when the server reports that the user is not a member. Draft text lives in a separate draft
 * realm. start() must run before the query, draft and filter methods, because results and
 * draftInstance are null until then.
 */
package com.dorledor.core.screens.messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorledor.asn.Ref;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.RadiusRosterCallback;
import com.dorledor.core.events.RoomChangedEvent;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.RealmMessageHelper;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.DraftMessageRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.VenueRealm;
import com.dorledor.core.realmmodel.RadiusRealmModel;
import com.dorledor.core.screens.listeners.ObjectsUpdatedCallback;
import com.dorledor.core.screens.messaging.listeners.MessagingInformationChanges;
import com.dorledor.core.screens.messaging.synchronization.ChatSynchronizationManager;
import com.dorledor.core.websocket.CoreWSMessenger;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.DeleteResp;
import ua.my.im.android.myua.objects.roster.EnumConstants;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.MessageEntity;
import ua.my.im.android.myua.objects.roster.Retrieve;
import ua.my.im.android.myua.objects.roster.RetrieveDeleteMessage;
import ua.my.im.android.myua.objects.roster.RetrieveResp;

public class MessagingRealmModel extends RadiusRealmModel<RealmResults<MessageRealm>> implements RealmChangeListener<RealmResults<MessageRealm>> {

    private final String feedId;
    /**
     * Chooses the venue or the regular messages realm configuration passed to the base model; it
     * is fixed for the life of the object.
     */
    private final boolean isVenue;
    /**
     * Opened in start() and closed in stop(), so saveDraftMessage, getDraftMessage and
     * deleteDraftMessage need start() to have run first.
     */
    private Realm draftInstance;
    private final MessagingInformationChanges callback;
    private int oldMessageCount = 0;
    private final String myId;
    /**
     * The success callback reads this field rather than the isPull argument, so it holds the mode
     * of the latest retrieveMessages call at the moment the response arrives.
     */
    private boolean isPullingNow = false;

    public MessagingRealmModel(String feedId, MessagingInformationChanges callback, String myId, boolean isVenue) {
        super(isVenue ? MyUaRealmHelper.getMessagesVenueConfiguration() : MyUaRealmHelper.getMessagesConfiguration());
        this.feedId = feedId;
        this.callback = callback;
        this.myId = myId;
        this.isVenue = isVenue;
    }

    @Override
    public void start(Context context, RealmChangeListener<RealmResults<MessageRealm>> listener) {
        // The draft realm is opened here and not in the constructor, so each start() is paired
        // with the close in stop().
        draftInstance = Realm.getInstance(MyUaRealmHelper.getDraftMessagesConfiguration());
        // Sorting on created ascending puts the oldest message at index 0 and the newest at the
        // end; getTopMessage and the top/stop markers depend on that order.
        results = mainInstance.where(MessageRealm.class)
                .equalTo("feedId", feedId)
                .equalTo("deleted", false)
                .findAllSorted("created", Sort.ASCENDING);
        oldMessageCount = results.size();
        // With no listener given, the model registers itself, and its onChange does nothing;
        // otherwise only the caller's listener is attached.
        if (listener == null) {
            addChangeListener(this);
        } else
            addChangeListener(listener);

    }

    @Override
    public void stop() {
        // Removes every listener on the query, both this model and any external listener added
        // through addChangeListener.
        if (results != null)
            results.removeAllChangeListeners();
        MyUaRealmHelper.close(draftInstance);
        super.stop();

    }


    public void addChangeListener(RealmChangeListener<RealmResults<MessageRealm>> listener) {
        // Silently ignores a null listener and any call made before start(), when results is still
        // null.
        if (results != null && listener != null)
            results.addChangeListener(listener);
    }

    public MessageRealm getTopMessage() {
        // With ascending created order the last element is the newest message; an empty feed gives
        // null instead of an index error.
        return getModel().size() == 0 ? null : getModel().get(getModel().size() - 1);
    }

    @Override
    public void onChange(RealmResults<MessageRealm> element) {
    }

    public RealmResults<MessageRealm> getOnlyNotMyMessages() {
        // Filters the already-open results further, dropping messages whose origin equals myId;
        // results must be non-null, so start() must have run.
        RealmResults<MessageRealm> res = results.where()
                .equalTo("feedId", feedId)
                .notEqualTo("origin", myId)
                .equalTo("deleted", false)
                .findAllSorted("created", Sort.ASCENDING);
        return res;
    }

    public void retrieveMessages(final String feedId, int roomType, boolean isPull, final ChatSynchronizationManager.SimpleStepper stepper) {
        Retrieve retrieve = new Retrieve();
        retrieve.ref = Ref.getRef();
        retrieve.feedType = roomType;
        retrieve.feedId = feedId;
        retrieve.starred = false;
        // Pull mode sends the saved top id with a count of 50. Otherwise it sends the saved stop
        // id, using a count of 50 when no stop id is stored and -1 when one is.
        isPullingNow = isPull;

        if (isPull) {
            retrieve.top = PreferenceHelper.getTopIdForRoom(feedId);
            retrieve.stop = null;
            retrieve.count = 50;
        } else {
            retrieve.stop = PreferenceHelper.getStopIdForRoom(feedId);
            if (TextUtils.isEmpty(retrieve.stop))
                retrieve.count = 50;
            else
                retrieve.count = -1;
        }

        // The numeric ref is parsed with Integer.valueOf to pair the reply with this callback, so
        // a non-numeric ref would throw here.
        CoreWSMessenger.get().sendClientTupleMsg(retrieve, Integer.valueOf(retrieve.ref), new RadiusRosterCallback<RosterObject>() {
            @Override
            public void onErrorResp(ErrorResp response) {
                // A not-a-member error marks the room read-only; the stepper advances on both
                // error and success so the synchronization chain keeps moving.
                if (response != null && response.code == EnumConstants.ERROR_CODE_NOT_A_MEMBER) {
                    //room read_only
                    markRoomReadOnly(feedId);
                }
                if (stepper != null)
                    stepper.next();
            }

            @Override
            public void onSuccessResp(RosterObject data) {
                RetrieveResp retrieveResp = (RetrieveResp) data;
                // Stored messages are written asynchronously, and the stepper below advances
                // straight away without waiting for that write to finish.
                if (retrieveResp.messages.size() > 0) {
                    addMessages(retrieveResp.messages, feedId, new ObjectsUpdatedCallback() {
                        @Override
                        public void objectsUpdated(boolean success) {
                            // Markers are taken from the whole stored feed, not just this page:
                            // with stored ids ordered A to Z by created, top becomes A and stop
                            // becomes Z.
                            if (getModel().size() > 0) {
                                PreferenceHelper.saveTopId(feedId, getModel().get(0).getId());
                                PreferenceHelper.saveStopId(feedId, getModel().get(getModel().size() - 1).getId());
                            }
                        }
                    });

                } else if (isPullingNow && callback != null)
                    callback.onRefreshingList(0);
                if (stepper != null)
                    stepper.next();
            }
        });
    }

    public void retrieveMessages(final String feedId, int roomType, boolean isPull) {
        retrieveMessages(feedId, roomType, isPull, null);
    }

    private void markRoomReadOnly(String id) {
        markGroupReadOnly(TeamLinkApplication.getTeamLinkApplication(), id, null);
    }

    public void addMessages(final ArrayList<MessageEntity> messages, final String feedId, final ObjectsUpdatedCallback objectsUpdatedCallback) {
        // If the main realm is already closed, nothing is written and objectsUpdatedCallback is
        // never called.
        if (!mainInstance.isClosed()) {
            mainInstance.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (MessageEntity msg : messages) {
                        // A message with an id is skipped when any stored message has that id,
                        // whatever its feed. A message without an id is always inserted.
                        if (!TextUtils.isEmpty(msg.id)) {
                            MessageRealm c = realm.where(MessageRealm.class)
                                    .equalTo("id", msg.id)
                                    .findFirst();
                            if (c == null)
                                realm.insertOrUpdate(new MessageRealm(msg, feedId));
                        } else
                            realm.insertOrUpdate(new MessageRealm(msg, feedId));
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    if (objectsUpdatedCallback != null)
                        objectsUpdatedCallback.objectsUpdated(true);
                }
            });
        }

    }

    public void syncDeletedMessagesForFeed(final String feedId, final int feedType, final String userId, final ChatSynchronizationManager.SimpleStepper stepper) {
        RetrieveDeleteMessage msg = new RetrieveDeleteMessage();
        msg.feedId = feedId;
        msg.ref = Ref.getRef();
        msg.feedType = feedType;
        // Backs the stored sync time off by 1000*60*3 = 180000 ms, so a stored value of 1,000,000
        // is sent as 820,000. The windows of consecutive requests therefore overlap by three
        // minutes.
        msg.syncTime = PreferenceHelper.getSyncTimeForDeletedRequest(feedId, feedType) - (1000 * 60 * 3);
        CoreWSMessenger.get().sendClientTupleMsg(msg, Integer.valueOf(msg.ref), new RadiusRosterCallback<RosterObject>() {
            @Override
            public void onErrorResp(ErrorResp errorResp) {
                if (stepper != null)
                    stepper.next();
            }

            @Override
            public void onSuccessResp(RosterObject resultBase) {
                final DeleteResp resp = (DeleteResp) resultBase;
                // The stored sync time is reset to the current time before the returned ids are
                // marked deleted.
                PreferenceHelper.setSyncTimeForDeletedRequestWithCurrent(feedId, feedType);
                RealmMessageHelper.markMessagesAsDeleted(TeamLinkApplication.getTeamLinkApplication(), resp.ids, feedType, null, userId);
                if (stepper != null)
                    stepper.next();
            }
        });
    }

    public void markGroupReadOnly(final Context context, final String id, final ObjectsUpdatedCallback objectsUpdatedCallback) {
        // Realm's async transactions need a Looper thread for their callbacks, so the work is
        // posted to the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This instance is closed in both the success and the error callback, so it does
                // not outlive the transaction.
                final Realm localInstance = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
                localInstance.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        ChatUpdateRealm chatUpdateRealm = realm.where(ChatUpdateRealm.class)
                                .equalTo("feedId", id)
                                .findFirst();
                        // If no ChatUpdateRealm exists for the feed, nothing changes, yet the
                        // success path still fires the callback and RoomChangedEvent.
                        if (chatUpdateRealm != null) {
                            chatUpdateRealm.getRoom().setReadOnly(true);
                        }
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        MyUaRealmHelper.close(localInstance);
                        if (objectsUpdatedCallback != null)
                            objectsUpdatedCallback.objectsUpdated(true);
                        EventBus.getDefault().post(new RoomChangedEvent(id));
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        MyUaRealmHelper.close(localInstance);
                    }
                });
            }
        });
    }


    public void markAllMessagesInVenueAsRead() {
        // Sets the venue's local timestamp to the created time of its newest undeleted message,
        // reading messages through a second venue realm opened and closed inside the transaction.
        Realm r = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
        r.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                VenueRealm starredVenue = realm.where(VenueRealm.class)
                        .equalTo("id", feedId)
                        .findFirst();
                Realm r1 = Realm.getInstance(MyUaRealmHelper.getMessagesVenueConfiguration());
                RealmResults<MessageRealm> messages = r1.where(MessageRealm.class)
                        .equalTo("feedId", feedId)
                        .equalTo("deleted", false)
                        .findAllSorted("created", Sort.ASCENDING);
                // Nothing is written when the venue row is missing or the feed has no undeleted
                // messages.
                if (starredVenue != null && messages.size() > 0)
                    starredVenue.setLocalTimestamp(messages.get(messages.size() - 1).getCreated());
                MyUaRealmHelper.close(r1);
            }
        });
        MyUaRealmHelper.close(r);
    }

    public void saveDraftMessage(final DraftMessageRealm draftMessage) {
        // Runs synchronously on the draft realm; insertOrUpdate replaces a stored draft with the
        // same primary key.
        draftInstance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(draftMessage);
            }
        });
    }

    public DraftMessageRealm getDraftMessage() {
        // Returns null when no draft is stored for this feed.
        return draftInstance.where(DraftMessageRealm.class)
                .equalTo("feedId", feedId)
                .findFirst();
    }

    public void deleteDraftMessage() {
        draftInstance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                DraftMessageRealm dm = realm.where(DraftMessageRealm.class)
                        .equalTo("feedId", feedId)
                        .findFirst();
                // With no stored draft the transaction is a no-op.
                if (dm != null)
                    dm.deleteFromRealm();
            }
        });
    }
}
