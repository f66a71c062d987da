/*
 * Tests the photo preview's check boxes. Each test opens the preview with file paths passed as the
 * "set" extra and unchecks one page as a tap would. It then reads the pager, the checked-count
 * label and the activity result. With two photos, unchecking one drops its page and sending
 * returns only the other path; with one photo, unchecking it finishes the screen as cancelled.
 */
package com.dorledor.core.screens.sendimagespreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dorledor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Backend;
import support.SocketHost;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryPreviewActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        SocketHost.register();
    }

    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        backend.stop();
    }

    private GalleryPreviewActivity open(String... paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryPreviewActivity.class);
        // putStringArrayListExtra takes an ArrayList, so the fixed-size list from Arrays.asList is
        // copied into one.
        intent.putStringArrayListExtra("set", new ArrayList<>(Arrays.asList(paths)));
        return Robolectric.buildActivity(GalleryPreviewActivity.class, intent).setup().get();
    }

    /** Unchecks the page showing path, as a person taps its check box. */
    private static void uncheck(GalleryPreviewActivity activity, String path) {
        // Only fragments the pager has already created are searched; a page that is not yet built
        // ends in the AssertionError below.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GalleryPreviewFragment
                    && path.equals(fragment.getArguments().getString("ua.my.im.android.myua.EXTRA_URL"))) {
                fragment.getView().findViewById(R.id.preview_checked).performClick();
                return;
            }
        }
        throw new AssertionError("no page for " + path);
    }

    @Test
    public void uncheckedPhotoIsLeftOutOfTheSentSet() {
        GalleryPreviewActivity activity = open("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.gallery_pager);
        assertEquals(2, pager.getAdapter().getCount());

        uncheck(activity, "/sdcard/DCIM/a.jpg");

        // Unchecking a.jpg removes its page, so the count falls from 2 to 1 and the label reads 1.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("1", ((TextView) activity.findViewById(R.id.checked_count)).getText().toString());
        activity.findViewById(R.id.send).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result keeps only b.jpg, the one path still checked.
        assertEquals(Arrays.asList("/sdcard/DCIM/b.jpg"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("set"));
    }

    @Test
    public void uncheckingTheLastPhotoClosesAsCancelled() {
        GalleryPreviewActivity activity = open("/sdcard/DCIM/a.jpg");

        uncheck(activity, "/sdcard/DCIM/a.jpg");

        // Unchecking the only photo leaves zero checked, and the activity is expected to finish
        // with RESULT_CANCELED.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
