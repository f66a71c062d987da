/*
 * Realm row for one chat feed, keyed by feedId and built either from a ChatUpdateEntity or from a
 * RoomEntity. The entity constructor always copies the type, delivered, seen and unread values. It
 * copies text, the hide flag, the room and the top message only when they are present, so missing
 * values keep their Java defaults. setName keeps a lowercase copy in nameSearch, and getRoom hides
 * a room object that is no longer valid.
 */
package com.dorledor.core.realm.objects;

import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ua.my.im.android.myua.objects.roster.ChatUpdateEntity;
import ua.my.im.android.myua.objects.roster.RoomEntity;

public class ChatUpdateRealm extends RealmObject {
    
    public ChatUpdateRealm() { }

    public ChatUpdateRealm(ChatUpdateEntity chatUpdateEntity) {
        // A null or empty feedId is not copied, leaving the key field null.
        if (!TextUtils.isEmpty(chatUpdateEntity.feedId)) {
            this.feedId = chatUpdateEntity.feedId;
        }
        
        this.feedType = chatUpdateEntity.feedType;
        this.delivered = chatUpdateEntity.delivered;
        this.seen = chatUpdateEntity.seen;
        this.unread = chatUpdateEntity.unread;

        // Going through setName fills nameSearch as well, and skipping empty names keeps
        // toLowerCase from running on null.
        if (!TextUtils.isEmpty(chatUpdateEntity.name)) {
            setName(chatUpdateEntity.name);
        }

        if (!TextUtils.isEmpty(chatUpdateEntity.thumbnail)) {
            this.thumbnail = chatUpdateEntity.thumbnail;
        }

        // The entity's hide is a reference type, so checking for null avoids an unboxing
        // NullPointerException and leaves hide false.
        if (chatUpdateEntity.hide != null) {
            this.hide = chatUpdateEntity.hide;
        }

        if (chatUpdateEntity.room != null) {
            this.room = new RoomRealm(chatUpdateEntity.room);
        }

        // topCreated keeps the top message's created time in its own field; with no top message it
        // stays 0.
        if (chatUpdateEntity.top != null) {
            this.top = new MessageRealm(chatUpdateEntity.top, chatUpdateEntity.feedId);
            this.topCreated = chatUpdateEntity.top.created;
        }
    }
    
    /**
     * Builds a feed for a room that has no message yet: feedType is fixed at 2, there is no top
     * message, and topCreated takes the current clock time in milliseconds.
     */
    public ChatUpdateRealm(RoomEntity roomEntity) {
        this.feedId = roomEntity.id;
        this.feedType = 2;
        this.room = new RoomRealm(roomEntity);
        this.top = null;
        this.topCreated = System.currentTimeMillis();
    }

    @PrimaryKey
    private String feedId;
    
    private ContactEntityRealm contact;

    private int feedType;
    private long delivered;
    private long seen;
    private int unread;
    private String name;
    private String nameSearch;
    private String thumbnail;
    private boolean hide;
    private RoomRealm room;
    private MessageRealm top;
    private long topCreated;
    private boolean typing;
    private boolean pendingRemoval;

    public String getName() {
        return name;
    }

    /**
     * name must not be null, or toLowerCase throws; the lowercase copy uses the default locale.
     */
    public void setName(String name) {
        this.name = name;
        this.nameSearch = name.toLowerCase();
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isPendingRemoval() {
        return pendingRemoval;
    }

    public void setPendingRemoval(boolean pendingRemoval) {
        this.pendingRemoval = pendingRemoval;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public long getDelivered() {
        return delivered;
    }

    public void setDelivered(long delivered) {
        this.delivered = delivered;
    }

    public long getSeen() {
        return seen;
    }

    public void setSeen(long seen) {
        this.seen = seen;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    /**
     * Returns null both when no room is linked and when the linked room is invalid, for example
     * deleted or its Realm closed.
     */
    public RoomRealm getRoom() {
        return this.room != null && this.room.isValid() ? this.room : null;
    }

    public void setRoom(RoomRealm room) {
        this.room = room;
    }

    public MessageRealm getTop() {
        return top;
    }

    public void setTop(MessageRealm top) {
        this.top = top;
    }

    public long getTopCreated() {
        return topCreated;
    }

    public void setTopCreated(long topCreated) {
        this.topCreated = topCreated;
    }

    public ContactEntityRealm getContact() {
        return contact;
    }

    public void setContact(ContactEntityRealm contact) {
        this.contact = contact;
    }

}
