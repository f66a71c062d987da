/*
 * Loads remote images into ImageViews through Glide and builds circular bitmaps and letter-avatar
 * drawables. Each loader first checks the view, its context and, when that context is an Activity,
 * whether the activity is still alive. It then builds a Glide request with cache, placeholder and
 * transform settings, and swallows the IllegalArgumentException or IllegalStateException thrown
 * once the activity is going away. loadMediaImageMediaToView adds a retry loop that re-posts
 * itself after a failed load and reports completion through OnImageLoadedCallback. The two
 * text-drawable builders share getFirstValidSymbol and isValidSymbol to pick up to two initials,
 * and getImageContentUri looks up or registers a file in MediaStore.
 */
package com.dorledor.core.helpers;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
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

import java.io.File;

import timber.log.Timber;

public final class ImageUtils {

    /**
     * Returns null for null input; otherwise returns a new square bitmap whose pixels outside the
     * inscribed circle are transparent.
     */
    static public Bitmap transformBitmapToCircle(Bitmap bitmap){
        if (bitmap == null) {
            return null;
        }
        // Crops to a square of the shorter side, so a 300x200 bitmap becomes 200x200 before
        // masking.
        int sice = Math.min(bitmap.getWidth(), bitmap.getHeight());
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, sice, sice);
        // ARGB_8888 is needed so the corners outside the circle can hold zero alpha.
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final int color = 0xffff0000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // The canvas starts fully transparent and the oval is drawn opaque; only its alpha
        // matters, because the bitmap is later composited with SRC_IN.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawOval(rectF, paint);

        paint.setColor(0xFF0000FF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);

        // SRC_IN keeps the bitmap's pixels only where the oval already made the destination
        // opaque, which clips the square to a circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    static public void loadAvatarImage(ImageView view, String url, int heightPix, Drawable placeHolder) {
        // Uses the cache instead of forcing a fresh fetch.
        loadAvatarImage(view, url, heightPix, placeHolder, false);
    }

    /**
     * Loads url into view as a circular avatar; it returns silently when the view, its context or
     * its activity is unusable, and on the exceptions caught below.
     */
    static public void loadAvatarImage(ImageView view, String url, int heightPix, Drawable placeHolder, boolean forceReplace) {

        if (view==null || view.getContext() == null) {
            return;
        }

        // Only Activity contexts are checked; any other context goes straight to Glide.
        if (view.getContext() instanceof Activity) {
            Activity act = Activity.class.cast(view.getContext());
            if (!Utils.isActivityValid(act)) {
                return;
            }
        }

        try {
            RequestManager requestManager = Glide.with(view.getContext());

            DrawableTypeRequest<String> requestBuilder = requestManager.load(url);

            // Remove cache for URL
            if (forceReplace) {
                // Bypasses both disk and memory cache, so a changed image behind the same URL is
                // downloaded again instead of served stale.
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                requestBuilder.skipMemoryCache(true);
            } else {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
            }

            // Placeholder
            requestBuilder.placeholder(placeHolder);

            // The radius is half the target height, so 96 px gives 48; odd heights round down.
            int radius = heightPix / 2;

            // Transform to circle
            requestBuilder.transform(new CircleImageTransformer(view.getContext(), radius, 0, url));

            requestBuilder.into(view);

        } catch (IllegalArgumentException e) {
            // Activity is destroyed or destroying
        } catch (IllegalStateException e) {
            // Activity is destroyed or destroying
        }
    }

    static public void loadMediaImageMediaToView(ImageView view, String url, int tryNumber, OnImageLoadedCallback callback) {
        loadMediaImageMediaToView(view, null, url, tryNumber, callback);
    }

    /**
     * Loads url into view with an optional thumbnail and retries after failure; tryNumber counts
     * attempts made so far, and callback receives onFinished on success, on giving up, and on
     * every early exit.
     */
    static public void loadMediaImageMediaToView(final ImageView view,final String thumbUrl, final String url, final int tryNumber, final OnImageLoadedCallback callback) {
        if (view == null) {
            Timber.d("View is null");
            if (callback != null) {
                callback.onFinished();
            }
            return;
        } else if (view.getContext() == null) {
            Timber.d("View context is null");
            if (callback != null) {
                callback.onFinished();
            }
            return;
        } else if (view.getContext() instanceof Activity) {
            Activity act = Activity.class.cast(view.getContext());
            if (act.isFinishing()) {
                Timber.d("View activity is finishing");
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }
            // isDestroyed is only called above JELLY_BEAN because the method does not exist on
            // older API levels.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && act.isDestroyed()) {
                Timber.d("View activity is destroyed");
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }
        }

        try {
            RequestManager requestManager =  Glide.with(view.getContext());

            DrawableTypeRequest<String> requestBuilder = requestManager.load(url);

            // Thumbnail
            if (thumbUrl != null) {
                // The thumbnail is a separate request with its own listener that only logs;
                // returning false leaves Glide's normal display handling in place.
                requestBuilder.thumbnail(
                        Glide.with(view.getContext())
                                .load(thumbUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(final Exception e, final String model, final Target<GlideDrawable> target, final boolean isFirstResource) {
                                        Timber.e(e, "Loading error");
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(final GlideDrawable resource, final String model, final Target<GlideDrawable> target, final boolean isFromMemoryCache, final boolean isFirstResource) {
                                        Timber.d("Thumbnail loaded: %d", System.currentTimeMillis());
                                        return false;
                                    }
                                })
                );
            } else {
                // If we have no thumbnail - we should  to show some stub
                requestBuilder.thumbnail(0.156f);
            }

            // Placeholder
            requestBuilder.placeholder(com.dorledor.R.drawable.ic_image_placeholder);

            requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);

            // Maximum 10 tries
            if (tryNumber < 10) {
                requestBuilder.listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        Timber.e(e, e != null ? e.getMessage() : "null");
                        // An empty URL cannot succeed on retry, so it finishes at once instead of
                        // looping.
                        if (TextUtils.isEmpty(url)) {
                            if (callback != null){
                                callback.onFinished();
                            }
                        } else {
                            // Failed - we should try it again
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The retry goes through the four-argument overload, so
                                        // thumbUrl is null from the second attempt on and the
                                        // fractional thumbnail is used.
                                        loadMediaImageMediaToView(view, url, tryNumber+1, callback);
                                    } catch (IllegalArgumentException ex) {
                                        // Activity is destroyed or destroying
                                    }
                                }
                            }, 4000);
                        }
                        // Returning false lets Glide still apply its own error handling to the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Timber.d("Main image loaded: %d", System.currentTimeMillis());
                        // Success
                        if (callback != null){
                            callback.onFinished();
                        }
                        return false;
                    }
                }).into(view);
            } else {
                // Too many tries - give up on this image
                if (callback != null){
                    callback.onFinished();
                }
            }

        } catch (IllegalArgumentException e) {
            if (callback != null){
                callback.onFinished();
            }
            // Activity is destroyed or destroying
        } catch (IllegalStateException e) {
            if (callback != null){
                callback.onFinished();
            }
            // Activity is destroyed or destroying
        }
    }

    /**
     * Loads url into view as-is: it has no callback or retry, shows the same drawable as
     * placeholder and on error, and disables the animation and any transformation.
     */
    static public void loadMediaMessageImageMediaToView(ImageView view, String url) {
        if (view == null) {
            return;
        } else if (view.getContext() == null) {
            return;
        } else if (view.getContext() instanceof Activity) {
            Activity act = Activity.class.cast(view.getContext());
            if (act.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && act.isDestroyed()) {
                return;
            }
        }

        try {
            RequestManager requestManager =  Glide.with(view.getContext());

            DrawableTypeRequest<String> requestBuilder = requestManager.load(url);


            requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);

            // Placeholder
            requestBuilder.placeholder(com.dorledor.R.drawable.ic_placeholder_image);
            requestBuilder.error(com.dorledor.R.drawable.ic_placeholder_image);

            requestBuilder.dontAnimate();
            requestBuilder.dontTransform();

            requestBuilder.into(view);

        } catch (IllegalArgumentException | IllegalStateException e) {
            // Activity is destroyed or destroying
        }
    }

    /**
     * Builds a round letter avatar from up to two initials of text, coloured by the key another.
     * For example, "  Anna - Bell" trims to "Anna - Bell"; "Anna" gives "a", "-" yields no valid
     * symbol, "Bell" gives "b", and the result shows "AB". Null or empty text shows "R".
     */
    static public TextDrawable getTextDrawable(String text, String another) {
        ColorGenerator generator = ColorGenerator.MATERIAL;
        int color;
        if (!TextUtils.isEmpty(another)) {
            // The same non-empty key always maps to the same material colour, while an empty key
            // gets a random colour on every call.
            color = generator.getColor(another);
        } else {
            color = generator.getRandomColor();
        }
        TextDrawable.IBuilder builder = TextDrawable.builder()
                .beginConfig()
                .withBorder(0)
                .endConfig()
                .round();
        String firstName;
        if (!TextUtils.isEmpty(text)) {
            firstName = text.trim();
        } else {
            firstName = text;
        }

        String fLetter = "R";
        String sLetter = "";

        if (!TextUtils.isEmpty(firstName)) {
            // Splitting on a single space leaves empty entries wherever spaces repeat; the loop
            // skips those.
            String[] names = firstName.split(" ");
            fLetter = getFirstValidSymbol(names[0]);
            for (int i = 1; i < names.length; i++) {
                // Once a second initial is found it is kept; later words are only consulted while
                // it is still empty.
                if (sLetter.equals("")) {
                    if (names[i].equals(" ") || TextUtils.isEmpty(names[i])) {
                        sLetter = "";
                    } else {
                        sLetter = getFirstValidSymbol(names[i]);
                    }
                }
            }
            // When no word has a valid symbol, the default "R" is restored.
            if (fLetter.equals("") && sLetter.equals("")) {
                fLetter = "R";
            }
        }
        return builder.build(fLetter.toUpperCase() + sLetter.toUpperCase(), color);
    }

    /**
     * Returns the first character of s, lowercased, that passes isValidSymbol, e.g. "(bob)" gives
     * "b"; it returns "" for null, empty or when no character qualifies. Callers uppercase the
     * result.
     */
    private static String getFirstValidSymbol(String s) {
        if (s != null && s.length()>0){
            for (int i = 0; i < s.length(); i++) {
                String res = s.substring(i, i + 1);
                char symbol = res.toLowerCase().charAt(0);
                if (isValidSymbol(symbol)) {
                    return new String(new char[]{symbol});
                }
            }
        }
        return "";
    }

    /**
     * This is a valid symbol in Ukrainian, English and Russian
     *
     * @param symbol symbol
     * @return true if valid
     */
    private static boolean isValidSymbol(char symbol) {
        // Expects an already lowercased char: accepts digits, lowercase Latin letters, one
        // contiguous code range and five single code points.
        return (symbol >= '0' && symbol <= '9') ||
                (symbol >= 'a' && symbol <= 'z') ||
                (symbol >= '\u0430' && symbol <= '\u044f') ||
                symbol == '\u0456' || symbol == '\u0454' || symbol == '\u0457' || symbol == '\u0491' ||
                symbol == '\u044b';

    }

    /**
     * Same initials and colour logic as getTextDrawable, but the font size comes from a dimension
     * resource, so ctx must be non-null.
     */
    static public TextDrawable getBigTextDrawable(Context ctx, String text, String another) {
        ColorGenerator generator = ColorGenerator.MATERIAL;
        int color;
        if (!TextUtils.isEmpty(another)) {
            color = generator.getColor(another);
        } else {
            color = generator.getRandomColor();
        }
        TextDrawable.IBuilder builder = TextDrawable.builder()
                .beginConfig()
                .fontSize(ctx.getResources().getDimensionPixelSize(com.dorledor.R.dimen.dimen_144pt))
                .withBorder(0)
                .endConfig()
                .round();
        String firstName;
        if (!TextUtils.isEmpty(text)) {
            firstName = text.trim();
        } else {
            firstName = text;
        }

        String fLetter = "R";
        String sLetter = "";

        if (!TextUtils.isEmpty(firstName)) {
            String[] names = firstName.split(" ");
            fLetter = getFirstValidSymbol(names[0]);
            for (int i = 1; i < names.length; i++) {
                if (sLetter.equals("")) {
                    if (names[i].equals(" ") || TextUtils.isEmpty(names[i])) {
                        sLetter = "";
                    } else {
                        sLetter = getFirstValidSymbol(names[i]);
                    }
                }
            }
            if (fLetter.equals("") && sLetter.equals("")) {
                fLetter = "R";
            }
        }
        return builder.build(fLetter.toUpperCase() + sLetter.toUpperCase(), color);
    }

    /**
     * Returns the MediaStore content URI for imageFile, matched by its absolute path. If no row
     * exists and the file is on disk, it inserts one and returns the new row's URI; if the file is
     * missing it returns null. The cursor is closed on both branches.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{ filePath }, null);
        Uri result;
        if (cursor != null && cursor.moveToFirst()) {
            // The row id is read as an int and appended as text to the base images URI.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                // ContentResolver.insert can itself return null, so callers must handle null on
                // this path too.
                result = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                result = null;
            }
        }
        return result;
    }

    /**
     * Callback for loadMediaImageMediaToView that marks the end of loading, whether it succeeded
     * or not.
     */
    public interface OnImageLoadedCallback {
        public void onFinished();
    }
}
