/*
 * Holds the cropping state and the save step behind a CroppingView. A crop goes from
 * onRegionSelected through invokeCropping, which picks a target size and asks the view for a
 * bitmap. onImageCropped then writes that bitmap on a new background thread and reports back
 * through a private callback. The activity observes the cropButtonVisibility flag: it turns true
 * on load, false while saving, and true again if a save fails.
 */
package com.dorledor.core.screens.crop;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.dorledor.BR;
import com.dorledor.R;
import com.dorledor.core.RadiusViewModel;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.helpers.LogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CroppingViewModel extends RadiusViewModel {

    private String imagePath;
    private boolean needToRemoveOriginal;
    private CroppingView view;

    /**
     * The activity observes this flag to show the done action.
     */
    public ObservableBoolean cropButtonVisibility = new ObservableBoolean(false);

    private Context context;

    public CroppingViewModel(CroppingView view, String imagePath, boolean needToRemoveOriginal) {
        this.view = view;
        this.imagePath = imagePath;
        this.needToRemoveOriginal = needToRemoveOriginal;
    }

    public void start(Context context) {
        // The application context is stored rather than the activity passed in. Until this runs,
        // getTitle returns an empty string.
        this.context = context.getApplicationContext();
        notifyPropertyChanged(BR._all);
    }

    public void stop() {

    }

    public String getTitle() {
        return context == null ? "" : context.getString(R.string.common_label_cropping);
    }

    public String getImagePath() {
        return imagePath;
    }

    public void onImageLoaded() {
        cropButtonVisibility.set(true);
    }

    public void onImageFailedToLoad() {
        cropButtonVisibility.set(false);
    }

    public void onRegionSelected(Rect cropRect) {
        invokeCropping(cropRect);
    }

    public void onImageCropped(Bitmap bitmap) {
        if (view != null) {
            view.showProgressDialog();
            // Hides the done action while the file is being written. This happens only when a view
            // is attached.
            cropButtonVisibility.set(false);
        }
        saveImageToFile(bitmap, needToRemoveOriginal, new OnImageSavedCallback() {
            @Override
            public void onSaved(String path) {
                // This runs on the background save thread, so closeWithSuccess is called from that
                // thread.
                LogHelper.d("CroppingViewModel", "Image saved to: " + path);
                if (view != null) {
                    view.hideProgressDialog();
                    view.closeWithSuccess(path);
                }
            }

            @Override
            public void onFailedToSave() {
                if (view != null) {
                    view.hideProgressDialog();
                    // The done action is shown again so the user can retry after a failed save.
                    cropButtonVisibility.set(true);
                    view.showCroppingError();
                }
            }
        });
    }

    private void removeOriginal() {
        // A null or empty imagePath skips deletion.
        if (!TextUtils.isEmpty(imagePath)) {
            File original = new File(imagePath);
            if (original.exists()) original.delete();
        }
    }

    public void onImageFailedToCrop() {
        if (view != null) {
            view.hideProgressDialog();
            view.showCroppingError();
        }
    }

    private void invokeCropping(Rect cropRect) {
        // Only the width picks the case. A 1200x800 selection becomes 1000x1000, a 300x200
        // selection becomes 500x500, and a 700x400 selection keeps its own 700x400 size.
        int width = cropRect.width();
        int height = cropRect.height();

        // Large or small selections are scaled to a fixed square output size
        if (cropRect.width() > 1000) {
            width = 1000;
            height = 1000;
        } else if (cropRect.width() < 500) {
            width = 500;
            height = 500;
        }

        if (view != null) {
            view.showProgressDialog();
            view.tryGetCroppedImage(width, height);
        }
    }

    private void saveImageToFile(final Bitmap bitmapToSave, final boolean needToRemoveOriginal,
                                 final OnImageSavedCallback callback) {
        Thread saveImageThread = new Thread(new Runnable() {
            public void run() {
                Bitmap bitmap = null;
                FileOutputStream fos = null;
                try {
                    bitmap = bitmapToSave;
                    String extension = FileUtils.getFileExtensionFromUrl(imagePath);
                    // The file is named after the current time in milliseconds and reuses the
                    // extension of the source path.
                    String filePath = TeamLinkApplication.getTeamLinkApplication()
                            .getCacheDir() + "/" + String.valueOf(System.currentTimeMillis()) + "." + extension;
                    try {
                        File file = new File(filePath);
                        file.createNewFile();
                        fos = new FileOutputStream(file);
                        boolean compressed;
                        // An extension containing "png" in any letter case is written as PNG.
                        // Every other extension, or none, is written as JPEG at quality 100.
                        if (!TextUtils.isEmpty(extension)) {
                            if (extension.toLowerCase().contains("png")) {
                                compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            } else {
                                compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            }
                        } else {
                            compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        }
                        // A false result from compress is raised as an exception so the shared
                        // catch reports onFailedToSave.
                        if (!compressed) throw new IOException("Bitmap compression failed");
                        // The original is deleted only after compression has succeeded.
                        if (needToRemoveOriginal) removeOriginal();
                        if (callback != null) callback.onSaved(filePath);
                    } catch (Exception e) {
                        Log.e("CroppingViewModel", e.getMessage(), e);
                        if (callback != null) callback.onFailedToSave();
                    }
                } finally {
                    try {
                        if (fos != null) fos.close();
                        // The bitmap is recycled after both success and failure, so the bitmap
                        // given to onImageCropped must not be used afterwards.
                        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
                    } catch (IOException e) {
                        Log.e("CroppingViewModel", e.getMessage(), e);
                    }
                }
            }
        });
        saveImageThread.start();
    }

    private interface OnImageSavedCallback {
        void onSaved(String path);

        void onFailedToSave();
    }
}
