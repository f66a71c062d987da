/*
 * Lets layouts set an ImageView's picture either from a URL, loaded asynchronously through Glide,
 * or from a ready Bitmap.
 */
package com.dorledor.core.bindadapters;

import android.app.Activity;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorledor.core.helpers.Utils;

public class ImageViewBindAdapters {

    /**
     * Loads the image at the url into the view; an empty url clears it.
     */
    @BindingAdapter("imageUrl")
    public static void setImageUrl(@NonNull ImageView view, @Nullable String url) {
        // Views of an activity that Utils.isActivityValid rejects are left untouched, because
        // Glide refuses to start a load for a destroyed activity.
        if (view.getContext() instanceof Activity && !Utils.isActivityValid((Activity) view.getContext())) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // Clearing first cancels any pending load for this view, so an older URL cannot land
            // after the image is emptied.
            Glide.clear(view);
            view.setImageDrawable(null);
            return;
        }
        // DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
        Glide.with(view.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    /**
     * Shows the bitmap; null leaves the current image.
     */
    @BindingAdapter("bitmap")
    public static void setBitmap(@NonNull ImageView view, @Nullable Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
