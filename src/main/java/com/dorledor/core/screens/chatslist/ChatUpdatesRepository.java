/*
 * Opens the room Realm instance and serves the chat list from it: a live list of every chat
 * update, newest first, plus search results built on demand. The localized labels for untitled
 * group chats and for system messages are read once at construction. A search typed against those
 * labels can then find chats that have no stored name of their own. The view model swaps the
 * adapter between the full list and the search results.
 */
package com.dorledor.core.screens.chatslist;

import android.text.TextUtils;

import com.dorledor.R;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.realm.objects.StringRealm;

import io.realm.Case;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class ChatUpdatesRepository {
    private Realm roomInstance;

    /**
     * Live results ordered by topCreated descending, with ties broken by the larger unread count
     * first; unlike search results, entries marked pendingRemoval are kept.
     */
    private final RealmResults<ChatUpdateRealm> chatUpdatesList;

    public RealmResults<ChatUpdateRealm> getChatUpdatesList() {
        return chatUpdatesList;
    }

    private String defaultChatLocalizedName;
    private String systemMessagesLocalizedName;

    public ChatUpdatesRepository() {
        defaultChatLocalizedName = ResourceHelper.String.getById(R.string.chat_screen_group_chat);
        systemMessagesLocalizedName = ResourceHelper.String.getById(R.string.contact_system_messages);

        roomInstance = RadiusRealm.getRoomInstance();

        chatUpdatesList = roomInstance.where(ChatUpdateRealm.class)
                .findAllSorted(new String[]{"topCreated", "unread"}, new Sort[]{Sort.DESCENDING, Sort.DESCENDING});
    }

    /**
     * Lowercases and trims the text, so "  Ann " and "ann" give the same results; an empty or
     * blank query returns every chat not pending removal, newest first.
     */
    public OrderedRealmCollection<ChatUpdateRealm> getSearchQuery(String queryString) {
        return buildQuery(queryString.toLowerCase().trim()).findAllSorted("topCreated", Sort.DESCENDING);
    }

    public ContactEntityRealm getContactByOriginId(String originId) {
        return roomInstance.where(ContactEntityRealm.class).equalTo("userId", originId).findFirst();
    }

    /**
     * Builds pendingRemoval == false AND (name OR contact name OR room topic OR the optional label
     * matches), each a case-insensitive substring test.
     */
    private RealmQuery<ChatUpdateRealm> buildQuery(String queryString) {

        RealmQuery<ChatUpdateRealm> query;

        if (TextUtils.isEmpty(queryString)) {
            query = roomInstance.where(ChatUpdateRealm.class).equalTo("pendingRemoval", false);
        } else {
            query = roomInstance.where(ChatUpdateRealm.class).equalTo("pendingRemoval", false)
                    .beginGroup().contains("nameSearch", queryString, Case.INSENSITIVE);

            query.or().beginGroup()
                    .contains("contact.nameSearch", queryString, Case.INSENSITIVE)
                    .or()
                    .contains("room.topicSearch", queryString, Case.INSENSITIVE).endGroup();

            // Untitled group rooms (feedType 2 with an empty or null topic) match when the query
            // is part of the default chat label.
            if (defaultChatLocalizedName != null && defaultChatLocalizedName.toLowerCase().contains(queryString.toLowerCase())) {
                query.or().beginGroup()
                        .equalTo("feedType", 2)
                        .beginGroup()
                        .isEmpty("room.topicSearch")
                        .or()
                        .isNull("room.topicSearch")
                        .endGroup()
                        .endGroup();
            }

            // The system messages chat is matched by type 1 and its fixed feed id when the query
            // is part of the system messages label.
            if (systemMessagesLocalizedName != null && systemMessagesLocalizedName.toLowerCase().contains(queryString.toLowerCase())) {
                query.or().beginGroup().equalTo("feedType", 1)
                        .equalTo("feedId", "000000000000000000000666", Case.INSENSITIVE)
                        .endGroup();
            }

            // Closes the group opened after the pendingRemoval test, so every OR branch stays
            // inside the AND.
            query.endGroup();
        }

        return query;
    }

    /**
     * True when the unread total across all chat updates exceeds this chat's own count: totals of
     * 5 against 3 give true, 3 against 3 give false.
     */
    public boolean isSomeUnreadExist(ChatUpdateRealm chatUpdate) {
        return roomInstance.where(ChatUpdateRealm.class).sum("unread").intValue() > chatUpdate.getUnread();
    }

    /**
     * Takes the first chat whose feedId contains the given text; feed types 1 and 4, or no match,
     * give false, otherwise the current user's id is searched among the room admins.
     */
    public boolean amIAdmin(String contains) {
        boolean isAdmin = false;
        ChatUpdateRealm swipedChat = roomInstance.where(ChatUpdateRealm.class)
                .contains("feedId", contains)
                .findFirst();


        if (swipedChat != null &&
                swipedChat.getFeedType() != 1 && swipedChat.getFeedType() != 4) {
            for (StringRealm adminId : swipedChat.getRoom().getAdmins()) {
                if (adminId.getString().equals(ProfileRealm.getMainUserId())) {
                    isAdmin = true;
                    break;
                }
            }
        }

        return isAdmin;
    }

    /**
     * Uses the same substring match on feedId and returns false when nothing matches.
     */
    public boolean isRoomHasSingleMember(String contains) {
        ChatUpdateRealm swipedChat = roomInstance.where(ChatUpdateRealm.class)
                .contains("feedId", contains)
                .findFirst();

        return swipedChat != null &&
                swipedChat.getRoom().getMembers().size() == 1;
    }

}
