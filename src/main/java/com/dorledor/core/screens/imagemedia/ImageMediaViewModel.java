/*
 * Backs a full-screen image viewer. The constructor reads the remote URL, thumbnail, ids and room
 * type from the arguments and picks the current user id. start points imageUrl at a local path
 * when one is known, otherwise at the remote URL, and asks the view to show it. init hides the
 * save menu when the image is local, is already downloading, or came from the current user. Saving
 * goes through checkPermission, which on grant enqueues a DownloadManager request and registers it
 * with ImageDownloadHelper. init must run before any download path, since it is the only place
 * downloadManager is set.
 */
package com.dorledor.core.screens.imagemedia;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.dorledor.R;
import com.dorledor.core.RadiusViewModel;
import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.helpers.ImageDownloadHelper;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.realm.objects.ProfileRealm;

import java.io.File;
import java.util.HashMap;

import timber.log.Timber;

public class ImageMediaViewModel extends RadiusViewModel {

    /**
     * Holds what the view displays; once start has registered imageUrlCallback, each change runs
     * checkIfImageLocal on the new value.
     */
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> thumbnailUrl = new ObservableField<>("");

    /**
     * Whether saving the image is offered; the constructor forwards this flag's state to the
     * caller's callback.
     */
    public ObservableBoolean isMenuVisible = new ObservableBoolean(true);

    // Controls visibility of loader
    public ObservableBoolean loaderVisibility = new ObservableBoolean(true);

    /**
     * Picks which profile id becomes myId and is copied into the download bundle.
     */
    private int roomType;
    private String id;
    /**
     * Path of an on-disk copy; when non-empty, start shows it instead of url and init hides the
     * menu.
     */
    private String localUrl;
    /**
     * Compared with myId in init; a match means the current user sent the image, so the menu is
     * hidden.
     */
    private String origin;
    /**
     * Defaults to -1 when the arguments lack it, and travels with the download bundle.
     */
    private int mediaId;

    private String myId;

    /**
     * Set by grantedPermission; when true, load passes no thumbnail to the view.
     */
    private boolean isLocal;
    private String url;
    private String thumbnail;

    private ImageMediaView view;

    /**
     * Set in start and cleared in stop; the toast and the denial dialog depend on it.
     */
    private Context context;
    private DownloadManager downloadManager;
    /**
     * Kept so stop can remove the same listener instance that start added.
     */
    private Observable.OnPropertyChangedCallback imageUrlCallback;

    public ImageMediaViewModel(Bundle arguments, ImageMediaView view, Observable.OnPropertyChangedCallback propertyChangedCallback) {
        isLocal = false;
        this.view = view;
        // Report the initial menu state to the callback, then keep it informed of changes
        propertyChangedCallback.onPropertyChanged(isMenuVisible, 0);
        isMenuVisible.addOnPropertyChangedCallback(propertyChangedCallback);
        loaderVisibility = new ObservableBoolean(true);
        if (arguments != null) {
            url = arguments.getString("ua.my.im.android.myua.EXTRA_URL");
            thumbnail = arguments.getString("ua.my.im.android.myua.EXTRA_THUMBNAIL_URL");

            id = arguments.getString("ua.my.im.android.myua.EXTRA_REALM_ID");
            roomType = arguments.getInt("ua.my.im.android.myua.EXTRA_ROOM_TYPE");

            localUrl = arguments.getString("ua.my.im.android.myua.EXTRA_LOCAL_URI", null);
            origin = arguments.getString("ua.my.im.android.myua.EXTRA_ORIGIN", null);

            mediaId = arguments.getInt("ua.my.im.android.myua.EXTRA_MEDIA_ID", -1);

            // Room types 1 and 2 belong to the main account
            if (roomType == 1
                    || roomType == 2) {
                myId = ProfileRealm.getMainUserId();
            } else {
                myId = ProfileRealm.getPublicUserId();
            }

            // The downloaded-image lookup runs only when the caller passed no local path.
            if (TextUtils.isEmpty(localUrl)) {
                if (checkIfImageDownloaded(id)) {
                    localUrl = getLocalUrlForVenue(id);
                }
            }
        }
    }

    public void start(Context context) {
        this.context = context;
        // Registered before the set calls below, so the first set already triggers
        // checkIfImageLocal. The cast requires start to receive an Activity.
        imageUrlCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String url = ((ObservableField<String>) sender).get();
                checkIfImageLocal((Activity) context, url);
            }
        };
        this.imageUrl.addOnPropertyChangedCallback(imageUrlCallback);
        if (!TextUtils.isEmpty(localUrl)) {
            imageUrl.set(localUrl);
            load();
        } else {
            imageUrl.set(url);
            // The thumbnail is only bound for remote images; a local file needs no placeholder.
            if (thumbnail != null) {
                thumbnailUrl.set(thumbnail);
            }
            load();
        }
    }

    /**
     * Shows the loader, then lets the view load the image, with the thumbnail first unless the
     * image is local.
     */
    private void load() {
        loaderVisibility.set(true);
        if (view != null) {
            if (isLocal) {
                view.showImage(null, imageUrl.get());
            } else {
                view.showImage(thumbnail, imageUrl.get());
            }
        }
    }


    public void stop() {
        imageUrl.removeOnPropertyChangedCallback(imageUrlCallback);
        context = null;
    }

    /**
     * Must run before checkIfImageDownloading and createDownloadRequest, which both use
     * downloadManager.
     */
    public void init(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if(!TextUtils.isEmpty(localUrl) || checkIfImageDownloading(url) || myId.equals(origin)) {
            isMenuVisible.set(false);
        } else {
            isMenuVisible.set(true);
        }
    }

    /**
     * Asks for media permission. On denial the menu is hidden and a dialog offers a retry, where
     * OK repeats this call with the same arguments and Cancel leaves the menu hidden. The dialog
     * uses the context field, so this needs start to have run and stop not yet.
     */
    public void checkPermission(final Activity activity, final boolean isUrlLocal) {

        PermissionHelper.checkMedia(activity,
                new PermissionHelper.GrantPermissionCallback() {
                    @Override
                    public void granted() {
                        // A local image has nothing to save, as init decided.
                        isMenuVisible.set(!isUrlLocal);
                        grantedPermission(isUrlLocal);
                    }

                    @Override
                    public void denied() {
                        isMenuVisible.set(false);
                        new AlertDialog.Builder(context)
                                .setTitle(ResourceHelper.String.getById(R.string.informer_title_media_perm_need))
                                .setMessage(ResourceHelper.String.getById(R.string.informer_message_media_perm_need))
                                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        checkPermission(activity, isUrlLocal);
                                    }
                                })
                                .setNegativeButton(R.string.common_cancel, null)
                                .create()
                                .show();
                    }
                }
        );
    }

    /**
     * For a remote image the file name is the last path segment: "a/b/photo.jpg" splits into "a",
     * "b" and "photo.jpg", giving "photo.jpg". An empty url shows an error toast instead.
     */
    private void grantedPermission(boolean isUrlLocal) {
        isLocal = isUrlLocal;
        if (!isUrlLocal) {
            if (!TextUtils.isEmpty(url)) {
                String[] spl = url.split("/");
                createDownloadRequest(url, spl[spl.length - 1]);
            } else {
                Toast.makeText(context, ResourceHelper.String.getById(R.string.informer_error_image_download),
                        Toast.LENGTH_SHORT).show();
            }
        }
        Timber.d("LocalUrl: %s", localUrl);
    }

    private void createDownloadRequest(final String url, final String filename) {
        // The target folder is created on demand, because DownloadManager needs the destination
        // directory to exist.
        File extDir = new File(FileUtils.EXTERNAL_PICTURE_RADIUS_FOLDER);
        if (!extDir.exists()) {
            extDir.mkdirs();
        }
        File picture = new File(extDir.getPath() + "/" + filename);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Downloads over Wi-Fi or mobile but not roaming, and posts a notification when done. The
        // MIME type may be null when the extension is unknown.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(filename)
                .setDescription(ResourceHelper.String.getById(R.string.notification_download_image))
                .setVisibleInDownloadsUi(true)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(picture))
                .setMimeType(getMimeType(url));

        Timber.d("Mime type: url - %s", url);
        Timber.d("Mime type: %s", getMimeType(url));

        // The enqueue id keys the bundle below, so ImageDownloadHelper can map a finished download
        // back to id, roomType and mediaId.
        long requestId = downloadManager.enqueue(request);

        Bundle value = new Bundle();
        value.putString("id", id);
        value.putInt("roomType", roomType);
        value.putInt("ua.my.im.android.myua.EXTRA_MEDIA_ID", mediaId);
        ImageDownloadHelper.getInstance().registerReceiver();
        ImageDownloadHelper.getInstance().downloadingNow.put(requestId, value);

        // Hiding the menu keeps the same image from being enqueued twice from this screen.
        isMenuVisible.set(false);
    }

    /**
     * Queries only running downloads and compares each row's source URI with url, closing the
     * cursor on either return path.
     */
    private boolean checkIfImageDownloading(String url) {

        Uri uri = Uri.parse(url);

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
        Cursor cursor = downloadManager.query(query);

        int count = cursor.getCount();
        if (count > 0) {
            do {
                cursor.moveToNext();
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
                String s = cursor.getString(columnIndex);
                Uri uuri = Uri.parse(s);
                if (uuri.equals(uri)) {
                    cursor.close();
                    return true;
                }
            } while (!cursor.isLast());
        }

        cursor.close();
        return false;
    }

    private boolean checkIfImageDownloaded(String id) {
        return false;
    }

    /**
     * Treats the URL as a file path. An existing file leads to a permission check with isUrlLocal
     * true, which hides the menu on grant. Anything else, including an empty value, marks the
     * image as not local.
     */
    private void checkIfImageLocal(Activity activity, String url) {
        if (!TextUtils.isEmpty(url)) {
            File file = new File(url);
            if (file.exists()) {
                checkPermission(activity, true);
            } else {
                isLocal = false;
            }
        } else {
            isLocal = false;
        }
    }

    /**
     * Returns null when no extension is found or MimeTypeMap does not know it. For example, an
     * extension of "jpg" maps to "image/jpeg".
     */
    private String getMimeType(String url) {
        String type = null;
        String extension = FileUtils.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    private String getLocalUrlForVenue(String id) {
        HashMap<String, String> ids = null;
        return ids != null && ids.containsKey(id) ? ids.get(id) : "";
    }

    /**
     * Always the remote URL from the arguments, even when imageUrl holds a local path.
     */
    public String getUrl() {
        return url;
    }
}
