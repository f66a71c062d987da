/*
 * Requests Android runtime permissions through the Dexter library, reports each outcome through a
 * small callback, and also answers synchronous "is this granted" checks. Each request method
 * builds a Dexter listener, names the permissions and calls check(). Dexter shows any system
 * dialogs and later calls the listener, which turns the outcome into a callback call. Whenever
 * Dexter offers a rationale step, the listener continues the request at once, so the system dialog
 * appears with no extra explanation. The boolean methods need no activity result:
 * ifAllPermissionsGranted walks the manifest's requested permissions and relies on canDrawOverlay
 * and hasSelfPermission, and no state is kept between calls.
 */
package com.dorledor.core.helpers;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.List;

import timber.log.Timber;

public class PermissionHelper {

    /**
     * Outcome of an all-or-nothing request: granted() when every permission asked for was given,
     * denied() otherwise.
     */
    public interface GrantPermissionCallback {
        void granted();
        void denied();
    }

    /**
     * Outcome of the three-permission camera and storage request, split so a caller can still use
     * the half that was fully given.
     */
    public interface GrantCameraAndMediaCallback {
        void grantedAll();
        void grantedMedia();
        void grantedCamera();
        void denied();
    }

    /**
     * Requests read and write external storage together. Allowing only one of the two still ends
     * in denied(). A null callback lets the request run with its result dropped.
     */
    public static void checkMedia(final Activity act, final GrantPermissionCallback callback) {

        MultiplePermissionsListener multi = new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if( report.areAllPermissionsGranted() ) {
                    if (callback != null)
                        callback.granted();
                } else {
                    if (callback != null)
                        callback.denied();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Dexter holds the request until the token is continued or cancelled, so
                // continuing here shows the system dialog directly instead of leaving the request
                // pending.
                token.continuePermissionRequest();

            }
        };

        Dexter
                .withActivity(act)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(multi)
                .check();

    }

    /**
     * Requests READ_PHONE_STATE on its own. The callback is called without a null check here, so
     * callers must pass one.
     */
    public static void checkPhoneNumberPermission(Activity activity, final GrantPermissionCallback callback) {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                callback.granted();
            }

            @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                callback.denied();
            }

            @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        };

        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.READ_PHONE_STATE)
                .withListener(permissionlistener)
                .check();
    }

    /**
     * Calls exactly one of the callback methods when a callback is given. If only some permissions
     * are granted, the half that was fully granted chooses between camera only and media only.
     */
    public static void checkCameraAndMedia(final Activity act, final GrantCameraAndMediaCallback callback) {

        MultiplePermissionsListener multi = new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if(callback != null) {
                    if (report.areAllPermissionsGranted())
                        callback.grantedAll();
                    else {
                        List<PermissionGrantedResponse> perms = report.getGrantedPermissionResponses();
                        // Denied permissions do not appear in the granted list, so only real
                        // grants set these flags. With camera granted, read granted and write
                        // denied, camera becomes true and grantedCamera() runs. With camera denied
                        // and both storage permissions granted, grantedMedia() runs. With camera
                        // denied and only read granted, denied() runs. Camera is tested first, and
                        // reaching this branch with camera granted already means storage was not
                        // fully given.
                        boolean camera = false, read = false, write = false;
                        if (perms != null) {
                            for (PermissionGrantedResponse p : perms) {
                                String name = p.getPermissionName();
                                if (Manifest.permission.CAMERA.equals(name)) camera = true;
                                else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(name)) read = true;
                                else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(name)) write = true;
                            }
                        }
                        // No fully granted half counts as a full denial.
                        if(camera)
                            callback.grantedCamera();
                        else if(read && write)
                            callback.grantedMedia();
                        else
                            callback.denied();
                    }
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();

            }
        };

        Dexter.withActivity(act)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .withListener(multi)
                .check();
    }

    /**
     * Requests only ACCESS_COARSE_LOCATION, so granted() here says nothing about fine location.
     */
    public static void checkLocation(final Activity act, final GrantPermissionCallback callback) {
        PermissionListener perm = new PermissionListener(){

            @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                if (callback != null)
                    callback.granted();
            }

            @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                if (callback != null)
                    callback.denied();
            }

            @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        };

        Dexter
                .withActivity(act)
                .withPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(perm)
                .check();
    }

    /**
     * Calls granted() at once: no dialog is shown, the grant state is not read and the activity is
     * unused.
     */
    public static void checkContacts(final Activity act, final GrantPermissionCallback callback) {
        if (callback != null)
            callback.granted();
    }

    /**
     * Single-permission request for RECORD_AUDIO, with null-guarded callback calls.
     */
    public static void checkMic(final Activity act, final GrantPermissionCallback callback) {
        PermissionListener perm = new PermissionListener(){

            @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                if (callback != null)
                    callback.granted();
            }

            @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                if (callback != null)
                    callback.denied();
            }

            @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        };

        Dexter
                .withActivity(act)
                .withPermission(Manifest.permission.RECORD_AUDIO)
                .withListener(perm)
                .check();
    }

    /**
     * All-or-nothing request for storage and audio. For example, audio granted but write storage
     * denied gives denied().
     */
    public static void checkMediaAndMic(final Activity act, final GrantPermissionCallback callback) {
        MultiplePermissionsListener multi = new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if(report.areAllPermissionsGranted()) {
                    if (callback != null)
                        callback.granted();
                } else {
                    if (callback != null)
                        callback.denied();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();

            }
        };

        Dexter
                .withActivity(act)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                )
                .withListener(multi)
                .check();
    }

    /**
     * Uses the multi-permission API with one entry, so areAllPermissionsGranted simply reports
     * whether CAMERA was given.
     */
    public static void checkCamera(final Activity act, final GrantPermissionCallback callback) {
        MultiplePermissionsListener multi = new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if(report.areAllPermissionsGranted()) {
                    if (callback != null)
                        callback.granted();
                } else {
                    if (callback != null)
                        callback.denied();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();

            }
        };

        Dexter
                .withActivity(act)
                .withPermissions(
                   Manifest.permission.CAMERA
                )
                .withListener(multi)
                .check();
    }

    /**
     * From API 23 the overlay right is a special setting that only Settings.canDrawOverlays
     * reflects. Earlier versions fall back to the manifest grant.
     */
    public static boolean canDrawOverlay(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        }

        return isSystemAlertWindowGranted(context);
    }

    /**
     * Asks PackageManager whether this package holds SYSTEM_ALERT_WINDOW. This is the pre-23 path,
     * where declared permissions are granted at install.
     */
    private static boolean isSystemAlertWindowGranted(Context context) {
        final PackageManager pm = context.getPackageManager();
        int result = pm.checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, context.getPackageName());
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On API 23 and above the callback is not used. When overlays are not yet allowed, the system
     * overlay settings screen for this package opens, and its outcome returns to the activity's
     * onActivityResult with request code 334. If overlays are already allowed, nothing happens.
     * Below API 23 the request goes through Dexter like the other single-permission methods.
     */
    public static void checkOverlayPermission(Activity context, final GrantPermissionCallback callback) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
                context.startActivityForResult(intent, 334);
            }
        } else {
            PermissionListener perm = new PermissionListener(){

                @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                    if (callback != null)
                        callback.granted();
                }

                @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                    if (callback != null)
                        callback.denied();
                }

                @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            };

            Dexter
                    .withActivity(context)
                    .withPermission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                    .withListener(perm)
                    .check();
        }
    }

    /**
     * Any RuntimeException thrown by the runtime check becomes false rather than propagating. The
     * app-ops path applies only from API 19 (KITKAT) on devices whose manufacturer string matches
     * the one tested.
     */
    public static boolean hasSelfPermission(Context context, String permission) {
        boolean rc = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            rc = hasSelfPermissionForXiaomi(context, permission);
        } else {
            try {
                rc = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            } catch (RuntimeException e) {
                return false;
            }
        }
        return rc;
    }

    // MIUI can deny a permission through app ops while the runtime check still reports it as granted
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean hasSelfPermissionForXiaomi(Context context, String permission) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // permissionToOp gives null for permissions with no matching app op, and then only the
        // ordinary runtime grant decides.
        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            // checkOpNoThrow returns a mode instead of throwing. Any mode other than MODE_ALLOWED
            // counts as not granted, even when the runtime grant is present.
            int mode = appOpsManager.checkOpNoThrow(op, android.os.Process.myUid(), context.getPackageName());
            return (mode == AppOpsManager.MODE_ALLOWED) && ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Returns true only when every permission the manifest requests passes. It stops at the first
     * failure. Names outside the android.permission. prefix, and names containing READ_APP_BADGE
     * or MANAGE_DOCUMENTS, pass without a check. An empty list keeps the initial false. For
     * example, a custom permission followed by android.permission.CAMERA not granted sets true,
     * then false, and returns false right away.
     */
    public static boolean ifAllPermissionsGranted(Activity activity) {
        boolean permission = false;
        PackageInfo pack = null;
        try {
            // GET_PERMISSIONS is needed, since without it requestedPermissions is not filled in.
            pack = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            for (String p : pack.requestedPermissions) {
                if (!p.startsWith("android.permission.")
                        || p.contains("READ_APP_BADGE")
                        || p.contains("MANAGE_DOCUMENTS")) {
                    permission = true;
                } else {
                    // SYSTEM_ALERT_WINDOW goes through canDrawOverlay because from API 23 it is a
                    // settings toggle that the runtime check does not reflect.
                    if (p.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
                        permission = PermissionHelper.canDrawOverlay(activity);
                        // Logs each result at error level with the prefix stripped, such as
                        // "CAMERA == false".
                        Timber.e(p.replace("android.permission.", "") + " == " + permission);
                    } else {
                        permission = PermissionHelper.hasSelfPermission(activity, p);
                        Timber.e("permission name: " + p.replace("android.permission.", "") + " == " + permission);
                    }
                }

                // Each iteration overwrites the flag, so checking it here is what makes one
                // failure decide the whole result.
                if (!permission) {
                    return permission;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // getPackageInfo throws before the loop starts, so this path always ends with false.
            e.printStackTrace();
        }
        return permission;
    }
}
