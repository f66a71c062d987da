/*
 * Resizes one local picture into a main image and a thumbnail with Glide, saves each as a
 * temporary file in the app cache, uploads both to the "media-uploads" bucket through a
 * TransferUtility, and reports the two bucket URLs or a failure to an UploadCallback. Set the path
 * and callback first, then call resizeAndUpload, which runs a fixed chain: resize main, upload
 * main, resize thumbnail, upload thumbnail. Each step is started from the previous step's
 * callback. The desired sizes, temporary files and observers are fields shared by those steps, so
 * one instance handles one picture at a time. Each place that reports success or failure also
 * calls finishProcessing, which deletes the temporary files.
 */
package com.dorledor.core.helpers.amazon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.ApiConstants;
import com.dorledor.core.helpers.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.UUID;

import timber.log.Timber;

public class AS3PictureHelper {

    private Context context;
    private TransferUtility transferUtility;
    private String sourcePath;
    private String mainPictureS3Url;
    private String thumbnailS3Url;
    /**
     * When both main dimensions are -1 the sizes have not been measured yet, and resizeMainPicture
     * measures the picture before filling in all four values.
     */
    private int desiredMainHeight = -1, desiredMainWidth = -1;
    private int desiredThumbnailHeight = -1, desiredThumbnailWidth = -1;
    private File mainPictureFile;
    private File thumbnailFile;
    private TransferObserver mainPictureObserver;
    private TransferObserver thumbnailObserver;
    private UploadCallback sendingCallback;
    /**
     * Byte length of the source file, recorded only on the measuring pass, so it stays 0 for
     * avatar instances.
     */
    private long fileSize;

    /**
     * Fixed target boxes of 1000 by 1000 for the main picture and 156 by 156 for the thumbnail.
     * These make resizeMainPicture skip its measuring pass, so fileSize stays 0.
     */
    public static AS3PictureHelper newAvatarInstance(Context context) {
        AS3PictureHelper obj = new AS3PictureHelper();
        obj.context = context.getApplicationContext();
        obj.desiredMainHeight = 1000;
        obj.desiredMainWidth = 1000;
        obj.desiredThumbnailHeight = 156;
        obj.desiredThumbnailWidth = 156;
        obj.transferUtility = AmazonClient.getTransferUtility(context);
        return obj;
    }

    /**
     * Leaves all desired sizes at -1, so they are derived from the picture itself on the first
     * resize.
     */
    public static AS3PictureHelper newMessagingInstance(Context context) {
        AS3PictureHelper obj = new AS3PictureHelper();
        obj.context = context.getApplicationContext();
        obj.transferUtility = AmazonClient.getTransferUtility(context);
        return obj;
    }

    public AS3PictureHelper setPath(String path) {
        sourcePath = path;
        return this;
    }

    /**
     * Set this before resizeAndUpload; with no callback the steps still run but report nothing.
     */
    public AS3PictureHelper setCallback(UploadCallback callback) {
        sendingCallback = callback;
        return this;
    }

    /**
     * Each step starts only after the previous one calls back. An empty or null path starts
     * nothing and reports nothing.
     */
    public void resizeAndUpload() {
        if (!TextUtils.isEmpty(sourcePath)) {
            resizeMainPicture(sourcePath, new InternalCallback() {
                @Override
                void complete() {
                    uploadMainPicture(new InternalCallback() {
                        @Override
                        void complete() {
                            resizeThumbnail(sourcePath, new InternalCallback() {
                                @Override
                                void complete() {
                                    uploadThumbnail();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Works in two modes. With no desired main size, it loads the picture only to read its
     * dimensions, stores all target sizes and calls itself again. With sizes set, it loads the
     * picture scaled to them and writes the result to mainPictureFile.
     */
    private void resizeMainPicture(final String path, final InternalCallback callback) {
        if (desiredMainWidth == -1 && desiredMainHeight == -1) {
            Glide.with(context)
                    .load(path)
                    .asBitmap()
                    .fitCenter()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            int pictureWidth = resource.getWidth();
                            int pictureHeigth = resource.getHeight();

                            // The divisor scales the picture to about 2,000,000 pixels. For 4000
                            // by 3000 (12,000,000 pixels) it is sqrt(12,000,000) / sqrt(2) / 1000,
                            // about 2.449, giving 1633 by 1224.
                            double divisor = (Math.sqrt(pictureWidth * pictureHeigth) / Math.sqrt(2));
                            divisor /= 1000.0;

                            // Only this measuring pass records the source size.
                            fileSize = new File(path).length();

                            // A picture under 2,000,000 pixels keeps its own size.
                            if (pictureWidth * pictureHeigth < 2000000) {
                                desiredMainWidth = pictureWidth;
                                desiredMainHeight = pictureHeigth;
                            } else {
                                desiredMainWidth = (int) (pictureWidth / divisor);
                                desiredMainHeight = (int) (pictureHeigth / divisor);
                            }

                            // The same scaling aims at about 250,000 pixels and applies to every
                            // picture, small or large. 4000 by 3000 gives a divisor of about 6.928
                            // and a 577 by 433 thumbnail, and 1000 by 1000 gives 500 by 500.
                            divisor = (Math.sqrt(pictureWidth * pictureHeigth) / Math.sqrt(0.25));
                            divisor /= 1000.0;

                            desiredThumbnailWidth = (int) (pictureWidth / divisor);
                            desiredThumbnailHeight = (int) (pictureHeigth / divisor);

                            // The desired main sizes are now set, so this second call takes the
                            // resizing branch.
                            resizeMainPicture(path, callback);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            if (sendingCallback != null) {
                                sendingCallback.fail();
                            }

                            finishProcessing();
                        }
                    });
        } else {
            Glide.with(context)
                    .load(path)
                    .asBitmap()
                    .fitCenter()
                    .override(desiredMainWidth, desiredMainHeight)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Timber.e("Helper: onResourceReady: " + (resource != null));

                            if (resource != null) {
                                try {
                                    String extension = FileUtils.getFileExtensionFromUrl(path);
                                    // The temporary file goes in the application's cache
                                    // directory. Its name starts with a random number followed by
                                    // the current time in milliseconds and ends with the source
                                    // extension.
                                    File teamLinkFolderPath = new File(TeamLinkApplication.getTeamLinkApplication().getCacheDir().getAbsolutePath());
                                    if (!teamLinkFolderPath.exists()) {
                                        teamLinkFolderPath.mkdir();
                                    }
                                    mainPictureFile = File.createTempFile(new StringBuilder(String.valueOf(new Random().nextInt(Integer.MAX_VALUE))).append(String.valueOf(System.currentTimeMillis())).toString(),
                                            ".".concat(extension), teamLinkFolderPath);
                                    saveBitmapToTempFile(mainPictureFile, resource, extension);
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            // Runs even if the bitmap was null or saving failed. uploadMainPicture
                            // then sees no file, starts no upload and reports fail().
                            callback.completed();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // A failed scaled load skips the main picture without reporting fail()
                            // here and goes straight to the thumbnail steps, which report the
                            // failure later.
                            resizeThumbnail(sourcePath, new InternalCallback() {
                                @Override
                                void complete() {
                                    uploadThumbnail();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Loads the picture scaled to the thumbnail size and saves it to thumbnailFile. The callback
     * runs whether or not saving worked, so uploadThumbnail decides based on whether the file
     * exists.
     */
    private void resizeThumbnail(final String path, final InternalCallback callback) {
        Glide.with(context)
                .load(path)
                .asBitmap()
                .fitCenter()
                .override(desiredThumbnailWidth, desiredThumbnailHeight)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (resource != null) {
                            try {
                                String extension = FileUtils.getFileExtensionFromUrl(path);
                                File teamLinkFolderPath = new File(TeamLinkApplication.getTeamLinkApplication().getCacheDir().getAbsolutePath());
                                thumbnailFile = File.createTempFile(new StringBuilder(String.valueOf(new Random().nextInt(Integer.MAX_VALUE))).append(String.valueOf(System.currentTimeMillis())).toString(),
                                        ".".concat(extension), teamLinkFolderPath);
                                saveBitmapToTempFile(thumbnailFile, resource, extension);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                        callback.completed();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (sendingCallback != null) {
                            sendingCallback.fail();
                        }

                        finishProcessing();
                    }
                });
    }

    /**
     * Uploads mainPictureFile under a fresh key and continues the chain only on the COMPLETED
     * state. A missing file ends the job at once with fail().
     */
    private void uploadMainPicture(final InternalCallback internalCallback) {
        if (mainPictureFile != null && mainPictureFile.exists()) {
            String s3key = generateRandomFileName(mainPictureFile.getAbsolutePath());
            mainPictureObserver = transferUtility.upload("media-uploads", s3key, mainPictureFile);
            mainPictureObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState transferState) {
                    // COMPLETED moves on to the thumbnail step. FAILED ends the job with fail().
                    if (transferState.equals(TransferState.COMPLETED)) {
                        if (internalCallback != null) {
                            internalCallback.complete();
                        }
                    } else if (transferState.equals(TransferState.FAILED)) {
                        if (sendingCallback != null) {
                            sendingCallback.fail();
                        }

                        finishProcessing();
                    }
                }

                @Override
                public void onProgressChanged(int id, long current, long total) {

                }

                @Override
                public void onError(int id, Exception e) {
                }
            });
        } else {
            if (sendingCallback != null) {
                sendingCallback.fail();
            }

            finishProcessing();
        }
    }

    /**
     * Final step of the chain; the shared thumbnailUploadListener turns a completed upload into
     * the two URLs.
     */
    private void uploadThumbnail() {
        if (thumbnailFile != null && thumbnailFile.exists()) {
            String s3key = generateRandomFileName(thumbnailFile.getAbsolutePath());
            thumbnailObserver = transferUtility.upload("media-uploads", s3key, thumbnailFile);
            thumbnailObserver.setTransferListener(thumbnailUploadListener);
        } else {
            if (sendingCallback != null) {
                sendingCallback.fail();
            }

            finishProcessing();
        }
    }

    /**
     * Listener for the thumbnail upload. failReported keeps fail() to a single report when both a
     * FAILED state and onError arrive.
     */
    private TransferListener thumbnailUploadListener = new TransferListener() {
        private boolean failReported = false;

        @Override
        public void onStateChanged(int id, TransferState transferState) {
            if (transferState.equals(TransferState.COMPLETED)) {
                // mainPictureObserver is null when the main picture could not be loaded, which
                // ends the job with fail(). The URL is the bucket's URL followed by the S3 key.
                if (mainPictureObserver == null) {
                    if (sendingCallback != null) {
                        sendingCallback.fail();
                    }
                    finishProcessing();
                    return;
                }
                mainPictureS3Url = new StringBuilder(ApiConstants.getS3BucketUrl("media-uploads"))
                        .append(mainPictureObserver.getKey())
                        .toString();

                thumbnailS3Url = new StringBuilder(ApiConstants.getS3BucketUrl("media-uploads"))
                        .append(thumbnailObserver.getKey())
                        .toString();

                // The temporary files are deleted before the caller hears of success, so they no
                // longer exist when complete() runs.
                finishProcessing();

                if (sendingCallback != null) {
                    sendingCallback.complete(mainPictureS3Url, thumbnailS3Url);
                }
            } else if (transferState.equals(TransferState.FAILED)) {
                if (sendingCallback != null && !failReported) {
                    sendingCallback.fail();
                }
                failReported = true;
                finishProcessing();
            }
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
        }

        @Override
        public void onError(int id, Exception e) {
            if (sendingCallback != null && !failReported) {
                sendingCallback.fail();
            }
            failReported = true;
            finishProcessing();
        }
    };

    /**
     * Builds a key such as "prod/<uuid>-<millis>.jpg" from a random UUID, the current time and the
     * extension of the local file, so the main picture and the thumbnail of one source get
     * different keys.
     */
    private String generateRandomFileName(String fileFullPath) {
        return "prod/".concat(UUID.randomUUID().toString())
                .concat("-")
                .concat(String.valueOf(System.currentTimeMillis()))
                .concat(".")
                .concat(MimeTypeMap.getFileExtensionFromUrl(fileFullPath));
    }

    /**
     * Writes the bitmap at quality 65. It uses PNG when the extension contains "png" in any letter
     * case, and JPEG for any other or empty extension; Android's PNG encoding ignores the quality
     * value. Errors are printed and swallowed, and the stream is closed in the finally block.
     */
    private void saveBitmapToTempFile(File file, Bitmap bitmap, String extension) {
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);
            if (!TextUtils.isEmpty(extension)) {
                if (extension.toLowerCase().contains("png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 65, fileOutputStream);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 65, fileOutputStream);
                }
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 65, fileOutputStream);
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes whichever temporary files still exist; a repeat call finds none and deletes nothing.
     */
    private void finishProcessing() {
        if (mainPictureFile != null && mainPictureFile.exists()) {
            mainPictureFile.delete();
        }

        if (thumbnailFile != null && thumbnailFile.exists()) {
            thumbnailFile.delete();
        }
    }

    /**
     * completed() runs complete() at most once and ignores later calls. Only completed() checks
     * the flag; uploadMainPicture calls complete() directly.
     */
    private abstract class InternalCallback {
        private boolean completed = false;

        void completed() {
            if (!completed) {
                complete();
            }

            completed = true;
        }

        abstract void complete();
    }

    /**
     * Null until the thumbnail upload completes after a main picture upload was started.
     */
    public String getMainPictureS3Url() {
        return mainPictureS3Url;
    }

    public String getThumbnailS3Url() {
        return thumbnailS3Url;
    }

    /**
     * After a messaging-instance run these hold the measured target sizes rather than -1.
     */
    public int getDesiredMainHeight() {
        return desiredMainHeight;
    }

    public int getDesiredMainWidth() {
        return desiredMainWidth;
    }

    /**
     * complete receives two bucket URLs, each the bucket URL plus the upload key: first the main
     * picture, then the thumbnail.
     */
    public interface UploadCallback {
        void complete(String mainPictureUrl, String thumbnailPicturePath);

        void fail();
    }

    public long getFileSize() {
        return fileSize;
    }
}
