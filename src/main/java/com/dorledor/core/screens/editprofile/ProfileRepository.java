/*
 * Loads one profile of a given type from the user Realm and sends edits of it to the server. The
 * constructor opens the Realm and reads the first profile matching the type, and
 * addOnRealmChangeListener keeps that reference current as the database changes. updateProfile and
 * createPublicProfile both end in sendProfileToUpdate, which builds the request object from the
 * stored profile plus the new values and reports through ProfileRepositoryHelper. Error codes
 * passed to onError are 0 for a server error with its ErrorResp, 1 for a failed avatar upload and
 * 2 for no internet.
 */
package com.dorledor.core.screens.editprofile;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorledor.core.helpers.Utils;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.ProfileRealm;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import timber.log.Timber;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.CreatePublicProfile;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.UpdatePublicProfile;
import ua.my.im.android.myua.objects.roster.UpdateUser;
import ua.my.im.android.myua.objects.roster.UserEntity;
import ua.my.im.android.myua.objects.roster.UserResp;

/**
 * Repository class for user profile. Contains also database connection logic.
 */
public class ProfileRepository {

    /**
     * Profile type this repository reads; in sendProfileToUpdate, 1 selects the main user update
     * path and 2 the public profile path.
     */
    private int profileType;

    public ProfileRealm getModel() {
        return profileRealm;
    }

    public ProfileRealm profileRealm;

    private Realm realmInstance;

    private RealmResults<ProfileRealm> profileResults;

    public ProfileRepository(int profileType) {
        this.profileType = profileType;
        realmInstance = RadiusRealm.getUserInstance();
        update();
    }

    public void update() {
        // findFirst() yields null when no profile of this type exists, so profileRealm may be
        // null.
        profileRealm = (ProfileRealm) realmInstance.where(ProfileRealm.class).equalTo("profileType", profileType).findFirst();
    }

    public UserEntity getEntity() {
        UserEntity entity = new UserEntity();
        // Only a live, managed object from an open Realm is read; otherwise the returned entity is
        // empty.
        if (realmInstance != null && !realmInstance.isClosed() && profileRealm != null
                && profileRealm.isValid() && profileRealm.isManaged()) {
            entity.id = profileRealm.getId();
            entity.name = profileRealm.getName();
            entity.phone = profileRealm.getPhone();
            entity.email = profileRealm.getEmail();
            entity.photo = profileRealm.getPhoto();
            entity.thumbnail = profileRealm.getThumbnail();
        }
        return entity;
    }

    public void addOnRealmChangeListener(final ProfileObjectChangeHelper helper) {
        // The results are kept in a field so that they, and the listener attached to them, stay
        // reachable.
        profileResults = realmInstance.where(ProfileRealm.class).findAllSorted("profileType");
        profileResults
                .addChangeListener(new RealmChangeListener<RealmResults<ProfileRealm>>() {
                    @Override
                    public void onChange(RealmResults<ProfileRealm> element) {
                        // Every changed set is scanned for this type; with a null helper,
                        // profileRealm is not refreshed.
                        for (ProfileRealm p : element) {
                            if (p.getProfileType() == profileType) {
                                if (helper != null) {
                                    profileRealm = p;
                                    helper.onProfileObjectChange();
                                }
                            }
                        }
                    }
                });
    }

    public void updateProfile(final Context context, final String username, String avatarPath, final int profileType, final ProfileRepositoryHelper helper) {
        // With a path, the image is uploaded first and the returned strings are sent. Without one,
        // avatarPath itself is passed as the image, so null clears the photo and thumbnail while
        // an empty string keeps them.
        if (!TextUtils.isEmpty(avatarPath)) {
            ProfileEditCaller.uploadAvatar(context, avatarPath, new ProfileEditCaller.OnUploadCallback() {
                @Override
                public void onComplete(String main, String thumbnail) {
                    sendProfileToUpdate(context, username, thumbnail, main, profileType, helper, false);
                }

                @Override
                public void onFail() {
                    if (helper != null) {
                        helper.onError(context, 1, null);
                    }
                }
            });
        } else {
            sendProfileToUpdate(context, username, "", avatarPath, profileType, helper, false);
        }
    }

    public void createPublicProfile(final Context context, String username, final ProfileRepositoryHelper helper) {
        // Only a repository built for type 2 may create a profile; an empty username sends nothing
        // and calls no helper method.
        if (profileType != 2) {
            Log.e(ProfileRepository.class.getSimpleName(), "ONLY PUBLIC PROFILE CAN BE CREATED!");
        } else {
            if (!TextUtils.isEmpty(username)) {
                sendProfileToUpdate(context, username, "", "", profileType, helper, true);
            }
        }
    }

    private void sendProfileToUpdate(final Context context, final String username,
                                     final String thumb, final String image,
                                     final int profileType, final ProfileRepositoryHelper helper,
                                     final boolean create) {
        if (Utils.haveInternet()) {
            RosterObject obj = null;
            try {
                // Types other than 1 and 2 leave obj null, and sendProfileChangeToServer then does
                // nothing, so no helper method is called.
                switch (profileType) {
                    case 1: {
                        obj = new UpdateUser();
                        getCasted(obj, UpdateUser.class).user = changeUserEntity(username, thumb, image);
                        break;
                    }
                    case 2: {
                        if (!create) {
                            obj = new UpdatePublicProfile();
                            getCasted(obj, UpdatePublicProfile.class).user = changeUserEntity(username, thumb, image);
                        } else {
                            obj = new CreatePublicProfile();
                            getCasted(obj, CreatePublicProfile.class).user = changeUserEntity(username, thumb, image);
                        }
                        break;
                    }
                }
                ProfileEditCaller.sendProfileChangeToServer(context, obj, new ProfileEditCaller.OnProfileChangesSentCallback() {
                    @Override
                    public void onSent(UserResp result) {
                        // Ids are refreshed from Realm only when the response carries both the
                        // user and the public user.
                        if (result.user != null && result.publicUser != null) {
                            ProfileRealm.renewIdsFromRealm();
                        }
                        if (helper != null) {
                            helper.onSuccess(context, result, image, profileType, username);
                        }
                    }

                    @Override
                    public void onError(ErrorResp error) {
                        if (helper != null) {
                            helper.onError(context, 0, error);
                        }
                    }
                });
            } catch (ClassCastException e) {
                // A failed cast is only logged, and the helper is not notified.
                Timber.e(e, e.getMessage());
            }
        } else {
            if (helper != null) {
                helper.onError(context, 2, null);
            }
        }
    }

    /**
     * Wraps Class.cast and rethrows a failed cast as a new ClassCastException for
     * sendProfileToUpdate to catch.
     */
    private <T extends RosterObject> T getCasted(RosterObject object, Class<T> clazz) throws ClassCastException {
        T result;
        try {
            result = clazz.cast(object);
        } catch (ClassCastException castException) {
            throw new ClassCastException();
        }
        return result;
    }

    private UserEntity changeUserEntity(String username, String thumb, String image) {
        // Starts from the stored profile so that unchanged fields are sent as they are. For
        // example, username "Bob" with thumb "" and image null changes the name and clears the
        // photo and thumbnail, while image "x" with thumb "" sets the photo and keeps the old
        // thumbnail.
        UserEntity userEntity = getEntity();
        if (!TextUtils.isEmpty(username)) {
            userEntity.name = username;
        }
        if (image == null) {
            userEntity.photo = "";
            userEntity.thumbnail = "";
        } else {
            if (!TextUtils.isEmpty(image)) {
                userEntity.photo = image;
            }
            if (!TextUtils.isEmpty(thumb)) {
                userEntity.thumbnail = thumb;
            }
        }

        return userEntity;
    }

    public interface ProfileRepositoryHelper {
        void onSuccess(Context context, UserResp response, String image, int profileType, String username);

        void onError(Context context, int errorCode, ErrorResp error);
    }

    public interface ProfileObjectChangeHelper {
        void onProfileObjectChange();
    }
}
