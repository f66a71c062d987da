/*
 * Declares Realm's accessor pairs for a stored phone contact: an id, a name, a created time, a
 * sent flag, social account ids, and phone and email lists held as RealmLists of StringRealm.
 */
package io.realm;

import com.dorledor.core.realm.objects.StringRealm;

public interface PhoneContactEntityRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String id);
    public RealmList<StringRealm> realmGet$phone();
    public void realmSet$phone(RealmList<StringRealm> phone);
    public String realmGet$name();
    public void realmSet$name(String name);
    public long realmGet$created();
    public void realmSet$created(long created);
    /**
     * sent is a primitive boolean, so it cannot be null and reads false until set.
     */
    public boolean realmGet$sent();
    public void realmSet$sent(boolean sent);
    public RealmList<StringRealm> realmGet$email();
    public void realmSet$email(RealmList<StringRealm> email);
    public String realmGet$facebookId();
    public void realmSet$facebookId(String facebookId);
    public String realmGet$skype();
    public void realmSet$skype(String skype);
    public String realmGet$vkontakteId();
    public void realmSet$vkontakteId(String vkontakteId);
}
