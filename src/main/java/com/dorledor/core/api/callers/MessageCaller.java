/*
 * Sends chat messages by building a Message, saving a local preview row through
 * RealmMessageHelper, uploading any attached file through the AS3 helpers, and then issuing the IM
 * request through MyUaApi. Each send path follows the same chain: a form or send method saves a
 * preview, the upload callback checks isMessageDeletedFromRealm, a send*Message method swaps the
 * preview, and sendMessageWithPreview makes the network call. One Message instance is captured by
 * the nested callbacks and changed in place as it goes: its media list grows, and its ref is set
 * just before sending. A preview must be saved before any upload starts, because the later
 * callbacks report on the id that the save hands back.
 */
package com.dorledor.core.api.callers;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import com.dorledor.R;
import com.dorledor.asn.MessageBuilder;
import com.dorledor.asn.Ref;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.MyUaApi;
import com.dorledor.core.api.RadiusRosterCallback;
import com.dorledor.core.events.MessageSentEvent;
import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.helpers.amazon.AS3FileHelper;
import com.dorledor.core.helpers.amazon.AS3PictureHelper;
import com.dorledor.core.helpers.amazon.AS3QueueUploader;
import com.dorledor.core.helpers.analytics.AnalyticManagerClient;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.RealmMessageHelper;
import com.dorledor.core.realm.RealmRoomHelper;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.screens.listeners.MessageSavedCallback;
import com.dorledor.core.screens.listeners.SeveralMessageSavedCallback;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import timber.log.Timber;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.MediaEntity;
import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.MessageResp;

/**
 * Stateless holder of static send helpers; every method returns at once and reports its outcome
 * only through Realm preview updates, analytics, events and UI notices.
 */
public class MessageCaller extends CallerBase {

    /**
     * Final step shared by every send path: it records analytics, saves a preview for the message,
     * and sends it if a network is available. The preview is updated to either sent or not-sent,
     * so the user always sees the result of the attempt.
     */
    public static void sendMessageWithPreview(Message message, String localPath) {
        if (message.message.geo != null && message.message.geo.size() > 0){

        }

        // Only kind 7 has an analytics call; every other kind goes on without one.
        switch (message.message.kind){
            case 7:
                AnalyticManagerClient.getInstance().stickerSent();
                break;
        }

        // feedType values 1 to 4 select the private, group, venue and public message counters; any
        // other value records nothing.
        switch (message.feedType){
            case 1:
                AnalyticManagerClient.getInstance().privateMessageSent();
                break;
            case 2:
                AnalyticManagerClient.getInstance().groupMessageSent();
                break;
            case 3:
                AnalyticManagerClient.getInstance().venueMessageSent();
                break;
            case 4:
                AnalyticManagerClient.getInstance().publicMessageSent();
                break;
        }

        // The request is made only after the preview is stored, so that the success and error
        // handlers can refer to the saved row through messageIdDelete.
        RealmMessageHelper.addMessagePreview(message, message.feedId, localPath, new MessageSavedCallback() {
            @Override
            public void messageSaved(final String messageIdDelete) {
                // When offline the preview is marked not-sent at once and no request is made.
                if (!Utils.haveInternet()) {
                    RealmMessageHelper.updateMessagePreviewAsNotSent(message.feedType, messageIdDelete, null);
                } else {
                    // A fresh ref is taken for each attempt and passed alongside the message, so a
                    // retry of the same Message object carries a new ref.
                    message.ref = Ref.getRef();

                    MyUaApi.sendIMRequestWithToken(message, message.ref, new RadiusRosterCallback<RosterObject>() {
                        @Override
                        public void onErrorResp(ErrorResp error) {
                            int errorCode = error.code;

                            // Code 29 marks this feed's group read-only, and code 10 shows the
                            // blocked-by-system dialog; other codes get no special handling here.
                            switch (errorCode) {
                                case 29:
                                    RealmRoomHelper.markGroupReadOnly(message.feedId, null);
                                    break;
                                case 10:
                                    PreferenceHelper.showUserBlockedBySystemDialog();
                                    break;
                            }

                            // Code 401 shows the same blocked dialog as code 10.
                            if (errorCode == 401) {
                                PreferenceHelper.showUserBlockedBySystemDialog();
                            }
                            // This runs for every error code, including those handled above, so
                            // any failed send leaves the preview marked not-sent.
                            RealmMessageHelper.updateMessagePreviewAsNotSent(message.feedType, messageIdDelete, null);
                        }

                        @Override
                        public void onSuccessResp(RosterObject result) {
                            Timber.i("RealmMessageHelper.messageSentSuccess");
                            // The success result is cast to MessageResp, so the API must return
                            // that subtype for this call. localPath is passed along with the
                            // preview id being replaced.
                            RealmMessageHelper.messageSentSuccess(message.feedId, message.feedType, messageIdDelete, (MessageResp) result, localPath, null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Image variant: it drops the old upload preview, builds a media entry from the finished
     * upload's URLs, size and dimensions, and resends through sendMessageWithPreview, which saves
     * a new preview.
     */
    public static void sendMediaMessage(final TeamLinkApplication context, final Message message, final AS3PictureHelper as3, final int type,
                                           final String messageToDeleteId, final String localPath) {
        // The media entry is added only after the old preview is removed. This keeps the feed from
        // showing the local-only preview and the final one at the same time.
        RealmMessageHelper.removeMessagePreview(messageToDeleteId, message.feedType, new MessageSavedCallback() {
            @Override
            public void messageSaved(String id) {
                MediaEntity mediaEntity = new MediaEntity();
                // These values come from the helper after its upload has completed, so this method
                // must only be called from an upload completion.
                mediaEntity.link = as3.getMainPictureS3Url();
                mediaEntity.thumbnail = as3.getThumbnailS3Url();
                mediaEntity.height = as3.getDesiredMainHeight();
                mediaEntity.width = as3.getDesiredMainWidth();
                mediaEntity.size = (int) as3.getFileSize();
                mediaEntity.type = type;
                // The entry is appended to the existing media list, so the list must already exist
                // on the built message.
                message.message.media.add(mediaEntity);
                sendMessageWithPreview(message, localPath);
            }
        });
    }

    /**
     * Used when the media list is already complete, as in formNumberOfImagesInOneMessage: it only
     * swaps the preview and sends.
     */
    public static void sendMediaMessage(final Message message, final String messageToDeleteId, final String localPath) {
        RealmMessageHelper.removeMessagePreview(messageToDeleteId, message.feedType, new MessageSavedCallback() {
            @Override
            public void messageSaved(String id) {
                sendMessageWithPreview(message, localPath);
            }
        });
    }

    /**
     * Document variant: only the link and byte size are known, so the width, height and thumbnail
     * fields are left unset.
     */
    public static void sendDocumentMessage(final Message message, final String as3Url, final int fileSize,
                                           final String messageToDeleteId, final String localPath) {
        RealmMessageHelper.removeMessagePreview(messageToDeleteId, message.feedType, new MessageSavedCallback() {
            @Override
            public void messageSaved(String id) {
                MediaEntity mediaEntity = new MediaEntity();
                mediaEntity.link = as3Url;
                mediaEntity.size = fileSize;
                // Media type 4 marks a document entry; the audio variant uses 3 and the image
                // paths use 1 or the caller's kind.
                mediaEntity.type = 4;
                message.message.media.add(mediaEntity);
                sendMessageWithPreview(message, localPath);
            }
        });
    }

    /**
     * Audio variant: it works like sendDocumentMessage, but also carries the recording duration
     * that formAudioMessageAndSend captured.
     */
    public static void sendAudioMessage(final Message message, final String as3Url, final int fileSize,
                                           final String messageToDeleteId, final String localPath, final int duration) {
        RealmMessageHelper.removeMessagePreview(messageToDeleteId, message.feedType, new MessageSavedCallback() {
            @Override
            public void messageSaved(String id) {
                MediaEntity mediaEntity = new MediaEntity();
                mediaEntity.link = as3Url;
                mediaEntity.size = fileSize;
                mediaEntity.duration = duration;
                mediaEntity.type = 3;
                message.message.media.add(mediaEntity);
                sendMessageWithPreview(message, localPath);
            }
        });
    }

    /**
     * Sends a single image: the preview first points at the local path, and once the queued upload
     * finishes, sendMediaMessage replaces it with the remote version.
     */
    public static void formImageAndSend(final TeamLinkApplication context, final String path, final int feedType,
                                        final String feedId, final Location location, final int kind) {
        // The text and the last builder argument are null, so the message carries only the kind,
        // the feed and the optional location until the media entry is added.
        final Message message = MessageBuilder.build(kind, feedType, feedId, null, location, null);
        RealmMessageHelper.addMediaMessagePreview(message, message.feedId, path, new MessageSavedCallback() {
            @Override
            public void messageSaved(final String id) {
                AS3QueueUploader uploader = new AS3QueueUploader();
                // A messaging picture helper is bound to the local path; the same helper is later
                // handed to sendMediaMessage to read the upload results.
                final AS3PictureHelper helper = AS3PictureHelper.newMessagingInstance(context).setPath(path);
                uploader.add(helper, new AS3PictureHelper.UploadCallback() {
                    @Override
                    public void complete(String main, String thumbnail) {
                        // If the user deleted the preview while the upload ran, nothing is sent.
                        if (isMessageDeletedFromRealm(message)){
                            return;
                        }
                        sendMediaMessage(context, message, helper, kind, message.message.id, path);
                    }

                    @Override
                    public void fail() {
                        // On upload failure the preview stays in place and is marked not-sent,
                        // using the id the builder put on the message.
                        RealmMessageHelper.updateMessagePreviewAsNotSent(message.feedType, message.message.id, null);
                    }
                });
                uploader.start();
            }
        });
    }

    /**
     * Starts a file upload if online. Otherwise it marks the message's preview not-sent, and the
     * callback is never called in that case.
     */
    public static void sendFileToAS3(final TeamLinkApplication context, String path, final Message message, AS3FileHelper.UploadCallback callback) {
        if (Utils.haveInternet()) {
            // The upload reports through the callback: start with a transfer hash, then either
            // complete or fail.
            AS3FileHelper.newFileInstance(context).setPath(path).setCallback(callback).upload();
        } else {
            // This uses message.message.id, so the preview must already have been saved under that
            // id.
            RealmMessageHelper.updateMessagePreviewAsNotSent(message.feedType, message.message.id, null);
        }
    }

    /**
     * Sends a picked document: it resolves the URI either through a content query (copying the
     * file into the cache) or through a direct file path, saves a preview, enforces a size limit,
     * uploads, and then sends. User-visible errors go to a Snackbar when bindingView is given and
     * to a Toast when it is not.
     */
    public static void sendDocumentWithPreview(final Context ctx, final Uri uri, final int roomType,
                                                final String roomId, final View bindingView) {
        try {
            // Limit of 10 × 1024 × 1024 = 10485760 bytes; a file of 10485761 bytes is refused.
            int maxFileSizeBytes = 10 * 1024 * 1024;
            Application application = TeamLinkApplication.getTeamLinkApplication();

            Cursor returnCursor = null;

            // Read permission is granted on the URI before querying. Any exception leaves
            // returnCursor null, which sends control to the file-path branch below.
            try {
                application.grantUriPermission(application.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ContentResolver contentResolver = application.getContentResolver();
                returnCursor = contentResolver.query(uri, null, null, null, null);
            } catch (Exception e) {

            }

            Timber.i("Local uri document: %s", uri.toString());
            // Content-query branch: the file is read through the resolver and copied into the app
            // cache before upload.
            if (returnCursor != null) {

                int nameIndex = -333;

                boolean filePayloadExists = false;
                // The scan only checks for a DISPLAY_NAME column. Without one there is no name for
                // the cached copy, so the file is refused.
                for (String name : returnCursor.getColumnNames()) {
                    if (name.equals(OpenableColumns.DISPLAY_NAME)) {
                        filePayloadExists = true;
                    }
                }
                if (!filePayloadExists) {
                    if (bindingView == null) {
                        Toast.makeText(ctx, R.string.informer_cannot_not_supported_file, Toast.LENGTH_LONG).show();
                    } else {
                        Snackbar.make(bindingView, R.string.informer_cannot_not_supported_file, Snackbar.LENGTH_LONG).show();
                    }
                    returnCursor.close();
                    return;
                }

                // The cursor is moved to its first row before the name is read; the query is
                // expected to return one row for the picked document.
                nameIndex = returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                returnCursor.moveToFirst();
                File cacheDir = TeamLinkApplication.getTeamLinkApplication().getCacheDir();
                String displayName = String.valueOf(returnCursor.getString(nameIndex));
                // getName keeps only the last part of the display name. For example,
                // "docs/report.pdf" becomes the cache file report.pdf.
                final File tempFile = new File(cacheDir, new File(displayName).getName());
                // Refuses any name whose canonical path falls outside the cache directory. For
                // example, a display name of ".." gives the cache's parent, which does not start
                // with cacheDir plus the separator.
                if (!tempFile.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                    if (bindingView == null) {
                        Toast.makeText(ctx, R.string.informer_cannot_not_supported_file, Toast.LENGTH_LONG).show();
                    } else {
                        Snackbar.make(bindingView, R.string.informer_cannot_not_supported_file, Snackbar.LENGTH_LONG).show();
                    }
                    returnCursor.close();
                    return;
                }
                // The empty target file is created now; copyInputStreamToFile fills it later in
                // the preview callback.
                tempFile.createNewFile();

                // Kind 6 message whose last builder argument is the URI string; the preview is
                // also keyed to that URI.
                final Message message = MessageBuilder.build(6,
                        roomType, roomId, null, null, null, uri.toString());
                if (nameIndex != -333) {
                    // The original display name becomes the payload, so recipients see the file's
                    // name rather than the cache path.
                    message.message.payload = returnCursor.getString(nameIndex);
                }
                // The cursor is closed right after this call returns. This is fine because
                // everything the callbacks need was already read into local values.
                RealmMessageHelper.addMediaMessagePreview(message, message.feedId, uri.toString(), new MessageSavedCallback() {
                    @Override
                    public void messageSaved(final String id) {
                        if (!Utils.haveInternet()) {
                            RealmMessageHelper.updateMessagePreviewAsNotSent(message.feedType, id, null);
                        } else {
                            // The copy into the cache happens only when online; offline, the
                            // preview is marked not-sent and the temp file is left as created.
                            FileUtils.copyInputStreamToFile(ctx, uri, tempFile, new FileUtils.ImportFileCallback() {
                                @Override
                                public void complete(File file) {
                                    // The size is checked on the copied file, so an oversized
                                    // document is copied in full before being refused.
                                    if (file.exists() && file.length() > maxFileSizeBytes) {
                                        if (bindingView == null) {
                                            Toast.makeText(ctx, R.string.informer_cannot_choose_file, Toast.LENGTH_LONG).show();
                                        } else {
                                            Snackbar.make(bindingView, R.string.informer_cannot_choose_file, Snackbar.LENGTH_LONG).show();
                                        }
                                        // An oversized file gets no not-sent state: its cache copy
                                        // is deleted and its preview removed entirely.
                                        file.delete();
                                        RealmMessageHelper.removeMessagePreview(id, roomType, null);
                                        return;
                                    }
                                    // The cache copy's absolute path is uploaded, not the original
                                    // URI.
                                    sendFileToAS3(TeamLinkApplication.getTeamLinkApplication(), file.getAbsolutePath(), message, new AS3FileHelper.UploadCallback() {
                                        @Override
                                        public void start(int hash) {
                                            // The upload's hash is stored on the preview row so
                                            // the transfer can be matched to that message later.
                                            RealmMessageHelper.updateMessageTransferId(id, hash, null);
                                        }

                                        @Override
                                        public void complete(String main, int fileLength) {
                                            // The cache copy is deleted on both completion and
                                            // failure, before the deleted-message check, so it is
                                            // removed even when nothing is sent.
                                            tempFile.delete();
                                            if (isMessageDeletedFromRealm(message)){
                                                return;
                                            }
                                            sendDocumentMessage(message, main, fileLength, message.message.id, uri.toString());
                                        }

                                        @Override
                                        public void fail() {
                                            tempFile.delete();
                                            RealmMessageHelper.updateMessagePreviewAsNotSent(message.feedType, message.message.id, null);
                                        }
                                    });
                                }
                            });
                        }

                    }
                });
                // Runs on the normal path; the two early returns above close the cursor
                // themselves.
                returnCursor.close();
            } else {
                // File-path branch, used when no cursor was obtained: the URI must resolve to a
                // real filesystem path, or the file is refused as unsupported.
                final String path = FileUtils.getRealPath(ctx, uri);
                if (path == null) {
                    if (bindingView == null) {
                        Toast.makeText(ctx, R.string.informer_cannot_not_supported_file, Toast.LENGTH_LONG).show();
                    } else {
                        Snackbar.make(bindingView, R.string.informer_cannot_not_supported_file, Snackbar.LENGTH_LONG).show();
                    }
                    return;
                }
                final File tempFile = new File(path);
                final Message message = MessageBuilder.build(6,
                        roomType, roomId, null, null, null, uri.toString());
                // The payload is the text after the last slash. For example,
                // "/sdcard/Download/a.pdf" gives "a.pdf".
                String[] parts = path.split("/");
                if (parts.length > 0) {
                    message.message.payload = parts[parts.length - 1];
                }
                RealmMessageHelper.addMediaMessagePreview(message, message.feedId, uri.toString(), new MessageSavedCallback() {
                    @Override
                    public void messageSaved(final String id) {
                        if (!Utils.haveInternet()) {
                            RealmMessageHelper.updateMessagePreviewAsNotSent(message.feedType, id, null);
                        } else {
                            // The size is checked on the original file, since nothing is copied
                            // here; an oversized file has its preview removed rather than marked
                            // not-sent.
                            if (tempFile.exists() && tempFile.length() > maxFileSizeBytes) {
                                if (bindingView == null) {
                                    Toast.makeText(ctx, R.string.informer_cannot_choose_file, Toast.LENGTH_LONG).show();
                                } else {
                                    Snackbar.make(bindingView, R.string.informer_cannot_choose_file, Snackbar.LENGTH_LONG).show();
                                }
                                RealmMessageHelper.removeMessagePreview(id, roomType, null);
                                return;
                            }
                        }
                        // The original path is uploaded directly and never deleted, unlike the
                        // cache copy in the content branch.
                        sendFileToAS3(TeamLinkApplication.getTeamLinkApplication(), path, message, new AS3FileHelper.UploadCallback() {
                            @Override
                            public void start(int hash) {
                                RealmMessageHelper.updateMessageTransferId(id, hash, null);
                            }

                            @Override
                            public void complete(String main, int fileLength) {
                                // After the upload, the same deleted-preview check as in the other
                                // paths stops the send if the user removed the message meanwhile.
                                if (isMessageDeletedFromRealm(message)){
                                    return;
                                }
                                sendDocumentMessage(message, main, fileLength, message.message.id, uri.toString());
                            }

                            @Override
                            public void fail() {
                                RealmMessageHelper.updateMessagePreviewAsNotSent(message.feedType, message.message.id, null);
                            }
                        });
                    }
                });
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when no row has this message's id, or when the row found is flagged deleted. It
     * returns false only for a live row, so a missing preview also stops a send.
     */
    public static boolean isMessageDeletedFromRealm(Message message) {
        String messageId = message.message.id;
        RealmConfiguration configuration;
        // Venue messages (feedType 3) live in a separate Realm configuration, so the lookup must
        // use the matching one or it would find nothing.
        if (message.feedType == 3) {
            configuration = MyUaRealmHelper.getMessagesVenueConfiguration();
        } else {
            configuration = MyUaRealmHelper.getMessagesConfiguration();
        }
        Realm realm = Realm.getInstance(configuration);
        try {
            RealmResults<MessageRealm> expired = realm.where(MessageRealm.class).equalTo("id", messageId).findAll();
            // Only the first match is checked; a duplicate row with the same id is ignored.
            if (expired.size() > 0) {
                boolean isDeleted = expired.get(0).isDeleted();
                if (!isDeleted) {
                    return false;
                }
            }
            // Reached both for a deleted row and for no row at all.
            return true;
        } finally {
            // The Realm instance is closed in finally, so it is released on every return path.
            realm.close();
        }
    }

    /**
     * Sends a recorded audio file: it saves a preview, announces the send, uploads the file, and
     * finally sends through sendAudioMessage with the same duration.
     */
    public static void formAudioMessageAndSend(final String path, String text, final int feedType,
                                                final String feedId, Location location, final int duration) {
        // Kind 4 message carrying the optional text, the location, the local path and the
        // duration.
        final Message message = MessageBuilder.build(4,
                feedType,
                feedId,
                text, location, null, path, duration); //path as file helper
        RealmMessageHelper.addMediaMessagePreview(message, feedId, path, new MessageSavedCallback() {
            @Override
            public void messageSaved(final String id) {
                // A MessageSentEvent is posted as soon as the preview exists, before the upload
                // starts or has succeeded.
                EventBus.getDefault().post(new MessageSentEvent());
                sendFileToAS3(TeamLinkApplication.getTeamLinkApplication(), path, message, new AS3FileHelper.UploadCallback() {
                    @Override
                    public void start(int hash) {
                        RealmMessageHelper.updateMessageTransferId(id, hash, null);
                    }

                    @Override
                    public void complete(String main, int fileLength) {
                        if (isMessageDeletedFromRealm(message)){
                            return;
                        }
                        // The local path is passed so that the final preview keeps pointing at the
                        // recording on the device.
                        sendAudioMessage(message, main, fileLength, message.message.id, path, duration);
                    }

                    @Override
                    public void fail() {
                        RealmMessageHelper.updateMessagePreviewAsNotSent(message.feedType, message.message.id, null);
                    }
                });
            }
        });
    }

    /**
     * Sends each image path as its own message, saving all the previews in one call and uploading
     * them through one shared queue.
     */
    public static void formNumberOfFilesAndSend(final TeamLinkApplication context, final ArrayList<String> path, String text, final int feedType,
                                                final String feedId, Location location, final int kind) {
        // Keyed by path, so a path given twice yields only one message, and the messages are
        // ordered by path string rather than by list order.
        TreeMap<String, Message> messages = new TreeMap<>();
        for (String p : path) {
            messages.put(p, MessageBuilder.build(kind, feedType, feedId, null, location, null, p)); //path as file helper
        }
        RealmMessageHelper.addSeveralMediaMessagesPreview(feedId, messages, new SeveralMessageSavedCallback() {
            @Override
            public void messageSaved(TreeMap<String, Message> ids) {
                // The event carries the number of saved messages, so listeners can react to a
                // batch of size ids.size().
                EventBus.getDefault().post(new MessageSentEvent(true, ids.size()));
                AS3QueueUploader uploader = new AS3QueueUploader();
                // This path is the map key for one file and hides the list parameter of the same
                // name inside this callback.
                for (String path : ids.keySet()) {
                    final Message message = ids.get(path);
                    final AS3PictureHelper helper = AS3PictureHelper.newMessagingInstance(context).setPath(path);
                    uploader.add(helper, new AS3PictureHelper.UploadCallback() {
                        @Override
                        public void complete(String main, String thumbnail) {
                            if (isMessageDeletedFromRealm(message)){
                                return;
                            }
                            // Each image completes on its own: one failed upload marks only its
                            // own preview not-sent, and the others still send.
                            sendMediaMessage(context, message, helper, kind, message.message.id, path);
                        }

                        @Override
                        public void fail() {
                            RealmMessageHelper.updateMessagePreviewAsNotSent(message.feedType, message.message.id, null);
                        }
                    });
                }
                uploader.start();
            }
        });
    }

    /**
     * Sends several images as one message: it builds a media entry per path, uploads each one, and
     * sends once the whole queue reports success. path must contain at least one element, because
     * path.get(0) is read here and again when sending.
     */
    public static void formNumberOfImagesInOneMessage(final TeamLinkApplication context, final ArrayList<String> path, final int feedType,
                                                      final String feedId) {
        // Kind 2 message with empty text; the first path is the builder's file argument and the
        // preview's local path.
        final Message message = MessageBuilder.build(2, feedType, feedId, "", null, null, path.get(0));
        message.message.media = new ArrayList<>();
        for (String uri : path) {
            MediaEntity mediaEntity = new MediaEntity();
            mediaEntity.type = 1;
            // Until the upload finishes, each entry is a square placeholder as wide as the screen.
            // For example, a 1080-pixel-wide display gives 1080 × 1080.
            mediaEntity.width = TeamLinkApplication.getTeamLinkApplication().getResources().getDisplayMetrics().widthPixels;
            mediaEntity.height = mediaEntity.width;
            mediaEntity.link = uri;
            // The thumbnail is the local path with a "local::" prefix. This marks it as a device
            // file until the upload puts the remote thumbnail in its place.
            mediaEntity.thumbnail = "local::" + uri;
            message.message.media.add(mediaEntity);
        }

        RealmMessageHelper.addMediaMessagePreview(message, feedId, path.get(0), new MessageSavedCallback() {
            @Override
            public void messageSaved(String id) {
                AS3QueueUploader uploader = new AS3QueueUploader();
                // Each helper starts from the entry's link, which is still the local path at this
                // point.
                for (final MediaEntity mediaEntity : message.message.media) {
                    final AS3PictureHelper helper = AS3PictureHelper.newMessagingInstance(context).setPath(mediaEntity.link);
                    uploader.add(helper, new AS3PictureHelper.UploadCallback() {
                        @Override
                        public void complete(String main, String thumbnail) {
                            // Each completion rewrites its entry in place, so by the time the
                            // queue finishes, every entry holds remote values.
                            mediaEntity.link = main;
                            mediaEntity.thumbnail = thumbnail;
                            mediaEntity.size = (int) helper.getFileSize();
                            mediaEntity.width = helper.getDesiredMainWidth();
                            mediaEntity.height = helper.getDesiredMainHeight();
                            mediaEntity.type = 1;
                        }

                        @Override
                        public void fail() {
                            RealmMessageHelper.updateMessagePreviewAsNotSent(message.feedType, message.message.id, null);
                        }
                    });
                }
                // This overload of start reports once for the whole queue; the message is sent
                // only if the queue reports success, and a failure marks the single preview
                // not-sent.
                uploader.start(new AS3QueueUploader.UploadComplete() {
                    @Override
                    public void complete(boolean success) {
                        if (success) {
                            // The entries already hold the remote data, so the variant that adds
                            // no media is used.
                            sendMediaMessage(message, message.message.id, path.get(0));
                        } else {
                            RealmMessageHelper.updateMessagePreviewAsNotSent(message.feedType, message.message.id, null);
                        }
                    }
                });
            }
        });
    }

}
