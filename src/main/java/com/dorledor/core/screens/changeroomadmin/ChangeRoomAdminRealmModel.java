/*
 * Supplies one room's members as contacts for the admin picker, read from the room's Realm store.
 * The room's chat record is looked up once by feedId at construction. Each getMembers call
 * rebuilds the list from that record's member ids, resolves each id to a stored contact, drops ids
 * with no contact and the signed-in user, and sorts by name ignoring case. Change listeners on all
 * contacts and on the room record trigger refreshes until stop detaches them.
 */
package com.dorledor.core.screens.changeroomadmin;

import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.realm.objects.StringRealm;
import com.dorledor.core.screens.createchat.CreateChatRealmModel;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.Collections;
import java.util.Comparator;

public class ChangeRoomAdminRealmModel extends CreateChatRealmModel {

    private ChatUpdateRealm chatUpdate;
    private RealmList<ContactEntityRealm> members = new RealmList<>();
    private RealmResults<ContactEntityRealm> all;
    String roomId;

    public ChangeRoomAdminRealmModel(String roomId) {
        this.roomId = roomId;
        initRealm();
    }

    public void initRealm() {
        // realm is the parent's field, and both the chat record and the contact lookups below go
        // through this instance.
        realm = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
        // Null when the room has no stored record, which later methods check before use.
        chatUpdate = realm.where(ChatUpdateRealm.class).equalTo("feedId", roomId).findFirst();
    }

    private void fillAndSortMembers() {
        // If the record is missing or no longer valid, members keeps its last list, which is empty
        // before the first fill.
        if (chatUpdate != null && chatUpdate.isValid()) {
            // Replaced rather than cleared, so a list already handed to the adapter keeps its
            // contents until the new one is set.
            members = new RealmList<>();
            RealmList<StringRealm> realmMembers = chatUpdate.getRoom().getMembers();
            for (StringRealm userId : realmMembers) {
                ContactEntityRealm newContact = fromIdToRealmEntity(userId.getString());
                // The signed-in user is left out because the role change demotes them to a member.
                if (newContact != null && !userId.getString().equals(ProfileRealm.getMainUserId())) {
                    members.add(newContact);
                }
            }

            // Example: Bob, alice, Carl sorts as alice, Bob, Carl.
            Collections.sort(members, new Comparator<ContactEntityRealm>() {
                @Override
                public int compare(ContactEntityRealm left, ContactEntityRealm right) {
                    return left.getName().toLowerCase().compareTo(
                            right.getName().toLowerCase());
                }
            });
        }
    }

    public RealmList<ContactEntityRealm> getMembers() {
        fillAndSortMembers();
        return members;
    }

    private ContactEntityRealm fromIdToRealmEntity(String userId) {
        ContactEntityRealm contactEntityRealm = realm.where(ContactEntityRealm.class).equalTo("userId",
                userId).findFirst();
        return contactEntityRealm;
    }

    @Override
    public void addChangeListenerToList(RealmChangeListener listener) {
        // Covers every stored contact, so a change to any contact, not just a member, triggers a
        // rebuild.
        all = realm.where(ContactEntityRealm.class).findAll();
        if (listener != null) {
            all.addChangeListener(listener);
            if(chatUpdate != null && chatUpdate.isValid()) {
                chatUpdate.addChangeListener(listener);
            }
        }
    }

    @Override
    public void stop() {
        super.stop();
        // all is set only by addChangeListenerToList, so the listeners are removed only if they
        // were added.
        if (all != null) {
            all.removeAllChangeListeners();
            if(chatUpdate != null && chatUpdate.isValid()) {
                chatUpdate.removeAllChangeListeners();
            }
        }
    }
}
