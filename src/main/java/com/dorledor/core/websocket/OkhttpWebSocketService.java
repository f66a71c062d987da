/*
 * Runs a bound Android service that keeps one shared OkhttpWebsocket open to the roster server,
 * sends request objects over it, and routes each decoded incoming object either to the callback
 * waiting on its ref or to handlers that update Realm, post EventBus events, show notifications or
 * play a sound. Clients talk to it through the Messenger returned by onBind, whose IncomingHandler
 * maps message codes to send, open, close and background-scheduling actions. Pending requests
 * share two maps keyed by ref. Entries leave those maps on a reply, on a 30-second timeout or on a
 * send failure. A self-rescheduling connectivity runnable, started from onOpen, pings the socket,
 * can reopen it in fast mode, and tears the service down once the app is inactive and no SIP call
 * is running.
 */
package com.dorledor.core.websocket;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Trigger;
import com.dorledor.R;
import com.dorledor.asn.Ref;
import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.ApiConstants;
import com.dorledor.core.api.MyUaApi;
import com.dorledor.core.api.RadiusRosterCallback;
import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.contacts.ContactsSynchronizer;
import com.dorledor.core.events.UserBlockedBySystemEvent;
import com.dorledor.core.helpers.InstanceIDHelper;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.notifications.MessageReceivedNotification;
import com.dorledor.core.realm.MessageDeletedCallback;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.RealmContactHelper;
import com.dorledor.core.realm.RealmMessageHelper;
import com.dorledor.core.realm.RealmRoomHelper;
import com.dorledor.core.realm.RealmUserHelper;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.realm.objects.UserStatusRealm;
import com.dorledor.core.screens.chatslist.ChatUpdatesRefresher;
import com.dorledor.core.screens.listeners.BaseCallerCallback;
import com.dorledor.core.screens.listeners.ObjectsUpdatedCallback;
import com.dorledor.core.screens.listeners.TokenReceivedCallback;
import com.dorledor.core.screens.messaging.ProfileRealmModel;
import com.dorledor.core.screens.messaging.TypingEvent;

import de.greenrobot.event.EventBus;

import im.radius.android.voip.SipHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.linphone.LinphoneService;

import timber.log.Timber;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.AuthResp;
import ua.my.im.android.myua.objects.roster.ChatDeleted;
import ua.my.im.android.myua.objects.roster.ContactChanged;
import ua.my.im.android.myua.objects.roster.ContactResolvedEvent;
import ua.my.im.android.myua.objects.roster.DeleteMessage;
import ua.my.im.android.myua.objects.roster.Department;
import ua.my.im.android.myua.objects.roster.DepartmentResp;
import ua.my.im.android.myua.objects.roster.EnumConstants;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.MessageEntity;
import ua.my.im.android.myua.objects.roster.MessageReceived;
import ua.my.im.android.myua.objects.roster.Pointer;
import ua.my.im.android.myua.objects.roster.ProfileChanged;
import ua.my.im.android.myua.objects.roster.PushNoticeId;
import ua.my.im.android.myua.objects.roster.RoomChanged;
import ua.my.im.android.myua.objects.roster.Typing;
import ua.my.im.android.myua.objects.roster.UserBlockedBySystem;
import ua.my.im.android.myua.objects.roster.UserStatusChanged;
import ua.my.im.android.myua.objects.roster.VenueUpdate;

public class OkhttpWebSocketService extends Service implements OkhttpWebsocketListener {

    /**
     * Shared dispatcher used to schedule the NetworkService and StopperService jobs; being static,
     * it outlives any one service instance.
     */
    private static FirebaseJobDispatcher firebaseJobDispatcher;

    /**
     * Creates the dispatcher on first call, bound to the application context rather than this
     * service, and returns the same one afterwards.
     */
    public static FirebaseJobDispatcher getDispatcherInstance() {
        if (firebaseJobDispatcher == null) {
            firebaseJobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(TeamLinkApplication.getTeamLinkApplication()));
        }
        return firebaseJobDispatcher;
    }

    private Handler handler;
    /**
     * Callbacks waiting for a reply, keyed by request ref; an entry is removed when its reply
     * arrives, its 30-second timeout fires or the send fails.
     */
    private HashMap<Integer, RadiusRosterCallback> callbacksMap = new HashMap<>();
    /**
     * The request object sent under each ref; it is kept next to callbacksMap and removed with it
     * on reply, timeout or offline failure.
     */
    private HashMap<Integer, RosterObject> requestsMap = new HashMap<>();
    private MediaPlayer player;

    private AudioManager audioManager;
    public static Boolean NOT_A_WORK_VERSION_426 = false;
    /**
     * Static connection status shared with other classes: onOpen and onMessage set CONNECTED,
     * while onClosed, removeSocket and the checker set DISCONNECTED, and MSG_OPEN_SOCKET reads it
     * before opening.
     */
    public static ObservableConnection websocketConnected = new ObservableConnection(WebSocketStatus.DISCONNECTED);

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.v("WebSocketService : onCreate");

        final Uri notification = MessageReceivedNotification.getNotificationSound();
        // The notification sound is loaded once so playRingtone only has to set the volume and
        // start it; it is released in onDestroy.
        player = MediaPlayer.create(getApplicationContext(), notification);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Handler on the thread that runs onCreate, used by sendClientTuple for its timeout and
        // retry posts.
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.w("WebSocketService : onStartCommand");
        // The system will not restart the service after killing it; nothing here opens the socket,
        // which happens through MSG_OPEN_SOCKET, sendClientTuple or the checker.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops the ping loop first so the checker cannot reopen or ping the socket while the
        // service is torn down.
        connectivityCheckerHandler.removeCallbacksAndMessages(null);
        removeSocket();
        audioManager.unloadSoundEffects();
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
        Timber.w("WebSocketService : onDestroy");
    }

    @Override
    public void onOpen() {
        // Resets the checker to the 20-second interval; the 2-second mode set by MSG_CONNECTIVITY
        // lasts only until a connection opens.
        pingDelay = 20000;
        Timber.w("onOpen: WebSocketStatus.CONNECTED");
        websocketConnected.set(WebSocketStatus.CONNECTED);
        // Starts the ping loop 10 seconds after connecting; the runnable clears pending posts
        // before it reschedules itself, so repeated opens still leave a single loop.
        connectivityCheckerHandler.postDelayed(connectivityCheckerRunnable, 10000);
    }

    @Override
    public void onClosed() {
        websocketConnected.set(WebSocketStatus.DISCONNECTED);
        // Publishes the current real connectivity to network observers along with the closed
        // status.
        NetworkService.observableNetwork.set(Utils.haveInternet());
        // If the shared socket still reports open, it is closed; otherwise the ping loop ends and
        // the service stops itself unless the app is active.
        if (OkhttpWebsocket.getInstance().isOpen()) {
            OkhttpWebsocket.getInstance().close();
        } else {
            connectivityCheckerHandler.removeCallbacksAndMessages(null);
            if (!PreferenceHelper.isAppActive()) stopSelf();
        }
    }

    @Override
    public void onMessage(byte[] bytes) {

        // Decodes the frame into a typed RosterObject; a null result passes through
        // makeWorkWithObject with no effect, since neither the ref lookup nor any instanceof
        // branch matches null.
        RosterObject rosterObject = RosterObjectHydrator.generateClassFromByteArray(bytes);
            if (rosterObject != null) Timber.d("onDataAvailable: " + rosterObject.getClass().getSimpleName());
        makeWorkWithObject(rosterObject);

        // Any received frame is taken as proof that both the socket and the network are up.
        websocketConnected.set(WebSocketStatus.CONNECTED);
        NetworkService.observableNetwork.set(true);
    }

    @Override
    public void onError() {
        // A socket lost with the network is reopened by NetworkService once a network is back.
        if (!Utils.haveInternet()) {
            // The job tagged "network" runs NetworkService once any network is available.
            getDispatcherInstance().mustSchedule(getDispatcherInstance().newJobBuilder().setService(NetworkService.class)
                    .setTag("network").setConstraints(Constraint.ON_ANY_NETWORK).build());
        }
        // The service stops whether or not a job was scheduled; onDestroy then closes the socket
        // and ends the ping loop.
        stopSelf();
    }

    /**
     * A MessageWrapper carries roster, ref and callback for a tracked request, and a bare
     * RosterObject is sent untracked; a null obj or any other type is dropped.
     */
    public void msgSendClientTuple(Message msg) {
        if (msg.obj != null) {
            if (msg.obj instanceof MessageWrapper) {
                MessageWrapper wrapper = (MessageWrapper) msg.obj;
                sendClientTuple(wrapper.getRoster(), wrapper.getRef(), wrapper.getCallback());
            } else if (msg.obj instanceof RosterObject){
                sendClientTuple((RosterObject) msg.obj);
            }
        }
    }

    /**
     * Target we publish for clients to send messages to IncomingHandler.
     */
    private Messenger mMessenger = new Messenger(new IncomingHandler(this));

    /**
     * Static nested handler holding only the service passed in; codes 342 to 346 map to the
     * actions named in the log lines, and other codes go to the default Handler.
     */
    private static class IncomingHandler extends Handler {
        private final OkhttpWebSocketService service;

        public IncomingHandler(OkhttpWebSocketService service) {
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 342: {
                    Timber.i("MSG_SEND_CLIENT_TUPLE");
                    service.msgSendClientTuple(msg);
                    break;
                }
                case 343: {
                    Timber.i("MSG_CLOSE_SOCKET");
                    service.stopSelf();
                    break;
                }

                case 344: {
                    Timber.i("MSG_OPEN_SOCKET : " + websocketConnected.get());
                    // Opens only from a fully disconnected state, so open requests arriving during
                    // a connect attempt do not start parallel connections.
                    if (websocketConnected.isSocketDisconnected() && !websocketConnected.isConnectingToSocket()) {
                        service.addWebSocket();
                    }
                    break;
                }
                case 345: {
                    Timber.i("MSG_UI_HIDDEN : " + websocketConnected.get());
                    // Stops the connectivity checker; StopperService closes the socket later if the
                    // app is still inactive then.
                    service.connectivityCheckerHandler.removeCallbacksAndMessages(null);
                    // The stopper job runs within an execution window of 15 to 30 seconds from
                    // now.
                    getDispatcherInstance().mustSchedule(getDispatcherInstance().newJobBuilder().setService(StopperService.class)
                            .setTag("stopper").setTrigger(Trigger.executionWindow(15, 30)).build());
                    break;
                }
                case 346: {
                    Timber.i("MSG_CONNECTIVITY");
                    // Fast mode is set only while the socket is closed; a still-scheduled checker
                    // run then reopens the socket if the app is active and repeats every 2 seconds
                    // until onOpen restores 20 seconds.
                    if (!OkhttpWebsocket.getInstance().isOpen()) {
                        service.pingDelay = 2000;
                    }
                    break;
                }
                default:
                    super.handleMessage(msg);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Timber.v("WebSocketService : onBind");

        // All client commands therefore arrive as Messages handled by IncomingHandler.
        return mMessenger.getBinder();
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Builds the URL from the endpoint, the stored auth token and the appended version, and
     * registers this service as listener before opening so onOpen, onMessage, onClosed and onError
     * all come back here.
     */
    public void addWebSocket() {
        String connectionUrl = ApiConstants.getWebSocketEndpointWithToken()
                + PreferenceHelper.getAuthToken();

        connectionUrl = MyUaApi.addVersionToBody(connectionUrl);

        OkhttpWebsocket.getInstance().setConnectionUrl(connectionUrl);
        OkhttpWebsocket.getInstance().setWebsocketListener(this);
        OkhttpWebsocket.getInstance().open();
    }

    /**
     * Closes the shared socket if it is open, publishes DISCONNECTED and stops the service; the
     * checker's teardown path runs through here.
     */
    public void removeSocket() {
        if (OkhttpWebsocket.getInstance().isOpen()) {
            OkhttpWebsocket.getInstance().close();
        }
        websocketConnected.set(WebSocketStatus.DISCONNECTED);
        stopSelf();
    }

    /**
     * Untracked send: no ref or callback is registered, so any reply is handled by the event
     * dispatch.
     */
    public void sendClientTuple(final RosterObject tuple) {
        sendClientTuple(tuple, null, null);
    }

    /**
     * @return true if the socket was open and the object was handed to it.
     */
    public <T extends RosterObject> boolean sendClientTuple(final RosterObject object, final Integer ref, final RadiusRosterCallback<T> callback) {
        // When the socket is open, the encoded bytes are sent and a 30-second timeout is armed.
        // When it is closed but internet is up, the socket is reopened and the send retried after
        // one second. When offline, any waiting callback gets error(null).
        boolean sent = false;
        Timber.w("sendClientTuple ::: ref - " + ref + "; " + object.toString());

        // A zero ref counts as untracked, matching makeWorkWithObject, which never looks up
        // callbacks for replies with ref 0.
        if (ref != null && ref != 0 && callback != null) {
            getCallbacksMap().put(ref, callback);
            getRequestsMap().put(ref, object);
        }

        if (OkhttpWebsocket.getInstance().isOpen()) {
            byte[] tuple = RosterObjectHydrator.generateBytesToSendFromObject(object);

            if (tuple != null) {
                OkhttpWebsocket.getInstance().send(tuple);
                // 30000 ms after sending, a callback still in the map gets an ErrorResp with
                // "TimeOut Error"; if the reply already arrived, makeWorkWithObject removed the
                // entry and this run finds nothing.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Lookups here and below use object.ref, not the ref argument, so a
                        // registered callback is found only when the object's own ref holds the
                        // same value, as getDepartmentsNames and sendGcmToken set it.
                        RadiusRosterCallback callback = getCallbacksMap().get(object.ref);
                        if (callback != null) {
                            getCallbacksMap().remove(object.ref);
                            getRequestsMap().remove(object.ref);
                            ErrorResp errorResp = new ErrorResp();
                            errorResp.message = "TimeOut Error";
                            callback.error(errorResp);
                        }
                    }
                }, 30000);
            } else {
                // Encoding returned null, so nothing goes out: the waiting callback gets
                // error(null) at once and its callback entry is removed, while sent is still set
                // to true.
                if (getCallbacksMap().get(object.ref) != null) {
                    getCallbacksMap().get(object.ref).error(null);
                    getCallbacksMap().remove(object.ref);
                }
            }
            sent = true;
        } else {
            if (Utils.haveInternet()) {
                addWebSocket();
                // The retry passes the same ref with a null callback, so the original registration
                // stays in the map; while the socket stays closed with internet, each retry calls
                // addWebSocket again and schedules another attempt one second later.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendClientTuple(object, ref, null);
                    }
                }, 1000);
            } else {
                // Offline, the request fails at once instead of waiting for the timeout, which is
                // armed only after an actual send.
                RadiusRosterCallback callbackRef = getCallbacksMap().get(object.ref);
                if (callbackRef != null) {
                    getCallbacksMap().remove(object.ref);
                    getRequestsMap().remove(object.ref);
                    callbackRef.error(null);
                }
            }

        }

        // True only on the open-socket path, including when encoding failed; a queued retry
        // returns false.
        return sent;
    }

    public void makeWorkWithObject(RosterObject rosterObject) {
        // Only replies with a non-zero ref and a registered callback are consumed here; everything
        // else, including ref-bearing objects nobody waits for, falls through to the event
        // handlers.
        if (rosterObject != null && callbacksMap != null && callbacksMap.size() > 0 && rosterObject.ref != 0) {
            RadiusRosterCallback callback = callbacksMap.get(rosterObject.ref);
            if (callback != null) {
                // An ErrorResp under a known ref goes to error and any other type to success;
                // either way the ref leaves both maps, so the pending timeout finds nothing.
                if (rosterObject instanceof ErrorResp) {
                    callback.error((ErrorResp) rosterObject);

                    callbacksMap.remove(rosterObject.ref);
                    requestsMap.remove(rosterObject.ref);
                } else {
                    Timber.i("callback.success");
                    callback.success(rosterObject);
                    callbacksMap.remove(rosterObject.ref);
                    requestsMap.remove(rosterObject.ref);
                }
                // A consumed reply is not also dispatched as an event.
                return;
            }
        }
        makeEventForReceivedObject(rosterObject);
    }

    private void makeEventForReceivedObject(RosterObject rosterObject) {
        // Checked apart from the chain below: it posts a fresh empty ContactResolvedEvent, marks
        // contacts as synced and pulls the synced contacts from the backend.
        if (rosterObject instanceof ContactResolvedEvent) {
            EventBus.getDefault().post(new ContactResolvedEvent());
            PreferenceHelper.setContactsSynced();
            ContactsSynchronizer.getInstance(null).getContactsSyncedFromBackend(null);
        }

        if (rosterObject instanceof MessageReceived) {
            MessageReceived messageReceived = (MessageReceived) rosterObject;
            makeMessageReceived(messageReceived);
            Timber.v(" ::: MessageReceived from Websocket");
        } else if (rosterObject instanceof DeleteMessage) {
            final DeleteMessage deletedMsgs = (DeleteMessage) rosterObject;
            // Deleted ids are marked in Realm for the user id of the matching profile, and once
            // saved the feed's chat update is fetched again.
            RealmMessageHelper.markMessagesAsDeleted(this, deletedMsgs.ids, deletedMsgs.feedType, new MessageDeletedCallback() {
                @Override
                public void messageSaved(List<String> id) {
                    ChatUpdatesCaller.getChatUpdateById(deletedMsgs.feedId, deletedMsgs.feedType, 1, null);
                }
            }, ProfileRealm.getUserIdByProfileType(ProfileRealmModel.getProfileTypeByFeedType(deletedMsgs.feedType)));

        } else if (rosterObject instanceof AuthResp) {
            Timber.w(" --------- rosterObject instanceof AuthResp -------");
            // The auth response allows SIP and starts LinphoneService, then runs session start-up:
            // version check, chat update refresh, new contact fetch, push token upload and the
            // departments request.
            PreferenceHelper.setCanStartSip(true);
            LinphoneService.runService(OkhttpWebSocketService.this);
            final AuthResp auth = (AuthResp) rosterObject;
            // Null means the server gave no version verdict, so only an explicit false leads to
            // the prompt.
            if (auth.isLatestVersion != null){
                if (!auth.isLatestVersion) {
                    showCurrentVersionIsNotSupported(auth.isLatestVersion);
                }
            }
            ChatUpdatesRefresher.getInstance().startRefresh();
            ContactsSynchronizer.getInstance(null).getNewContacts(null);
            InstanceIDHelper.getGcmTokenInBackground(new TokenReceivedCallback() {
                @Override
                public void tokenReceived(String token) {
                    sendGcmToken(token);
                }
            });
            getDepartmentsNames();
        } else if (rosterObject instanceof Typing) {
            TypingEvent.get().setTyping(((Typing) rosterObject).feedId);
        } else if (rosterObject instanceof Pointer) {
            Pointer pointer = (Pointer) rosterObject;
            Timber.d("Pointer delivered event: %s", String.valueOf(pointer.delivered));
            RealmRoomHelper.updateRoomPointers(TeamLinkApplication.getTeamLinkApplication(), pointer, ProfileRealm.getUserIdByFeedType(pointer.feedType));
        } else if (rosterObject instanceof VenueUpdate) {
            // Venue updates are ignored here
        } else if (rosterObject instanceof ContactChanged) {
            final ContactChanged contactChanged = (ContactChanged) rosterObject;
            getContactByIdAndUpdateAdapter(contactChanged.id);

            RadiusRealm.getRoomInstance().executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // When no chat update exists for the changed contact's feed, all chat updates
                    // are fetched again from the stored sync time; a stored time of 1 skips the
                    // fetch.
                    ChatUpdateRealm chatUpdateRealm = realm.where(ChatUpdateRealm.class).equalTo("feedId", contactChanged.id).findFirst();
                    if (chatUpdateRealm == null) {
                        long time = PreferenceHelper.getSyncTimeForAllChatUpdates();
                        Timber.w("Get all chat updates by time ::: onRefresh");
                        if (time != 1) ChatUpdatesCaller.getAllChatUpdates(time, null);
                    }
                }
            });
        } else if (rosterObject instanceof RoomChanged) {
            RoomChanged roomChanged = (RoomChanged) rosterObject;
            RealmRoomHelper.updateRoom(roomChanged.room, null);
        } else if (rosterObject instanceof ProfileChanged) {
            ProfileChanged profileChanged = (ProfileChanged) rosterObject;
            // The user is saved as profile type 1 and the public user as profile type 2; either
            // may be absent.
            if (profileChanged.user != null)
                RealmUserHelper.addOrUpdateProfile(profileChanged.user, 1);
            if (profileChanged.publicUser != null)
                RealmUserHelper.addOrUpdateProfile(profileChanged.publicUser, 2);
        } else if (rosterObject instanceof UserBlockedBySystem) {
            EventBus.getDefault().post(new UserBlockedBySystemEvent());
        } else if (rosterObject instanceof UserStatusChanged) {
            UserStatusChanged userStatusChanged = (UserStatusChanged) rosterObject;
            setOnlineStatusToContact(userStatusChanged);
        } else if (rosterObject instanceof ChatDeleted) {
            RealmRoomHelper.deleteSpammedUserChat(((ChatDeleted) rosterObject).feedId, null);
        }
    }

    /**
     * The object and the tracked call use the same fresh ref so the reply is matched; on success
     * the departments are stored in Realm, and errors are only logged.
     */
    private void getDepartmentsNames() {
        Department department = new Department();
        department.ref = Ref.getRef();
        Timber.w("getDepartmentsNames");
        sendClientTuple(department, department.ref, new RadiusRosterCallback<DepartmentResp>() {

            @Override
            public void onErrorResp(ErrorResp error) {
                Timber.e("getDepartmentsNames: onErrorResp: " + error.message);
            }

            @Override
            public void onSuccessResp(DepartmentResp result) {
                Timber.e("getDepartmentsNames: onSuccessResp: ");
                RealmContactHelper.addDepartments(result.departments);
            }

        });
    }

    /**
     * Upserts the user's status row asynchronously: status 1 sets online and any other value
     * offline, and a missing row is created, so status 0 for an unknown user inserts a new offline
     * row.
     */
    private void setOnlineStatusToContact(final UserStatusChanged userStatusChanged) {
        Timber.w("online status changed: " + userStatusChanged.userId);
        final Realm realm = RadiusRealm.getRoomInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                UserStatusRealm userStatusRealm = realm.where(UserStatusRealm.class).equalTo("userId", userStatusChanged.userId).findFirst();
                if (userStatusRealm != null) {
                    userStatusRealm.setOnline(userStatusChanged.status == 1);
                    realm.insertOrUpdate(userStatusRealm);
                } else {
                    UserStatusRealm newUserStatusRealm = new UserStatusRealm();
                    newUserStatusRealm.setUserId(userStatusChanged.userId);
                    newUserStatusRealm.setOnline(userStatusChanged.status == 1);
                    realm.insertOrUpdate(newUserStatusRealm);
                }
            }
        });
        realm.close();
    }

    /**
     * Fetches the contact again; once it is stored, a contact whose status is
     * CONTACT_STATUS_SPAMMER has its chat deleted, and fetch errors are ignored.
     */
    private void getContactByIdAndUpdateAdapter(final String id) {
        ContactsCaller.getContactById(id, null, new BaseCallerCallback() {
            @Override
            public void error(ErrorResp errorResp) {
            }

            @Override
            public void success() {
                ContactEntityRealm contactEntityRealm = RealmRoomHelper.getRealmContactById(id);
                if (contactEntityRealm != null && contactEntityRealm.getStatus() == EnumConstants.CONTACT_STATUS_SPAMMER) {
                    RealmRoomHelper.deleteSpammedUserChat(id, null);
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the service; it drives the ping loop and
     * is cleared in onDestroy, onClosed, MSG_UI_HIDDEN and the checker itself.
     */
    private Handler connectivityCheckerHandler = new Handler(Looper.myLooper());
    /**
     * 20000 ms is the normal interval and 2000 ms the fast mode set by MSG_CONNECTIVITY; the value
     * 2000 is also what lets the checker reopen the socket.
     */
    private long pingDelay = 20000;
    private Runnable connectivityCheckerRunnable = new Runnable() {
        @Override
        public void run() {
            Timber.e("connectivityCheckerRunnable");
            // Clearing all pending posts before the one reschedule at the end keeps at most one
            // checker run queued.
            connectivityCheckerHandler.removeCallbacksAndMessages(null);
            if (PreferenceHelper.isAppActive()) {
                if (pingDelay == 2000) {
                    if (!OkhttpWebsocket.getInstance().isOpen()) {
                        addWebSocket();
                    }
                }
            } else {
                // With the app inactive, the socket stays only during a SIP call; otherwise
                // removeSocket tears everything down and the loop ends without rescheduling.
                if (!SipHelper.isInCall()) {
                    removeSocket();
                    if (OkhttpWebsocket.getInstance().isOpen()) {
                        OkhttpWebsocket.getInstance().close();
                    }
                    websocketConnected.set(WebSocketStatus.DISCONNECTED);
                    connectivityCheckerHandler.removeCallbacksAndMessages(null);
                    return;
                }
            }

            // The text ping is skipped when the socket is closed or there is no internet, but the
            // loop still reschedules.
            if (OkhttpWebsocket.getInstance().isOpen() && Utils.haveInternet())
                OkhttpWebsocket.getInstance().send("ping");

            connectivityCheckerHandler.postDelayed(connectivityCheckerRunnable, pingDelay);

        }
    };

    private void sendGcmToken(String token) {
        PushNoticeId id = new PushNoticeId();
        // The push id gets the "android-" prefix and is sent with the device id under a fresh ref;
        // success records that the token reached the server, and errors are ignored.
        id.pushId = "android-" + token;
        id.ref = Ref.getRef();
        id.deviceId = PreferenceHelper.getRadiusDeviceId(this);
        sendClientTuple(id, id.ref, new RadiusRosterCallback<RosterObject>() {

            @Override
            public void onErrorResp(ErrorResp error) {
            }

            @Override
            public void onSuccessResp(RosterObject result) {
                PreferenceHelper.setTokenSentToServer(true);
            }
        });
    }


    private void makeMessageReceived(final MessageReceived messageReceived) {
        Timber.e("Message received: " + messageReceived.message.payload);
        if (!TextUtils.isEmpty(messageReceived.message.systemMessageType)) {
            Timber.d("It's a system message with type %s", messageReceived.message.systemMessageType);
        }

        // Feed type 3 messages are only stored through the venue helper; every other feed type
        // goes through the chat path below.
        if (messageReceived.feedType != 3) {
            // With the app inactive, only a push notification is shown; the message is not stored
            // or acknowledged here.
            if (!PreferenceHelper.isAppActive()) {
                MessageReceivedNotification.showPushNotification(messageReceived, TeamLinkApplication.getTeamLinkApplication());
            } else {

                RadiusRealm.getRoomInstance().executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        ChatUpdateRealm chatUpdateRealm = realm.where(ChatUpdateRealm.class).equalTo("feedId", messageReceived.feedId).findFirst();
                        if (chatUpdateRealm == null) {
                            long time = PreferenceHelper.getSyncTimeForAllChatUpdates();
                            Timber.w("Get all chat updates by time ::: onRefresh");
                            if (time != 1) ChatUpdatesCaller.getAllChatUpdates(time, null);
                        }
                    }
                });

                // After the message is stored, the sound plays only when its feed is not the one
                // currently open, and the feed's chat update moves to the top.
                RealmMessageHelper.addNewMessage(messageReceived.message, messageReceived.feedId, new ObjectsUpdatedCallback() {
                    @Override
                    public void objectsUpdated(boolean success) {
                        if (!PreferenceHelper.getCurrentFeedId().equals(messageReceived.feedId))
                            playRingtone(messageReceived.message.origin, messageReceived.message.systemMessageType, messageReceived.feedId);
                        ChatUpdatesCaller.updateChatUpdateTop(messageReceived.feedId, messageReceived.feedType, messageReceived.message);
                    }
                });
                // Delivery receipts skip the main user's own messages; feeds of any profile type
                // other than 1 also need a public user id and skip messages from it, so with no
                // public user id set, such a feed gets no receipt.
                if (!messageReceived.message.origin.equals(ProfileRealm.getMainUserId())) {
                    if (ProfileRealmModel.getProfileTypeByFeedType(messageReceived.feedType) == 1) {
                        ChatUpdatesCaller.sendDelivered(messageReceived.message.created, messageReceived.feedType, messageReceived.feedId);
                    } else {
                        if (!TextUtils.isEmpty(ProfileRealm.getPublicUserId())) {
                            if (!messageReceived.message.origin.equals(ProfileRealm.getPublicUserId())) {
                                ChatUpdatesCaller.sendDelivered(messageReceived.message.created, messageReceived.feedType, messageReceived.feedId);

                            }
                        }
                    }
                }
            }
        } else {
            ArrayList<MessageEntity> list = new ArrayList<>();
            list.add(messageReceived.message);
            RealmMessageHelper.addMessagesToVenue(list, messageReceived.feedId, null);
        }
    }

    /**
     * Plays only when sound is enabled, the sender is neither of the own profiles, the player is
     * idle and the feed allows notifications.
     */
    public void playRingtone(String origin, String systemMessageType, String feedId) {
        if (player != null && PreferenceHelper.getGlobalSoundEnabled() &&
                !origin.equals(ProfileRealm.getMainUserId()) &&
                !origin.equals(ProfileRealm.getPublicUserId()) &&
                !player.isPlaying() &&
                PreferenceHelper.isReceiveNotifications(feedId)) {
            // Volume is the notification stream level divided by 7.0, so level 7 gives 1.0 and
            // level 3 about 0.43, applied to both channels.
            player.setVolume((float) (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) / 7.0),
                    (float) (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) / 7.0));
            player.start();
        }
    }

    public HashMap<Integer, RadiusRosterCallback> getCallbacksMap() {
        return callbacksMap;
    }

    public HashMap<Integer, RosterObject> getRequestsMap() {
        return requestsMap;
    }

    /**
     * The only call site passes isLatestVersion, which is false there, so the dialog appears only
     * when more than 24 hours (86,400,000 ms) have passed since the stored last-shown time.
     */
    private void showCurrentVersionIsNotSupported(final boolean isSupported) {
        long previous = PreferenceHelper.getNeedShowToUpdateTime();
        long current = System.currentTimeMillis();

        if (isSupported || (current - previous) > 24 * 60 * 60 * 1000) {
            // Posted on the main looper 1500 ms later, then onto the current activity's UI thread;
            // with no current activity, nothing is shown and the stored time is not updated.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final TeamLinkApplication teamLinkApplication = TeamLinkApplication.getTeamLinkApplication();
                    final Activity currentActivity = teamLinkApplication.getCurrentActivity();
                    if (currentActivity != null) {
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A global flag keeps one version dialog at a time; cancelling and
                                // both buttons reset it.
                                if (TeamLinkApplication.isShowingVersionDialog) return;

                                TeamLinkApplication.isShowingVersionDialog = true;
                                // Saved before showing, so the 24-hour throttle counts from this
                                // display.
                                PreferenceHelper.setNeedShowToUpdateTime(System.currentTimeMillis());
                                // With isSupported false, the dialog is cancelable and shows the
                                // recommendation text; true makes it non-cancelable with the
                                // unsupported text.
                                AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity)
                                        .setMessage(isSupported ? "Your version is not supported, update to latest version" : "Your version is supported, but we recommend to update to latest version")
                                        .setCancelable(!isSupported)
                                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                TeamLinkApplication.isShowingVersionDialog = false;
                                            }
                                        })
                                        .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                TeamLinkApplication.isShowingVersionDialog = false;
                                                // The cancel button closes the current activity as
                                                // well as the dialog.
                                                currentActivity.finish();
                                            }
                                        })
                                        .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                TeamLinkApplication.isShowingVersionDialog = false;

                                                // Update opens the store listing through ACTION_VIEW
                                                // and then closes the current activity.
                                                Intent start = new Intent(Intent.ACTION_VIEW);
                                                start.setData(Uri.parse("https://play.google.com/store/apps/details?id=im.radius.android"));
                                                currentActivity.startActivity(start);
                                                currentActivity.finish();
                                            }
                                        });

                                View customTitle = LayoutInflater.from(currentActivity).inflate(R.layout.custom_version_dialog_title, null);
                                builder.setCustomTitle(customTitle);
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }
                        });
                    }
                }
            }, 1500);
        }
    }

}
