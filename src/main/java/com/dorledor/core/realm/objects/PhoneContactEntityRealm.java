/*
 * Converts an AndroidContact into a Realm-stored contact row keyed by the contact's lookup key.
 * The converting constructor copies the display name and wraps each phone number and email in a
 * StringRealm, so the string lists can be held in RealmLists. It also copies the optional skype
 * and vk values. The remaining fields are read and written only through plain accessors.
 */
package com.dorledor.core.realm.objects;

import com.dorledor.core.contacts.AndroidContact;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PhoneContactEntityRealm extends RealmObject {
    @PrimaryKey
    private String id;
    private String name;
    private RealmList<StringRealm> phone;
    private RealmList<StringRealm> email;
    private boolean sent;
    private long created;
    private String skype;
    private String facebookId;
    private String vkontakteId;

    /**
     * The phone and email lists are never null after this constructor: a null or empty source list
     * leaves an empty RealmList. The sent, created and facebookId fields are not touched here and
     * keep their Java defaults.
     */
    public PhoneContactEntityRealm (AndroidContact androidContact){
        setId(androidContact.lookupKey);
        setName(androidContact.displayName);

        RealmList<StringRealm> numbers = new RealmList<>();
        if (androidContact.numbers != null && androidContact.numbers.size()>0){
            for (String number : androidContact.numbers){
                numbers.add(new StringRealm(number));
            }
        }
        setPhone(numbers);

        RealmList<StringRealm> emails = new RealmList<>();

        if (androidContact.emails != null && androidContact.emails.size()>0){
            for (String email : androidContact.emails){
                emails.add(new StringRealm(email));
            }
        }
        setEmail(emails);

        // skype and vk are copied only when present; otherwise those fields stay null.
        if (androidContact.skype != null){
            setSkype(androidContact.skype);
        }
        if (androidContact.vk != null){
            setVkontakteId(androidContact.vk);
        }
    }

    /**
     * Realm needs a public no-argument constructor to create instances when it reads rows back.
     */
    public PhoneContactEntityRealm(){

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkype() {
        return skype;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }

    public String getVkontakteId() {
        return vkontakteId;
    }

    public void setVkontakteId(String vkontakteId) {
        this.vkontakteId = vkontakteId;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public RealmList<StringRealm> getPhone() {
        return phone;
    }

    public void setPhone(RealmList<StringRealm> phone) {
        this.phone = phone;
    }

    public RealmList<StringRealm> getEmail() {
        return email;
    }

    public void setEmail(RealmList<StringRealm> email) {
        this.email = email;
    }
}
