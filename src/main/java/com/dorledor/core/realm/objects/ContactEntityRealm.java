/*
 * Copies a server ContactEntity into a Realm row and exposes it through getters. The ContactEntity
 * constructor works out the derived fields once, at copy time: the registration flag, the
 * lower-case search name, the wrapped phone and email lists, the department fallback and the
 * own-department flag. The two ObservableBoolean flags are not stored, so on a loaded object they
 * read false until setIsBlockedContact and setIsRadiusContact are called. Those flags also do not
 * follow later changes to status or registerd by themselves.
 */
package com.dorledor.core.realm.objects;

import android.databinding.ObservableBoolean;
import android.text.TextUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import ua.my.im.android.myua.objects.roster.ContactEntity;

/**
 * A contact of the user as the server sent it. nameSearch is the lower-case name for search;
 * fullQualPhoneNumber holds the contact's phone numbers, which incoming calls are matched against.
 */
public class ContactEntityRealm extends RealmObject {

    /**
     * Being the primary key, two contacts with the same id cannot exist as separate rows.
     */
    @PrimaryKey
    private String id;
    /**
     * Set only by the converting constructor, from userId, and read only by setIsRadiusContact.
     */
    private boolean registerd;
    private String thumbnail;
    private String photo;
    private RealmList<StringRealm> phone;
    private String name;
    private String userId;
    private int profileType;
    private int status;
    private long created;
    private long updated;
    private String facebookId;
    private String skype;
    private String vkontakteId;
    private RealmList<StringRealm> fullQualPhoneNumber;
    private String nameSearch;
    private boolean isUserDepartment;
    private RealmList<StringRealm> email;
    private boolean blockedBySystem;
    private String departmentId;

    /** Not stored: the contact's block state and whether it is a registered user, for bindings. */
    @Ignore
    public ObservableBoolean isBlockedContact = new ObservableBoolean();
    @Ignore
    public ObservableBoolean isRadiusContact = new ObservableBoolean();

    /**
     * Realm needs a public no-argument constructor to build objects it loads; their fields then
     * come from the database, not from ContactEntity.
     */
    public ContactEntityRealm() {
    }

    /**
     * A contact with a userId is registered with the service. Contacts without a department get
     * "NonDepartment", as profiles do, and isUserDepartment tells whether the contact is in the
     * user's own department.
     */
    public ContactEntityRealm(ContactEntity contactEntity) {
        this.id = contactEntity.id;
        this.userId = contactEntity.userId;
        // TextUtils.isEmpty counts both null and "" as no userId, so either one marks the contact
        // as not registered.
        this.registerd = !TextUtils.isEmpty(contactEntity.userId);
        this.name = contactEntity.name;
        // toLowerCase() with no locale uses the device's default locale; a null name leaves
        // nameSearch null.
        this.nameSearch = contactEntity.name != null ? contactEntity.name.toLowerCase() : null;
        this.thumbnail = contactEntity.thumbnail;
        this.photo = contactEntity.photo;
        this.phone = toRealmList(contactEntity.phone);
        // Built from the same source list as phone, but as separate RealmLists of separate
        // StringRealm objects, so changing one list does not change the other.
        this.fullQualPhoneNumber = toRealmList(contactEntity.phone);
        this.email = toRealmList(contactEntity.email);
        this.skype = contactEntity.skype;
        this.facebookId = contactEntity.facebookId;
        this.vkontakteId = contactEntity.vkontakteId;
        this.profileType = contactEntity.profileType;
        this.status = contactEntity.status;
        this.created = contactEntity.created;
        this.updated = contactEntity.updated;
        // blockedBySystem on ContactEntity is a Boolean, and null counts as false, so it is never
        // unboxed when null.
        this.blockedBySystem = contactEntity.blockedBySystem != null && contactEntity.blockedBySystem;
        // For example, a departmentId of null or "" is stored as "NonDepartment", so departmentId
        // is never null or empty after this line.
        this.departmentId = TextUtils.isEmpty(contactEntity.departmentId) ? "NonDepartment" : contactEntity.departmentId;
        // Compared only once, here; if the user's department changes later, this flag keeps its
        // old value until the contact is built again.
        this.isUserDepartment = this.departmentId.equals(ProfileRealm.getUserDepartmentId());
    }

    /**
     * A null input gives an empty list, not null, so the list getters of a converted contact never
     * return null; order is kept and each string gets its own StringRealm.
     */
    private static RealmList<StringRealm> toRealmList(List<String> strings) {
        RealmList<StringRealm> list = new RealmList<>();
        if (strings != null) {
            for (String s : strings) {
                list.add(new StringRealm(s));
            }
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPhoto() {
        return photo;
    }

    public RealmList<StringRealm> getPhone() {
        return phone;
    }

    public RealmList<StringRealm> getFullQualPhoneNumber() {
        return fullQualPhoneNumber;
    }

    public RealmList<StringRealm> getEmail() {
        return email;
    }

    public int getProfileType() {
        return profileType;
    }

    public int getStatus() {
        return status;
    }

    public long getCreated() {
        return created;
    }

    public long getUpdated() {
        return updated;
    }

    public boolean isBlockedBySystem() {
        return blockedBySystem;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    /** Status 6 (spam) or 7 (blocked). */
    public void setIsBlockedContact() {
        // Reads the status stored at the moment of the call and pushes the result to any bound
        // views.
        isBlockedContact.set(status == 6 || status == 7);
    }

    public void setIsRadiusContact() {
        // Copies the stored registration flag, which came from whether userId was non-empty.
        isRadiusContact.set(registerd);
    }
}
