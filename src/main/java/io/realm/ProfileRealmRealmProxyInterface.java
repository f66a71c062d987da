/*
 * Declares Realm's accessor pairs for a stored profile. Here phone and email are single strings,
 * not the RealmLists used on contacts, alongside name, photo, department and social account ids.
 */
package io.realm;

public interface ProfileRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String id);
    public String realmGet$name();
    public void realmSet$name(String name);
    public int realmGet$profileType();
    public void realmSet$profileType(int profileType);
    public String realmGet$departmentId();
    public void realmSet$departmentId(String departmentId);
    public String realmGet$email();
    public void realmSet$email(String email);
    public String realmGet$photo();
    public void realmSet$photo(String photo);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String thumbnail);
    public String realmGet$phone();
    public void realmSet$phone(String phone);
    public String realmGet$skype();
    public void realmSet$skype(String skype);
    public String realmGet$facebookId();
    public void realmSet$facebookId(String facebookId);
    public String realmGet$vkontakteId();
    public void realmSet$vkontakteId(String vkontakteId);
    /**
     * active is a boxed Boolean, unlike the primitive flags elsewhere, so it may also read null as
     * a third state; unboxing it into a boolean throws NullPointerException on null.
     */
    public Boolean realmGet$active();
    public void realmSet$active(Boolean active);
}
