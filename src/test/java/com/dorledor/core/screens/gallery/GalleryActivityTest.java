/*
 * Drives the gallery picker screen under Robolectric against images that MediaDevice places on the
 * device. It covers three flows: multi-selection with a preview that drops one image, the limit on
 * checked images, and a single pick that goes through cropping. Each test places images, opens the
 * activity with a picker type, waits for the folder list, opens a folder, then clicks items and
 * reads the result the gallery sets. Activities started for a result are built by hand from the
 * recorded intent, and their result is fed back to the gallery with receiveResult, so that order
 * of calls has to be kept.
 */
package com.dorledor.core.screens.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.screens.crop.CroppingActivity;
import com.dorledor.core.screens.sendimagespreview.GalleryPreviewActivity;
import com.dorledor.core.screens.sendimagespreview.GalleryPreviewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import support.Backend;
import support.MediaDevice;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    @Before
    public void setUp() {
        // Installed before each test so that the test's MediaDevice.add calls have a device to add
        // to.
        MediaDevice.install();
    }

    private GalleryActivity open(int pickerType) {
        // The picker type is carried in the "gallery.picker.type" extra, and setup() runs the
        // activity through its start-up lifecycle before it is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("gallery.picker.type", pickerType);
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    private RecyclerView folders(GalleryActivity gallery, int count) {
        final RecyclerView list = (RecyclerView) gallery.findViewById(R.id.list);
        // Waits until the adapter reports exactly count entries, so callers get the loaded folder
        // list and not an empty one. The same RecyclerView later lists a folder's images once a
        // folder is clicked.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void picksTwoOfAFolderAndSendsTheOneLeftInThePreview() {
        MediaDevice.add("Screenshots", "s.png");
        // b is added after a, so it is the newer image and lands at position 0 of the folder, with
        // a at position 1.
        String a = MediaDevice.add("Camera", "a.jpg"), b = MediaDevice.add("Camera", "b.png");
        GalleryActivity gallery = open(878);
        RecyclerView list = folders(gallery, 2);
        MediaDevice.click(list, 0, R.id.selector); // "Camera" sorts first
        assertEquals(2, list.getAdapter().getItemCount());

        MediaDevice.click(list, 1, R.id.gallery_image_cehcked_icon); // a: newest last
        MediaDevice.click(list, 0, 0); // b: picked and previewed
        // The count reads 2, and the preview set below is [a, b], the order they were checked,
        // while the folder order is b then a.
        assertEquals("2", ((TextView) gallery.findViewById(R.id.checked_count)).getText().toString());
        Intent previewIntent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(GalleryPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        assertEquals(Arrays.asList(a, b), previewIntent.getStringArrayListExtra("set"));

        GalleryPreviewActivity preview = Robolectric.buildActivity(GalleryPreviewActivity.class, previewIntent).setup().get();
        for (android.support.v4.app.Fragment page : preview.getSupportFragmentManager().getFragments()) {
            // Only the page showing a, found through its URL argument, is unchecked, so the send
            // returns [b].
            if (page instanceof GalleryPreviewFragment && a.equals(page.getArguments().getString("ua.my.im.android.myua.EXTRA_URL"))) {
                page.getView().findViewById(R.id.preview_checked).performClick();
            }
        }
        preview.findViewById(R.id.send).performClick();
        // The gallery's finishing and the result checked below come from this preview result,
        // which is delivered by hand.
        shadowOf(gallery).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(Arrays.asList(b), shadowOf(gallery).getResultIntent().getStringArrayListExtra("set"));
    }

    @Test
    public void selectsAtMostTenAndReturnsThem() {
        ArrayList<String> all = new ArrayList<>();
        // Inserting at 0 keeps all newest first, p10 down to p0, which matches the folder order
        // the clicks walk through.
        for (int i = 0; i < 11; i++) all.add(0, MediaDevice.add("Camera", "p" + i + ".jpg"));
        GalleryActivity gallery = open(878);
        RecyclerView list = folders(gallery, 1);
        MediaDevice.click(list, 0, R.id.selector);
        // All 11 positions are clicked, but the count stops at 10 and the result equals
        // all.subList(0, 10), p10 down to p1, so the eleventh click on p0 has no effect.
        for (int i = 0; i < 11; i++) MediaDevice.click(list, i, R.id.gallery_image_cehcked_icon);

        assertEquals("10", ((TextView) gallery.findViewById(R.id.checked_count)).getText().toString());
        gallery.findViewById(R.id.fab_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(all.subList(0, 10), shadowOf(gallery).getResultIntent().getStringArrayListExtra("set"));
    }

    @Test
    public void avatarPickerGoesThroughCropAndReturnsTheCroppedImage() {
        MediaDevice.add("Camera", "a.jpg");
        String b = MediaDevice.add("Camera", "b.jpg");
        GalleryActivity gallery = open(989);
        RecyclerView list = folders(gallery, 1);
        MediaDevice.click(list, 0, R.id.selector);
        // With this picker type, a row click on b, the newer image at position 0, starts
        // CroppingActivity with b's path.
        MediaDevice.click(list, 0, 0);

        Intent cropIntent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(CroppingActivity.class.getName(), cropIntent.getComponent().getClassName());
        assertEquals(b, cropIntent.getStringExtra("path"));
        CroppingActivity crop = Robolectric.buildActivity(CroppingActivity.class, cropIntent).setup().get();
        // The done item is clicked only once it is visible, and the result is read only once the
        // crop activity is finishing, so neither step runs too early.
        MediaDevice.waitFor(() -> shadowOf(crop).getOptionsMenu().findItem(R.id.action_done).isVisible());
        shadowOf(crop).clickMenuItem(R.id.action_done);
        MediaDevice.waitFor(crop::isFinishing);
        shadowOf(gallery).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        String cropped = shadowOf(gallery).getResultIntent().getStringArrayListExtra("set").get(0);
        // The gallery returns the cropped file, not b, and its decoded width is asserted as 500.
        assertEquals(500, MediaDevice.decode(cropped).getWidth());
    }
}
