/*
 * Checks changing the avatar from the settings tab of the main screen. The avatar tap must start
 * GalleryActivity for a result. Instead of running the gallery, the test replays the results it
 * would return: first an 11 MB file, which only raises a size toast, then a generated picture.
 * After the services run, that picture's upload address becomes the user's photo and thumbnail,
 * and the stored image is 1000 wide.
 */
package com.dorledor.core.screens.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.screens.gallery.GalleryActivity;
import com.dorledor.core.screens.main.MainScreenNavigationActivity;
import com.dorledor.view.AvatarImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;

import support.MainScreen;
import support.MediaDevice;
import support.Views;
import ua.my.im.android.myua.objects.roster.User;
import ua.my.im.android.myua.objects.roster.UserResp;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileAvatarTest {

    /**
     * Set by the test through MainScreen.signIn and closed in tearDown.
     */
    private MainScreen main;

    @After
    public void tearDown() throws Exception {
        main.close();
    }

    /**
     * Fetches the signed-in user from the server.
     */
    private UserResp annOnServer() throws Exception {
        return (UserResp) main.annCalls(new User());
    }

    @Test
    public void aPickedPictureUploadsToS3AndTheProfileTakesItsAddress() throws Exception {
        main = MainScreen.signIn();
        MediaDevice.install();
        final MainScreenNavigationActivity activity = main.open();
        // Switches to the settings tab by running its bottom-navigation menu action.
        Views.all(activity.getWindow().getDecorView(), BottomNavigationView.class).get(0).getMenu().performIdentifierAction(R.id.navigation_settings, 0);
        final View root = activity.getWindow().getDecorView();
        // The settings page shows its avatar only after a delay, so the click waits for it.
        MediaDevice.waitFor(() -> Views.all(root, AvatarImageView.class).size() > 0);
        Views.all(root, AvatarImageView.class).get(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // gallery
        // Only the started intent is used; the gallery itself is never built, and results are fed
        // back as if it had answered.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());

        // setLength makes an 11 * 1024 * 1024 = 11534336 byte file with no image content; only its
        // size matters here.
        File big = new File(activity.getCacheDir(), "big.jpg");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            file.setLength(11 * 1024 * 1024);
        }
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, picked(big));
        // The toast fills in "11" for the size, and the upload does not go ahead.
        assertEquals(activity.getString(R.string.informer_message_file_size_warning, "11"), ShadowToast.getTextOfLatestToast());

        // A real 1600 x 1200 picture for the upload that follows.
        File picture = MediaDevice.image("Camera", "me.jpg", 1600, 1200, Color.RED, Color.BLUE);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, picked(picture));
        MediaDevice.waitFor(() -> {
            // Started services run on each check so the upload can finish; the check passes once
            // the server's photo is non-empty.
            MediaDevice.runStartedServices();
            return annOnServer().user.photo != null && !annOnServer().user.photo.isEmpty();
        });
        UserResp ann = annOnServer();
        // Photo and thumbnail both point under the mock server's upload prefix.
        assertTrue(ann.user.photo, ann.user.photo.startsWith(main.backend.server.url() + "/media-uploads/prod/"));
        assertTrue(ann.user.thumbnail, ann.user.thumbnail.startsWith(main.backend.server.url() + "/media-uploads/prod/"));
        try (InputStream in = new URL(ann.user.photo).openStream()) {
            // The stored photo is downloaded and decoded: the 1600-wide source comes back 1000
            // wide.
            assertEquals(1000, BitmapFactory.decodeStream(in).getWidth()); // fitted into 1000 x 1000
        }
    }

    /**
     * Builds a result intent in the gallery's form: a one-path list under "set", the same key
     * CroppingActivityTest reads.
     */
    private static Intent picked(File file) {
        return new Intent().putStringArrayListExtra("set", new ArrayList<>(Arrays.asList(file.getPath())));
    }
}
