/*
 * Picks the avatar for an ImageView: one fixed URL value maps to a bundled system image, and any
 * other URL is loaded through ImageUtils over a round initials placeholder.
 */
package im.radius.android.voip.binds;

import android.text.TextUtils;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;

import im.radius.android.voip.R;
import im.radius.android.voip.helpers.ImageUtils;

public class BindAdapters {

    public static void bindAvatarImage(ImageView imageView, String avatarUrl, float avatarSize,
                                       String entityId, String placeholderText) {
        if (imageView.getContext() == null) {
            return;
        }
        // An empty URL also takes this branch, so only the exact "system.avatar" value reaches the
        // bundled resource.
        if (TextUtils.isEmpty(avatarUrl) || !avatarUrl.equals("system.avatar")) {
            TextDrawable drawable = ImageUtils.getTextDrawable(
                    TextUtils.isEmpty(placeholderText) ? "" : placeholderText,
                    TextUtils.isEmpty(entityId) ? "" : entityId);
            ImageUtils.loadAvatarImage(imageView, TextUtils.isEmpty(avatarUrl) ? "" : avatarUrl,
                    (int) avatarSize, drawable);
            // loadAvatarImage returns at once on an empty URL and never shows the placeholder, so
            // the initials drawable is set here by hand.
            if (TextUtils.isEmpty(avatarUrl)) {
                imageView.setImageDrawable(drawable);
            }
        } else {
            imageView.setImageResource(R.drawable.system_avatar);
        }
    }

}
