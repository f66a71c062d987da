/*
 * Static binding helpers for message views: choosing an image source from a URL string, tinting an
 * image from a color resource, and setting a view's height in pixels.
 */
package com.dorledor.core.screens.messaging;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorledor.R;
import com.dorledor.core.helpers.ImageUtils;

public class MessagingBinds {


    public static void bindImageUrl(ImageView imageView, String url) {
        // An empty or null url gives the placeholder. "map" and "document" are keywords rather
        // than URLs, and "document" leaves the view's current image as it is.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.ic_placeholder_image);
        } else if (url.equals("map")) {
            imageView.setImageResource(R.drawable.map);
        } else if (url.equals("document")) {
            // documents get no image
        } else {
            ImageUtils.loadMediaMessageImageMediaToView(imageView, url);
        }
    }

    public static void bindColorFilter(ImageView view, int color) {
        // The int is a color resource id resolved through ContextCompat; zero or negative values
        // leave the current filter untouched.
        if (color > 0) {
            view.setColorFilter(ContextCompat.getColor(view.getContext(), color));
        }
    }

    public static void bindLayoutHeightPixels(View view, int height) {
        // The view must already have layout params, otherwise params is null and setting the
        // height throws.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
