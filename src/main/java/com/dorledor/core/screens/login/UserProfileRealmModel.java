/*
 * Keeps user profiles in Realm, one ProfileRealm per profileType, and exposes them as a live
 * result set sorted by that type. start loads the set and attaches the caller's change listener,
 * and stop detaches listeners before closing. writeProfileToModel and convertPreferencesProfile
 * merge a UserEntity into the profile of a given type inside a transaction, creating the profile
 * when absent. Type 1 is the profile getMainUser and isMainUserCreated read, and type 2 receives
 * the public profile stored in preferences.
 */
package com.dorledor.core.screens.login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.realmmodel.RadiusRealmModel;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import ua.my.im.android.myua.objects.roster.UserEntity;

public class UserProfileRealmModel extends RadiusRealmModel<RealmResults<ProfileRealm>> {

    /**
     * The no-argument constructor below uses the same user configuration that LoginActivity passes
     * here.
     */
    public UserProfileRealmModel(RealmConfiguration config) {
        super(config);
    }

    public UserProfileRealmModel(){
        super(MyUaRealmHelper.getUserConfiguration());
    }

    @Override
    public void start(Context context, RealmChangeListener<RealmResults<ProfileRealm>> listener) {
        // super.start runs first because loadProfiles queries the inherited mainInstance.
        super.start(context, listener);

        loadProfiles();

        if (listener != null) {
            results.addChangeListener(listener);
        }
    }

    private void loadProfiles(){
        // Realm keeps these results updated after later commits; they are sorted ascending by
        // profileType.
        results = mainInstance.where(ProfileRealm.class).findAllSorted("profileType", Sort.ASCENDING);
    }

    @Override
    public void stop() {
        // Does nothing once the Realm is closed or was never set, so a repeated stop call has no
        // effect.
        if (mainInstance != null && !mainInstance.isClosed()) {
            if (results != null){
                results.removeChangeListeners();
            }
            super.stop();
        }
    }

    public void writeProfileToModel(final UserEntity entity, final int profileType){
        // Nothing is written when the Realm instance is missing or closed.
        if (mainInstance != null && !mainInstance.isClosed()) {
            mainInstance.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The existing profile of that type is looked up so the entity is merged into
                    // it rather than replacing it.
                    ProfileRealm profileRealm = realm.where(ProfileRealm.class).equalTo("profileType", profileType).findFirst();
                    realm.insertOrUpdate(writeProfile(profileRealm, profileType, entity));
                }
            });
            // Re-queries after the synchronous transaction so results include the write.
            loadProfiles();
        }
    }

    @NonNull
    private ProfileRealm writeProfile(ProfileRealm profileRealm, int profileType, UserEntity entity) {
        // A missing profile is created with the given type; an existing one is updated in place.
        if (profileRealm == null) {
            profileRealm = new ProfileRealm(profileType);
        }

        // Each non-null entity field overwrites the stored value and null fields keep it, e.g. a
        // stored name "A" with an entity carrying a null name and phone "123" keeps name "A" and
        // sets phone "123"; text fields are set only when they differ.
        if (entity.id != null) {
            profileRealm.setId(entity.id);
        }
        if (entity.name != null && !profileRealm.getName().equals(entity.name)) {
            profileRealm.setName(entity.name);
        }
        if (entity.phone != null && !profileRealm.getPhone().equals(entity.phone)) {
            profileRealm.setPhone(entity.phone);
        }
        if (entity.email != null && !profileRealm.getEmail().equals(entity.email)) {
            profileRealm.setEmail(entity.email);
        }
        if (entity.thumbnail != null && !TextUtils.equals(profileRealm.getThumbnail(), entity.thumbnail)) {
            profileRealm.setThumbnail(entity.thumbnail);
        }
        if (entity.photo != null && !TextUtils.equals(profileRealm.getPhoto(), entity.photo)) {
            profileRealm.setPhoto(entity.photo);
        }
        return profileRealm;
    }

    public ProfileRealm getMainUser(){
        // Searches the result set loaded by start, so start must have run; returns null when no
        // type 1 profile exists.
        return results.where().equalTo("profileType", 1).findFirst();
    }

    public boolean isMainUserCreated(){
        boolean result = false;

        if (getMainUser()!=null){
            // Called whenever a main profile exists, even when its name is empty and the method
            // returns false.
            ProfileRealm.renewIdsFromRealm();
            // A main profile counts as created only once it has a non-empty name.
            if (!TextUtils.isEmpty(getMainUser().getName())){
                result = true;
            }
        }

        return result;
    }

    public void convertPreferencesProfile(){
        // Each stored profile moves in its own transaction, the main user to type 1 and the public
        // user to type 2, merged into any existing Realm profile of that type.
        if (PreferenceHelper.isUserExists()){
            mainInstance.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    ProfileRealm profileRealm = realm.where(ProfileRealm.class).equalTo("profileType", 1).findFirst();
                    realm.insertOrUpdate(writeProfile(profileRealm, 1,
                            PreferenceHelper.convertForLastTimeIdUser()));
                }
            });
        }

        if (PreferenceHelper.isPublicUserExists()){
            mainInstance.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    ProfileRealm publicProfile = realm.where(ProfileRealm.class).equalTo("profileType", 2).findFirst();
                    realm.insertOrUpdate(writeProfile(publicProfile, 2,
                            PreferenceHelper.convertForLastTimePublicIdUser()));
                }
            });
        }

        // Preferences are cleared whether or not either profile was present, so the same
        // preference data is converted at most once.
        PreferenceHelper.clearUserFromPreferences();
    }
}
