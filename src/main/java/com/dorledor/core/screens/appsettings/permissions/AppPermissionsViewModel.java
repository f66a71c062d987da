/*
 * Backs the app settings permissions screen with observable switches. Two switches mirror the
 * global sound and notification preferences and write every change back to PreferenceHelper. Six
 * others mirror the camera, contacts, storage, location and microphone grants and the overlay
 * ability, read once in start. Each permission toggle flips its switch at once, then asks
 * PermissionHelper, whose granted or denied callback sets the final state. openSettings sends the
 * user to the system details page for this app.
 */
package com.dorledor.core.screens.appsettings.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.dorledor.core.BaseActivity;
import com.dorledor.core.RadiusViewModel;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.helpers.PreferenceHelper;

public class AppPermissionsViewModel extends RadiusViewModel {

    /**
     * Set by start; the permission checks themselves go through activity instead.
     */
    Context context;

    ObservableBoolean receiveNotifications = new ObservableBoolean(false);
    ObservableBoolean enableSounds = new ObservableBoolean(false);

    ObservableBoolean enableCamera = new ObservableBoolean(false);
    ObservableBoolean enableContacts = new ObservableBoolean(false);
    ObservableBoolean enableStorage = new ObservableBoolean(false);
    ObservableBoolean enableLocation = new ObservableBoolean(false);
    ObservableBoolean enableMic = new ObservableBoolean(false);
    ObservableBoolean enableOverlay = new ObservableBoolean(false);

    /**
     * Used for permission checks, permission requests and launching settings. The constructor also
     * passes it to start, so context and activity refer to the same object when the view model is
     * built that way.
     */
    BaseActivity activity;

    /**
     * Starting in the constructor means every switch value is loaded before the binding reads it.
     */
    public AppPermissionsViewModel(BaseActivity activity) {
        this.activity = activity;
        start(activity);
    }

    public void start(Context context) {
        this.context = context;

        // Each value is set before its callback is added, so loading the stored preference does
        // not immediately write it back.
        enableSounds.set(PreferenceHelper.getGlobalSoundEnabled());
        enableSounds.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                PreferenceHelper.setGlobalSoundEnabled(enableSounds.get());
            }
        });

        receiveNotifications.set(PreferenceHelper.getGlobalNotificationsEnabled());
        receiveNotifications.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                PreferenceHelper.setGlobalNotificationsEnabled(receiveNotifications.get());
            }
        });

        // Grant state is read from the system only here; after this, only the toggles and their
        // callbacks change these switches.
        enableCamera.set(ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        enableContacts.set(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);
        enableStorage.set(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        // Only coarse location is checked, so this switch is on whenever that grant exists.
        enableLocation.set(ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        enableMic.set(ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
        // Drawing over other apps is a special permission, not a runtime one, so it is checked
        // through PermissionHelper rather than checkSelfPermission.
        enableOverlay.set(PermissionHelper.canDrawOverlay(activity));
    }

    public ObservableBoolean getReceiveNotifications() {
        return receiveNotifications;
    }

    public ObservableBoolean getEnableSounds() {
        return enableSounds;
    }

    /**
     * Flipping always changes the value, so ObservableBoolean fires the callback registered in
     * start and the new setting is saved.
     */
    public void toggleRecieveNotifications() {
        receiveNotifications.set(!receiveNotifications.get());
    }

    public void toggleEnableSound() {
        enableSounds.set(!enableSounds.get());
    }

    public ObservableBoolean getEnableCamera() {
        return enableCamera;
    }


    public ObservableBoolean getEnableContacts() {
        return enableContacts;
    }

    public ObservableBoolean getEnableStorage() {
        return enableStorage;
    }

    public ObservableBoolean getEnableLocation() {
        return enableLocation;
    }

    public ObservableBoolean getEnableMic() {
        return enableMic;
    }

    public ObservableBoolean getEnableOverlay() {
        return enableOverlay;
    }

    /**
     * The switch moves at once for visual feedback. The callback then replaces it with the real
     * result, so a refused request turns it back off even if the flip had turned it on.
     */
    public void toggleEnableCamera() {
        enableCamera.set(!enableCamera.get());
        PermissionHelper.checkCamera(activity, new PermissionHelper.GrantPermissionCallback() {
            @Override
            public void granted() {
                enableCamera.set(true);
            }

            @Override
            public void denied() {
                enableCamera.set(false);
            }
        });
    }

    public void toggleEnableContacts() {
        enableContacts.set(!enableContacts.get());
        PermissionHelper.checkContacts(activity, new PermissionHelper.GrantPermissionCallback() {
            @Override
            public void granted() {
                enableContacts.set(true);
            }

            @Override
            public void denied() {
                enableContacts.set(false);
            }
        });
    }

    public void toggleEnableStorage() {
        enableStorage.set(!enableStorage.get());
        // Storage state is read from READ_EXTERNAL_STORAGE in start, but the request goes through
        // checkMedia.
        PermissionHelper.checkMedia(activity, new PermissionHelper.GrantPermissionCallback() {
            @Override
            public void granted() {
                enableStorage.set(true);
            }

            @Override
            public void denied() {
                enableStorage.set(false);
            }
        });
    }

    public void toggleEnableLocation() {
        enableLocation.set(!enableLocation.get());
        PermissionHelper.checkLocation(activity, new PermissionHelper.GrantPermissionCallback() {
            @Override
            public void granted() {
                enableLocation.set(true);
            }

            @Override
            public void denied() {
                enableLocation.set(false);
            }
        });
    }

    public void toggleEnableMic() {
        enableMic.set(!enableMic.get());
        PermissionHelper.checkMic(activity, new PermissionHelper.GrantPermissionCallback() {
            @Override
            public void granted() {
                enableMic.set(true);
            }

            @Override
            public void denied() {
                enableMic.set(false);
            }
        });
    }

    public void toggleEnableOverlay() {
        enableOverlay.set(!enableOverlay.get());
        // Follows the same pattern as the other toggles: an immediate flip, then granted or denied
        // sets the final value.
        PermissionHelper.checkOverlayPermission(activity, new PermissionHelper.GrantPermissionCallback() {
            @Override
            public void granted() {
                enableOverlay.set(true);
            }

            @Override
            public void denied() {
                enableOverlay.set(false);
            }
        });
    }

    /**
     * Opens the system app-details page for this package, addressed by a package: URI, where the
     * user can change this app's permissions by hand.
     */
    public void openSettings() {

        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        i.setData(uri);
        activity.startActivity(i);
    }
}
