package com.dorledor.core.helpers;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.ColorRes;
import android.text.TextUtils;

import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Files of the app: the public folders downloads and saved pictures go to, camera and voice
 * message files, file extensions and their colours, paths behind content Uris, copying and
 * downloading.
 */
public final class FileUtils {

    public static final String EXTERNAL_FILES_RADIUS_FOLDER =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "Radius";
    public static final String EXTERNAL_PICTURE_RADIUS_FOLDER =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "Radius";

    private static final String AUDIO_MESSAGES_FOLDER = "audio_messages";
    private static OkHttpClient httpClient;

    public interface ImportFileCallback {
        void complete(File file);
    }

    public interface DownloadFileCallback {
        void onDownloaded(File file);
    }

    /**
     * The lower-case extension of the last path segment, without query or fragment:
     * "https://h/a/Report.PDF?x=1" gives "pdf". Never null; "" when there is none.
     */
    public static String getFileExtensionFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) end = query;
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) end = fragment;
        String path = url.substring(0, end);
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * Picture types the gallery lists and the app can send.
     */
    public static boolean isPictureFileExtNormal(String extension) {
        if (extension == null) {
            return false;
        }
        switch (extension.toLowerCase(Locale.US)) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                return true;
            default:
                return false;
        }
    }

    /**
     * The badge colour of a document by its extension: red for pdf, blue for text documents, green
     * for spreadsheets, orange for presentations, purple for archives, grey for the rest.
     */
    public static @ColorRes int getColorByFileType(String extension) {
        switch (extension == null ? "" : extension.toLowerCase(Locale.US)) {
            case "pdf":
                return R.color.file_type_pdf;
            case "doc":
            case "docx":
            case "odt":
            case "rtf":
            case "txt":
                return R.color.file_type_document;
            case "xls":
            case "xlsx":
            case "ods":
            case "csv":
                return R.color.file_type_sheet;
            case "ppt":
            case "pptx":
            case "odp":
                return R.color.file_type_slides;
            case "zip":
            case "rar":
            case "7z":
                return R.color.file_type_archive;
            default:
                return R.color.file_type_other;
        }
    }

    /**
     * Creates a new empty file for a camera picture in the app's public pictures folder and returns
     * its path.
     */
    public static String buildPhotoPath() throws IOException {
        File folder = new File(EXTERNAL_PICTURE_RADIUS_FOLDER);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return File.createTempFile("IMG_" + timeStamp + "_", ".jpg", folder).getAbsolutePath();
    }

    /**
     * The file of a voice message in the app's files: under the given name (a downloaded message),
     * or under a new one for a recording when the name is null.
     */
    public static File buildAudioMessageFile(String name) {
        File folder = new File(TeamLinkApplication.getTeamLinkApplication().getFilesDir(), AUDIO_MESSAGES_FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        if (name == null) {
            name = "audio_" + System.currentTimeMillis() + ".m4a";
        }
        return new File(folder, name);
    }

    /**
     * The file path behind a file, media or document Uri; throws when the Uri leads to no file.
     */
    public static String getPathFromUri(Context context, Uri uri) throws URISyntaxException {
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    path = Environment.getExternalStorageDirectory() + File.separator + split[1];
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null) {
                    path = queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                }
            }
        } else {
            path = getRealPath(context, uri);
        }
        if (path == null) {
            throw new URISyntaxException(uri.toString(), "no file path for this uri");
        }
        return path;
    }

    /**
     * The path of a file Uri, or the data column of a content Uri; null when there is none.
     */
    public static String getRealPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            Timber.w(e, "cannot query %s", uri);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Copies what the Uri points to into the file, then hands the file to the callback; a failed
     * copy is logged and the callback still gets the file, whatever it holds.
     */
    public static void copyInputStreamToFile(Context context, Uri uri, File file, ImportFileCallback callback) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            copy(in, out);
        } catch (IOException e) {
            Timber.e(e, "cannot copy %s", uri);
        }
        if (callback != null) {
            callback.complete(file);
        }
    }

    /**
     * Downloads the url into the file on the calling thread (not the main one); the callback is
     * called only when the whole body was written.
     */
    public static void downloadFile(String url, File file, DownloadFileCallback callback) {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        Request request = new Request.Builder().url(url).build();
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Timber.w("download of %s failed: %d", url, response.code());
                return;
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
        } catch (IOException | IllegalArgumentException e) {
            Timber.e(e, "download of %s failed", url);
            return;
        }
        if (callback != null) {
            callback.onDownloaded(file);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
