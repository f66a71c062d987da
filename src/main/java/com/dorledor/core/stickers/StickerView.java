/*
 * Shows a sticker image fetched by code. setStickerCode cancels any earlier request, clears the
 * image and queues an OkHttp call for the sticker's JSON. The response picks an image URL by
 * screen density, and Glide loads it through handler. stickerCall marks the current request, and
 * every callback checks it by identity, so a reply for a replaced code never changes the image.
 */
package com.dorledor.core.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.OkHttpHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class StickerView extends AppCompatImageView {

    /**
     * Created with the view, so posted work runs on that thread's looper, normally the UI thread.
     * OkHttp callbacks arrive on a background thread.
     */
    private Handler handler = new Handler();

    /**
     * The sticker request for the current code, or null when there is none.
     */
    private Call stickerCall;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A new code always clears the image first, so an old sticker never stays on screen under a
     * new code. An empty or null code leaves the image cleared and makes no request.
     */
    public void setStickerCode(final String stickerCode) {
        if (stickerCall != null) {
            stickerCall.cancel();
            stickerCall = null;
        }
        if (TextUtils.isEmpty(stickerCode)) {
            setImageBitmap(null);
        } else {
            setImageBitmap(null);
            // Kept in a final local so the callbacks can compare it with stickerCall. A later
            // setStickerCode cancels or replaces stickerCall, and then those comparisons fail.
            final Call deprecatedStickerCall = OkHttpHelper.getInstance().getDeprecatedStickerCall(stickerCode);
            stickerCall = deprecatedStickerCall;
            deprecatedStickerCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failure only clears the image, and only while this is still the current
                    // request.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (stickerCall == deprecatedStickerCall) {
                                setImageBitmap(null);
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // The JSON must hold data.image with one URL per density key. A missing
                        // object or key throws JSONException.
                        final String resp = response.body().string();
                        JSONObject stickerObject = new JSONObject(resp);
                        JSONObject data = stickerObject.getJSONObject("data");
                        JSONObject image = data.getJSONObject("image");
                        String imageKey = "";
                        // Read from the application's resources, not from the view's context.
                        int density = TeamLinkApplication.getTeamLinkApplication().getResources().getDisplayMetrics().densityDpi;
                        // Low and medium densities share mdpi, and TV density uses hdpi. Every
                        // density from 360 up uses xxhdpi. Densities not listed here use the
                        // nearest range.
                        switch (density) {
                            case DisplayMetrics.DENSITY_LOW:
                            case DisplayMetrics.DENSITY_MEDIUM:
                                imageKey = "mdpi";
                                break;
                            case DisplayMetrics.DENSITY_TV:
                            case DisplayMetrics.DENSITY_HIGH:
                                imageKey = "hdpi";
                                break;
                            case DisplayMetrics.DENSITY_280:
                            case DisplayMetrics.DENSITY_XHIGH:
                                imageKey = "xhdpi";
                                break;
                            case DisplayMetrics.DENSITY_360:
                            case DisplayMetrics.DENSITY_400:
                            case DisplayMetrics.DENSITY_420:
                            case DisplayMetrics.DENSITY_XXHIGH:
                            case DisplayMetrics.DENSITY_560:
                            case DisplayMetrics.DENSITY_XXXHIGH:
                                imageKey = "xxhdpi";
                                break;
                            default:
                                // Example: a density of 250 is at least DENSITY_TV (213) and below
                                // DENSITY_280, so it gets "hdpi".
                                imageKey = density < DisplayMetrics.DENSITY_TV ? "mdpi"
                                        : density < DisplayMetrics.DENSITY_280 ? "hdpi"
                                        : density < DisplayMetrics.DENSITY_360 ? "xhdpi" : "xxhdpi";
                                break;
                        }
                        final String stickerImage = image.getString(imageKey);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Loads the URL as a bitmap with no animation or transform, and
                                // caches the resized result on disk.
                                Glide.with(getContext())
                                        .load(stickerImage)
                                        .asBitmap()
                                        .placeholder(R.drawable.ic_sticker_select)
                                        .dontAnimate()
                                        .dontTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                Timber.v("Resource ready ");
                                                // Glide finishes later, so the bitmap is applied
                                                // only if no newer code has been set since this
                                                // request started.
                                                if (stickerCall == deprecatedStickerCall) {
                                                    setImageBitmap(resource);
                                                }
                                            }
                                        });
                            }
                        });
                    } catch (JSONException e) {
                        // Only logged: the image stays cleared from the step above.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
