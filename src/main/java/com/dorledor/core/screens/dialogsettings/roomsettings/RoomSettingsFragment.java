/*
 * Room settings screen that forwards user actions to a RoomSettingsViewModel and carries out the
 * view work the model asks for through RoomSettingsView. The model is made in onCreate from the
 * room id argument, bound to the layout in onCreateView, started in onStart and stopped in onStop;
 * its admin and member adapters are attached to two lists once the view exists. Avatar changes run
 * through other activities: a camera shot is sent to cropping, and the cropped file or a gallery
 * pick goes to the model as a path. Name, avatar and editing state are pushed up to the hosting
 * ChatSettingsActivity, so the fragment only works inside that activity.
 */
package com.dorledor.core.screens.dialogsettings.roomsettings;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.dorledor.R;
import com.dorledor.core.helpers.AlertUtils;
import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.ViewUtils;
import com.dorledor.core.screens.activities.ProfileImageActivity;
import com.dorledor.core.screens.dialogsettings.ChatSettingsActivity;
import com.dorledor.core.screens.dialogsettings.DialogSettingsBaseFragment;
import com.dorledor.core.screens.gallery.GalleryActivity;
import com.dorledor.core.screens.pickcontact.PickContactActivity;
import com.dorledor.databinding.FragmentRoomSettingsMvvmBinding;
import com.dorledor.view.RadiusEditText;
import com.dorledor.view.RadiusEditTextValidationHelper;
import com.dorledor.view.RadiusSnackbar;

import java.io.IOException;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * The class is not abstract, so showProgressDialog and hideProgressDialog, required by
 * RoomSettingsView but not written here, come from DialogSettingsBaseFragment or above.
 */
public class RoomSettingsFragment extends DialogSettingsBaseFragment implements RoomSettingsView {

    private FragmentRoomSettingsMvvmBinding binding;
    private RoomSettingsViewModel viewModel;
    private RadiusEditText editName;
    private AlertDialog changeRoomNameDialog;
    /**
     * Path the camera is told to write to; kept so that the 2222 result can send the same file on
     * to cropping.
     */
    private String currentSelectingPhotoPath;
    /**
     * Last avatar URL passed up to the activity; null or empty means no avatar, which hides the
     * delete choice and disables full screen viewing.
     */
    private String avatarUrl;

    public static RoomSettingsFragment getInstance(Bundle args) {
        RoomSettingsFragment fragment = new RoomSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean needEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before any view exists, so onCreateView can bind it;
        // getArguments must be non-null, as getInstance ensures.
        viewModel = new RoomSettingsViewModel(this, getArguments().getString("ua.my.im.android.myua.EXTRA_ROOM_ID"), 2);
        getAnalyticsManager().roomSettingsVisited();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_room_settings_mvvm, container, false);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nested scrolling is turned off on both lists so they scroll with the enclosing layout
        // rather than on their own.
        binding.adminsList.setNestedScrollingEnabled(false);
        binding.adminsList.setLayoutManager(new LinearLayoutManager(getContext()));
        ViewUtils.setItemDecoratorToList(binding.adminsList, false);
        binding.adminsList.setAdapter(viewModel.getAdminsAdapter());

        binding.membersList.setNestedScrollingEnabled(false);
        binding.membersList.setLayoutManager(new LinearLayoutManager(getContext()));
        ViewUtils.setItemDecoratorToList(binding.membersList, false);
        binding.membersList.setAdapter(viewModel.getMembersAdapter());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Started each time the fragment becomes visible and stopped again in onStop, so the
        // model's work only runs while the screen is started.
        viewModel.start(getContext());
    }

    @Override
    public void onStop() {
        viewModel.stop();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // contacts picked to be added to the room
                case 100: {
                    // Request 100 is the contact picker launched by startAddUsersScreen; the
                    // picked ids come back in the set extra.
                    if (data != null && data.getStringArrayListExtra("set") != null) {
                        viewModel.onMembersToAddingSelected(data.getStringArrayListExtra("set"));
                    }
                    break;
                }
                // cropped avatar
                case 299: {
                    // Request 299 comes from the crop screen; its first entry is passed on
                    // unchanged, whereas the gallery result below gets a file scheme prefix.
                    if (data != null) {
                        ArrayList<String> set = data.getStringArrayListExtra("set");
                        if (set != null && set.size() != 0) {
                            Timber.e("onAvatarSelected: REQUEST_CROP: " + set.get(0));
                            viewModel.onAvatarSelected(set.get(0));
                        }
                    }
                    break;
                }
                // avatar picked from the gallery
                case 989: {
                    if (data != null) {
                        ArrayList<String> set = data.getStringArrayListExtra("set");
                        if (set != null && set.size() != 0) {
                            Timber.e("onAvatarSelected: PICK_TYPE_AVATAR: " + set.get(0));
                            viewModel.onAvatarSelected("file://" + set.get(0));
                        }
                    }
                    break;
                }
                // admin changed before leaving
                case 2001: {
                    // Request 2001 is the admin change launched for leaving; once it succeeds the
                    // screen closes as if the room were deleted.
                    kickOut();
                    break;
                }
                // photo taken with the camera, send it to cropping
                case 2222:
                    // Request 2222 is the camera; the stored photo path goes to cropping, whose
                    // result returns as 299, and a null path is skipped.
                    if (currentSelectingPhotoPath != null) {
                        startActivityForResult(Intents.getCropScreenIntent(getActivity(), currentSelectingPhotoPath),
                                299);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void pickImageFromGallery() {
        GalleryActivity.startAvatarPicker(this);
    }

    @Override
    public void showAvatarInFullscreen(String url) {
        Intent intent = new Intent(getActivity(), ProfileImageActivity.class);
        intent.putExtra("ua.my.im.android.myua.EXTRA_URL", url);
        startActivity(intent);
    }

    @Override
    public void onAvatarClick(View v) {
        // With editing allowed, the chooser offers camera and gallery, plus delete only when an
        // avatar is set; without it, an existing avatar opens full screen and a missing one does
        // nothing.
        if (viewModel.getRoomEditingAllowed()) {
            startChooseCameraGalleryPopup(v.getContext(), TextUtils.isEmpty(avatarUrl));
        } else if (!TextUtils.isEmpty(avatarUrl)) {
            showAvatarInFullscreen(avatarUrl);
        }
    }

    @Override
    public void onEditClick() {
        viewModel.onTitleClicked();
    }

    /**
     * noDelete tells the adapter to leave out the delete entry, which is why it is passed as
     * whether avatarUrl is empty.
     */
    public void startChooseCameraGalleryPopup(Context context, boolean noDelete) {
        ListAdapter adapter = AlertUtils.getChooseCameraGalleryPopupAdapter(context, noDelete);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positions 0 and 1 are camera and gallery; any other position deletes, and the
                // avatar is cleared locally at once through setGroupAvatarUrl(null).
                if (which == 0) {
                    makeNewAvatarWithCamera();
                } else if (which == 1) {
                    pickImageFromGallery();
                } else {
                    viewModel.onDeleteAvatarClicked();
                    setGroupAvatarUrl(null);
                }
            }
        }).show().setCanceledOnTouchOutside(true);
    }

    @Override
    public void selectAvatarFromGallery() {
        pickImageFromGallery();
    }

    @Override
    public void makeNewAvatarWithCamera() {
        try {
            // The target path is stored before launching so the result handler can crop it; if
            // building it throws IOException, the camera is not started and the error is only
            // logged.
            currentSelectingPhotoPath = FileUtils.buildPhotoPath();
            Intent intent = Intents.getCameraIntent(getContext(), currentSelectingPhotoPath);
            // On Android 7.0 and later the same path is also registered in MediaStore and the
            // returned content URI is put as EXTRA_OUTPUT; if the insert returns null the intent
            // goes out as getCameraIntent built it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, currentSelectingPhotoPath);
                Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
            }
            startActivityForResult(intent, 2222);
        } catch (IOException e) {
            Log.e("RoomSettingsFragment", e.getMessage(), e);
        }
    }

    @Override
    public void showMediaPermissionDeniedInformer() {
        // Snackbar with a cancel button and an allow button that opens the app's system settings,
        // where the media permission can be granted.
        RadiusSnackbar.build(getActivity())
                .text(R.string.informer_permission_media_denied)
                .buttonRightCancel()
                .buttonCenter(getString(R.string.common_allow), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intents.showApplicationSettings(getActivity());
                    }
                })
                .show();
    }

    @Override
    public void showInformer(int text) {
        showInformer(getString(text));
    }

    /**
     * Long toast, whereas the member rows use short ones.
     */
    public void showInformer(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showGroupTitleEditingDialog(String currentTitle) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogLayout = inflater.inflate(R.layout.edit_text_dialog_layout, null);

        // Each call inflates a fresh layout and replaces editName and changeRoomNameDialog, which
        // the error and hide methods rely on later.
        editName = (RadiusEditText) dialogLayout.findViewById(R.id.edit_name);
        editName.setValidationHelper(new RadiusEditTextValidationHelper());

        Button save = (Button) dialogLayout.findViewById(R.id.save_button);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only hands the trimmed name to the model; the dialog stays open until
                // hideGroupTitleEditingDialog closes it.
                String name = editName.getText().toString().trim();
                viewModel.onNewRoomNameChosen(name);
            }
        });

        AlertDialog.Builder editBuilder = new AlertDialog.Builder(getActivity());
        editBuilder.setCancelable(true);
        editBuilder.setView(dialogLayout);
        changeRoomNameDialog = editBuilder.show();
        // The title is filled in after the dialog is shown; a null or empty title leaves the field
        // blank.
        if (!TextUtils.isEmpty(currentTitle)) {
            editName.setText(currentTitle);
        }
        // Posted on the field with a 50 ms delay so the keyboard request runs after the dialog has
        // been shown.
        editName.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(editName, 0);
            }
        }, 50);
    }

    /**
     * The host activity must be ChatSettingsActivity here and in the other setters, or the cast
     * throws.
     */
    @Override
    public void setGroupName(String name) {
        ((ChatSettingsActivity) getActivity()).setGroupName(name);
    }

    @Override
    public void setGroupAvatarUrl(String url) {
        // Forwards the URL only when it differs from the stored one, and always when it is null;
        // for example, passing the same URL twice updates the activity once.
        if (url == null || !url.equals(avatarUrl)) {
            avatarUrl = url;
            ((ChatSettingsActivity) getActivity()).setGroupAvatarUrl(url);
        }

        // Runs on every call, so without editing rights the activity's floating button is hidden
        // again after each avatar update.
        if (!viewModel.getRoomEditingAllowed()) {
            ((ChatSettingsActivity) getActivity()).setFABVisibility(false);
        }
    }

    @Override
    public void roomEditingAllowed(boolean allowed) {
        ((ChatSettingsActivity) getActivity()).setGroupEditingAllowed(allowed);
    }

    @Override
    public void hideGroupTitleEditingDialog() {
        // Does nothing if the dialog was never shown or is no longer showing.
        if (changeRoomNameDialog != null && changeRoomNameDialog.isShowing()) {
            changeRoomNameDialog.dismiss();
            changeRoomNameDialog = null;
        }
    }

    @Override
    public void showDeleteGroupPromptDialog() {
        new AlertDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.delete_chat))
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirmation only forwards to the model; the dialog itself performs no
                        // deletion.
                        viewModel.onQuitConfirmed();
                    }
                }).setNegativeButton(R.string.common_cancel, null).create().show();
    }

    @Override
    public void startChangeAdminScreen(String roomId) {
        // Same change-admin screen as for leaving, but flagged false and started without expecting
        // a result.
        startActivity(Intents.getChangeAdminIntent(getActivity(), roomId, false));
    }

    @Override
    public void startChangeAdminScreenForLeaving(String roomId) {
        // Started for a result so that a successful change, returned under 2001, ends in kickOut.
        startActivityForResult(Intents.getChangeAdminIntent(getActivity(), roomId, true),
                2001);
    }

    @Override
    public void startAddUsersScreen(String roomId) {
        Intent pick = new Intent(getActivity(), PickContactActivity.class);
        // Gives the picker the room id under the same extra key as the fragment's arguments; the
        // picked contacts return under request 100.
        pick.putExtra("ua.my.im.android.myua.EXTRA_ROOM_ID", roomId);
        startActivityForResult(pick, 100);
    }

    @Override
    public void kickOut() {
        // Closes the settings activity with RESULT_OK and a room-deleted flag, so the caller can
        // react as if the room were gone; it runs after a 2001 result and wherever the model calls
        // it.
        Intent quitIntent = new Intent();
        quitIntent.putExtra("ua.my.im.android.myua.screens.dialogsettings.roomsettings.INTENT_EXTRA_ROOM_DELETED", true);
        getActivity().setResult(Activity.RESULT_OK, quitIntent);
        getActivity().finish();
    }

    @Override
    public void showAvatarMaxSizeExceededError(long fileSizeMb) {
        // The size, already in megabytes, is inserted into the warning string as text.
        Toast.makeText(getActivity(), getString(R.string.informer_message_file_size_warning, String.valueOf(fileSizeMb)),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNameChangingError(String error) {
        // Errors appear in the name field only while the dialog is open; otherwise they are
        // dropped.
        if (changeRoomNameDialog != null && changeRoomNameDialog.isShowing()) {
            editName.validationHelper.showError(error);
        }
    }
}
