/*
 * Backs the profile settings tab: the main profile is shown in a collapsing appbar, and the public
 * profile is shown through observable strings bound to the layout. Edits start from here as a name
 * screen, a camera capture or a gallery pick, and their results return through onActivityResult.
 * Those results are sent to one of two ProfileRepository instances, which report back through
 * onSuccess or onError. The currentProfile field is written just before an activity is launched
 * and read when its result arrives, so each result must reach the same instance that launched it.
 * loaderVisibility is raised when a request is sent and lowered by either callback.
 */
package com.dorledor.core.screens.editprofile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.helpers.ActivityUtils;
import com.dorledor.core.helpers.AlertUtils;
import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.helpers.ImageUtils;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.screens.appsettings.SettingsViewModel;
import com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel;
import com.dorledor.core.screens.gallery.GalleryActivity;
import com.dorledor.databinding.ProfileUserLayoutBinding;
import com.dorledor.view.AvatarImageWrapper;
import com.dorledor.view.RadiusSnackbar;

import io.realm.ObjectChangeSet;
import io.realm.RealmModel;
import io.realm.RealmObjectChangeListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.UserResp;

/**
 * Acts as the appbar's click handler, through onAvatarClick, and as the repository's result
 * callback, through onSuccess and onError.
 */
public class SettingsTabViewModel implements ProfileAppbarViewModel.ProfileAppbarHelper, ProfileRepository.ProfileRepositoryHelper {
    /**
     * Bound to a progress view; it is true from the moment an update request is sent until
     * onSuccess or onError runs.
     */
    public ObservableBoolean loaderVisibility = new ObservableBoolean(false);
    public ObservableString publicProfileAvatar = new ObservableString();
    public ObservableString publicProfileName = new ObservableString();
    public ObservableString publicProfileId = new ObservableString();

    /**
     * File path for the camera shot; set by dispatchTakePictureIntent and read when the camera and
     * crop results come back.
     */
    public String cameraPhotoPath;
    private ProfileRepository mainProfile;
    private ProfileRepository publicProfile;
    // 1 = main profile, 2 = public profile
    private int currentProfile;
    /**
     * Set to true once a public profile model exists; nothing in this class sets it back to false.
     */
    private boolean publicProfileSet;

    private ProfileAppbarViewModel profileAppbarViewModel;

    /**
     * The order matters: repositories must exist before setupAppbar reads mainProfile.getModel(),
     * and setupPublicProfile reads publicProfile.
     */
    public SettingsTabViewModel(ProfileUserLayoutBinding binding) {
        profileAppbarViewModel = new ProfileAppbarViewModel(this, ProfileRealm.getMainUserId());
        profileAppbarViewModel.setAvatarParams((LinearLayout.LayoutParams) binding.profileAppbar.avatar.getLayoutParams());
        profileAppbarViewModel.setUserInfoParams((CollapsingToolbarLayout.LayoutParams) binding.profileAppbar.userInfoLayout.getLayoutParams());
        profileAppbarViewModel.setAdditionalHeight(binding.profileAppbar.additional.getMeasuredHeight());
        profileAppbarViewModel.setNavigationIcon(R.drawable.ic_bottom_settings);
        binding.setAppbar(profileAppbarViewModel);
        binding.setSettingsViewModel(new SettingsViewModel());
        setUpProfileRepositories();
        setupAppbar(profileAppbarViewModel, binding);
        setupPublicProfile();
    }

    public void setUpProfileRepositories() {
        mainProfile = new ProfileRepository(1);
        publicProfile = new ProfileRepository(2);
        // A public profile may not exist yet, so getModel() can return null here.
        if (publicProfile.getModel() != null)
            publicProfileSet = true;
        // Each Realm change on the public profile reruns setupPublicProfile so the bound strings
        // follow the stored model.
        publicProfile.addOnRealmChangeListener(new ProfileRepository.ProfileObjectChangeHelper() {
            @Override
            public void onProfileObjectChange() {
                setupPublicProfile();
            }
        });
    }

    private void setupAppbar(final ProfileAppbarViewModel profileAppbarViewModel, final ProfileUserLayoutBinding binding) {
        // Assumes the main profile model is present; a null model would fail on the next line.
        final ProfileRealm profileRealm = mainProfile.getModel();
        profileAppbarViewModel.name.set(profileRealm.getName());
        profileAppbarViewModel.additionalInfo.set(TeamLinkApplication.getTeamLinkApplication().getResources().getString(R.string.main_profile_description));
        profileAppbarViewModel.makeAdditionalDisappear(true);
        // Captured once; the listener below compares the live photo against this initial value.
        final String url = profileRealm.getPhoto();
        profileRealm.addChangeListener(new RealmObjectChangeListener<RealmModel>() {
            @Override
            public void onChange(RealmModel realmModel, ObjectChangeSet changeSet) {
                // isValid() guards against a Realm object that has been deleted since the listener
                // was attached.
                if (profileRealm.isValid() && !TextUtils.equals(url, profileRealm.getPhoto())) {
                    if (!TextUtils.isEmpty(profileRealm.getPhoto()))
                        profileAppbarViewModel.setBackgroundAndAvatar(binding.getRoot().getContext(), profileRealm.getPhoto());
                    else
                        profileAppbarViewModel.setAvatarDrawable(ImageUtils.getTextDrawable(profileRealm.getName(), profileRealm.getId()));
                }
            }
        });
        // Initial avatar: an image loaded from the URL when one exists, otherwise a text drawable
        // built from the name and id.
        if (!TextUtils.isEmpty(url))
            profileAppbarViewModel.setBackgroundAndAvatar(binding.getRoot().getContext(), url);
        else
            profileAppbarViewModel.setAvatarDrawable(ImageUtils.getTextDrawable(profileRealm.getName(), profileRealm.getId()));
    }

    /**
     * Request code 1488 marks a name edit; onActivityResult reads the USERNAME extra for that
     * code.
     */
    public void editMainName(Context context) {
        currentProfile = 1;
        ActivityUtils.scanForActivity(context).startActivityForResult(
                ProfileNameActivity.getInstance(context, mainProfile.getModel().getName(), currentProfile),
                1488);
    }

    /**
     * When no public profile exists, publicProfileName holds the placeholder text, so an empty
     * string is passed instead of that placeholder.
     */
    public void editPublicName(View v) {
        currentProfile = 2;
        ((Activity) v.getContext()).startActivityForResult(
                ProfileNameActivity.getInstance(v.getContext(), publicProfileSet ? publicProfileName.get() : "", currentProfile),
                1488);
    }

    /**
     * In the null case only the name changes to the placeholder; the avatar and id keep their
     * previous values.
     */
    public void setupPublicProfile() {
        if (publicProfile.getModel() != null) {
            publicProfileSet = true;
            publicProfileName.set(publicProfile.getModel().getName());
            publicProfileAvatar.set(publicProfile.getModel().getThumbnail());
            publicProfileId.set(publicProfile.getModel().getId());
        } else
            publicProfileName.set(ResourceHelper.String.getById(R.string.profile_name_none));
    }

    /**
     * profileType is 1 for main and 2 for public. A public avatar cannot be set before a public
     * profile exists, so a toast is shown instead of the dialog.
     */
    public void startChooseCameraGalleryPopup(final View v, final int profileType, boolean noDelete) {
        if (profileType == 2 && !publicProfileSet) {
            Toast.makeText(v.getContext(), R.string.create_public_profile_set_username, Toast.LENGTH_SHORT).show();
        } else {
            final ListAdapter adapter = AlertUtils.getChooseCameraGalleryPopupAdapter(v.getContext(), noDelete);
            final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setCancelable(true);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // currentProfile is written only when an item is picked, so cancelling the
                    // dialog leaves the earlier value in place.
                    currentProfile = profileType;
                    final Activity activity;
                    if (v.getContext() instanceof Activity) {
                        activity = (Activity) v.getContext();
                    } else {
                        activity = ActivityUtils.scanForActivity(v.getContext());
                    }
                    // 0 = camera, 1 = gallery, otherwise remove the photo
                    if (which == 0) {
                        dispatchTakePictureIntent(activity);
                    } else if (which == 1) {
                        GalleryActivity.startAvatarPicker(activity);
                    } else {
                        // Removal sends a null name and a null photo path; onSuccess treats a null
                        // path as removal and resets the avatar.
                        loaderVisibility.set(true);
                        if (profileType == 1)
                            mainProfile.updateProfile(v.getContext(), null, null, profileType, SettingsTabViewModel.this);
                        else
                            publicProfile.updateProfile(v.getContext(), null, null, profileType, SettingsTabViewModel.this);
                    }
                }
            }).show().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Routing by request code: 1488 is a name edit, 2222 is a camera shot that is then sent to
     * cropping with code 299, and any other code is read as an image result carrying a "set" list.
     */
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1488) {
                // With RESULT_OK, data is assumed non-null for this request code.
                String username = data.getStringExtra("USERNAME");
                if (!TextUtils.isEmpty(username)) {
                    // The photo path is passed as "", not null, so onSuccess keeps the current
                    // avatar and only applies the new name. If no public profile exists yet, one
                    // is created with this name instead of updated.
                    if (currentProfile == 1)
                        mainProfile.updateProfile(activity, username, "", currentProfile, this);
                    else
                        if (publicProfileSet)
                            publicProfile.updateProfile(activity, username, "", currentProfile, this);
                        else
                            publicProfile.createPublicProfile(activity, username, this);
                    loaderVisibility.set(true);
                }
            } else if (requestCode == 2222) {
                if (cameraPhotoPath != null) {
                    // The crop result comes back with code 299 and is handled by the final else
                    // branch below.
                    activity.startActivityForResult(Intents.getCropScreenIntent(activity, cameraPhotoPath, true), 299);
                }
            } else {
                // Both the crop result and the gallery picker result arrive here; only the first
                // path in the list is used.
                if (data != null && data.hasExtra("set")) {
                    final ArrayList<String> set = data.getStringArrayListExtra("set");
                    if (set == null || set.size() == 0)
                        return;
                    final String localPhotoPath = set.get(0);
                    final File ava = new File(localPhotoPath);
                    // Integer division, used only for the message: 15,000,000 bytes gives 14 MB.
                    // The check below uses the exact byte count: 10 * 1024 * 1024 = 10,485,760.
                    long fileSizeInMB = ava.length() / 1024 / 1024;
                    // Avatars must be smaller than 10 MB
                    if (ava.length() < 10 * 1024 * 1024) {
                        loaderVisibility.set(true);
                        if (currentProfile == 1)
                            mainProfile.updateProfile(activity, null, localPhotoPath, currentProfile, this);
                        else
                            publicProfile.updateProfile(activity, publicProfileName.get(), localPhotoPath, currentProfile, this);
                    } else {
                        // An oversized file sends no request and only shows the size warning.
                        loaderVisibility.set(false);
                        Toast.makeText(activity, String.format(activity.getString(R.string.informer_message_file_size_warning), String.valueOf(fileSizeInMB)), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if (requestCode == 2222) {
            // A camera result that is not OK deletes the prepared file, so no empty or partial
            // photo is left behind.
            if (cameraPhotoPath != null) {
                File file = new File(cameraPhotoPath);
                if (file.exists())
                    file.delete();
            }
        }
    }

    public void dispatchTakePictureIntent(final Activity context) {
        // Cleared before the asynchronous permission check; grantedAll sets the real path.
        cameraPhotoPath = "";
        PermissionHelper.checkCameraAndMedia(context, new PermissionHelper.GrantCameraAndMediaCallback() {
            // Partial grants do nothing; only grantedAll, with both camera and media granted,
            // opens the camera.
            @Override
            public void grantedCamera() {
            }

            @Override
            public void grantedMedia() {
            }

            @Override
            public void grantedAll() {
                Intent takePictureIntent;
                try {
                    // buildPhotoPath can throw IOException, which is caught below and ends the
                    // attempt without starting the camera.
                    cameraPhotoPath = FileUtils.buildPhotoPath();
                    takePictureIntent = Intents.getCameraIntent(context, cameraPhotoPath);
                    // On API 24 and later a MediaStore content URI is inserted for the path and
                    // set as EXTRA_OUTPUT. If the insert returns null, the intent from
                    // getCameraIntent is used as is.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, cameraPhotoPath);
                        if (context == null)
                            return;
                        Uri imageFileUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        if (imageFileUri != null) {
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                        }
                    }
                    context.startActivityForResult(takePictureIntent, 2222);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    // Thrown by startActivityForResult when no installed app handles the camera
                    // intent.
                    if (context != null)
                        Toast.makeText(context, "You don`t have app to handle this action", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void denied() {
                SettingsTabViewModel.this.showPermissionsDeniedInformer(context);
            }
        });
    }

    public void showInformer(Context context, String informerString) {
        Toast.makeText(context, informerString, Toast.LENGTH_LONG).show();
    }

    public void showPermissionsDeniedInformer(final Activity context) {
        // The centre button opens this app's system settings so the user can grant the permission
        // there.
        RadiusSnackbar.build(context).text(R.string.informer_permission_media_denied).buttonRightCancel().buttonCenter(context.getString(R.string.common_allow), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.showApplicationSettings(context);
            }
        }).show();
    }

    @Override
    public void onAvatarClick(View view) {
        // noDelete is true when the main profile has no photo; it is passed on to the popup
        // adapter.
        startChooseCameraGalleryPopup(view, 1, TextUtils.isEmpty(mainProfile.getModel().getPhoto()));
    }

    @Override
    public void onError(Context context, int operation, ErrorResp error) {
        // The loader is lowered for every operation code, including codes that show no message.
        loaderVisibility.set(false);
        // Code 1 shows a generic error, 2 shows no connection, and 0 shows the message that Utils
        // builds from the ErrorResp. No message appears when the context is null.
        if (operation == 1) {
            if (context != null)
                showInformer(context, context.getString(R.string.common_error));
        } else if (operation == 2) {
            if (context != null)
                showInformer(context, context.getString(R.string.informer_app_no_connection));
        } else if (operation == 0) {
            if (context != null)
                showInformer(context, Utils.getErrorMessage(error, context));
        }
    }

    @Override
    public void onSuccess(Context context, UserResp userResp, final String localPhotoPath, int profileType, String name) {
        // Realm ids are refreshed before anything reads the profile models below.
        ProfileRealm.renewIdsFromRealm();
        if (!TextUtils.isEmpty(localPhotoPath)) {
            if (profileType == 1) {
                // The new avatar is shown from the server URLs in userResp, not from the local
                // file.
                profileAppbarViewModel.setBackgroundAndAvatar(context, userResp.user.photo);
            } else if (profileType == 2) {
                publicProfileAvatar.set(userResp.publicUser.thumbnail);
            }
        }
        // A null path (the avatar was removed) takes this branch; an empty one (a rename) keeps the
        // avatar. For the main profile, the avatar falls back to a text drawable built from the
        // name and id.
        if (localPhotoPath == null) {
            if (profileType == 1) {
                profileAppbarViewModel.setAvatarDrawable(ImageUtils.getTextDrawable(mainProfile.getModel().getName(), mainProfile.getModel().getId()));
                // A 1x1 ARGB_8888 bitmap starts with all pixels transparent, so it clears the
                // blurred background.
                profileAppbarViewModel.setBackgroundBitmap(context, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
                // The URL is dropped but the userId is kept in the wrapper.
                profileAppbarViewModel.avatarUrl.set(new AvatarImageWrapper(null, profileAppbarViewModel.avatarUrl.get().userId));
            } else if (profileType == 2) {
                publicProfileAvatar.set(userResp.publicUser.thumbnail);
            }
            // The static thumbnail is cleared for either profile type.
            ProfileRealm.USER_THUMBNAIL = null;
        }
        // A null or empty name, as in a main-profile photo update, leaves the name alone. For the
        // public profile, a non-empty name also marks the profile as set and refreshes its
        // repository.
        if (!TextUtils.isEmpty(name)) {
            if (profileType == 1) {
                profileAppbarViewModel.name.set(name);
            } else {
                publicProfileSet = true;
                publicProfileName.set(name);
                publicProfile.update();
            }
        }
        loaderVisibility.set(false);
    }
}
