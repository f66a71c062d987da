/*
 * Starts a test backend, uploads a red image and then a green one, and opens ProfileImageActivity
 * with only the green image's URL in its extra. It waits until the non-blocking loading indicator
 * is gone, then reads a pixel of the shown bitmap. A red pixel would mean the screen loaded
 * something other than the address it was given.
 */
package com.dorledor.core.screens.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dorledor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import support.Backend;
import support.MediaDevice;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileImageActivityTest {

    @Test
    public void showsTheImageAtTheAddress() throws Exception {
        Backend backend = Backend.start();
        // A decoy of another color, so that showing the wrong upload cannot pass.
        MediaDevice.upload(backend, "other.png", Color.RED);
        String url = MediaDevice.upload(backend, "avatar.png", Color.GREEN);
        final ProfileImageActivity activity = Robolectric.buildActivity(ProfileImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileImageActivity.class)
                        .putExtra("ua.my.im.android.myua.EXTRA_URL", url)).setup().get();
        MediaDevice.waitFor(() -> activity.findViewById(R.id.loading_indicator_no_block).getVisibility() == View.GONE);

        // The image view holds a TransitionDrawable, and the loaded bitmap is read from its layer
        // 1.
        Drawable shown = ((TransitionDrawable) ((ImageView) activity.findViewById(R.id.image_media)).getDrawable()).getDrawable(1);
        assertEquals(Color.GREEN, ((GlideBitmapDrawable) shown).getBitmap().getPixel(1, 1));
        backend.stop();
    }
}
