/*
 * Declares Realm's accessor pairs for a stored contact. Most fields are single strings, ints,
 * longs or booleans. The phone, fullQualPhoneNumber and email fields are RealmLists of
 * StringRealm, each entry wrapping one string, so a contact can hold several of each.
 */
package io.realm;

import com.dorledor.core.realm.objects.StringRealm;

public interface ContactEntityRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String id);
    public boolean realmGet$registerd();
    public void realmSet$registerd(boolean registerd);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String thumbnail);
    public String realmGet$photo();
    public void realmSet$photo(String photo);
    /**
     * phone and fullQualPhoneNumber are two separate lists; these accessors do not keep them
     * aligned by index or length.
     */
    public RealmList<StringRealm> realmGet$phone();
    public void realmSet$phone(RealmList<StringRealm> phone);
    public String realmGet$name();
    public void realmSet$name(String name);
    public String realmGet$userId();
    public void realmSet$userId(String userId);
    public int realmGet$profileType();
    public void realmSet$profileType(int profileType);
    public int realmGet$status();
    public void realmSet$status(int status);
    /**
     * created and updated are plain long fields; nothing here orders them or changes updated when
     * another field is written.
     */
    public long realmGet$created();
    public void realmSet$created(long created);
    public long realmGet$updated();
    public void realmSet$updated(long updated);
    public String realmGet$facebookId();
    public void realmSet$facebookId(String facebookId);
    public String realmGet$skype();
    public void realmSet$skype(String skype);
    public String realmGet$vkontakteId();
    public void realmSet$vkontakteId(String vkontakteId);
    public RealmList<StringRealm> realmGet$fullQualPhoneNumber();
    public void realmSet$fullQualPhoneNumber(RealmList<StringRealm> fullQualPhoneNumber);
    public String realmGet$nameSearch();
    public void realmSet$nameSearch(String nameSearch);
    /**
     * isUserDepartment and departmentId are set independently; no accessor here ties one to the
     * other.
     */
    public boolean realmGet$isUserDepartment();
    public void realmSet$isUserDepartment(boolean isUserDepartment);
    public RealmList<StringRealm> realmGet$email();
    public void realmSet$email(RealmList<StringRealm> email);
    public boolean realmGet$blockedBySystem();
    public void realmSet$blockedBySystem(boolean blockedBySystem);
    public String realmGet$departmentId();
    public void realmSet$departmentId(String departmentId);
}
