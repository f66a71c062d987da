/*
 * Crops part of a generated 1200 x 600 picture through CroppingActivity with a real touch drag. It
 * then checks the result code, the output file's size and colours, and that the source file is
 * gone. Native graphics mode lets the written file be decoded and its pixels read.
 */
package com.dorledor.core.screens.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dorledor.R;
import com.dorledor.core.helpers.Intents;
import com.dorledor.databinding.ActivityCroppingMvvmBinding;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import support.MediaDevice;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CroppingActivityTest {

    @Test
    public void writesTheDraggedRegionAndReturnsItsPath() {
        // MediaDevice is installed before the picture is made in its Camera folder.
        MediaDevice.install();
        File photo = MediaDevice.image("Camera", "wide.png", 1200, 600, Color.RED, Color.BLUE);
        final CroppingActivity crop = Robolectric.buildActivity(CroppingActivity.class,
                Intents.getCropScreenIntent(RuntimeEnvironment.getApplication(), photo.getPath(), true)).setup().get();
        // The done item becomes visible only after the image has loaded, so the drag waits for it.
        MediaDevice.waitFor(() -> shadowOf(crop).getOptionsMenu().findItem(R.id.action_done).isVisible());

        // drag over the right (blue) half: from (700, 50) to (1150, 550) of the picture
        CropImageView view = ((ActivityCroppingMvvmBinding) DataBindingUtil.getBinding(
                ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0))).cropView;
        float[] points = {700, 50, 1150, 550};
        // Maps the picture coordinates through the view's image matrix, so the touch events land
        // on those points of the picture.
        view.getImageMatrix().mapPoints(points);
        long now = SystemClock.uptimeMillis();
        // Down at the top-left corner and up at the bottom-right corner, with the same timestamps,
        // give the selection.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, points[2], points[3], 0));
        shadowOf(crop).clickMenuItem(R.id.action_done);
        MediaDevice.waitFor(crop::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The result carries a list of paths under the "set" extra; the first one is the cropped
        // file.
        String path = shadowOf(crop).getResultIntent().getStringArrayListExtra("set").get(0);
        Bitmap cropped = MediaDevice.decode(path);
        // The dragged region is 1150 - 700 = 450 wide and 550 - 50 = 500 high, and the output is
        // asserted as 500 x 500.
        assertEquals(500, cropped.getWidth()); // a selection under 500 wide is scaled up to 500 x 500
        assertEquals(500, cropped.getHeight());
        // Sampling near two opposite corners shows the whole output came from the blue half.
        assertEquals(Color.BLUE, cropped.getPixel(10, 10));
        assertEquals(Color.BLUE, cropped.getPixel(490, 490));
        // The source photo no longer exists after cropping.
        assertFalse(photo.exists());
    }
}
