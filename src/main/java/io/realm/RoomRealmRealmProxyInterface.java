/*
 * Declares Realm's accessor pairs for a stored room: id, topic and picture strings, created and
 * updated times, flags, and admins and members lists held as RealmLists of StringRealm.
 */
package io.realm;

import com.dorledor.core.realm.objects.StringRealm;

public interface RoomRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String id);
    public String realmGet$topic();
    public void realmSet$topic(String topic);
    public long realmGet$updated();
    public void realmSet$updated(long updated);
    public long realmGet$created();
    public void realmSet$created(long created);
    public boolean realmGet$readOnly();
    public void realmSet$readOnly(boolean readOnly);
    /**
     * admins and members are separate lists; nothing here checks that each admin also appears in
     * members.
     */
    public RealmList<StringRealm> realmGet$admins();
    public void realmSet$admins(RealmList<StringRealm> admins);
    /**
     * deleted is a boxed Boolean, so it can read null as well as true or false; unboxing a null
     * throws NullPointerException.
     */
    public Boolean realmGet$deleted();
    public void realmSet$deleted(Boolean deleted);
    public String realmGet$picture();
    public void realmSet$picture(String picture);
    public RealmList<StringRealm> realmGet$members();
    public void realmSet$members(RealmList<StringRealm> members);
    public String realmGet$topicSearch();
    public void realmSet$topicSearch(String topicSearch);
}
