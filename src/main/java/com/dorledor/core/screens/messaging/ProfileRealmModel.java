/*
 * Loads the stored profile for one profile type from the user realm once, at construction, and
 * turns it into a UserEntity for outgoing data. Callers must call stop() to close the realm once
 * they no longer need the profile.
 */
package com.dorledor.core.screens.messaging;

import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.ProfileRealm;

import io.realm.Realm;

import ua.my.im.android.myua.objects.roster.UserEntity;

public class ProfileRealmModel {
    private final ProfileRealm results;
    private final Realm mainInstance;
    private final int profileType;

    public static ProfileRealmModel newInstanceByProfileType(int profileType) {
        return new ProfileRealmModel(profileType);
    }

    public static ProfileRealmModel newInstanceByFeedType(int feedType) {
        return new ProfileRealmModel(getProfileTypeByFeedType(feedType));
    }

    public ProfileRealmModel(int profileType) {
        this.profileType = profileType;
        mainInstance = Realm.getInstance(MyUaRealmHelper.getUserConfiguration());
        // Queried once; stays null when no profile of this type is stored.
        results = mainInstance.where(ProfileRealm.class)
                .equalTo("profileType", profileType)
                .findFirst();
    }

    public String getUserId() {
        return ProfileRealm.getUserIdByProfileType(profileType);
    }

    /**
     * Closes the realm; the profile from getProfile() should not be read afterwards.
     */
    public void stop() {
        mainInstance.close();
    }

    public ProfileRealm getProfile() {
        return results;
    }

    public static int getProfileTypeByFeedType(int feedType) {
        // Feed types 1 and 2 map to profile type 1; every other value, including 0 or negatives,
        // maps to 2.
        return (feedType == 1 || feedType == 2) ? 1 : 2;
    }

    public UserEntity getUserEntity() {
        UserEntity user = new UserEntity();
        // With no stored profile, an empty UserEntity with unset fields is returned rather than
        // null.
        if (results != null) {
            user.id = getUserId();
            user.name = results.getName();
            user.phone = results.getPhone();
            user.email = results.getEmail();
            user.photo = results.getPhoto();
            user.thumbnail = results.getThumbnail();
        }
        return user;
    }
}
