/*
 * Drives a permission screen by holding a button label and a map from permission name to a granted
 * flag for data binding. On the first tap, enableAllPermissions asks Dexter for a fixed list of
 * runtime permissions. The listener stores the report, marks each granted permission true and,
 * when all were granted, checks or requests overlay drawing through PermissionHelper. A later tap
 * with everything granted and overlay allowed opens LoginActivity; any other later tap drops the
 * report and requests again. onActivityResult re-checks overlay drawing and updates the map and
 * label.
 */
package com.dorledor.core.screens.welcome;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableArrayMap;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dorledor.R;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.helpers.ActivityUtils;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.screens.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GrantPermissionsViewModel {

    /**
     * Set from string resource ids; starts as the enable-permissions text and changes to the
     * continue text only once overlay drawing is confirmed.
     */
    public ObservableString buttonText = new ObservableString("");
    /**
     * Last Dexter report, or null before the first check completes and after being cleared to
     * force a new request; enableAllPermissions picks its branch from it.
     */
    private MultiplePermissionsReport permReport;
    /**
     * Seven names whose states the map tracks; SYSTEM_ALERT_WINDOW is not in the list passed to
     * Dexter, so its entry changes only through the overlay checks.
     */
    public String[] permissionNames = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.READ_SMS,
            Manifest.permission.READ_CONTACTS};

    /**
     * Keys are permission names; Dexter grants for names not seeded here, such as RECEIVE_SMS, are
     * added as new entries.
     */
    public ObservableArrayMap<String, Boolean> permissionsStates = new ObservableArrayMap<>();

    boolean needToShowRequestChain = false;

    public GrantPermissionsViewModel() {
        buttonText.set(R.string.button_enable_permissions);
        // Seeds every tracked name as false so each bound view has a value before any check runs.
        permissionsStates.put(permissionNames[0], false);
        permissionsStates.put(permissionNames[1], false);
        permissionsStates.put(permissionNames[2], false);
        permissionsStates.put(permissionNames[3], false);
        permissionsStates.put(permissionNames[4], false);
        permissionsStates.put(permissionNames[5], false);
        permissionsStates.put(permissionNames[6], false);


        buttonText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Timber.e("buttonText: " + buttonText.get());
            }
        });
    }

    /**
     * Only ever sets the overlay entry to true; if drawing is still not allowed, the map and label
     * stay as they were.
     */
    public void onActivityResult(Activity activity) {
        if (PermissionHelper.canDrawOverlay(activity)) {
            permissionsStates.put(Manifest.permission.SYSTEM_ALERT_WINDOW, true);
            buttonText.set(R.string.common_continue_txt);
        }
    }

    public void enableAllPermissions(View v) {

        // The hosting Activity is needed both by Dexter and for starting the next screen.
        final Activity activity = ActivityUtils.scanForActivity(v.getContext());

        if (permReport == null) {

            MultiplePermissionsListener perm = new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    // Stored first so the next tap can branch on this result even if overlay is
                    // still missing.
                    permReport = report;

                    // Overlay drawing is handled only when every requested permission was granted;
                    // a partial grant leaves it untouched.
                    if (report.areAllPermissionsGranted()) {
                        if (PermissionHelper.canDrawOverlay(activity)) {
                            buttonText.set(R.string.common_continue_txt);
                            permissionsStates.put(Manifest.permission.SYSTEM_ALERT_WINDOW, true);

                        } else {
                            // On denial nothing changes, so the next tap falls to the else branch
                            // and starts a fresh request.
                            PermissionHelper.checkOverlayPermission(activity, new PermissionHelper.GrantPermissionCallback() {
                                @Override
                                public void granted() {
                                    permissionsStates.put(Manifest.permission.SYSTEM_ALERT_WINDOW, true);
                                    buttonText.set(R.string.common_continue_txt);

                                }

                                @Override
                                public void denied() {
                                    //do nothing
                                }
                            });
                        }
                    }

                    // Runs whatever the overall outcome; denied permissions are never written, so
                    // they keep false from the constructor or true from an earlier check.
                    for (PermissionGrantedResponse granted : report.getGrantedPermissionResponses()) {
                        permissionsStates.put(granted.getPermissionName(), true);
                    }

                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                               PermissionToken token) {
                    // Continues the request straight away without showing any rationale.
                    token.continuePermissionRequest();
                }
            };


            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.RECORD_AUDIO);

            permissions.add(Manifest.permission.RECEIVE_SMS);
            permissions.add(Manifest.permission.READ_SMS);

            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(Manifest.permission.READ_PHONE_STATE);
            permissions.add(Manifest.permission.BLUETOOTH);

            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.READ_CONTACTS);

            // Dexter asks for whatever is not yet granted and calls perm once with a single
            // report.
            Dexter.withActivity(activity)
                    .withPermissions(permissions.toArray(new String[permissions.size()]))
                    .withListener(perm)
                    .check();

        } else if (permReport.areAllPermissionsGranted() && PermissionHelper.canDrawOverlay(v.getContext())) {
            //to Messaging Activity
            startMessagingActivity(activity);

        } else {
            // Clearing the report makes the recursive call take the first branch, so recursion
            // goes only one level deep and re-requests everything.
            permReport = null;
            enableAllPermissions(v);
        }
    }


    /**
     * Opens LoginActivity, finishes this activity and applies a fade to the switch.
     */
    private void startMessagingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
