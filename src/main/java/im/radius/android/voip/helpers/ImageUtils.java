/*
 * Image helpers for the call UI: circular avatar loading through Glide, round initials drawables,
 * toggle tinting and choice of notification icon. getTextDrawable builds the placeholder that
 * loadAvatarImage shows while loading and that callers show when there is no URL.
 */
package im.radius.android.voip.helpers;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorledor.core.helpers.CircleImageTransformer;
import com.rey.material.widget.CheckedImageView;

import im.radius.android.voip.R;

public final class ImageUtils {

    /**
     * Activity.isDestroyed only exists from API 17 (JELLY_BEAN_MR1), so older devices are checked
     * only for finishing.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())
                && !activity.isFinishing();
    }


    /**
     * Remote-URL form: caching stays on.
     */
    public static void loadAvatarImage(ImageView imageView, String avatarUrl,
                                       int heightPix,
                                       Drawable placeholder) {

        loadAvatarImage(imageView, avatarUrl, heightPix, placeholder, false);
    }

    /**
     * Load avatar image into the image view as a circle
     *
     * @param imageView   - imageView
     * @param avatarUrl   - avatarUrl url
     * @param heightPix   - avatar height in pixels, half of it is the circle radius
     * @param placeholder - placeholder drawable shown while loading
     * @param isLocal     - the url points to local content, so caching is skipped
     */
    public static void loadAvatarImage(ImageView imageView, String avatarUrl,
                                       int heightPix,
                                       Drawable placeholder,
                                       boolean isLocal) {

        if (imageView == null || imageView.getContext() == null) {
            return;
        }
        // Glide.with on a destroyed or finishing Activity cannot proceed, so the load is dropped
        // before Glide is touched.
        if (imageView.getContext() instanceof Activity) {
            Activity activity = Activity.class.cast(imageView.getContext());
            if (!isActivityValid(activity)) {
                return;
            }
        }
        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }

        if (imageView.getContext() != null) {
            try {
                RequestManager req = Glide.with(imageView.getContext());
                DrawableTypeRequest<String> request = req.load(avatarUrl);
                // Local content skips both disk and memory caches, so each load reads the content
                // again rather than an earlier cached copy.
                if (isLocal) {
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.skipMemoryCache(true);
                } else {
                    request.diskCacheStrategy(DiskCacheStrategy.ALL);
                }
                request.placeholder(placeholder);
                // heightPix / 2 is the circle radius, e.g. a 96 px avatar gives radius 48.
                request.transform(new CircleImageTransformer(imageView.getContext(), heightPix / 2, 0,
                        avatarUrl));
                // Both callbacks return false, so Glide goes on with its default handling: show
                // the image, or the error/placeholder on failure.
                request.listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model,
                                               Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model,
                                                   Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache,
                                                   boolean isFirstResource) {
                        return false;
                    }
                })
                        .into(imageView);
            } catch (Exception e) {
            }
        }
    }

    public static TextDrawable getTextDrawable(String from, String id) {
        int color;
        ColorGenerator generator = ColorGenerator.MATERIAL;
        // A given id always maps to the same material color; with no id each call gets a random
        // one.
        if (!TextUtils.isEmpty(id)) {
            color = generator.getColor(id);
        } else {
            color = generator.getRandomColor();
        }
        TextDrawable.IBuilder builder = TextDrawable.builder()
                .beginConfig()
                .withBorder(0)
                .endConfig()
                .round();

        // "R" is the fallback letter used when the name is empty or has no usable character.
        String letter1 = "R";
        String letter2 = "";

        if (!TextUtils.isEmpty(from)) {
            from = from.trim();
        }
        if (!TextUtils.isEmpty(from)) {
            // Splitting on single spaces leaves empty entries for repeated spaces; these are
            // skipped below. E.g. "ann  lee" gives ["ann","","lee"] and the result is "AL".
            String[] letters = from.split(" ");
            letter1 = getFirstValidSymbol(letters[0]);
            for (int i = 1; i < letters.length; i++) {
                // Only the first later word that yields a usable character sets letter2; a word
                // with none returns "" and lets the next word try.
                if (letter2.equals("")) {
                    if (!letters[i].equals(" ") && !TextUtils.isEmpty(letters[i])) {
                        letter2 = getFirstValidSymbol(letters[i]);
                    } else {
                        letter2 = "";
                    }
                }
            }
            // E.g. "## !!" yields no usable characters in either word, so it falls back to "R".
            if (letter1.equals("") && letter2.equals("")) {
                letter1 = "R";
            }
        }


        return builder.build(letter1.toUpperCase() + letter2.toUpperCase(), color);
    }

    /**
     * Returns the first usable character, lowercased, or "" for null, empty or all-unusable input;
     * e.g. "#1x" gives "1".
     */
    private static String getFirstValidSymbol(String from) {
        if (from != null && from.length() > 0) {
            for (int i = 0; i < from.length(); i++) {
                String res = from.substring(i, i + 1);
                char symbol = res.toLowerCase().charAt(0);
                if (isValidSymbol(symbol)) {
                    return new String(new char[]{symbol});
                }
            }
        }
        return "";
    }

    /**
     * Accepts ASCII digits, ASCII lowercase a–z, Cyrillic lowercase а–я (U+0430–U+044F), plus 'і'
     * and 'ы'; callers lowercase first, so uppercase letters count too.
     */
    private static boolean isValidSymbol(char ch) {
        return (ch >= 48 && ch <= 57)
                || (ch >= 97 && ch <= 122)
                || (ch >= 1072 && ch <= 1103)
                || ch == 'і'
                || ch == 'ы';
    }

    public static void setBackground(CheckedImageView v, boolean checked) {
        // Checked tints the icon with the call-end color; unchecked tints it white.
        int color = ContextCompat.getColor(v.getContext(), checked ? R.color.bg_call_end : R.color.white);
        v.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        v.setChecked(checked);
    }

    public static int getNotificationIcon() {
        // From Lollipop on a plain silhouette icon is used; earlier versions get the launcher
        // icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.icon_silhouette : R.mipmap.ic_launcher;
    }
}
