/*
 * Bindable state for the profile edit screen. editType picks the background and the toolbar
 * strings. Avatar actions either update avatarPath and needRemoveAvatar or ask the ProfileView to
 * navigate. As a Realm change listener, it refreshes every bound property whenever the observed
 * object changes. Calls to the view have no null check, so a view must be present before pickImage
 * or onAvatarClick.
 */
package com.dorledor.core.screens.editprofile;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dorledor.BR;
import com.dorledor.R;
import com.dorledor.core.RadiusViewModel;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.realm.objects.ProfileRealm;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;

public class ProfileViewModel extends RadiusViewModel implements RealmChangeListener<RealmModel> {
    private ProfileView view;

    public ProfileEditRealmModel user;

    public ObservableInt removeAvatarVisibility;
    public ObservableField<String> avatarPath;
    public boolean needRemoveAvatar;
    public int editType; // 1 - create main; 2 - edit main; 3 - create public; 4 - edit public.
    public String cameraPhotoPath;

    @Override
    public void onChange(RealmModel element) {
        // BR._all tells data binding to re-read every bound getter, not just one field.
        notifyPropertyChanged(BR._all);
    }

    public Drawable getMainBackground() {
        // Types 1 and 2 are main profiles and get the main background; 3, 4 and any other value
        // get the public one.
        return editType == 2 ||
                editType == 1 ?
                ResourceHelper.Drawable.getById(R.drawable.main_avatar_background) :
                ResourceHelper.Drawable.getById(R.drawable.public_avatar_background);
    }


    public void dispatchTakePictureIntent() {
        cameraPhotoPath = "";
    }

    public void onAvatarClick(String url) {
        // An empty or null url opens nothing.
        if (!TextUtils.isEmpty(url)) {
            view.startProfileImageActivity(url);
        }
    }

    public void onAvatarDeleteClick() {
        // Clearing the path only empties the shown avatar; needRemoveAvatar records that removal
        // was requested.
        avatarPath.set("");
        needRemoveAvatar = true;
    }

    public void pickImage() {
        view.startGalleryActivity();
    }

    public String getAvatarFullScreen() {
        return avatarPath.get();
    }

    public ProfileRealm getProfile() {
        return user.profileRealm;
    }

    public int getUserNameToolbarText() {
        // 1 and 3 read as creating; 2, 4 and any other value read as editing.
        switch (editType) {
            case 1: {
                return R.string.profile_creating_profile;
            }
            case 2: {
                return R.string.profile_editing_profile;
            }
            case 3: {
                return R.string.profile_creating_profile;
            }
            case 4: {
                return R.string.profile_editing_profile;
            }
            default: {
                return R.string.profile_editing_profile;
            }
        }
    }

    public int getToolbarSecondaryText() {
        // 1 and 2 show the main label and 3 and 4 the public one; unknown types default to main.
        switch (editType) {
            case 1: {
                return R.string.profile_main_profile;
            }
            case 2: {
                return R.string.profile_main_profile;
            }
            case 3: {
                return R.string.profile_public_profile;
            }
            case 4: {
                return R.string.profile_public_profile;
            }
            default: {
                return R.string.profile_main_profile;
            }
        }
    }
}
