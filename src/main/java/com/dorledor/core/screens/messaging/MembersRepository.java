/*
 * Gathers the user ids of everyone in a chat and keeps live Realm queries over them for the
 * messaging screen. The constructor takes ids from the room's member list; for a one-to-one feed
 * it uses the feed id and makes sure a UserStatusRealm row exists for it. It then adds the
 * distinct senders of the given messages, drops two excluded ids and queries ContactEntityRealm
 * for the rest. initChangeListener attaches Realm listeners that fan out to subscribed
 * ContactListListener and ChatUpdateChangeListener objects. removeChangeListener clears those
 * subscribers and detaches all Realm listeners.
 */
package com.dorledor.core.screens.messaging;

import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.realm.objects.StringRealm;
import com.dorledor.core.realm.objects.UserStatusRealm;
import com.dorledor.core.screens.messaging.listeners.ChatUpdateChangeListener;
import com.dorledor.core.screens.messaging.listeners.ContactListListener;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import timber.log.Timber;

public class MembersRepository implements OrderedRealmCollectionChangeListener<RealmResults<ContactEntityRealm>>, RealmChangeListener<ChatUpdateRealm> {

    private final String feedId;
    private final BaseMessagingViewModel baseViewModel;
    /**
     * The ChatUpdateRealm for this feed id, or null; when it is present and has a room, member ids
     * come from that room.
     */
    private final ChatUpdateRealm chatUpdate;
    private RealmResults<ContactEntityRealm> membersContacts;
    private UserStatusRealm userStatusRealm;
    private HashSet<String> membersSet;
    private final Realm mainInstance;
    private List<ContactListListener> contactsUpdatesListenersList = new ArrayList<>();
    private List<ChatUpdateChangeListener> chatUpdateChangesListenersList = new ArrayList<>();

    public MembersRepository(BaseMessagingViewModel baseViewmodel, RealmResults<MessageRealm> messageRealms) {
        this.baseViewModel = baseViewmodel;
        this.feedId = baseViewmodel.getRoomId();
        mainInstance = RadiusRealm.getRoomInstance();
        membersSet = new HashSet<>();
        chatUpdate = mainInstance.where(ChatUpdateRealm.class).equalTo("feedId", feedId).findFirst();
        // Without a room, one slot is made for the feed id. For example, a room of 5 members gives
        // an array of 5, and no room gives 1.
        int size = chatUpdate != null && chatUpdate.getRoom() != null ? chatUpdate.getRoom().getMembers().size() : 1;
        String[] userIds = new String[size];
        if (chatUpdate != null && chatUpdate.getRoom() != null) {
            for (int i = 0; i < size; i++) {
                userIds[i] = chatUpdate.getRoom().getMembers().get(i).getString();
            }
        } else {
            userIds[0] = feedId;
            // Only this one-to-one path loads a status row; in the room path userStatusRealm stays
            // null, so addUserOnlineStatusListener does nothing there.
            userStatusRealm = mainInstance.where(UserStatusRealm.class).equalTo("userId", feedId).findFirst();
            if (userStatusRealm == null) {
                // Inserts a placeholder status that is offline with last-online set to now, so
                // there is a row to listen to; the query is then run again to get the managed
                // object.
                mainInstance.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        UserStatusRealm userStatusRealm = new UserStatusRealm();
                        userStatusRealm.setUserId(feedId);
                        userStatusRealm.setLastOnline(System.currentTimeMillis());
                        userStatusRealm.setOnline(false);
                        realm.insertOrUpdate(userStatusRealm);
                    }
                });
                userStatusRealm = mainInstance.where(UserStatusRealm.class).equalTo("userId", feedId).findFirst();
            }
        }
        // distinct("origin") keeps one message per sender, so each sender id appears once in
        // originIds.
        RealmResults<MessageRealm> messagesByOrigin = messageRealms.where().distinct("origin");
        String[] originIds = new String[messagesByOrigin.size()];
        for (int i = 0; i < messagesByOrigin.size(); i++) {
            originIds[i] = messagesByOrigin.get(i).getOrigin();
        }

        // Both loops apply the same filter, dropping the fixed id and the current user's id for
        // this room type. The HashSet removes duplicates, so members {a,b,me} and senders {b,c}
        // yield {a,b,c}.
        for (String id : userIds) {
            if (!id.equals("000000000000000000000666") && !id.equals(ProfileRealm.getUserIdByFeedType(baseViewmodel.getRoomType()))) {
                membersSet.add(id);
            }
        }
        for (String id : originIds) {
            if (!id.equals("000000000000000000000666") && !id.equals(ProfileRealm.getUserIdByFeedType(baseViewmodel.getRoomType()))) {
                membersSet.add(id);
            }
        }
        String[] tmp = new String[membersSet.size()];
        membersSet.toArray(tmp);
        Timber.e("membersSet: " + membersSet.size());
        // With an empty set no query is made and membersContacts stays null, which getChatContact,
        // getContactEntityById and the listener methods all check for.
        if (membersSet.size() > 0) {
            membersContacts = mainInstance.where(ContactEntityRealm.class).in("userId", tmp).findAll();
        }
    }

    public UserStatusRealm getUserStatusRealm() {
        return userStatusRealm;
    }

    public void subscribeToContactChanges(ContactListListener listener) {
        contactsUpdatesListenersList.add(listener);
    }

    public void subscribeToChatUpdateChanges(ChatUpdateChangeListener chatUpdateChangeListener) {
        chatUpdateChangesListenersList.add(chatUpdateChangeListener);
    }

    private void checkIfAllContactsIsInDatabase() {

    }

    /**
     * Call this after subscribing; Realm listeners attach only while the Realm is open and the
     * results or object are still valid, the same checks removeChangeListener uses.
     */
    public void initChangeListener() {
        if (!mainInstance.isClosed() && membersContacts != null && membersContacts.isValid()) {
            membersContacts.addChangeListener(this);
        }
        if (chatUpdate != null && !mainInstance.isClosed() && chatUpdate.isValid()) {
            chatUpdate.addChangeListener(this);
        }
    }

    /**
     * Subscribers are dropped first, so none is notified after this call even where a Realm
     * listener could not be detached.
     */
    public void removeChangeListener() {
        contactsUpdatesListenersList.clear();
        chatUpdateChangesListenersList.clear();
        if (!mainInstance.isClosed() && membersContacts != null && membersContacts.isValid()) {
            membersContacts.removeAllChangeListeners();
        }
        if (chatUpdate != null && !mainInstance.isClosed() && chatUpdate.isValid()) {
            chatUpdate.removeAllChangeListeners();
        }
        if (userStatusRealm != null && userStatusRealm.isValid()) {
            userStatusRealm.removeAllChangeListeners();
        }
    }

    public ContactEntityRealm getChatContact() {
        // For anything but a room, the first contact in the results is taken as the other party;
        // the current user's id was filtered out of the query.
        return !baseViewModel.isRoom() && membersContacts != null && membersContacts.size() > 0 ? membersContacts.get(0) : null;
    }

    public void addUserOnlineStatusListener(RealmChangeListener<UserStatusRealm> listener) {
        if (userStatusRealm != null && userStatusRealm.isValid()) {
            userStatusRealm.addChangeListener(listener);
        }
    }

    public ContactEntityRealm getContactEntityById(String id) {
        ContactEntityRealm contact = null;
        if (membersContacts != null) {
            // Searches only within the member results, not the whole table, so a contact outside
            // the member set returns null.
            contact = membersContacts.where().equalTo("userId", id).findFirst();
        }
        return contact;
    }

    public boolean isCurrentUserSystem() {
        return feedId.equals("000000000000000000000666");
    }

    public void getContactByIdAndUpdateAdapter(String feedId, String userId) {
        // Skips the request when either id is the fixed id; the feedId parameter shadows the
        // field, and loadContactIfNotExist passes the field.
        if (!feedId.equals("000000000000000000000666") && !userId.equals("000000000000000000000666")) {
            ContactsCaller.getContactById(null, userId, null);
        }
    }


    @Override
    public void onChange(ChatUpdateRealm element) {
        notifyChatUpdateListeners(element);
    }

    @Override
    public void onChange(RealmResults<ContactEntityRealm> collection, OrderedCollectionChangeSet changeSet) {

        // A null change set is passed on as a whole-list change with a null argument.
        if (changeSet == null) {
            notifyContactListeners(null);
        } else {
            // Deletions are walked in reverse order.
            OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
            // Each deletion or insertion range sends one whole-list notification with null; only
            // modifications are reported contact by contact.
            for (int i = deletions.length - 1; i >= 0; i--) {
                OrderedCollectionChangeSet.Range range = deletions[i];
                notifyContactListeners(null);
            }

            OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();
            for (OrderedCollectionChangeSet.Range range : insertions) {
                notifyContactListeners(null);
            }

            OrderedCollectionChangeSet.Range[] modifications = changeSet.getChangeRanges();
            for (OrderedCollectionChangeSet.Range range : modifications) {
                // Each modified range is expanded to indices, so a range starting at 2 with length
                // 3 notifies contacts 2, 3 and 4 one by one.
                for (int i = range.startIndex; i < range.startIndex + range.length; i++) {
                    notifyOneContactListeners(collection.get(i));
                }
            }
            checkIfAllContactsIsInDatabase();
        }
    }


    private void notifyContactListeners(List<ContactEntityRealm> entities) {
        for (ContactListListener l : contactsUpdatesListenersList) {
            l.onContactsChanged(entities);
        }
    }

    private void notifyOneContactListeners(ContactEntityRealm entity) {
        for (ContactListListener l : contactsUpdatesListenersList) {
            l.onOneContactChanged(entity);
        }
    }

    private void notifyChatUpdateListeners(ChatUpdateRealm entity) {
        for (ChatUpdateChangeListener l : chatUpdateChangesListenersList) {
            l.onChatUpdateChanged(entity);
        }
    }

    public ChatUpdateRealm getChatUpdate() {
        return chatUpdate;
    }

    public HashSet<String> getMembersSet() {
        return membersSet;
    }

    public RealmResults<ContactEntityRealm> getMembersContacts() {
        return membersContacts;
    }

    public void loadContactIfNotExist(String userId) {
        // Looks across the whole ContactEntityRealm table, unlike getContactEntityById, and asks
        // ContactsCaller for the contact only when no row exists.
        ContactEntityRealm entity = mainInstance.where(ContactEntityRealm.class).equalTo("userId", userId).findFirst();
        if (entity == null) {
            getContactByIdAndUpdateAdapter(feedId, userId);
        }
    }
}
