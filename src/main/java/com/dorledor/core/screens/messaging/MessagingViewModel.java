/*
 * Drives one chat screen through Android data binding: observable fields and bindable getters feed
 * the layout, while click and scroll handlers feed user actions back. Messages come from
 * MessagingRealmModel as live Realm results, which are shared with the adapter and
 * MembersRepository. Contact and chat-update changes arrive through listener callbacks and decide
 * toolbar text, block state, avatars and whether needCloseActivity is set. A
 * ChatSynchronizationManager and a websocket-state callback keep the feed in sync, and seen
 * pointers and typing notices go out through CoreWSMessenger. The expected order is construction,
 * start(), onResume/onPause pairs, onStop, then stop(), which removes the typing and network
 * callbacks that start() added.
 */
package com.dorledor.core.screens.messaging;

import android.app.Activity;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dorledor.BR;
import com.dorledor.R;
import com.dorledor.asn.MessageBuilder;
import com.dorledor.asn.Ref;
import com.dorledor.core.CommunicationBus;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.RadiusRosterCallback;
import com.dorledor.core.api.callers.MessageCaller;
import com.dorledor.core.bindadapters.OnSrollListenerRecyclerView;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.helpers.DateUtils;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.helpers.analytics.AnalyticManagerClient;
import com.dorledor.core.realm.RealmRoomHelper;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.DraftMessageRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.realm.objects.UserStatusRealm;
import com.dorledor.core.screens.messaging.listeners.ChatUpdateChangeListener;
import com.dorledor.core.screens.messaging.listeners.ContactListListener;
import com.dorledor.core.screens.messaging.listeners.MessagingInformationChanges;
import com.dorledor.core.screens.messaging.multiadapter.MessagesMultiTypesAdapter;
import com.dorledor.core.screens.messaging.multiadapter.adapters.AudioMessageAdapter;
import com.dorledor.core.screens.messaging.synchronization.ChatSynchronizationManager;
import com.dorledor.core.screens.messaging.synchronization.ContactLoaderService;
import com.dorledor.core.screens.messaging.synchronization.OnlineUserStatusRefresher;
import com.dorledor.core.websocket.CoreWSMessenger;
import com.dorledor.core.websocket.OkhttpWebSocketService;
import com.dorledor.view.AvatarImageWrapper;

import im.radius.android.voip.SipHelper;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.List;

import timber.log.Timber;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.EnumConstants;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.Pointer;
import ua.my.im.android.myua.objects.roster.Typing;

/**
 * View model for one chat screen. It also receives bus bundles through the overridden send, scroll
 * events through onScroll, and change callbacks from the Realm model and members repository
 * through the listener interfaces it implements.
 */
public class MessagingViewModel extends BaseObservable
        implements CommunicationBus.ListenToWord, OnSrollListenerRecyclerView, ChatUpdateChangeListener, ContactListListener, MessagingInformationChanges {

    /**
     * Profile type derived once from the room type with getProfileTypeByFeedType; it picks which
     * profile model and user id this screen acts as.
     */
    public final int profileType;
    private final BaseMessagingViewModel baseViewModel;
    /**
     * Owns the live message results. getListSize, the adapter and MembersRepository all read its
     * getModel(), which can be null or invalid, so callers check isValid before use.
     */
    public final MessagingRealmModel messagingRealmModel;
    private final ProfileRealmModel profileRealmModel;
    public final MembersRepository membersRepository;
    /**
     * Null until start() builds the adapter, and set back to null by stop() or when the chat
     * update is invalid; code outside start must allow for null.
     */
    public ObservableField<MessagesMultiTypesAdapter> adapterObservable = new ObservableField<>(null);
    /**
     * Handler on the main looper. Seen pointers, scroll requests and the typing throttle timer are
     * posted here, so they run on the UI thread after the current callback returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Rebuilt on every start() call with the current members repository.
     */
    public ContactActionsObservable contactActionsHandler;
    public ObservableBoolean listVisibility = new ObservableBoolean(false);
    public ObservableBoolean needCloseActivity = new ObservableBoolean(false);
    public ObservableBoolean moreActionsVisibility = new ObservableBoolean(false);
    public ObservableBoolean fabShowMoreVisibility = new ObservableBoolean(false);
    public ObservableFloat xCoord = new ObservableFloat(0);
    public ObservableString messageText = new ObservableString("");
    public ObservableString avatar = new ObservableString("");
    public ObservableString userId = new ObservableString("");
    public ObservableString name = new ObservableString("");
    public ObservableString moreMsgsNotifications = new ObservableString("");
    public ObservableField<LinearLayoutManager> layoutManager = new ObservableField<>();
    public ObservableBoolean textFieldEmpty = new ObservableBoolean(true);
    public ObservableBoolean pullRefreshing = new ObservableBoolean(false);
    /**
     * Bottom margin of the unread notice; moreActionsVisibilityPropertyChangedCallback switches it
     * to the larger value while the more-actions panel is open.
     */
    public ObservableInt unreadNotificationMarginBottom = new ObservableInt(ResourceHelper.Dimens.getIntById(R.dimen.unread_messages_margin_bottom));
    public ObservableBoolean stickersOpened = new ObservableBoolean(false);
    public ObservableBoolean emojiVisibility = new ObservableBoolean(false);
    public ObservableBoolean userBlocked = new ObservableBoolean(false);
    /**
     * Pixel margin that grows by the emoji keyboard height while emojiVisibility is true.
     */
    public ObservableInt moreMessagesNotificationBottomMargin = new ObservableInt();
    public ObservableBoolean contactsActions = new ObservableBoolean();
    public ObservableBoolean voiceMessagePlayBoxVisibility = new ObservableBoolean(false);
    public ObservableString voiceMessageText = new ObservableString("");
    public ObservableBoolean voiceMessagePlaying = new ObservableBoolean(false);
    /**
     * Holds a View visibility constant, VISIBLE or INVISIBLE, and only setupAudioMessageButton
     * writes it.
     */
    public ObservableInt audioMessageRecordingButtonVisibility = new ObservableInt(View.VISIBLE);
    /**
     * These strings are filled only by getAllStringResources in start(). Until then they are null,
     * so any toolbar text set from them before start() is null.
     */
    private String onlineString;
    private String offlineString;
    private String typeOneString;
    private String typeManyString;
    private String mainProfileString;
    private String anonymousProfileString;
    private String unknownUserString;
    /**
     * Non-null while a typing notice sent in the last 3000 ms is still throttling; sendTyping sets
     * it and its own timer clears it.
     */
    private Runnable sendTypingRunnable;
    /**
     * True from construction until the first restoreSavedScrollPosition call, so the saved
     * position is restored only once.
     */
    public boolean isCreated;
    /**
     * A primitive, so the builder receives a copy of the value. Later writes here change only what
     * this class reports through its loader bindings.
     */
    private boolean syncProgressVisibility = false;
    /**
     * Set when a pull-to-refresh starts in receiveMessagesOnPull and cleared in onRefreshingList.
     */
    private boolean isPullingNow = false;
    /**
     * Set false when a full synchronization starts, and set true by the manager's onStop.
     */
    private boolean isSyncCompleted = false;
    /**
     * Created in synchronizeMessages; networkCallback restarts it on reconnect only once it
     * exists.
     */
    private ChatSynchronizationManager chatSynchronizationManager;
    public ObservableString time = new ObservableString();

    private VoiceMessageBoxViewModel voiceMessageBoxViewModel;
    public EmojiBarViewModel emojiBarViewModel;
    public SendMediaPopupViewModel sendMediaPopupViewModel;

    /**
     * Wires the models in a fixed order: profile type and profile model first, then the message
     * model with that profile's user id, then start() on it before MembersRepository reads its
     * results. The context must be an Activity, because the audio button callback casts it to
     * reach the UI thread.
     */
    public MessagingViewModel(final Context context,
                              final BaseMessagingViewModel baseViewModel,
                              VoiceMessageBoxViewModel voiceMessageBoxViewModel) {
        layoutManager.set(new LinearLayoutManager(context));
        this.baseViewModel = baseViewModel;
        this.voiceMessageBoxViewModel = voiceMessageBoxViewModel;
        this.profileType = ProfileRealmModel.getProfileTypeByFeedType(baseViewModel.getRoomType());
        this.profileRealmModel = ProfileRealmModel.newInstanceByProfileType(this.profileType);
        this.messagingRealmModel = new MessagingRealmModel(baseViewModel.getRoomId(), this, profileRealmModel.getUserId(), baseViewModel.isVenue());

        // propertyChangedCallback is a field initializer. Field initializers run before the
        // constructor body, so it is already non-null here, and the same holds for the
        // more-actions callback below.
        messageText.addOnPropertyChangedCallback(propertyChangedCallback);
        // Any change to the stored profile refreshes every binding through BR._all.
        profileRealmModel.getProfile().addChangeListener(new RealmChangeListener<RealmModel>() {
            @Override
            public void onChange(RealmModel realmModel) {
                notifyPropertyChanged(BR._all);
            }
        });
        isCreated = true;
        // Default wording of the more-messages notice until a scroll, unread count or received
        // message switches it.
        moreMsgsNotifications.set(context.getResources().getString(R.string.message_last_messages));
        moreActionsVisibility.addOnPropertyChangedCallback(moreActionsVisibilityPropertyChangedCallback);
        // Started before MembersRepository and the adapter are built, since both are handed the
        // RealmResults that getModel() returns at that moment.
        messagingRealmModel.start(TeamLinkApplication.getTeamLinkApplication(), null);
        membersRepository = new MembersRepository(baseViewModel, (RealmResults<MessageRealm>) messagingRealmModel.getModel());
        // The bus object is not stored; only this ListenToWord is handed to it.
        new CommunicationBus(this);


        // Recompute the audio message button visibility whenever one of its inputs changes
        Observable.OnPropertyChangedCallback onPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, int propertyId) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupAudioMessageButton();
                    }
                });

            }
        };
        // These three registrations cover the inputs that change by property callback. Contact
        // status is rechecked instead in onResume and the contact listeners.
        textFieldEmpty.addOnPropertyChangedCallback(onPropertyChangedCallback);
        voiceMessageBoxViewModel.voiceRecordVisible.addOnPropertyChangedCallback(onPropertyChangedCallback);
        moreActionsVisibility.addOnPropertyChangedCallback(onPropertyChangedCallback);
        // Sets the initial visibility, since the callbacks above fire only on later changes.
        setupAudioMessageButton();
        // Keeps the second toolbar line in step with the peer's stored online status.
        this.membersRepository.addUserOnlineStatusListener(new RealmChangeListener<UserStatusRealm>() {
            @Override
            public void onChange(UserStatusRealm userStatusRealm) {
                Timber.e("addUserOnlineStatusListener: " + userStatusRealm.isOnline());
                baseViewModel.secondaryToolbarText.set(userStatusRealm.isOnline() ? onlineString : DateUtils.calculateLastDateOnline(userStatusRealm.getLastOnline()));
                // If the status is online but the stamp is older than 30 * 1000 = 30000 ms, the
                // refresher is asked for a fresh status. For example, a stamp 45 s old triggers it
                // and one 10 s old does not.
                if (userStatusRealm.isOnline() && (System.currentTimeMillis() - userStatusRealm.getLastOnline()) > 30 * 1000) {
                    OnlineUserStatusRefresher
                            .create(baseViewModel.secondaryToolbarText)
                            .getCurrentStatus(onlineString, baseViewModel.getRoomId());
                }
            }
        });

        // With emoji shown, the margin is unread_messages_margin_bottom plus emoji_keyboard_height
        // in pixels; hiding emoji drops back to the first value alone.
        emojiVisibility.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (emojiVisibility.get()) {
                    moreMessagesNotificationBottomMargin.set(context.getResources().getDimensionPixelSize(R.dimen.unread_messages_margin_bottom) + context.getResources().getDimensionPixelSize(R.dimen.emoji_keyboard_height));
                } else {
                    moreMessagesNotificationBottomMargin.set(context.getResources().getDimensionPixelSize(R.dimen.unread_messages_margin_bottom));
                }
            }
        });
        // Initial margin, since the callback above only runs on later changes.
        moreMessagesNotificationBottomMargin.set(context.getResources().getDimensionPixelSize(R.dimen.unread_messages_margin_bottom));
    }

    /**
     * Visible only when all five hold: empty text field, not the system chat, not blocked by
     * contact status, voiceRecordVisible true and more-actions closed. The && chain stops at the
     * first false, so getBlockVisibilityByContactStatus, and its update of userBlocked, runs only
     * when the first two hold. INVISIBLE keeps the button's layout space.
     */
    public void setupAudioMessageButton() {
        boolean result = this.textFieldEmpty.get() && !isCurrentChatSystem() && !getBlockVisibilityByContactStatus() && voiceMessageBoxViewModel.voiceRecordVisible.get() && !moreActionsVisibility.get();
        audioMessageRecordingButtonVisibility.set((result ? View.VISIBLE : View.INVISIBLE));
    }

    /**
     * Compares the room id with the fixed id that this class treats as the system chat everywhere
     * it appears.
     */
    public boolean isCurrentChatSystem() {
        return baseViewModel.getRoomId().equals("000000000000000000000666");
    }

    /**
     * Must run before the toolbar needs text, because it loads the strings that the toolbar
     * setters and status listeners use. Calling it again keeps an existing adapter but replaces
     * contactActionsHandler and builds a new sync manager.
     */
    public void start() {
        // Loaded first, because setupBasicToolbarText reads onlineString and the other cached
        // strings.
        getAllStringResources();
        TypingEvent.get().addOnTypingEventListener(onTypingCallback);
        setupBasicToolbarText();
        ContactLoaderService.startLoader(membersRepository.getMembersSet());
        // The adapter survives repeated start calls. Only stop() or an invalid chat update clears
        // it, and the next start then builds a fresh one over the current results.
        if (adapterObservable.get() == null) {
            adapterObservable.set(new MessagesMultiTypesAdapter((RealmResults<MessageRealm>) messagingRealmModel.getModel(),
                    membersRepository, baseViewModel.getRoomType()));
            adapterObservable.get().setMessagingCallback(this);
        }
        contactActionsHandler = new ContactActionsObservable(membersRepository, this);
        // Starts a full sync at once only if the websocket is already connected; otherwise
        // networkCallback starts it when the connection state changes.
        synchronizeMessages();
        OkhttpWebSocketService.websocketConnected.addOnPropertyChangedCallback(networkCallback);
        // Avatar source: a room uses its chat update picture, a one-to-one chat uses the contact
        // thumbnail, and the system chat uses the literal system.avatar key. An empty string is
        // passed when the source is missing.
        if (baseViewModel.isRoom()) {
            if (membersRepository.getChatUpdate() != null && membersRepository.getChatUpdate().isValid()) {
                baseViewModel.thumbnailAva.set(new AvatarImageWrapper(membersRepository.getChatUpdate().getRoom().getPicture(), baseViewModel.getRoomId()));
            } else {
                baseViewModel.thumbnailAva.set(new AvatarImageWrapper("", baseViewModel.getRoomId()));
            }
        } else {
            if (!baseViewModel.getRoomId().equals("000000000000000000000666")) {
                if (membersRepository.getChatContact() != null) {
                    baseViewModel.thumbnailAva.set(new AvatarImageWrapper(membersRepository.getChatContact().getThumbnail(), baseViewModel.getRoomId()));
                } else {
                    baseViewModel.thumbnailAva.set(new AvatarImageWrapper("", baseViewModel.getRoomId()));
                }
            } else {
                baseViewModel.thumbnailAva.set(new AvatarImageWrapper("system.avatar", baseViewModel.getRoomId()));
            }
        }
        // Evaluated now and again whenever the members' contact results change.
        this.contactsActions.set(getContactsActionsVisibility());
        if (membersRepository.getMembersContacts() != null) {
            membersRepository.getMembersContacts().addChangeListener(new RealmChangeListener<RealmResults<ContactEntityRealm>>() {
                @Override
                public void onChange(RealmResults<ContactEntityRealm> contactEntityRealms) {
                    contactsActions.set(MessagingViewModel.this.getContactsActionsVisibility());
                }
            });
        }
    }

    /**
     * Switches the unread margin and resumes or pauses the media popup along with the more-actions
     * panel. sendMediaPopupViewModel must be set through its setter before the first toggle.
     */
    private final Observable.OnPropertyChangedCallback moreActionsVisibilityPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            Timber.e("moreActionsVisibility:" + "onPropertyChanged:" + moreActionsVisibility.get());
            if (moreActionsVisibility.get()) {
                unreadNotificationMarginBottom.set(ResourceHelper.Dimens.getIntById(R.dimen.unread_messages_margin_bottom_with_more));
                sendMediaPopupViewModel.onResume();
            } else {
                unreadNotificationMarginBottom.set(ResourceHelper.Dimens.getIntById(R.dimen.unread_messages_margin_bottom));
                sendMediaPopupViewModel.onPause();
            }

        }
    };


    /**
     * Runs on any change of the websocket state. The loader bindings are refreshed first, so they
     * reflect the new state before any sync starts.
     */
    private Observable.OnPropertyChangedCallback networkCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            notifyPropertyChanged(BR.loaderText);
            notifyPropertyChanged(BR.messagingTextLoaderVisibility);

            // When fully connected and not mid-connect, it fetches messages, then syncs deletions
            // for this feed, and hides the loader again only after both steps finish.
            if (OkhttpWebSocketService.websocketConnected.isSocketConnected() && (!OkhttpWebSocketService.websocketConnected.isConnectingToSocket())) {

                syncProgressVisibility = true;
                messagingRealmModel.retrieveMessages(baseViewModel.getRoomId(), baseViewModel.getRoomType(), false, new ChatSynchronizationManager.SimpleStepper() {
                    @Override
                    public void next() {
                        // The user id is derived from room type to profile type to stored user id,
                        // the same path that getMyTypingObject uses.
                        messagingRealmModel.syncDeletedMessagesForFeed(baseViewModel.getRoomId(), baseViewModel.getRoomType(), ProfileRealm.getUserIdByProfileType(ProfileRealmModel.getProfileTypeByFeedType(baseViewModel.getRoomType())), new ChatSynchronizationManager.SimpleStepper() {
                            @Override
                            public void next() {
                                syncProgressVisibility = false;
                                notifyPropertyChanged(BR.loaderText);
                                notifyPropertyChanged(BR.messagingTextLoaderVisibility);
                            }
                        });
                    }
                });
            } else if (OkhttpWebSocketService.websocketConnected.isSocketConnected() && chatSynchronizationManager != null) {
                isSyncCompleted = false;
                syncProgressVisibility = true;
                chatSynchronizationManager.start();
            }
        }
    };


    /**
     * Builds a new ChatSynchronizationManager on every call. Its onStop marks the sync complete,
     * hides the loader and sets the initial scroll state.
     */
    void synchronizeMessages() {
        this.chatSynchronizationManager = new ChatSynchronizationManager.Builder()
                .messages(this.messagingRealmModel)
                .baseViewModel(this.baseViewModel)
                .loaderIndicator(this.syncProgressVisibility)
                .listener(new ChatSynchronizationManager.SynchronizationCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {
                        Timber.i("ChatSynchronizationManager  onStop ::: " + syncProgressVisibility);
                        isSyncCompleted = true;
                        syncProgressVisibility = false;
                        notifyPropertyChanged(BR.messagingTextLoaderVisibility);
                        notifyPropertyChanged(BR.loaderText);
                        notifyPropertyChanged(BR.noMessagesVisibility);
                        if (baseViewModel.isVenue()) {
                            // Venues restore their position here, once the synced messages are in
                            // the list, and skip restoreSavedScrollPosition.
                            restoreScrollPositionForVenue();
                            // If the last item is fully visible there is nothing below it, so the
                            // more-messages button is hidden.
                            if (layoutManager.get().findLastCompletelyVisibleItemPosition() == getListSize() - 1) {
                                fabShowMoreVisibility.set(false);
                            }
                        } else {
                            // With fewer than 4 messages the button is hidden, the same cutoff
                            // that onScroll uses.
                            if (getListSize() < 4) {
                                fabShowMoreVisibility.set(false);
                            }
                        }
                    }
                }).build();

        if (OkhttpWebSocketService.websocketConnected.isSocketConnected()) {
            isSyncCompleted = false;
            syncProgressVisibility = true;
            this.chatSynchronizationManager.start();
        }
    }

    /**
     * Each key is tested on its own, so a bundle holding several keys applies all of them in this
     * order. ON_CLOSE_CLICK hides the play box and clears the playing flag; SET_TEXT replaces the
     * voice message label.
     */
    @Override
    public void send(Bundle object) {
        if (object.containsKey("ON_PLAY_CLICK")) {
            voiceMessagePlayBoxVisibility.set(true);
            voiceMessagePlaying.set(true);
        }
        if (object.containsKey("ON_PAUSE_CLICK")) {
            voiceMessagePlaying.set(false);
        }
        if (object.containsKey("ON_CLOSE_CLICK")) {
            voiceMessagePlayBoxVisibility.set(false);
            voiceMessagePlaying.set(false);
        }
        if (object.containsKey("SET_TEXT")) {
            voiceMessageText.set(object.getString("SET_TEXT"));
        }
    }

    /**
     * Sends the command opposite to the current state on the AudioMessageAdapter channel, then
     * flips voiceMessagePlaying locally. For example, when playing is true it sends ON_PAUSE_CLICK
     * and leaves the flag false.
     */
    public void onVoiceMessagePlayClick(View v) {
        if (voiceMessagePlaying.get()) {
            CommunicationBus.sendMessage(AudioMessageAdapter.class.getCanonicalName(), "ON_PAUSE_CLICK", "pause click");
        } else {
            CommunicationBus.sendMessage(AudioMessageAdapter.class.getCanonicalName(), "ON_PLAY_CLICK", "play click");
        }
        voiceMessagePlaying.set(!voiceMessagePlaying.get());
    }

    /**
     * Only sends the command; the play box is hidden by send when a bundle with ON_CLOSE_CLICK
     * arrives.
     */
    public void onVoiceMessageCloseClick(View v) {
        CommunicationBus.sendMessage(AudioMessageAdapter.class.getCanonicalName(), "ON_CLOSE_CLICK", "close click");
    }

    /**
     * Ignores typing events for other feeds. For room type 1 the second line is first reset to the
     * online text; type 2 then shows the many-typing text, and every other type shows the single
     * one.
     */
    private final OnTypingCallback onTypingCallback = new OnTypingCallback() {
        @Override
        public void onNewTypingAppear(String appeared_feed_id) {
            if (appeared_feed_id.equals(baseViewModel.getRoomId())) {
                if (baseViewModel.getRoomType() == 1) {
                    baseViewModel.secondaryToolbarText.set(onlineString);
                }
                baseViewModel.secondaryToolbarText.setAsTyping(baseViewModel.getRoomType() == 2 ? typeManyString : typeOneString);
            }
        }
    };

    /**
     * Forwards messageText changes to onPropertyChanged(Observable).
     */
    private final Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            MessagingViewModel.this.onPropertyChanged(sender);
        }
    };

    /**
     * Builds the outgoing typing notice for this feed and for this screen's user.
     */
    private Typing getMyTypingObject() {
        final Typing typing = new Typing();
        typing.feedId = baseViewModel.getRoomId();
        typing.feedType = baseViewModel.getRoomType();
        typing.userId = ProfileRealm.getUserIdByProfileType(ProfileRealmModel.getProfileTypeByFeedType(baseViewModel.getRoomType()));
        return typing;
    }

    private void setupBasicToolbarText() {
        baseViewModel.mainToolbarText.set(baseViewModel.getRoomTitle());
        setUpSecondLineToolbarText();
    }

    /**
     * Picks the second toolbar line. The system chat shows online or offline by device
     * connectivity, and public chats and venues show the public-profile label. Rooms show a
     * pluralised member count, left unchanged when the chat update or its room is missing.
     * One-to-one chats show the peer's online text or last-seen time, followed by a fresh status
     * request.
     */
    private void setUpSecondLineToolbarText() {
        if (baseViewModel.getRoomId().equals("000000000000000000000666")) {
            baseViewModel.secondaryToolbarText.set(Utils.haveInternet() ? onlineString : offlineString);
        } else {
            if (baseViewModel.isPublicChat() || baseViewModel.isVenue()) {
                baseViewModel.secondaryToolbarText.set(anonymousProfileString);
            } else {
                if (baseViewModel.isRoom()) {
                    if (membersRepository.getChatUpdate() != null && membersRepository.getChatUpdate().isValid() &&
                            membersRepository.getChatUpdate().getRoom() != null) {
                        int count = membersRepository.getChatUpdate().getRoom().getMembers().size();
                        baseViewModel.secondaryToolbarText.set(countPlural(count));
                    }
                } else {
                    Timber.w("setUpSecondLineToolbarText: " + DateUtils.calculateLastDateOnline(membersRepository.getUserStatusRealm().getLastOnline()));
                    baseViewModel.secondaryToolbarText.set(membersRepository.getUserStatusRealm().isOnline() ? onlineString : DateUtils.calculateLastDateOnline(membersRepository.getUserStatusRealm().getLastOnline()));
                    if (!baseViewModel.isRoom() && !baseViewModel.isVenue()) {
                        OnlineUserStatusRefresher
                                .create(baseViewModel.secondaryToolbarText)
                                .getCurrentStatus(onlineString, baseViewModel.getRoomId());
                    }
                }
            }
        }
    }

    public String getMyId() {
        return profileRealmModel.getUserId();
    }

    /**
     * Saves the creation time of the top visible message rather than its position, so restoring by
     * time lands on the same message after rows are added or removed.
     */
    public void saveCurrentScrollPosition() {
        int scrollPosition = layoutManager.get().findFirstCompletelyVisibleItemPosition();
        // When no row is fully visible, for example one taller than the list, the call gives
        // RecyclerView.NO_POSITION (-1), so the partly visible first row is used instead.
        if (scrollPosition < 0) {
            scrollPosition = layoutManager.get().findFirstVisibleItemPosition();
        }
        if (adapterObservable.get() != null
                && adapterObservable.get().getData() != null && adapterObservable.get().getData().size() > 0
                && adapterObservable.get().getItemCount() > 0 && scrollPosition >= 0) {
            MessageRealm message = adapterObservable.get().getItem(scrollPosition);
            if (message != null) {
                PreferenceHelper.setScrollTimeForFeed(baseViewModel.getRoomId(), baseViewModel.getRoomType(), message.getCreated());
            }
        }

        // Venues also store the newest message's time, which restoreScrollPositionForVenue later
        // compares with the current top message.
        if (baseViewModel.isVenue() && this.messagingRealmModel.getModel() != null && this.messagingRealmModel.getModel().isValid() && this.messagingRealmModel.getModel().size() > 0) {
            PreferenceHelper.setTimestampOfLastMessageInVenue(baseViewModel.getRoomId(), ((MessageRealm) this.messagingRealmModel.getModel().get(getListSize() - 1)).getCreated());
        }
    }

    /**
     * Gray while the field is empty, and the chat colour once there is text.
     */
    public int getColorResIdForSendButton() {
        return textFieldEmpty.get() ? R.color.french_gray : getColorResId();
    }

    /**
     * Room types 3 and 4 use the anonymous colour; all others use the primary one.
     */
    public int getColorResId() {
        return baseViewModel.getRoomType() == 3 || baseViewModel.getRoomType() == 4 ?
                R.color.common_primary_anonim : R.color.common_primary;
    }

    /**
     * The && chain is the ternary condition. The result is true only for a one-to-one, non-venue,
     * non-system chat whose loaded contact has status 1; every other case gives false.
     */
    public boolean getContactsActionsVisibility() {
        return !baseViewModel.getRoomId().equals("000000000000000000000666") && !baseViewModel.isRoom() && !baseViewModel.isVenue() && membersRepository.getChatContact() != null ? membersRepository.getChatContact().getStatus() == 1 : false;
    }

    /**
     * Empty-chat text chosen by chat kind: venue, room, or the default for all other chats.
     */
    public String getChatEmptyText() {
        String result;
        if (baseViewModel.isVenue()) {
            result = ResourceHelper.String.getById(R.string.chat_empty_text_messages_venue);
        } else if (baseViewModel.isRoom()) {
            result = ResourceHelper.String.getById(R.string.chat_empty_text_messages_room);
        } else {
            result = ResourceHelper.String.getById(R.string.chat_empty_text_messages);
        }
        return result;
    }

    /**
     * True while the chat shows no message; the screen's empty-chat text follows it.
     */
    public boolean getNoMessagesVisibility() {
        return getListSize() == 0;
    }

    /**
     * Profile type 1 uses the standard unread indicator; any other type uses the public variant.
     */
    public int getUnreadIndicatorDrawable() {
        return ProfileRealmModel.getProfileTypeByFeedType(baseViewModel.getRoomType()) == 1
                ? R.drawable.unread_messages_indicator : R.drawable.unread_messages_indicator_public;
    }

    /**
     * True only for a one-to-one chat whose contact status is 3 or 4. Venues, rooms, the system
     * chat and statuses 1, 2, 6, 7 or any other value give false. Besides the result, it refreshes
     * userBlocked from canMakeCall.
     */
    public boolean getBlockVisibilityByContactStatus() {
        boolean result;
        if (baseViewModel.isVenue() || baseViewModel.getRoomId().equals("000000000000000000000666")) {
            result = false;
        } else if (baseViewModel.isRoom()) {
            result = false;
        } else if (membersRepository.getChatContact() == null) {
            // Returns without the userBlocked refresh done below.
            return false;
        } else {
            switch (membersRepository.getChatContact().getStatus()) {
                case 1: {
                    result = false;
                    break;
                }
                case 2: {
                    result = false;
                    break;
                }
                case 3: {
                    result = true;
                    break;
                }
                case 4: {
                    result = true;
                    break;
                }
                case 6: {
                    result = false;
                    break;
                }
                case 7: {
                    result = false;
                    break;
                }
                default: {
                    result = false;
                    break;
                }
            }
        }
        userBlocked.set(canMakeCall());
        return result;
    }

    /**
     * Informer text per contact status: 3, 4, 6 and 7 each map to their own string resource. Other
     * statuses, rooms, venues, the system chat and a missing contact all get an empty string.
     */
    public String getBlockTextByContactStatus() {
        String result;
        if (baseViewModel.isVenue() || baseViewModel.getRoomId().equals("000000000000000000000666")) {
            result = "";
        } else if (baseViewModel.isRoom()) {
            result = "";
        } else if (membersRepository.getChatContact() == null) {
            result = "";
        } else {
            switch (membersRepository.getChatContact().getStatus()) {
                case 1: {
                    result = "";
                    break;
                }
                case 2: {
                    result = "";
                    break;
                }
                case 3: {
                    result = ResourceHelper.String.getById(R.string.informer_contact_blocked_user_message);
                    break;
                }
                case 4: {
                    result = ResourceHelper.String.getById(R.string.informer_contact_this_contact_blocked_you);
                    break;
                }
                case 6: {
                    result = ResourceHelper.String.getById(R.string.informer_contact_you_check_this_user_like_spam);
                    break;
                }
                case 7: {
                    result = ResourceHelper.String.getById(R.string.informer_contact_you_spammer_user);
                    break;
                }
                default: {
                    result = "";
                    break;
                }
            }
        }
        return result;
    }

    /**
     * A button label exists only for statuses 4 and 3, each with its own resource; every other
     * case gives an empty string.
     */
    public String getUnblockButtonTextByContactStatus() {
        String result;
        if (baseViewModel.isVenue() || baseViewModel.getRoomId().equals("000000000000000000000666")) {
            result = "";
        } else if (baseViewModel.isRoom()) {
            result = "";
        } else if (membersRepository.getChatContact() == null) {
            result = "";
        } else {
            ContactEntityRealm contact = membersRepository.getChatContact();
            if (contact == null) {
                result = "";
            } else {
                int status = contact.getStatus();
                if (status == 4) {
                    result = ResourceHelper.String.getById(R.string.contact_dialog_block);
                } else if (status == 3) {
                    result = ResourceHelper.String.getById(R.string.contact_dialog_unblock);
                } else {
                    result = "";
                }
            }
        }
        return result;
    }

    /**
     * Hidden for contact statuses 3, 4 and 7 and for the system chat. With no contact loaded, the
     * first test is already true, so the method returns true without checking the room id.
     */
    public boolean getSendMessageVisibility() {
        return membersRepository.getChatContact() == null ||
                (
                        membersRepository.getChatContact().getStatus() != 3
                                && membersRepository.getChatContact().getStatus() != 4
                                && membersRepository.getChatContact().getStatus() != 7
                                && !baseViewModel.getRoomId().equals("000000000000000000000666"));
    }

    /**
     * Sends a seen pointer only when the newest message from others is newer than the chat
     * update's seen time. For example, a last foreign message created at 1500 with seen at 1200
     * sends 1500, while seen at 1500 sends nothing. A null chat update or a paused screen sends
     * nothing.
     */
    public void sendSeen() {
        if (!baseViewModel.isPaused) {
            RealmResults<MessageRealm> list = messagingRealmModel.getOnlyNotMyMessages();
            if (list != null && list.size() > 0) {
                MessageRealm messageRealm = list.last();
                long created = messageRealm.getCreated();
                if (membersRepository.getChatUpdate() != null && created > membersRepository.getChatUpdate().getSeen()) {
                    sendSeen(created);
                }
            }
        }
    }

    /**
     * Venues never send seen pointers, and nothing is sent while the screen is paused.
     */
    private void sendSeen(long created) {
        if (!baseViewModel.isPaused && !baseViewModel.isVenue()) {
            final Pointer pointer = new Pointer();
            pointer.ref = Ref.getRef();
            pointer.feedType = baseViewModel.getRoomType();
            pointer.feedId = baseViewModel.getRoomId();
            pointer.seen = created;
            // Sent from the main looper. Errors are ignored, and on success the room's unread
            // count is set to 0, again on the main looper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CoreWSMessenger.get().sendClientTupleMsg(pointer, pointer.ref, new RadiusRosterCallback<RosterObject>() {
                        @Override
                        public void onErrorResp(ErrorResp error) {

                        }

                        @Override
                        public void onSuccessResp(RosterObject result) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    RealmRoomHelper.updateUnreadCount(0, baseViewModel.getRoomId());
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Marks this feed as current and re-attaches repository listeners. It also restores a saved
     * draft and refreshes every binding that depends on contact status, since the contact may have
     * changed while paused.
     */
    public void onResume(final Context context) {
        PreferenceHelper.setCurrentFeedId(baseViewModel.getRoomId());
        membersRepository.initChangeListener();
        membersRepository.subscribeToChatUpdateChanges(this);
        membersRepository.subscribeToContactChanges(this);

        DraftMessageRealm draft = messagingRealmModel.getDraftMessage();
        // Setting the text fires the messageText callback, so a restored draft also updates
        // textFieldEmpty and may send a typing notice.
        if (draft != null) {
            messageText.set(draft.getPayload());
        }
        if (adapterObservable.get() != null) {
            adapterObservable.get().onResume(context);
        }
        notifyPropertyChanged(BR.blockVisibilityByContactStatus);
        notifyPropertyChanged(BR.blockTextByContactStatus);
        notifyPropertyChanged(BR.unblockButtonTextByContactStatus);
        notifyPropertyChanged(BR.contactsActionsVisibility);
        setupAudioMessageButton();
    }

    /**
     * Clears the current feed id and saves the field as a draft, even when it is empty, before the
     * adapter pauses.
     */
    public void onPause(Context context) {
        PreferenceHelper.setCurrentFeedId("");
        membersRepository.removeChangeListener();
        DraftMessageRealm draftMessage = new DraftMessageRealm();
        draftMessage.setFeedId(baseViewModel.getRoomId());
        draftMessage.setOrigin(getMyId());
        draftMessage.setPayload(messageText.get());
        messagingRealmModel.saveDraftMessage(draftMessage);
        if (adapterObservable.get() != null) {
            adapterObservable.get().onPause(context);
        }
    }

    public void onStop(Context context) {
        if (adapterObservable.get() != null) {
            adapterObservable.get().onStop(context);
        }
    }

    /**
     * Removes the typing and network callbacks, drops the adapter and stops both Realm models.
     */
    public void stop() {
        TypingEvent.get().removeOnTypingEventListener(onTypingCallback);
        adapterObservable.set(null);
        messagingRealmModel.stop();
        profileRealmModel.stop();
        OkhttpWebSocketService.websocketConnected.removeOnPropertyChangedCallback(networkCallback);
    }

    /**
     * Called for each new message in the feed. Messages from others get a seen pointer right away,
     * and a kick system message naming this user closes the screen.
     */
    @Override
    public void onMessageReceived(MessageRealm messageRealm) {
        if (!messageRealm.getOrigin().equals(getMyId())) {
            sendSeen(messageRealm.getCreated());
        }
        if (messageRealm.getSystemMessageType() != null && messageRealm.getSystemMessageType().equals("system.user.has.been.kicked.from.room")) {
            String id = Utils.getUserIdForSystemMesssage(messageRealm.getPayloadText());
            if (id != null && id.equals(getMyId())) {
                needCloseActivity.set(true);
            }
        }

        // If the last visible row is the one just before the last (size - 2), the list follows the
        // new message: with 10 items and row 8 visible, it scrolls to 9. Otherwise, if any row is
        // visible, the unread-messages button appears.
        if (((LinearLayoutManager) layoutManager.get()).findLastVisibleItemPosition() == getListSize() - 2) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager) layoutManager.get()).scrollToPosition(getListSize() - 1);
                }
            });
        } else if (((LinearLayoutManager) layoutManager.get()).findLastVisibleItemPosition() != RecyclerView.NO_POSITION) {
            moreMsgsNotifications.set(ResourceHelper.String.getById(R.string.message_unread_messages));
            fabShowMoreVisibility.set(true);
        }
        notifyPropertyChanged(BR.noMessagesVisibility);
        // Checks the seen pointer again against the chat update, after the direct send above.
        sendSeen();
        // Venues mark messages read locally, since sendSeen skips them.
        if (baseViewModel.isVenue()) {
            messagingRealmModel.markAllMessagesInVenueAsRead();
        }
        Timber.e("onMessageReceived : systemMessageType : " + messageRealm.getSystemMessageType());
        // In rooms, when the top message comes from the system id and carries parameters, the user
        // id parsed from its payload is loaded as a contact if it is not yet known.
        if (baseViewModel.isRoom()) {

            MessageRealm msg = messagingRealmModel.getTopMessage();
            if (msg.getOrigin().equals("000000000000000000000666") && msg.getSystemMessageParams() != null && msg.getSystemMessageParams().size() > 0) {
                String userId = Utils.getUserIdForSystemMesssage(msg.getPayload());
                if (!TextUtils.isEmpty(userId)) {
                    membersRepository.loadContactIfNotExist(userId);
                }
            }
        }
        AnalyticManagerClient.getInstance().receiveMessage(baseViewModel.getRoomType(), messageRealm.getKind());
    }

    @Override
    public void onMessageSent() {
        // The scroll is posted, so it runs after this call returns and targets the last position
        // at that time.
        handler.post(new Runnable() {
            @Override
            public void run() {
                layoutManager.get().scrollToPosition(getListSize() - 1);
            }
        });

        notifyPropertyChanged(BR.noMessagesVisibility);
    }

    /**
     * An invalid message model closes the screen. Otherwise, while the more-messages button is
     * shown, its text falls back to the last-messages wording.
     */
    @Override
    public void onMessageDeleted() {
        if (messagingRealmModel.getModel() != null && messagingRealmModel.getModel().isValid()) {
            notifyAdapterAboutChanges(0);
            if (fabShowMoreVisibility.get()) {
                moreMsgsNotifications.set(ResourceHelper.String.getById(R.string.message_last_messages));
            }
        } else {
            Timber.e("onMessageDeleted");
            needCloseActivity.set(true);
        }
    }

    /**
     * Returns zero when the message model or its results are missing or invalid, so callers can
     * compute size - 1 without touching a closed result.
     */
    public int getListSize() {
        return (messagingRealmModel != null && messagingRealmModel.getModel() != null && messagingRealmModel.getModel().isValid()) ? messagingRealmModel.getModel().size() : 0;
    }

    /**
     * Acts only for room type 1 when the changed contact's user id equals the room id. It then
     * refreshes the contact-status bindings, the audio button and the avatar.
     */
    @Override
    public void onOneContactChanged(ContactEntityRealm contact) {
        if (contact != null && contact.isValid()) {
            if (baseViewModel.getRoomType() == 1
                    && baseViewModel.getRoomId().equals(contact.getUserId())) {
                notifyPropertyChanged(BR.sendMessageVisibility);
                notifyPropertyChanged(BR.blockVisibilityByContactStatus);
                notifyPropertyChanged(BR.blockTextByContactStatus);
                notifyPropertyChanged(BR.unblockButtonTextByContactStatus);
                notifyPropertyChanged(BR.contactsActionsVisibility);
                // Recomputes the button with all the conditions that setupAudioMessageButton checks.
                setupAudioMessageButton();
                if (!(baseViewModel.getRoomId().equals("000000000000000000000666"))) {
                    if (membersRepository.getChatContact() != null) {
                        baseViewModel.thumbnailAva.set(new AvatarImageWrapper(membersRepository.getChatContact().getThumbnail(), baseViewModel.getRoomId()));
                    } else {
                        baseViewModel.thumbnailAva.set(new AvatarImageWrapper("", baseViewModel.getRoomId()));
                    }
                } else {
                    baseViewModel.thumbnailAva.set(new AvatarImageWrapper("system.avatar", baseViewModel.getRoomId()));
                }
            }
        }
    }

    /**
     * Any contact change rechecks the audio button. While messages are valid, it also refreshes
     * the status bindings; a one-to-one peer with spammer status closes the screen, and rooms are
     * checked for deletion or read-only state. An invalid message model closes the screen.
     */
    @Override
    public void onContactsChanged(List<ContactEntityRealm> contacts) {
        Timber.e("onContactChanged");
        setupAudioMessageButton();

        if (this.messagingRealmModel.getModel() != null && this.messagingRealmModel.getModel().isValid()) {
            notifyPropertyChanged(BR.sendMessageVisibility);
            notifyPropertyChanged(BR.blockVisibilityByContactStatus);
            notifyPropertyChanged(BR.blockTextByContactStatus);
            notifyPropertyChanged(BR.unblockButtonTextByContactStatus);
            notifyPropertyChanged(BR.contactsActionsVisibility);

            notifyAdapterAboutChanges(0);

            if (!(baseViewModel.isRoom()) && !baseViewModel.isVenue()) {
                if (membersRepository.getChatContact() != null && membersRepository.getChatContact().getStatus() == EnumConstants.CONTACT_STATUS_SPAMMER) {
                    Timber.e("status == EnumConstants.CONTACT_STATUS_SPAMMER");
                    needCloseActivity.set(true);
                }
            } else if (baseViewModel.isRoom()) {
                checkGroupForDeleted();
            }
        } else {
            needCloseActivity.set(true);
        }
    }

    /**
     * An invalid chat update drops the adapter and closes the screen, while a null one goes down
     * the normal path. Otherwise rooms update their topic, avatar and deletion check, and every
     * chat refreshes its second toolbar line.
     */
    @Override
    public void onChatUpdateChanged(ChatUpdateRealm chatUpdateRealm) {
        Timber.i("onChatUpdateChanged: " + (chatUpdateRealm != null && chatUpdateRealm.isValid()));
        if (chatUpdateRealm != null && !chatUpdateRealm.isValid()) {
            this.adapterObservable.set(null);
            Timber.e("onChatUpdateChanged");
            this.needCloseActivity.set(true);
        } else {
            // A room whose message results are missing or invalid is checked for deletion first.
            if ((this.messagingRealmModel.getModel() == null || !this.messagingRealmModel.getModel().isValid())
                    && baseViewModel.isRoom()) {
                checkGroupForDeleted();
            }
            // A topic replaces the toolbar title only when it is non-empty.
            if (baseViewModel.isRoom() && chatUpdateRealm != null && chatUpdateRealm.isValid() && chatUpdateRealm.getRoom() != null && !TextUtils.isEmpty(chatUpdateRealm.getRoom().getTopic())) {
                baseViewModel.mainToolbarText.set(chatUpdateRealm.getRoom().getTopic());
            }
            if (baseViewModel.isRoom()) {
                if (membersRepository.getChatUpdate() != null && membersRepository.getChatUpdate().isValid()) {
                    baseViewModel.thumbnailAva.set(new AvatarImageWrapper(membersRepository.getChatUpdate().getRoom().getPicture(), baseViewModel.getRoomId()));
                } else {
                    baseViewModel.thumbnailAva.set(new AvatarImageWrapper("", baseViewModel.getRoomId()));
                }
            }
            setUpSecondLineToolbarText();

            if (baseViewModel.isRoom()) {
                checkGroupForDeleted();
            }
        }
    }

    private void notifyAdapterAboutChanges(int offset) {
    }

    /**
     * Closes the screen when the room's chat update is missing or invalid, or when the room is
     * read-only; otherwise it shows the settings menu.
     */
    private void checkGroupForDeleted() {
        if (membersRepository.getChatUpdate() == null || !membersRepository.getChatUpdate().isValid()) {
            Timber.e("checkGroupForDeleted");
            needCloseActivity.set(true);
        } else {
            if ((membersRepository.getChatUpdate() != null && membersRepository.getChatUpdate().getRoom() != null && membersRepository.getChatUpdate().getRoom().isReadOnly())) {
                baseViewModel.settingMenuVisibility.set(false);
                Timber.e("membersRepository.getChatUpdate().getRoom().isReadOnly()");
                needCloseActivity.set(true);
            } else {
                baseViewModel.settingMenuVisibility.set(true);
            }
        }
    }

    /**
     * Ends a pull-to-refresh. result is used as the row to land on, placed 50 pixels from the top
     * edge.
     */
    @Override
    public void onRefreshingList(int result) {
        Log.e("YEL", "onRefreshingList");
        Timber.i(" ------   Refresh complete");
        this.isPullingNow = false;
        // ObservableBoolean notifies only on a real change, so setting true then false always
        // fires notifications and always ends at false.
        pullRefreshing.set(true);
        pullRefreshing.set(false);
        this.notifyAdapterAboutChanges(result);
        this.layoutManager.get().scrollToPositionWithOffset(result, 50);
    }

    /**
     * For messageText changes, it updates textFieldEmpty and the send button colour. It also sends
     * a typing notice unless one went out in the last 3000 ms.
     */
    public void onPropertyChanged(Observable sender) {
        if (sender.equals(messageText)) {
            textFieldEmpty.set(TextUtils.isEmpty(messageText.get()));
            if (sendTypingRunnable == null) {
                sendTyping();
            }
            notifyPropertyChanged(BR.colorResIdForSendButton);
        }
    }

    /**
     * Sends the notice, then arms a 3000 ms timer that clears sendTypingRunnable, and text changes
     * before that send nothing. For example, edits at 0, 1 and 2.5 s send one notice, and an edit
     * at 3.2 s sends the next one.
     */
    private void sendTyping() {
        CoreWSMessenger.get().sendClientTupleMsg(getMyTypingObject());
        sendTypingRunnable = new Runnable() {
            @Override
            public void run() {
                sendTypingRunnable = null;
            }
        };
        handler.postDelayed(sendTypingRunnable, 3000L);
    }

    /**
     * getQuantityString picks the plural form for count, and the count is then inserted as text.
     * The resource's placeholder must therefore accept a string, for example 3 gives the form for
     * 3 with 3 filled in.
     */
    private String countPlural(int count) {
        String plural = TeamLinkApplication.getTeamLinkApplication().getResources().getQuantityString(R.plurals.room_members_count, count);
        return String.format(plural, String.valueOf(count));
    }

    private void getAllStringResources() {
        onlineString = ResourceHelper.String.getById(R.string.messaging_online);
        offlineString = ResourceHelper.String.getById(R.string.messaging_offline);
        typeOneString = ResourceHelper.String.getById(R.string.message_typing);
        typeManyString = ResourceHelper.String.getById(R.string.message_typing_many);
        mainProfileString = ResourceHelper.String.getById(R.string.profile_main_profile);
        anonymousProfileString = ResourceHelper.String.getById(R.string.profile_public_profile);
        unknownUserString = ResourceHelper.String.getById(R.string.contact_unknown_user);
    }

    /**
     * Whitespace-only text is ignored and the draft is kept. Otherwise the draft is deleted, and a
     * kind-1 message with the last known location is built and sent.
     */
    public void sendTextMessage() {
        String text = this.messageText.get().trim();
        if (text.length() == 0) {
            return;
        }
        AnalyticManagerClient.getInstance().sendMessage(baseViewModel.getRoomType(), 1);
        messagingRealmModel.deleteDraftMessage();
        Location location = baseViewModel.getLastLocation();
        final Message message = MessageBuilder.build(1, baseViewModel.getRoomType(), baseViewModel.getRoomId(), text, location, null);
        sendMessage(message, null);
    }

    /**
     * Overwrites ref, feedId and feedType with this screen's values whatever the builder set, then
     * clears the field; the clear fires the messageText callback like any other edit.
     */
    public void sendMessage(final Message message, String localUrlPreviewPath) {
        message.ref = Ref.getRef();
        message.feedId = baseViewModel.getRoomId();
        message.feedType = baseViewModel.getRoomType();
        this.messageText.set("");
        MessageCaller.sendMessageWithPreview(message, localUrlPreviewPath);
    }

    /**
     * Restores the position only on the first call after construction and never for venues; every
     * call ends by showing the list. Priority goes to a message time from the launch extras, then
     * the unread count, then the saved scroll time.
     */
    public void restoreSavedScrollPosition() {
        if (isCreated && !baseViewModel.isVenue()) {
            isCreated = false;
            if (this.baseViewModel.getExtras().containsKey("ua.my.im.android.myua.EXTRA_ROOM_MESSAGE")) {
                long msgCreated = this.baseViewModel.getExtras().getLong("ua.my.im.android.myua.EXTRA_ROOM_MESSAGE", -15);
                // getLong returns the -15 default when the value is not a long, and that case is
                // skipped.
                if (msgCreated != -15) {
                    int lastReadPos = adapterObservable.get().getPositionByTime(msgCreated);
                    this.layoutManager.get().scrollToPositionWithOffset(lastReadPos, 0);
                    moreMsgsNotifications.set(ResourceHelper.String.getById(R.string.message_unread_messages));
                }
            } else if (membersRepository.getChatUpdate() != null && membersRepository.getChatUpdate().getUnread() > 0) {
                int unread = membersRepository.getChatUpdate().getUnread();
                // Position of the last read message. With 20 messages and 5 unread, 20 - 5 - 1 =
                // 14, so row 14 is placed at the top and the 5 unread rows follow it.
                int lastReadPos = getListSize() - unread - 1;
                this.layoutManager.get().scrollToPositionWithOffset(lastReadPos, 0);
                moreMsgsNotifications.set(ResourceHelper.String.getById(R.string.message_unread_messages));
            } else {
                long time = PreferenceHelper.getScrollTimeForFeed(baseViewModel.getRoomId(), baseViewModel.getRoomType());
                // -1 means no time was saved; the list then stays where it is and the
                // more-messages button is hidden.
                if (time != -1 && adapterObservable.get() != null) {
                    int postion = adapterObservable.get().getPositionByTime(time);
                    this.layoutManager.get().scrollToPositionWithOffset(postion, 0);
                    // Landing on the last row means nothing is below it, so the button is hidden.
                    if (postion == getListSize() - 1) {
                        fabShowMoreVisibility.set(false);
                    } else {
                        moreMsgsNotifications.set(ResourceHelper.String.getById(R.string.message_last_messages));
                    }
                } else {
                    fabShowMoreVisibility.set(false);
                }
            }
        }
        listVisibility.set(true);
    }

    /**
     * Called from the sync manager's onStop for venues. If the top message is newer than the time
     * stored on leaving, it scrolls to that stored time; otherwise it uses the saved scroll time.
     * It does nothing when there is no adapter or the list is empty.
     */
    public void restoreScrollPositionForVenue() {
        if (adapterObservable.get() != null && getListSize() != 0) {
            long savedTime = PreferenceHelper.getScrollTimeForFeed(baseViewModel.getRoomId(), baseViewModel.getRoomType());
            long lastTime = PreferenceHelper.getTimestampOfLastMessageInVenue(baseViewModel.getRoomId());
            int position;
            if (lastTime < messagingRealmModel.getTopMessage().getCreated()) {
                position = adapterObservable.get().getPositionByTime(lastTime);
            } else {
                position = adapterObservable.get().getPositionByTime(savedTime);
            }
            this.layoutManager.get().scrollToPositionWithOffset(position, 0);
            if (position != getListSize() - 1) {
                moreMsgsNotifications.set(ResourceHelper.String.getById(R.string.message_last_messages));
            }
            listVisibility.set(true);
        }
    }

    /**
     * Marks the adapter as pulling and asks the model for messages with the pull flag set;
     * onRefreshingList ends the pull.
     */
    void receiveMessagesOnPull() {
        this.isPullingNow = true;
        adapterObservable.get().setIsPullingNow(this.isPullingNow);
        messagingRealmModel.retrieveMessages(baseViewModel.getRoomId(), baseViewModel.getRoomType(), true);
    }

    /**
     * Scrolls to the last row; if that row is already fully visible, it only hides the button.
     */
    public void scrollToTop(View view) {
        if (((LinearLayoutManager) layoutManager.get()).findLastCompletelyVisibleItemPosition() == getListSize() - 1) {
            this.fabShowMoreVisibility.set(false);
        } else {
            RecyclerView recyclerView = null;
            try {
                // A parent that is not a ViewGroup, or a found view that is not a RecyclerView,
                // throws ClassCastException, which is caught and leaves recyclerView null.
                recyclerView = (RecyclerView) ((ViewGroup) view.getParent()).findViewById(R.id.list_messages);
            } catch (ClassCastException ex) {
                ex.printStackTrace();
            }

            // When the list is found, the scroll is posted to the main looper; otherwise it runs
            // at once. Both paths skip an empty list.
            if (recyclerView != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getListSize() > 0) {
                            ((LinearLayoutManager) layoutManager.get()).scrollToPosition(getListSize() - 1);
                        }
                    }
                });
            } else {
                if (getListSize() > 0) {
                    ((LinearLayoutManager) layoutManager.get()).scrollToPosition(getListSize() - 1);
                }
            }
        }
    }

    /**
     * Set by the screen after construction; the more-actions callback calls onResume and onPause
     * on this object.
     */
    public void setSendMediaPopupViewModel(SendMediaPopupViewModel sendMediaPopupViewModel) {
        this.sendMediaPopupViewModel = sendMediaPopupViewModel;
    }

    public void setEmojiBarViewModel(EmojiBarViewModel emojiBarViewModel) {
        this.emojiBarViewModel = emojiBarViewModel;
    }

    /**
     * Hides the button at the bottom or when the list has fewer than 4 items. Otherwise, while the
     * button is hidden, it picks wording from the unread count and shows the button once at least
     * 3 rows lie below. For example, with 10 items and last visible row 6, 6 < 7 and 10 > 4, so it
     * appears.
     */
    @Override
    public void onScroll(RecyclerView recyclerView, int dx, int dy) {
        if (((LinearLayoutManager) layoutManager.get()).findLastVisibleItemPosition() >= getListSize() - 1) {
            this.fabShowMoreVisibility.set(false);
        } else if (getListSize() < 4) {
            this.fabShowMoreVisibility.set(false);
        } else {
            if (!fabShowMoreVisibility.get()) {
                if (this.membersRepository.getChatUpdate() != null) {
                    if (this.membersRepository.getChatUpdate().getUnread() == 0) {
                        moreMsgsNotifications.set(TeamLinkApplication.getTeamLinkApplication().getString(R.string.message_last_messages));
                    } else {
                        moreMsgsNotifications.set(TeamLinkApplication.getTeamLinkApplication().getString(R.string.message_unread_messages));
                    }
                }
                if (((LinearLayoutManager) layoutManager.get()).findLastVisibleItemPosition() < getListSize() - 3 && getListSize() > 4) {
                    this.fabShowMoreVisibility.set(true);
                }
            }
        }
    }

    /**
     * True only in a non-room chat with a valid contact that is not blocked by the system, has
     * status 2, and no SIP call in progress. The outer test excludes only a venue whose current
     * user is the system one.
     */
    public boolean canMakeCall() {
        boolean canMakeCall = false;
        if (!baseViewModel.isVenue() || !membersRepository.isCurrentUserSystem()) {
            if (!baseViewModel.isRoom()) {
                if (membersRepository.getChatContact() != null) {
                    if (membersRepository.getChatContact().isValid()) {
                        ContactEntityRealm cer = membersRepository.getChatContact();
                        canMakeCall = !cer.isBlockedBySystem() && cer.getStatus() == 2 && !SipHelper.isInCall();
                    }
                }
            }
        }
        return canMakeCall;
    }
}
