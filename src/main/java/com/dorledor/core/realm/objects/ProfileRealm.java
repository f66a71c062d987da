/*
 * Stores the user's profiles in Realm, keyed by profile type, and mirrors their ids, names and
 * thumbnails into static strings for quick lookup. Setting an id on any instance at once writes it
 * into USER_ID or PUBLIC_USER_ID, depending on the profile type already set. The static lookup
 * methods refill that cache from the user Realm through renewIdsFromRealm when key values are
 * empty. They then return the main or public value, chosen either by profile type or by mapping a
 * feed type through ProfileRealmModel.
 */
package com.dorledor.core.realm.objects;

import android.text.TextUtils;

import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.screens.messaging.ProfileRealmModel;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmResults;
import io.realm.Sort;

import ua.my.im.android.myua.objects.roster.UserEntity;

public class ProfileRealm extends RealmObject {
    /**
     * Process-wide cache shared by every instance and by the static getters; an empty string means
     * not loaded yet. Only renewIdsFromRealm fills the name, thumbnail and department values.
     */
    public static String USER_ID = "";
    public static String DEPARTMENT_ID = "";
    public static String USER_NAME = "";
    public static String USER_THUMBNAIL = "";
    public static String PUBLIC_USER_ID = "";
    public static String PUBLIC_USER_NAME = "";
    public static String PUBLIC_USER_THUMBNAIL = "";

    @PrimaryKey
    private int profileType; // 1 = main profile
                            // other = public profile
    private String id;
    private String name;
    private String photo;
    private String thumbnail;
    private String phone;
    private String email;

    private String skype;
    private String facebookId;
    private String vkontakteId;
    private Boolean active;
    private String departmentId;

    /**
     * setProfileType must run before setId, because setId reads profileType to choose which static
     * id to update. An empty or null departmentId is stored as "NonDepartment".
     */
    public ProfileRealm(UserEntity user, int profileType){
        setProfileType(profileType);
        setId(user.id);
        setName(user.name);
        setPhoto(user.photo);
        setThumbnail(user.thumbnail);
        setPhone(user.phone);
        setEmail(user.email);
        setSkype(user.skype);
        setFacebookId(user.facebookId);
        setVkontakteId(user.vkontakteId);
        setActive(user.active);
        setDepartmentId(TextUtils.isEmpty(user.departmentId) ? "NonDepartment" : user.departmentId);
    }

    /**
     * Builds a placeholder profile with empty strings and active set to true; it still resets the
     * matching static id to an empty string.
     */
    public ProfileRealm(int profileType){
        setProfileType(profileType);
        setId("");
        setName("");
        setPhoto("");
        setThumbnail("");
        setPhone("");
        setEmail("");
        setSkype("");
        setFacebookId("");
        setVkontakteId("");
        setActive(true);
        setDepartmentId("NonDepartment");
    }

    /**
     * profileType starts at 0 here, so a later setId call on such an instance updates
     * PUBLIC_USER_ID.
     */
    public ProfileRealm(){

    }

    public int getProfileType() {
        return profileType;
    }

    public void setProfileType(int profileType) {
        this.profileType = profileType;
    }

    public String getId() {
        return id;
    }

    /**
     * Type 1 updates USER_ID, and every other type, 0 included, updates PUBLIC_USER_ID, even when
     * the object is never saved.
     */
    public void setId(String id) {
        if (profileType == 1){
            USER_ID = id;
        }
        else {
            PUBLIC_USER_ID = id;
        }
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setVkontakteId(String vkontakteId) {
        this.vkontakteId = vkontakteId;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getDepartmentId() {
            return departmentId;
        }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    /**
     * The cache is reloaded only when USER_ID is empty, so a missing public id alone does not
     * trigger a reload, and an empty string comes back.
     */
    public static String getUserIdByProfileType(int profileType) {
        if (TextUtils.isEmpty(USER_ID)){
            renewIdsFromRealm();
        }
        if (profileType == 1){
            return USER_ID;
        }
        else {
            return PUBLIC_USER_ID;
        }
    }

    public static String getUserIdByFeedType(int feedType) {
        String result = "";
        if (TextUtils.isEmpty(USER_ID)){
            renewIdsFromRealm();
        }
        if (ProfileRealmModel.getProfileTypeByFeedType(feedType) == 1){
            result = USER_ID;
        }
        else {
            result = PUBLIC_USER_ID;
        }
        return result;
    }

    /**
     * Reloads when either the main name or the main id is empty; the public name is not checked,
     * so it may come back empty.
     */
    public static String getUserNameByFeedType(int feedType) {
        String result = "";
        if (TextUtils.isEmpty(USER_NAME) || TextUtils.isEmpty(USER_ID)){
            renewIdsFromRealm();
        }
        if (ProfileRealmModel.getProfileTypeByFeedType(feedType) == 1){
            result = USER_NAME;
        }
        else {
            result = PUBLIC_USER_NAME;
        }
        return result;
    }

    /**
     * The thumbnail is added to the reload check, so while no main thumbnail is stored, every call
     * reads from Realm again.
     */
    public static String getUserAvaByFeedType(int feedType) {
        String result = "";
        if (TextUtils.isEmpty(USER_NAME) || TextUtils.isEmpty(USER_ID) || TextUtils.isEmpty(USER_THUMBNAIL)){
            renewIdsFromRealm();
        }
        if (ProfileRealmModel.getProfileTypeByFeedType(feedType) == 1){
            result = USER_THUMBNAIL;
        }
        else {
            result = PUBLIC_USER_THUMBNAIL;
        }
        return result;
    }

    /**
     * These three getters never reload; they return whatever the cache holds, which may be empty.
     */
    public static String getMainUserId() {
        return USER_ID;
    }

    public static String getUserDepartmentId() {
        return DEPARTMENT_ID;
    }

    public static String getPublicUserId() {
        return PUBLIC_USER_ID;
    }

    /**
     * Picks the rows with profileType 1 and 2 from the sorted results and copies their fields into
     * the cache. A missing row leaves its cached values as they were. Rows of any other profile
     * type are not read here.
     */
    public static void renewIdsFromRealm(){
        Realm realm = Realm.getInstance(MyUaRealmHelper.getUserConfiguration());
        RealmResults<ProfileRealm> profiles = realm.where(ProfileRealm.class)
                .findAllSorted("profileType", Sort.ASCENDING);

        ProfileRealm main = profiles.where().equalTo("profileType", 1).findFirst();
        ProfileRealm publicProfile = profiles.where().equalTo("profileType", 2).findFirst();

        if (main != null){
            USER_ID = main.getId();
            DEPARTMENT_ID = main.getDepartmentId();
            USER_NAME = main.getName();
            USER_THUMBNAIL = main.getThumbnail();
        }

        if (publicProfile != null){
            PUBLIC_USER_ID = publicProfile.getId();
            PUBLIC_USER_NAME = publicProfile.getName();
            PUBLIC_USER_THUMBNAIL = publicProfile.getThumbnail();
        }
        // Closed only after every value has been copied out, since objects read from a Realm can't
        // be used once it is closed.
        realm.close();
    }
}
