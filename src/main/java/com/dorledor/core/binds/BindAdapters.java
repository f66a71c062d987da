/*
 * Static data binding adapters, plus one visibility helper, that map layout attributes onto views:
 * tint, avatar images, swipe-refresh state, drawables, margin, text resources and a crop image
 * source. Avatar binding either loads the url through ImageUtils, choosing local or remote loading
 * by its scheme, or falls back to a text drawable built from the profile name and id. None of the
 * adapters keep state; each call acts only on the view passed in.
 */
package com.dorledor.core.binds;

import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.helpers.ImageUtils;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class BindAdapters {

    /**
     * false maps to GONE rather than INVISIBLE, so a hidden view takes no layout space.
     */
    public static int convertBooleanToVisibility(boolean isVisible) {
        return isVisible ? View.VISIBLE : View.GONE;
    }

    @BindingAdapter(value = {"colorTint"}, requireAll = false)
    public static void setColorTint(@NonNull ImageView imageView, @ColorRes int color) {
        // color is a resource id, resolved through the view's context before tinting.
        imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), color));
    }

    @BindingAdapter(value = {"addAvatarUrl", "addUserData"}, requireAll = false)
    public static void bindAvatarUrl(@NonNull ImageView avatarView, ProfileRealm user, String url) {
        if (avatarView == null || avatarView.getContext() == null) return;
        // A null url and an empty url both fall back to setDefaultAvatar.
        if (url == null) {
            setDefaultAvatar(avatarView, user);
        } else {
            // any scheme other than file:// is treated as remote
            boolean isLocal = !url.matches("(?!file\\b)\\w+?:\\/\\/.*");
            if (!TextUtils.isEmpty(url)) {
                // The image is requested at the menu_avatar_size dimension in pixels, and a text
                // drawable built from empty strings is also passed to the loader.
                int sizeImageAvatar = avatarView.getResources().getDimensionPixelSize(R.dimen.menu_avatar_size);
                ImageUtils.loadAvatarImage(avatarView, url, sizeImageAvatar, ImageUtils.getBigTextDrawable(avatarView.getContext(), "", ""), isLocal);
            } else {
                setDefaultAvatar(avatarView, user);
            }
        }
    }

    private static void setDefaultAvatar(@NonNull ImageView avatarView, ProfileRealm user) {
        if (avatarView == null || avatarView.getContext() == null) return;
        // A profile with a non-empty name gets a text drawable from its name and id; a null
        // profile or empty name gets one built from empty strings.
        if (user != null && !TextUtils.isEmpty(user.getName()))
            avatarView.setImageDrawable(ImageUtils.getBigTextDrawable(avatarView.getContext(), user.getName(), user.getId()));
        else
            avatarView.setImageDrawable(ImageUtils.getBigTextDrawable(avatarView.getContext(), "", ""));
    }


    @BindingAdapter(value = {"refreshing"}, requireAll = false)
    public static void bindRefreshing(SwipeRefreshLayout view, boolean refreshing) {
        view.setRefreshing(refreshing);
    }

    @BindingAdapter(value = {"bgDrawable"}, requireAll = false)
    public static void bindBackgroundDrawable(@NonNull View view, @DrawableRes int background) {
        // Per View.setBackgroundResource, an id of 0 removes the background.
        view.setBackgroundResource(background);
    }

    @BindingAdapter(value = {"srcDrawable"}, requireAll = false)
    public static void bindSrcDrawable(@NonNull ImageView view, @DrawableRes int drawableRes) {
        view.setImageResource(drawableRes);
    }

    @BindingAdapter(value = {"topMargin"}, requireAll = false)
    public static void setTopMargin(@NonNull LinearLayout layout, int topMargin) {
        // The cast requires LinearLayout.LayoutParams on this layout, which a LinearLayout parent
        // supplies; setLayoutParams is called again so the new margin triggers a layout pass.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.getLayoutParams();
        lp.topMargin = topMargin;
        layout.setLayoutParams(lp);
    }

    @BindingAdapter(value = {"rightTextDrawable"})
    public static void bindTextViewRightDrawable(@NonNull TextView view, Drawable drawableResId) {
        // The drawable goes into the right slot, sized by its intrinsic bounds, and the left, top
        // and bottom slots are cleared.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableResId, null);

    }

    @BindingAdapter(value = {"textRes"}, requireAll = false)
    public static void bindTextRes(@NonNull TextView view, @StringRes int textRes) {
        // An id that doesn't resolve, such as 0, throws NotFoundException, which is caught and
        // leaves the view showing an empty string.
        try {
            view.setText(textRes);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            view.setText("");

        }
    }

    @BindingAdapter(value = {"onRefreshListener"})
    public static void bindOnRefreshListener(@NonNull SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
        layout.setOnRefreshListener(listener);
    }

    @BindingAdapter(value = {"swipeRefreshLayout_color"})
    public static void bindColorSchemeResources(@NonNull SwipeRefreshLayout layout, @ColorRes int color) {
        // Only one colour is passed, so the refresh indicator uses that single colour.
        layout.setColorSchemeResources(color);
    }


    @BindingAdapter(value = {"path_to_photo"})
    public static void bindCropLocalImage(@NonNull CropImageView view, String pathToPhoto) {
        // Null or empty paths are ignored; the path is turned into a content Uri and loaded
        // asynchronously only when ImageUtils returns one.
        if (!TextUtils.isEmpty(pathToPhoto)) {
            Uri imageUri = ImageUtils.getImageContentUri(view.getContext(), new File(pathToPhoto));
            if (imageUri != null) {
                view.setImageUriAsync(imageUri);
            }
        }
    }

}
