/*
 * Declares Realm's accessors for one wrapped string; other interfaces here hold string lists as
 * RealmList<StringRealm>.
 */
package io.realm;

public interface StringRealmRealmProxyInterface {
    public String realmGet$string();
    public void realmSet$string(String string);
}
