/*
 * A view model for a profile-creation screen with two profiles: the main one (type 1) and a public
 * one (type 2). Tapping a name sets `editing` and shows the check menu. `onCheckClick` validates
 * the field and sends it to the matching `ProfileRepository`, whose `onSuccess` or `onError`
 * callbacks update the bound fields and hide the loader. Avatar changes start in a camera, gallery
 * or delete popup that records `currentProfile`. Camera results (2222) are sent on to a crop
 * screen (299), and the returned path is uploaded in `onActivityResult`. The main username must be
 * set before the public name or either avatar can be changed.
 */
package com.dorledor.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.dorledor.R;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.helpers.ActivityUtils;
import com.dorledor.core.helpers.AlertUtils;
import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.screens.editprofile.ProfileRepository;
import com.dorledor.core.screens.gallery.GalleryActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.UserResp;

public class ProfileCreateViewModel implements ProfileRepository.ProfileRepositoryHelper {

    /**
     * Which name field is being edited: 0 for main, 1 for public, -1 while a submitted name is
     * being saved. It starts at 0, so the main name is edited first.
     */
    public ObservableInt editing = new ObservableInt(0);

    /**
     * Set to true before each repository call and back to false in `onSuccess`, `onError` and when
     * an avatar is rejected for its size.
     */
    public ObservableBoolean loaderVisibility = new ObservableBoolean(false);

    /**
     * Becomes false only through `setCreatePublicProfile`. `onContinueClick` uses it to decide
     * whether the public name must pass validation first.
     */
    public ObservableBoolean mainProfileVisible = new ObservableBoolean(true);

    public ObservableString mainUsername = new ObservableString();

    /**
     * Shows the saved main name. It keeps the "None" default until `onSuccess` receives a
     * non-empty username for profile 1.
     */
    public ObservableString mainUsernameLabel = new ObservableString("None");

    public ObservableString mainAvatarUrl = new ObservableString();

    public ObservableString mainEntityId = new ObservableString();

    /**
     * Holds the main profile's photo together with its user id. It is set only for profile 1 in
     * `onSuccess`; the public avatar uses `publicAvatarUrl` alone.
     */
    public ObservableField<AvatarImageWrapper> avatarUrl = new ObservableField<>();

    public ObservableString publicUsername = new ObservableString();

    public ObservableString publicUsernameLabel = new ObservableString("None");

    public ObservableString publicAvatarUrl = new ObservableString();

    public ObservableString publicEntityId = new ObservableString();

    public ObservableField<RadiusEditTextValidationHelper> mainValidationHelper = new ObservableField<>(new RadiusEditTextValidationHelper());

    public ObservableField<RadiusEditTextValidationHelper> publicValidationHelper = new ObservableField<>(new RadiusEditTextValidationHelper());

    /**
     * Becomes true once a main name is saved or the main step is skipped. It gates the main
     * avatar, public name editing and `onBackPressed`.
     */
    public ObservableBoolean mainUsernameSet = new ObservableBoolean(false);

    public ObservableBoolean continueVisibility = new ObservableBoolean(false);

    private ProfileRepository mainProfile;
    private ProfileRepository publicProfile;
    private String publicProfileName;
    /**
     * A plain boolean, not bound to the view. Once true, later public name saves use
     * `updateProfile` instead of `createPublicProfile`.
     */
    private boolean publicUsernameSet;

    private ProfileCreateViewModelHelper helper;

    /**
     * Path of the photo the camera app writes to. It is reset before each capture and read again
     * when the result comes back.
     */
    public String cameraPhotoPath;

    public ProfileCreateViewModel(ProfileCreateViewModelHelper helper) {
        this.helper = helper;
        // The check menu is shown at once because `editing` starts at 0, so the main name field is
        // active.
        setUpProfileRepositories();
        showCheck();
    }

    /**
     * Skips the main-name step: marking the main username as set allows public edits and back
     * navigation, and hiding the main section makes continue validate the public name.
     */
    public void setCreatePublicProfile() {
        mainUsernameSet.set(true);
        mainProfileVisible.set(false);
    }

    public boolean profileCreateStatus() {
        return mainUsernameSet.get();
    }

    // Profile type 1 is the main profile, 2 the public one
    public void setUpProfileRepositories() {
        mainProfile = new ProfileRepository(1);
        publicProfile = new ProfileRepository(2);
    }

    public void onMainAvatarClick(View v) {
        if (mainUsernameSet.get()) {
            // When no main avatar exists, `noDelete` is true so the popup can leave out the delete
            // choice.
            startChooseCameraGalleryPopup(v, 1, TextUtils.isEmpty(mainAvatarUrl.get()));
        } else {
            Toast.makeText(v.getContext(), R.string.create_main_profile_set_username, Toast.LENGTH_SHORT).show();
        }
    }

    public void onMainNameClick(View v) {
        editing.set(0);
        showCheck();
    }

    public void onPublicAvatarClick(View v) {
        if (publicUsernameSet) {
            startChooseCameraGalleryPopup(v, 2, TextUtils.isEmpty(publicAvatarUrl.get()));
        } else {
            Toast.makeText(v.getContext(), R.string.create_public_profile_set_username, Toast.LENGTH_SHORT).show();
        }
    }

    public void onPublicNameClick(View v) {
        if (!mainUsernameSet.get()) {
            Toast.makeText(v.getContext(), R.string.create_main_profile_set_username, Toast.LENGTH_SHORT).show();
        } else {
            editing.set(1);
            showCheck();
        }
    }

    /**
     * Returns true when the caller may go back. Without a main username it shows a dialog and
     * returns false. The positive button only closes the dialog, leaving the user on the screen;
     * the negative one logs out and finishes the activity.
     */
    public boolean onBackPressed(final Activity activity) {
        if (!profileCreateStatus()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(ResourceHelper.String.getById(R.string.informer_profile_warning_create_profile));
            builder.setPositiveButton(R.string.common_button_enter_name, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            builder.setNegativeButton(R.string.common_exit, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    PreferenceHelper.logoutImmediately();
                    activity.finish();
                }
            });
            builder.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * On the public step the public name must pass validation before the activity closes with
     * RESULT_OK. If it fails, the public name field is opened for editing instead.
     */
    public void onContinueClick(final View v) {
        if (!mainProfileVisible.get()) {
            publicValidationHelper.get().validate(false, new RadiusEditTextValidationHelper.RadiusEditTextValidationListener() {
                @Override
                public void validated(boolean status) {
                    if (status) {
                        Activity activity = ActivityUtils.scanForActivity(v.getContext());
                        activity.setResult(Activity.RESULT_OK);
                        activity.onBackPressed();
                    } else {
                        onPublicNameClick(v);
                    }
                }
            });
        } else {
            Activity activity = ActivityUtils.scanForActivity(v.getContext());
            activity.setResult(Activity.RESULT_OK);
            activity.onBackPressed();
        }
    }

    /**
     * List positions map to actions: 0 opens the camera, 1 opens the gallery picker, and anything
     * else deletes the avatar. Delete passes a null image, which matches the clearing branch in
     * `onSuccess`.
     */
    public void startChooseCameraGalleryPopup(View v, final int profileType, boolean noDelete) {
        final ListAdapter adapter = AlertUtils.getChooseCameraGalleryPopupAdapter(v.getContext(), noDelete);
        final View finalV = v;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(v.getContext());
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Remembered here because the camera and gallery results arrive later in
                // `onActivityResult`, which needs to know which profile to update.
                currentProfile = profileType;
                Activity activity;
                if (finalV.getContext() instanceof Activity) {
                    activity = (Activity) finalV.getContext();
                } else {
                    activity = ActivityUtils.scanForActivity(finalV.getContext());
                }
                if (which == 0) {
                    dispatchTakePictureIntent(activity);
                } else if (which == 1) {
                    GalleryActivity.startAvatarPicker(activity);
                } else {
                    loaderVisibility.set(true);
                    if (profileType == 1) {
                        mainProfile.updateProfile(finalV.getContext(), null, null, profileType, ProfileCreateViewModel.this);
                    } else {
                        publicProfile.updateProfile(finalV.getContext(), null, null, profileType, ProfileCreateViewModel.this);
                    }
                }
            }
        }).show();
    }

    /**
     * Written by the avatar popup and read in `onActivityResult`. Any value other than 1 is
     * treated as the public profile.
     */
    private int currentProfile;

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 2222 is the camera request sent by `dispatchTakePictureIntent`. The photo is then
            // passed to the crop screen under request 299, whose result comes back through the
            // else branch.
            if (requestCode == 2222) {
                if (cameraPhotoPath != null) {
                    activity.startActivityForResult(Intents.getCropScreenIntent(activity, cameraPhotoPath, true), 299);
                }
            } else {
                // Both crop and gallery results are expected to carry a "set" string list whose
                // first entry is the local image path. An empty or missing list does nothing.
                ArrayList<String> set = data.getStringArrayListExtra("set");
                if (set != null && set.size() != 0) {
                    String localPhotoPath = set.get(0);
                    File ava = new File(localPhotoPath);
                    // Rounded down to whole megabytes for the warning text: a 15,000,000-byte file
                    // gives 15,000,000 / 1024 = 14648, then / 1024 = 14.
                    long fileSizeInMB = ava.length() / 1024 / 1024;
                    // Avatars must be smaller than 10 MB
                    if (ava.length() < 10485760L) {
                        loaderVisibility.set(true);
                        if (currentProfile == 1) {
                            mainProfile.updateProfile(activity, null, localPhotoPath, currentProfile, ProfileCreateViewModel.this);
                        } else {
                            // The public update passes the saved public name along with the photo,
                            // while the main update passes a null name.
                            publicProfile.updateProfile(activity, publicProfileName, localPhotoPath, currentProfile, ProfileCreateViewModel.this);
                        }
                    } else {
                        loaderVisibility.set(false);
                        Toast.makeText(activity, String.format(activity.getString(R.string.informer_message_file_size_warning), String.valueOf(fileSizeInMB)), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if (requestCode == 2222) {
            // A cancelled or failed capture leaves no picture behind, so any file already at the
            // planned path is deleted.
            if (cameraPhotoPath != null) {
                File file = new File(cameraPhotoPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Does nothing when `editing` is -1. After validation passes, the loader, menu and keyboard
     * are updated and `editing` is set to -1 before the request, so a second tap cannot resend it.
     */
    public void onCheckClick(final Context context) {
        if (editing.get() == 0) {
            mainValidationHelper.get().validate(false, new RadiusEditTextValidationHelper.RadiusEditTextValidationListener() {
                @Override
                public void validated(boolean status) {
                    if (status) {
                        loaderVisibility.set(true);
                        hideCheck();
                        hideKeyboard(0);
                        editing.set(-1);
                        // The empty image string means the avatar is left untouched; `onSuccess`
                        // then skips both avatar branches.
                        mainProfile.updateProfile(context, mainUsername.get(), "", 1, ProfileCreateViewModel.this);
                    }
                }
            });
        } else if (editing.get() == 1) {
            publicValidationHelper.get().validate(false, new RadiusEditTextValidationHelper.RadiusEditTextValidationListener() {
                @Override
                public void validated(boolean status) {
                    if (status) {
                        loaderVisibility.set(true);
                        hideCheck();
                        hideKeyboard(1);
                        editing.set(-1);
                        if (publicUsernameSet) {
                            publicProfile.updateProfile(context, publicUsername.get(), "", 2, ProfileCreateViewModel.this);
                        } else {
                            publicProfile.createPublicProfile(context, publicUsername.get(), ProfileCreateViewModel.this);
                        }
                    }
                }
            });
        }
    }

    public void dispatchTakePictureIntent(final Activity context) {
        // Cleared first, so a capture that never starts leaves no path from an earlier attempt.
        cameraPhotoPath = "";
        PermissionHelper.checkCameraAndMedia(context, new PermissionHelper.GrantCameraAndMediaCallback() {
            public void grantedAll() {
                try {
                    Intent takePictureIntent;
                    cameraPhotoPath = FileUtils.buildPhotoPath();
                    Uri photoURI;
                    takePictureIntent = Intents.getCameraIntent(context, cameraPhotoPath);
                    // From Android N on, the output is given as a MediaStore content Uri for the
                    // path instead of the raw file path. If the insert returns null, the intent
                    // keeps what `getCameraIntent` put in it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, cameraPhotoPath);
                            if (context == null) return;
                            photoURI = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            if (photoURI != null) {
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            }
                        } catch (ActivityNotFoundException e) {
                            if (context != null) {
                                Toast.makeText(context, "You don`t have app to handle this action", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    // Request code 2222 must match the camera check in `onActivityResult`.
                    context.startActivityForResult(takePictureIntent, 2222);
                } catch (IOException ex) {
                    // An IOException while building the path or intent is only printed, so no
                    // camera opens and no message is shown.
                    ex.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "You don`t have app to handle this action", Toast.LENGTH_LONG).show();
                }
            }

            // Partial grants do nothing; the camera opens only when every permission is granted.
            public void grantedCamera() {

            }

            public void grantedMedia() {

            }

            public void denied() {
                showPermissionsDeniedInformer(context);
            }
        });
    }

    /**
     * Shows a snackbar whose centre button opens the app settings, where the denied permissions
     * can be granted by hand.
     */
    public void showPermissionsDeniedInformer(final Activity context) {
        RadiusSnackbar.build(context).text(R.string.informer_permission_media_denied).buttonRightCancel()
                .buttonCenter(context.getString(R.string.common_allow), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intents.showApplicationSettings(context);
                    }
                }).show();
    }

    /**
     * `helper` may be null, in which case this wrapper and the two below do nothing.
     */
    private void showCheck() {
        if (helper != null) {
            helper.showMenu();
        }
    }

    private void hideCheck() {
        if (helper != null) {
            helper.hideMenu();
        }
    }

    private void hideKeyboard(int editing) {
        if (helper != null) {
            helper.hideKeyboard(editing);
        }
    }

    @Override
    public void onError(Context context, int errorId, ErrorResp resp) {
        // The loader is hidden for every error id. Ids 0, 1 and 2 also show a message: the server
        // error from `resp`, a generic error, or no connection. Any other id shows nothing.
        loaderVisibility.set(false);
        if (errorId == 1) {
            if (context != null) {
                showInformer(context, context.getString(R.string.common_error));
            }
        } else if (errorId == 2) {
            if (context != null) {
                showInformer(context, context.getString(R.string.informer_app_no_connection));
            }
        } else if (errorId == 0) {
            if (context != null) {
                showInformer(context, Utils.getErrorMessage(resp, context));
            }
        }
    }

    /**
     * A null image clears the avatar of the given profile and an empty one leaves it as it is.
     * Otherwise the new photo is read from
     * the response: user.photo for the main profile, publicUser.thumbnail for the public one.
     */
    @Override
    public void onSuccess(Context context, UserResp resp, String image, int profileType, String username) {
        if (!TextUtils.isEmpty(image)) {
            if (profileType == 1) {
                mainAvatarUrl.set(resp.user.photo);
                avatarUrl.set(new AvatarImageWrapper(resp.user.photo, resp.user.id));
            } else if (profileType == 2) {
                publicAvatarUrl.set(resp.publicUser.thumbnail);
            }
        } else if (image == null) {
            if (profileType == 1) {
                mainAvatarUrl.set("");
                avatarUrl.set(new AvatarImageWrapper(null, resp.user.id));
            } else if (profileType == 2) {
                publicAvatarUrl.set("");
            }
        }
        // A non-empty username marks that profile as named and shows the continue button. For the
        // public profile, the name is also kept for later avatar uploads.
        if (!TextUtils.isEmpty(username)) {
            if (profileType == 1) {
                mainUsernameLabel.set(username);
                mainUsernameSet.set(true);
            } else {
                publicUsernameLabel.set(username);
                publicUsernameSet = true;
                publicProfileName = username;
            }
            continueVisibility.set(true);
        }
        loaderVisibility.set(false);
    }

    public void showInformer(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Implemented by the host screen to show or hide the check menu and the keyboard.
     * `hideKeyboard` receives the `editing` index, 0 or 1, of the field that was submitted.
     */
    public interface ProfileCreateViewModelHelper {

        void showMenu();
        void hideMenu();
        void hideKeyboard(int editing);
    }

}
