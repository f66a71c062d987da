/*
 * Downloads a file attached to a message to external storage on a background thread, and reports
 * progress both to the message's Realm record and to a status-bar notification. Each start reads
 * the "id" and "url" extras, marks the message as loading, and streams the response body into a
 * file named by the message payload text. Progress is reported in 10 percent steps through
 * updateProgress, which posts to the main thread. A cancel word arriving through CommunicationBus
 * calls send, which sets a shared volatile flag; every running download checks that flag after
 * each read. Notification builders live in notifQuery, keyed by message creation time, from the
 * first report until the download completes or is interrupted.
 */
package com.dorledor.core.screens.messaging.synchronization;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.NotificationCompat;
import android.webkit.MimeTypeMap;

import com.dorledor.R;
import com.dorledor.core.CommunicationBus;
import com.dorledor.core.api.OkHttpHelper;
import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.MessageRealm;

import io.realm.Realm;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import timber.log.Timber;

/**
 * Started, not bound, service: every onStartCommand spawns its own download thread, while a single
 * CommunicationBus subscription made in onCreate lets send() cancel them all.
 */
public class DownloadingService extends Service implements CommunicationBus.ListenToWord {
    // Helper handle to open UI thread from the synchronization service thread.
    private Handler handler;
    /**
     * Obtained in onCreate and used only inside runnables posted to the main looper.
     */
    private NotificationManager mNotifyManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it can only be driven through start
        // intents.
        return null;
    }

    // TreeMap to store notifications by message creation time
    private TreeMap<Long, NotificationCompat.Builder> notifQuery = new TreeMap<>();

    /**
     * All work is posted to the main thread, so the plain TreeMap notifQuery is only touched
     * there. A progress of -1 means interrupted, 0 to 99 means running, and anything else means
     * done. notId is the message creation time, cast to int to serve as the notification id.
     */
    private void updateProgress(final int progress, final long notId, final String fileName, final String localUri) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The first report for a message creates its builder, and later reports reuse it
                // so that the same notification is updated in place.
                if (notifQuery.get(notId) == null) {
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(DownloadingService.this);
                    mBuilder.setContentTitle("Download file: " + fileName)
                            .setContentText("Download in progress")
                            .setSmallIcon(R.drawable.ic_message_file_download);
                    notifQuery.put(notId, mBuilder);
                }

                if (progress == -1) {
                    // if need to cancel
                    notifQuery.get(notId).setContentText("Download interrupted")
                            .setProgress(0, 0, false).setContentTitle("File not downloaded");
                    notifQuery.get(notId).setAutoCancel(true);

                    mNotifyManager.notify((int) notId, notifQuery.get(notId).build());
                    // The builder is dropped once the notification is final, so a later report
                    // with the same id would start a fresh notification.
                    notifQuery.remove(notId);
                } else if ((progress > -1) && (progress < 100)) {
                    // download in progress
                    notifQuery.get(notId).setProgress(100, progress, false);

                    mNotifyManager.notify((int) notId, notifQuery.get(notId).build());
                } else {
                    // download finished
                    notifQuery.get(notId).setContentText("Download completed").setProgress(0, 0, false);

                    // work with uri
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);

                    Uri uri;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        File imgFile = new  File(localUri);
                        uri = FileProvider.getUriForFile(DownloadingService.this, "im.hassmessenger.android.provider", imgFile);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        File imgFile = new  File(localUri);
                        uri = Uri.fromFile(imgFile);
                    }
                    // The MIME type comes from the file extension of the local path, for example
                    // ".pdf" gives "application/pdf"; an unknown extension yields null.
                    intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtensionFromUrl(localUri)));
                    PendingIntent pIntent = PendingIntent.getActivity(DownloadingService.this, 0, intent, 0);

                    notifQuery.get(notId).setContentIntent(pIntent).setAutoCancel(true);
                    mNotifyManager.notify((int) notId, notifQuery.get(notId).build());

                    notifQuery.remove(notId);
                    Timber.i("Download service stops");
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotifyManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Subscribed here and unsubscribed in onDestroy, so cancel words reach the service for its
        // whole lifetime.
        communicationBus = CommunicationBus.create(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        communicationBus.removeSubscribe();
    }

    /**
     * Incremented when a download thread starts and decremented when it finishes or is cancelled;
     * in this class it is read only for logging.
     */
    int threadCount = 0;
    private CommunicationBus communicationBus;
    /**
     * Reset when a new download is started; once set, every running download in this service
     * instance stops at its next read.
     */
    private volatile boolean needToCancel = false;

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Timber.i("onStartCommand: " + threadCount);
        // The flag is shared, so this reset also clears a pending cancel for downloads that are
        // still running.
        needToCancel = false;
        handler = new Handler(Looper.getMainLooper());

        new Thread(new Runnable() {
            @Override
            public void run() {
                threadCount++;

                // Realm instances are confined to one thread, so this thread opens its own
                // instance and closes it at the end.
                Realm realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
                MessageRealm message = realm.where(MessageRealm.class).equalTo("id", intent.getStringExtra("id")).findFirst();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // An indicator of 1 marks the download as started before any bytes arrive.
                        message.setLoadingIndicator(1);
                    }
                });
                BufferedSource source = null;
                BufferedSink sink = null;
                try {
                    Response response = OkHttpHelper.getInstance().getDownloadFileCall(intent.getStringExtra("url")).execute();

                    // A null body ends the thread before any file is created.
                    if (response.body() == null) //if there is no body, there's no need to continue
                        return;

                    File downloadedFile = new File(FileUtils.EXTERNAL_FILES_RADIUS_FOLDER
                            + File.separator + message.getPayloadText());
                    // The canonical-path check rejects payload names such as "../x" that would
                    // resolve outside the folder. The resulting IOException reaches the catch
                    // block, which marks the message as failed.
                    if (!isInsideFolder(new File(FileUtils.EXTERNAL_FILES_RADIUS_FOLDER + File.separator), downloadedFile)) {
                        throw new IOException("Invalid file name: " + message.getPayloadText());
                    }
                    downloadedFile.getParentFile().mkdirs();

                    ResponseBody responseBody = response.body();

                    // contentLength is -1 when the server sends no length, and then the progress
                    // computed below is -1.
                    long fileSize = responseBody.contentLength();
                    long fileSizeDownloaded = 0;

                    source = responseBody.source();
                    sink = Okio.buffer(Okio.sink(downloadedFile));

                    // Reading straight into the sink's own buffer avoids an extra copy; emit()
                    // then writes those bytes on to the file.
                    Buffer sinkBuffer = sink.buffer();

                    long bytesRead = 0;
                    int bufferSize = 8 * 1024;
                    // Each read takes at most 8 KiB and returns -1 at the end of the stream.
                    while ((bytesRead = source.read(sinkBuffer, bufferSize)) != -1) {
                        // Because the flag is checked only after a read completes, a cancel takes
                        // effect within one more chunk.
                        if (needToCancel) {
                            Timber.e("need to cancel proceed");
                            updateProgress(-1, message.getCreated(), message.getPayloadText(), message.getLocalMessageUri());
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    message.setIsMessageUploading(false);
                                    message.setLoadingIndicator(-1);
                                }
                            });


                            sink.flush();
                            sink.close();
                            source.close();
                            realm.close();

                            threadCount--;

                            return;
                        }
                        sink.emit();

                        fileSizeDownloaded += bytesRead;

                        // report progress in steps of 10 percent
                        int progress = fileSize > 0 ? (int) ((fileSizeDownloaded * 100) / fileSize) : -1;

                        // With an unknown size, progress is -1 and -1 % 10 is -1, so no
                        // intermediate reports are made.
                        if (progress % 10 == 0 && progress < 100) {
                            updateProgress(progress, message.getCreated(), message.getPayloadText(), message.getLocalMessageUri());
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    message.setLoadingIndicator(progress);
                                }
                            });
                        }
                    }

                    sink.flush();
                    sink.close();
                    source.close();

                    // The local URI is stored only after the file is closed, so readers never see
                    // a path to a partly written file.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            message.setLoadingIndicator(0);
                            message.setLocalMessageUri(FileUtils.EXTERNAL_FILES_RADIUS_FOLDER
                                    + File.separator + message.getPayloadText());
                            Timber.i(" ----- " + message.getLocalMessageUri());
                        }
                    });
                    // This reads the URI just stored, so the completion notification opens the
                    // downloaded file.
                    updateProgress(100, message.getCreated(), message.getPayloadText(), message.getLocalMessageUri());

                    threadCount--;
                } catch (IOException e) {
                    e.printStackTrace();
                    closeQuietly(sink);
                    closeQuietly(source);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            message.setIsMessageUploading(false);
                            message.setLoadingIndicator(-1);
                        }
                    });
                }
                realm.close();
            }
        }).start();
        // START_NOT_STICKY means the system will not restart the service, or resume the download,
        // if the process is killed.
        return Service.START_NOT_STICKY;
    }

    /**
     * Accepts null and swallows close errors so that cleanup inside the catch block cannot throw.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        // The trailing separator stops a sibling such as "/data/files2/x" from matching a base of
        // "/data/files".
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    @Override
    public void send(Bundle extras) {
        Timber.e("need to cancel received");
        // The bundle contents are ignored; any word received cancels all active downloads.
        needToCancel = true;
    }
}
