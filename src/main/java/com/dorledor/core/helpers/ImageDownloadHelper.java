/*
 * Tracks DownloadManager downloads for message media and reacts when the system broadcasts their
 * completion. One eagerly created instance holds the DownloadManager and a map from download id to
 * a Bundle naming the message, room type and media index. Once registerReceiver has been called,
 * each completion broadcast for a tracked id is looked up and removed from the map, and a toast
 * announces the result. On success, the local path is also stored on the matching media item of
 * the stored message.
 */
package com.dorledor.core.helpers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.RealmMessageHelper;
import com.dorledor.core.realm.objects.MediaEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.HashMap;

public class ImageDownloadHelper {

    /**
     * Created when the class loads, which needs the application object to exist for the
     * DownloadManager lookup.
     */
    private static ImageDownloadHelper ourInstance = new ImageDownloadHelper();

    private BroadcastReceiver downloadReceiver;

    private final DownloadManager downloadManager;

    /**
     * Keyed by the id DownloadManager gives a download. The Bundle is read for roomType, id (the
     * message id) and the media index extra. If a downloadType key is present, the file-saved
     * toast is chosen.
     */
    public HashMap<Long, Bundle> downloadingNow;

    public static ImageDownloadHelper getInstance() {
        return ourInstance;
    }

    private ImageDownloadHelper() {
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onDownLoaded(context, intent);
            }
        };

        downloadManager = (DownloadManager)
                TeamLinkApplication.getTeamLinkApplication().getSystemService(Context.DOWNLOAD_SERVICE);

        downloadingNow = new HashMap<>();
    }

    /**
     * Must run before any completion can be handled. onDownLoaded may later unregister the
     * receiver, after which this must be called again.
     */
    public void registerReceiver() {
        TeamLinkApplication.getTeamLinkApplication().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void onDownLoaded(Context context, Intent intent) {


        // Unregisters once nothing is tracked. The broadcast already received is handled below
        // only if its id is tracked.
        if(downloadingNow.size() == 0) {
            TeamLinkApplication.getTeamLinkApplication().unregisterReceiver(downloadReceiver);
        }

        String action = intent.getAction();
        // Gives -1 when the extra is missing. Unless the id is a key in the map, the broadcast is
        // ignored.
        long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action) && downloadingNow.containsKey(completedId)) {
            DownloadManager.Query query = new DownloadManager.Query();
            // The query is limited to the completed download, which is tracked. Its row leaves
            // downloadingNow whatever its status.
            query.setFilterById(completedId);


            Context activity = context;
            Cursor c = null;
            try {
                c = downloadManager.query(query);
                // If no row matches, the entry stays in downloadingNow and no toast is shown.
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_ID);
                    // Equals completedId because of the id filter.
                    long downloadID = c.getLong(columnIndex);

                    Bundle extras = downloadingNow.remove(downloadID);

                    int type = extras.getInt("roomType");
                    final String id = extras.getString("id");
                    final int mediaItemId = extras.getInt("ua.my.im.android.myua.EXTRA_MEDIA_ID");

                    columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int columnIndexLocalUri = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                    int status = c.getInt(columnIndex);
                    if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        // COLUMN_LOCAL_URI holds a file URI, and removing the scheme leaves a
                        // plain absolute path that is stored on the media item.
                        final String localUrl = c.getString(columnIndexLocalUri).replace("file://", "");

                        if(activity != null) {
                            if (extras.containsKey("downloadType")) {
                                Toast.makeText(activity, activity.getString(R.string.informer_file_saved)
                                        + " - " + FileUtils.EXTERNAL_FILES_RADIUS_FOLDER, Toast.LENGTH_LONG).show();

                            } else {
                                Toast.makeText(activity, String.format(activity.getString(R.string.informer_image_success_download),
                                        FileUtils.EXTERNAL_PICTURE_RADIUS_FOLDER), Toast.LENGTH_LONG).show();
                            }
                        }

                        Realm r = null;
                        MessageRealm message = null;
                        // room type 3 has no stored messages to update
                        if (type != 3) {
                            r = Realm.getInstance(RealmMessageHelper.getMessagesConfiguration());
                            message = r.where(MessageRealm.class).equalTo("id", id).findFirst();
                        }

                        if (message != null) {
                            final MessageRealm finalMessage = message;
                            // executeTransaction runs the block synchronously on r and commits it,
                            // so r can be closed right afterwards.
                            r.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    RealmList<MediaEntityRealm> medias = finalMessage.getMedia();
                                    if (medias != null && medias.size() > 0) {
                                        // mediaItemId is a zero-based index. With three media
                                        // items index 2 is updated, while an index past the end
                                        // leaves the media unchanged.
                                        if (medias.size() > mediaItemId) {
                                            MediaEntityRealm item = medias.get(mediaItemId);

                                            item.setLocalUri(localUrl);
                                        }
                                    }

                                    // The message was found through r, so this writes the changed
                                    // media back within the same transaction.
                                    realm.insertOrUpdate(finalMessage);
                                }
                            });
                        }

                        // Reached for every successful download; r is still null when type is 3.
                        MyUaRealmHelper.close(r);
                    } else {
                        if(activity != null) {
                            Toast.makeText(activity, R.string.informer_error_image_download, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } catch (SQLiteException | IllegalArgumentException ex) {
                Log.e("ImageDownloadHelper", ex.getMessage(), ex);
                if (activity != null) {
                    Toast.makeText(activity, R.string.informer_error_image_download, Toast.LENGTH_LONG).show();
                }
            } finally {
                // The cursor is closed on every path, including after an exception.
                if (c != null) {
                    c.close();
                }
            }

        }
    }

}
