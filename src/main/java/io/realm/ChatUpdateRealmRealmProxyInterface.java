/*
 * Declares Realm's accessor pairs for a chat feed entry. Scalar fields cover ids, type, name,
 * thumbnail, counters and flags. The top, room and contact fields link to other stored objects of
 * types MessageRealm, RoomRealm and ContactEntityRealm.
 */
package io.realm;

import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.RoomRealm;

public interface ChatUpdateRealmRealmProxyInterface {
    public String realmGet$feedId();
    public void realmSet$feedId(String feedId);
    public int realmGet$feedType();
    public void realmSet$feedType(int feedType);
    public String realmGet$name();
    public void realmSet$name(String name);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String thumbnail);
    public MessageRealm realmGet$top();
    public void realmSet$top(MessageRealm top);
    /**
     * topCreated is its own long field beside the top link; reading it does not go through the
     * linked MessageRealm.
     */
    public long realmGet$topCreated();
    public void realmSet$topCreated(long topCreated);
    public long realmGet$seen();
    public void realmSet$seen(long seen);
    public long realmGet$delivered();
    public void realmSet$delivered(long delivered);
    public int realmGet$unread();
    public void realmSet$unread(int unread);
    public RoomRealm realmGet$room();
    public void realmSet$room(RoomRealm room);
    public ContactEntityRealm realmGet$contact();
    public void realmSet$contact(ContactEntityRealm contact);
    public boolean realmGet$typing();
    public void realmSet$typing(boolean typing);
    public boolean realmGet$pendingRemoval();
    public void realmSet$pendingRemoval(boolean pendingRemoval);
    public boolean realmGet$hide();
    public void realmSet$hide(boolean hide);
    /**
     * Nothing in these accessors derives nameSearch from name; each is set on its own.
     */
    public String realmGet$nameSearch();
    public void realmSet$nameSearch(String nameSearch);
}
