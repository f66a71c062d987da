/*
 * Backs a one-to-one chat settings screen through data binding. Its getters derive the visibility,
 * enabled state, text and style of the add-to-group, add-contact, block/unblock and mark-as-spam
 * controls on every read, from the interlocutor's contact record and three in-progress flags.
 * start must run before actions and text getters work: it stores the Context, starts the realm
 * model, attaches property callbacks and loads both users. stop stops the realm model and detaches
 * those callbacks. Actions check connectivity, raise a progress flag, call the contacts or chat
 * API and lower the flag in the callback. Any flag change triggers notifyChange, so every binding
 * re-reads.
 */
package com.dorledor.core.screens.dialogsettings.chatsettings;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;

import com.dorledor.BR;
import com.dorledor.R;
import com.dorledor.asn.Ref;
import com.dorledor.core.RadiusViewModel;
import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.helpers.GetNotificationCallback;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.screens.listeners.BaseCallerCallback;
import com.dorledor.core.screens.listeners.RoomChangedCallback;
import com.dorledor.core.screens.messaging.ProfileRealmModel;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;

import java.util.ArrayList;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.EnumConstants;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.Room;
import ua.my.im.android.myua.objects.roster.RoomEntity;
import ua.my.im.android.myua.objects.roster.RoomResp;
import ua.my.im.android.myua.objects.roster.UserEntity;

/**
 * Implements RealmChangeListener so that this instance can be handed to realmModel.start as the
 * listener for the interlocutor's contact record.
 */
public class ChatSettingsViewModel extends RadiusViewModel implements RealmChangeListener<ContactEntityRealm> {

    private ChatSettingsView view;
    private ChatSettingsRealmModel realmModel;
    /**
     * Identifies the other user in API calls and keys both the local and the remote notification
     * preference.
     */
    private final String interlocutorId;

    /**
     * Selects which profile feed loadMe reads and forms part of the remote notification key.
     * getAddInterlocutorsVisibility also requires it to equal 1.
     */
    private int chatType;
    private UserEntity me;
    private UserEntity interlocutor;
    /**
     * Stays null until start, so text getters return "" and the add, block and spam actions do
     * nothing or fail until then.
     */
    private Context context;

    public ObservableBoolean notifyChecked = new ObservableBoolean(false);
    /**
     * This callback is attached only in start, so the constructor's initial set is not written
     * back to preferences. Any later change, including one from the remote lookup, is written to
     * both stores.
     */
    private Observable.OnPropertyChangedCallback notifyPreferenceChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            PreferenceHelper.setReceiveNotificationsLocal(interlocutorId, notifyChecked.get());
            PreferenceHelper.setReceiveNotificationForRoomRemote(chatType, interlocutorId, notifyChecked.get());
        }
    };

    /**
     * While any of these flags is true, isSomethingInProgress disables all action buttons, and the
     * matching text getter shows the please-wait string.
     */
    public ObservableBoolean addToContactsInProgress = new ObservableBoolean(false);
    public ObservableBoolean markSpamInProgress = new ObservableBoolean(false);
    public ObservableBoolean blockingInProgress = new ObservableBoolean(false);

    /**
     * notifyChange is used instead of a single property because the availability getters and text
     * getters all depend on every flag.
     */
    private Observable.OnPropertyChangedCallback progressChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            notifyChange();
        }
    };

    public ChatSettingsViewModel(ChatSettingsView view, ChatSettingsRealmModel realmModel, String userId, int chatType) {
        this.view = view;
        this.realmModel = realmModel;
        this.interlocutorId = userId;
        this.chatType = chatType;

        // Shows the locally cached preference at once. The remote lookup then overwrites it
        // whenever its callback arrives.
        this.notifyChecked.set(PreferenceHelper.isReceiveNotifications(interlocutorId));
        PreferenceHelper.getReceiveNotificationForRoomRemote(chatType, interlocutorId, new GetNotificationCallback() {
            @Override
            public void received(boolean res) {
                notifyChecked.set(res);
            }
        });
    }

    public void start(Context context) {
        this.context = context;
        // The Context must be stored before this call and before any binding reads, because the
        // text getters and the API actions depend on it.
        realmModel.start(context, this);
        notifyChecked.addOnPropertyChangedCallback(notifyPreferenceChangedCallback);
        addToContactsInProgress.addOnPropertyChangedCallback(progressChangedCallback);
        blockingInProgress.addOnPropertyChangedCallback(progressChangedCallback);
        markSpamInProgress.addOnPropertyChangedCallback(progressChangedCallback);

        loadInterlocutorsAndAddChangeListeners();
        // Refreshes every binding once, after both users are loaded, so the first layout sees
        // current data.
        notifyPropertyChanged(BR._all);

        ContactEntityRealm entity = realmModel.getInterlocutor();
        // isValid guards against a record deleted from Realm. Reading a deleted object would
        // throw.
        if (entity != null && entity.isValid()) {
            view.setUserAvatarUrl(entity.getPhoto());
            view.setUserName(entity.getName());
        }
    }

    public void stop() {
        if (realmModel != null) {
            realmModel.stop();
        }
        notifyChecked.removeOnPropertyChangedCallback(notifyPreferenceChangedCallback);
        addToContactsInProgress.removeOnPropertyChangedCallback(progressChangedCallback);
        blockingInProgress.removeOnPropertyChangedCallback(progressChangedCallback);
        markSpamInProgress.removeOnPropertyChangedCallback(progressChangedCallback);
    }

    /**
     * Each user is loaded before its listener is attached, so the first change notification always
     * finds an existing snapshot to replace.
     */
    protected void loadInterlocutorsAndAddChangeListeners() {
        loadMe();
        addChangeListenerToMe();

        loadInterlocutor();
        addChangeListenerToInterlocutor();
    }

    /**
     * This always builds a fresh entity. With no interlocutor, or one deleted while the screen is
     * open, it stays at its defaults, and an empty name, photo or thumbnail leaves that field unset
     * instead of copying "".
     */
    private void loadInterlocutor() {
        interlocutor = new UserEntity();
        if (realmModel != null && realmModel.getInterlocutor() != null && realmModel.getInterlocutor().isValid()) {
            interlocutor.id = realmModel.getInterlocutor().getUserId();
            if (!TextUtils.isEmpty(realmModel.getInterlocutor().getName())) {
                interlocutor.name = realmModel.getInterlocutor().getName();
            }
            if (!TextUtils.isEmpty(realmModel.getInterlocutor().getPhoto())) {
                interlocutor.photo = realmModel.getInterlocutor().getPhoto();
            }
            if (!TextUtils.isEmpty(realmModel.getInterlocutor().getThumbnail())) {
                interlocutor.thumbnail = realmModel.getInterlocutor().getThumbnail();
            }
        }
    }

    /**
     * The listener is attached only if the record exists at start. Each change rebuilds the
     * interlocutor snapshot and refreshes all bindings.
     */
    private void addChangeListenerToInterlocutor() {
        if (realmModel != null && realmModel.getInterlocutor() != null) {
            realmModel.getInterlocutor().addChangeListener(new RealmChangeListener<RealmModel>() {
                @Override
                public void onChange(RealmModel element) {
                    loadInterlocutor();
                    notifyPropertyChanged(BR._all);
                }
            });
        }
    }

    /**
     * The profile model is stopped right after its entity is copied. As a result, me is a snapshot
     * that changes only when the user-Realm listener calls this method again.
     */
    private void loadMe() {
        ProfileRealmModel mainUserModel = ProfileRealmModel.newInstanceByFeedType(chatType);
        me = mainUserModel.getUserEntity();
        mainUserModel.stop();
    }

    private void addChangeListenerToMe() {
        // Listens to the whole user Realm, so any write there reloads me and refreshes all
        // bindings, even a write unrelated to the profile.
        realmModel.getUserRealm().addChangeListener(new RealmChangeListener<Realm>() {
            @Override
            public void onChange(Realm element) {
                loadMe();
                notifyChange();
            }
        });
    }

    @Override
    public void onChange(ContactEntityRealm element) {
        notifyChange();
        if ((element.getStatus() == EnumConstants.CONTACT_STATUS_SPAMMER ||
                element.getStatus() == EnumConstants.CONTACT_STATUS_I_AM_SPAMMER) &&
                view != null) {
            view.kickOut();
        }
    }

    public void onInterlocutorClicked() {
        if (view != null) {
            view.showInterlocutorDetails(interlocutor);
        }
    }

    public void onAddUserClicked() {
        if (view != null) {
            // Either spammer status shows an informer instead of opening the group-creation
            // screen.
            if (realmModel.getInterlocutor().getStatus() == EnumConstants.CONTACT_STATUS_SPAMMER) {
                view.showInformer(R.string.informer_contact_you_cannot_see_info_for_this_user);
            } else if (realmModel.getInterlocutor().getStatus() == EnumConstants.CONTACT_STATUS_I_AM_SPAMMER) {
                view.showInformer(R.string.informer_contact_you_spammer_user);
            } else {
                view.startCreateGroupScreen(interlocutorId);
            }
        }
    }

    public void onAddToContactsClicked() {
        // With no connection, only an informer is shown, and no progress flag is raised.
        if (!Utils.haveInternet()) {
            if (view != null) {
                view.showInformer(R.string.sp_no_internet_connection);
            }
            return;
        }
        addToContacts(interlocutorId);
    }

    public void onBlockInterlocutorClicked() {
        // The connectivity check covers both blocking and unblocking, because blockInterlocutor
        // decides the direction later.
        if (!Utils.haveInternet()) {
            if (view != null) {
                view.showInformer(R.string.sp_no_internet_connection);
            }
            return;
        }

        // already blocked: unblock without a prompt, otherwise ask first
        if (realmModel.getInterlocutor().getStatus() == 3) {
            blockInterlocutor(interlocutorId);
        } else {
            if (view != null) {
                view.showBlockPromptDialog();
            }
        }
    }

    public void onBlockConfirmed() {
        blockInterlocutor(interlocutorId);
    }

    /**
     * Copies the picked ids, so the caller's list is not changed, then adds the interlocutor and
     * the main user when absent. For example, picked [a, b] with interlocutor c and main user m
     * gives [a, b, c, m], while picked [c] gives [c, m].
     */
    public void onUsersForGroupPicked(ArrayList<String> selectedUserIds) {

        //all users
        ArrayList<String> usersForGroup = new ArrayList<>(selectedUserIds);

        //add interlocutor to users if not selected
        if (!usersForGroup.contains(interlocutorId)) {
            usersForGroup.add(interlocutorId);
        }

        //add me to users if not selected
        if (!usersForGroup.contains(ProfileRealm.getMainUserId())) {
            usersForGroup.add(ProfileRealm.getMainUserId());
        }

        if (view != null) {
            // The progress dialog is hidden in both createGroup callbacks, but only while the view
            // is still attached.
            view.showProgressDialog();
        }
        createGroup(usersForGroup);
    }

    public void onMarkAsSpamClicked() {
        if (view != null) {
            view.showMarkAsSpamPromptDialog();
        }
    }

    public void onMarkAsSpamConfirmed() {
        markAsSpam(interlocutorId);
    }

    public void onMarkAsSpamRejected() {
        markSpamInProgress.set(false);
    }

    /**
     * The room is sent with an empty topic and no admins, and Ref.getRef() supplies its request
     * reference.
     */
    private void createGroup(final ArrayList<String> users) {
        Room room = new Room();
        room.ref = Ref.getRef();

        RoomEntity entity = new RoomEntity();
        entity.topic = "";
        entity.members = users;
        entity.admins = new ArrayList<>();
        room.room = entity;

        ChatUpdatesCaller.createGroup(room, new RoomChangedCallback() {

            @Override
            public void error(ErrorResp errorResp) {
                if (view != null) {
                    view.hideProgressDialog();
                    view.showInformer(R.string.informer_error_in_requets);
                }
            }

            @Override
            public void created(RosterObject roomResp) {
                if (view != null) {
                    // The response is cast to RoomResp. An empty server topic falls back to the
                    // localized group-chat title.
                    String roomTopic = TextUtils.isEmpty(((RoomResp) roomResp).room.topic) ? context.getString(R.string.chat_screen_group_chat) : ((RoomResp) roomResp).room.topic;

                    view.hideProgressDialog();
                    view.startChatMessagingScreen(((RoomResp) roomResp).room.id, roomTopic, 2);
                }
            }

        });
    }

    /**
     * Without a Context nothing happens. The flag is cleared on both outcomes, and an error is not
     * reported to the user.
     */
    private void addToContacts(String userId) {
        if (context != null) {
            addToContactsInProgress.set(true);
            ContactsCaller.addContact(context, userId, new BaseCallerCallback() {
                @Override
                public void error(ErrorResp errorResp) {
                    addToContactsInProgress.set(false);
                }

                @Override
                public void success() {
                    addToContactsInProgress.set(false);
                }
            });
        }
    }

    /**
     * A single callback serves both directions. It clears blockingInProgress in each case and
     * shows an informer only on error.
     */
    private void blockInterlocutor(String userId) {
        if (context != null) {
            blockingInProgress.set(true);

            BaseCallerCallback updateContactCallback = new BaseCallerCallback() {
                @Override
                public void error(ErrorResp errorResp) {
                    realmModel.getInterlocutor();

                    blockingInProgress.set(false);
                    if (view != null) {
                        view.showInformer(R.string.informer_error_in_requets);
                    }
                }

                @Override
                public void success() {
                    blockingInProgress.set(false);
                }
            };

            // The status is re-read at call time: 3 sends unblock, and every other value sends
            // block.
            if (realmModel.getInterlocutor().getStatus() == 3) {
                ContactsCaller.unblockContact(context, userId, updateContactCallback);
            } else {
                ContactsCaller.blockContact(context, userId, updateContactCallback);
            }
        }
    }

    /**
     * Without a Context, the error informer is shown and the flag is cleared, so the button never
     * stays in its waiting state.
     */
    private void markAsSpam(String userId) {
        if (context == null) {
            if (view != null) {
                view.showInformer(R.string.informer_error_in_requets);
            }
            markSpamInProgress.set(false);
            return;
        }
        markSpamInProgress.set(true);

        // The application Context is passed, so the request does not depend on the screen's
        // Context.
        ContactsCaller.addToSpamContact(context.getApplicationContext(), userId, new BaseCallerCallback() {
            @Override
            public void error(ErrorResp errorResp) {
                markSpamInProgress.set(false);
                if (view != null) {
                    view.showInformer(R.string.informer_error_in_requets);
                }
            }

            @Override
            public void success() {
                markSpamInProgress.set(false);
                if (view != null) {
                    // A successful spam report closes the settings screen.
                    view.kickOut();
                }
            }
        });
    }

    /**
     * One shared check. A request in flight for any one action disables all four action buttons.
     */
    private boolean isSomethingInProgress() {
        return (blockingInProgress.get() || markSpamInProgress.get() || addToContactsInProgress.get());
    }

    /**
     * Requires a valid record, chatType 1 and status 2. All three must hold.
     */
    public boolean getAddInterlocutorsVisibility() {
        return realmModel.getInterlocutor() != null &&
                realmModel.getInterlocutor().isValid() &&
                chatType == 1 &&
                realmModel.getInterlocutor().getStatus() == 2;
    }

    public boolean getAddInterlocutorsAvailability() {
        return !isSomethingInProgress();
    }

    public boolean getAddContactVisibility() {
        return realmModel.getInterlocutor() != null &&
                realmModel.getInterlocutor().isValid() &&
                realmModel.getInterlocutor().getStatus() == 1;
    }

    public UserEntity getMe() {
        return me;
    }

    public String getMyName() {
        // Adds the localized suffix to the user's own name once a Context exists. Before start,
        // the bare name is returned.
        return context != null ? me.name + context.getString(R.string.chat_settings_you_suffix) : me.name;
    }

    public UserEntity getInterlocutor() {
        return interlocutor;
    }

    /**
     * Reads the name live from the record, not from the interlocutor snapshot, and returns "" when
     * the record is missing or deleted.
     */
    public String getInterlocutorName() {
        return realmModel.getInterlocutor() != null &&
                realmModel.getInterlocutor().isValid() ? realmModel.getInterlocutor().getName() : "";
    }

    /**
     * Statuses 1, 2 and 4 show block, while status 3 shows unblock, so the two buttons never
     * appear together. Statuses 6 and 7 show neither.
     */
    public boolean getBlockButtonVisibility() {
        if (realmModel.getInterlocutor() != null && realmModel.getInterlocutor().isValid()) {
            return realmModel.getInterlocutor().getStatus() == 1 ||
                    realmModel.getInterlocutor().getStatus() == 2 ||
                    realmModel.getInterlocutor().getStatus() == 4;
        }
        return false;
    }

    public boolean getUnblockButtonVisibility() {
        return realmModel.getInterlocutor() != null &&
                realmModel.getInterlocutor().isValid() &&
                realmModel.getInterlocutor().getStatus() == 3;
    }

    public boolean getBlockButtonAvailability() {
        return !isSomethingInProgress();
    }

    /**
     * Status 3 and a missing record get the blue style. Every other status gets the red one.
     */
    public int getBlockButtonTextStyle() {
        if (realmModel.getInterlocutor() != null && realmModel.getInterlocutor().isValid()) {
            return realmModel.getInterlocutor().getStatus() == 3 ?
                    R.style.BlueButtonBorderlessTheme : R.style.RedButtonBorderlessTheme;
        }
        return R.style.BlueButtonBorderlessTheme;
    }

    /**
     * Precedence: no Context gives "", a block request in flight gives please-wait, and otherwise
     * status 3 selects unblock and any other status selects block.
     */
    public String getBlockButtonText() {
        if (context == null) {
            return "";
        }

        if (blockingInProgress.get()) {
            return context.getString(R.string.informer_please_wait);
        }
        if (realmModel.getInterlocutor() != null && realmModel.getInterlocutor().isValid()) {

            return realmModel.getInterlocutor().getStatus() == 3 ?
                    context.getString(R.string.contact_unblock) :
                    context.getString(R.string.contact_block);

        }

        return "";
    }

    public boolean getMarkSpamAvailability() {
        return !isSomethingInProgress();
    }

    public String getMarkSpamText() {
        if (context == null) {
            return "";
        }

        if (markSpamInProgress.get()) {
            return context.getString(R.string.informer_please_wait);
        }

        return context.getString(R.string.contact_spam);
    }

    public boolean getAddContactAvailability() {
        return !isSomethingInProgress();
    }

    public String getAddContactText() {
        if (context == null) {
            return "";
        }

        if (addToContactsInProgress.get()) {
            return context.getString(R.string.informer_please_wait);
        }

        return context.getString(R.string.contact_add_to_contacts);
    }

    public String getBlockStatusInformerText() {
        if (context == null) {
            return "";
        }

        if (realmModel.getInterlocutor() != null && realmModel.getInterlocutor().isValid()) {
            // Only statuses 3, 4, 6 and 7 have a message. Any other status falls through to "".
            switch (realmModel.getInterlocutor().getStatus()) {
                case 3:
                    return context.getString(R.string.contact_informer_you_blocked_user);
                case 4:
                    return context.getString(R.string.contact_informer_user_block_you);
                case 6:
                    return context.getString(R.string.informer_contact_you_cannot_see_info_for_this_user);
                case 7:
                    return context.getString(R.string.informer_contact_you_spammer_user);
            }
            return "";
        }
        return "";
    }

    /**
     * Visible for any status except 1 and 2. A status with no message, such as 5, therefore shows
     * the informer with empty text.
     */
    public boolean getBlockStatusInformerVisibility() {
        if (context != null && realmModel.getInterlocutor() != null && realmModel.getInterlocutor().isValid()) {
            return realmModel.getInterlocutor().getStatus() != 1 &&
                    realmModel.getInterlocutor().getStatus() != 2;
        }
        return false;
    }

    /**
     * Uses the same condition as getAddContactVisibility, so spam reporting and add-contact always
     * appear together.
     */
    public boolean getMarkAsSpamVisibility() {
        return realmModel.getInterlocutor() != null &&
                realmModel.getInterlocutor().isValid() &&
                realmModel.getInterlocutor().getStatus() == 1;
    }
}
