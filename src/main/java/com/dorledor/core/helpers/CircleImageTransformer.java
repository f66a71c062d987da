/*
 * Glide bitmap transformation that crops images to a circle through ImageUtils. Its cache id is
 * the caller's key plus a rounded suffix, so instances built with the same key share cached
 * results.
 */
package com.dorledor.core.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleImageTransformer extends BitmapTransformation {

    private String key;

    public CircleImageTransformer(Context context, int size, int margin, String keys) {
        super(context);
        key = keys + "::rounded";
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return ImageUtils.transformBitmapToCircle(toTransform);
    }

    @Override
    public String getId() {
        return key;
    }


}
