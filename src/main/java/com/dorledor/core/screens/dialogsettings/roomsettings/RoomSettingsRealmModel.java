/*
 * Keeps observable admin and member lists for one room, built from the room's ChatUpdateRealm
 * record and refreshed whenever that record changes. start opens a Realm instance, finds the
 * record by feed id, registers itself as the record's change listener and loads the users, while
 * stop removes the record's listeners and closes the Realm, so the two must be paired. Each load
 * resolves user ids to contacts, sorts both lists by name and calls the kicked-out callback when
 * the current user is in neither list. The list objects are created once and only cleared and
 * refilled, so anything observing them keeps working across reloads.
 */
package com.dorledor.core.screens.dialogsettings.roomsettings;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.dorledor.asn.ContactHelper;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.realm.objects.StringRealm;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.Collections;
import java.util.Comparator;

import timber.log.Timber;

import ua.my.im.android.myua.objects.roster.ContactEntity;

public class RoomSettingsRealmModel implements RealmChangeListener<RealmModel> {

    private String roomId;
    private Realm realm;
    private ChatUpdateRealm chatUpdate;
    private ObservableList<ContactEntity> admins;
    private ObservableList<ContactEntity> members;
    private OnKickedOutFromGroupCallback kickedOutCallback;
    private Context context;
    /**
     * Uses String.compareTo, so ordering is case-sensitive; for example "Zoe" sorts before "adam".
     */
    private Comparator<ContactEntity> nameSortComparator = new Comparator<ContactEntity>() {
        @Override
        public int compare(ContactEntity lhs, ContactEntity rhs) {
            return lhs.name.compareTo(rhs.name);
        }
    };

    public RoomSettingsRealmModel(String roomId, OnKickedOutFromGroupCallback kickedOutCallback) {
        this.roomId = roomId;
        this.kickedOutCallback = kickedOutCallback;
        admins = new ObservableArrayList<>();
        members = new ObservableArrayList<>();
    }

    public void start(Context context) {
        // Only the application context is kept for the contact lookups, not the caller's context.
        this.context = context.getApplicationContext();
        realm = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
        // findFirst returns null when no record has this feed id; then no listener is added and
        // the lists stay empty.
        chatUpdate = realm.where(ChatUpdateRealm.class).equalTo("feedId", roomId).findFirst();
        // Registered before the first load so that any later change to the record reruns loadUsers
        // through onChange.
        addChangeListener(this);
        loadUsers();
    }

    public void stop() {
        if (chatUpdate != null && chatUpdate.isValid() && chatUpdate.isManaged()) {
            try {
                // Removes every listener on the record, including any added by others through
                // addChangeListener.
                chatUpdate.removeChangeListeners();
            } catch (IllegalArgumentException ex) {
                Timber.e(ex, "Something went wrong with realm entity listeners clearing");
            }
        }

        // The isClosed check lets stop run again after the Realm is closed, but start must have
        // run first, since realm is read here.
        if (!realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Attaches a listener to the same record; it is silently skipped when the record is missing,
     * deleted or unmanaged.
     */
    public void addChangeListener(RealmChangeListener<? extends RealmModel> listener) {
        if (chatUpdate != null && chatUpdate.isValid() && chatUpdate.isManaged()) {
            chatUpdate.addChangeListener(listener);
        }
    }

    public ChatUpdateRealm getChatUpdate() {
        return chatUpdate;
    }

    public ObservableList<ContactEntity> getAdmins() {
        return admins;
    }

    public ObservableList<ContactEntity> getMembers() {
        return members;
    }

    private void loadUsers() {
        // A missing or deleted record leaves both lists as they were, and the kicked-out check is
        // skipped.
        if (chatUpdate == null || !chatUpdate.isValid()) {
            return;
        }
        ContactEntity contactEntity;

        // Admins load first because the member pass uses them to skip admins; ids with no contact
        // found are dropped.
        admins.clear();
        RealmList<StringRealm> adminsIds = chatUpdate.getRoom().getAdmins();
        for (StringRealm adminId: adminsIds) {
            contactEntity = ContactHelper.getContactInfo(context, adminId.getString());
            if (contactEntity != null) {
                admins.add(contactEntity);
            }
        }
        Collections.sort(admins, nameSortComparator);

        // admins are listed separately, so they are left out of the members
        members.clear();
        RealmList<StringRealm> membersIds = chatUpdate.getRoom().getMembers();
        for (StringRealm memberId: membersIds) {
            contactEntity = ContactHelper.getContactInfo(context, memberId.getString());
            // Example: member ids A, B and C, with A an admin, give members B and C only.
            if (contactEntity != null && !hasUserAsAdmin(memberId.getString())) {
                members.add(contactEntity);
            }
        }
        Collections.sort(members, nameSortComparator);

        // Checked on every load, so the callback fires again on each record change while the user
        // is still absent.
        boolean iKickedOut = amIKickedOut();
        if (iKickedOut && kickedOutCallback != null) {
            kickedOutCallback.onKickedOut();
        }
    }

    /**
     * Linear scan of the loaded admins by user id.
     */
    private boolean hasUserAsAdmin(String id) {
        for (ContactEntity user: admins) {
            if (user.userId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the current user's id is in neither list; if the lookup for that id returned no
     * contact, the user counts as absent too.
     */
    private boolean amIKickedOut() {
        String myId = ProfileRealm.getMainUserId();
        for (ContactEntity admin: admins) {
            if (admin.userId.equals(myId)) {
                return false;
            }
        }

        for (ContactEntity member: members) {
            if (member.userId.equals(myId)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onChange(RealmModel element) {
        loadUsers();
    }
}
