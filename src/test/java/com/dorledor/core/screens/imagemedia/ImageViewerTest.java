/*
 * Covers the full-screen photo viewer for a signed-in user: a tap hides the toolbar, the shown
 * photo can be downloaded, and a photo already on the device offers no download. Each test first
 * calls signIn, which starts the backend and device media. open then stores a single photo message
 * m1 in the chat "feed" and launches ImageMediaActivity on one of its links. The pager's fragments
 * are reached through ImageListAdapter, and state that settles later is waited for with
 * MediaDevice.waitFor before asserting.
 */
package com.dorledor.core.screens.imagemedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.helpers.ImageDownloadHelper;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.MediaEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import io.realm.Realm;
import io.realm.RealmList;
import support.Backend;
import support.MediaDevice;
import support.SocketHost;
import ua.my.im.android.myua.objects.roster.MediaEntity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerTest {

    private Backend backend;

    /**
     * tearDown stops the backend that signIn created, so every test has to call signIn before
     * anything else.
     */
    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        backend.stop();
    }

    /**
     * Starts a backend, registers SocketHost, signs a user in through the backend, and installs
     * device media last, so the tests can upload or place images.
     */
    private void signIn() throws Exception {
        backend = Backend.start();
        SocketHost.register();
        backend.signIn("+380501112233", "Ann");
        MediaDevice.install();
    }

    /**
     * Wraps a bare link in the Realm media type that open stores in the message.
     */
    private static MediaEntityRealm media(String link) {
        MediaEntity entity = new MediaEntity();
        entity.link = link;
        return new MediaEntityRealm(entity);
    }

    /** Stores Bob's photo message with these media in the chat "feed" and opens the viewer on the link shown. */
    private static ImageMediaActivity open(String shown, MediaEntityRealm... media) {
        Realm realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
        realm.beginTransaction();
        MessageRealm message = realm.createObject(MessageRealm.class);
        message.setId("m1");
        message.setFeedId("feed");
        message.setKind(2);
        message.setOrigin("bob");
        // The media passed in keep their argument order in the message, so the page index of each
        // one follows that order.
        message.setMedia(new RealmList<>(media));
        realm.commitTransaction();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageMediaActivity.class)
                .putExtra("ua.my.im.android.myua.EXTRA_FEED_ID", "feed").putExtra("ua.my.im.android.myua.EXTRA_URL", shown)
                .putExtra("ua.my.im.android.myua.EXTRA_ROOM_TYPE", 1);
        return Robolectric.buildActivity(ImageMediaActivity.class, intent).setup().get();
    }

    @Test
    public void togglesTheToolbarOnATapAndDownloadsTheShownPhoto() throws Exception {
        signIn();
        // Each upload returns the link that is later compared with the download request, and the
        // two images get different colours.
        String first = MediaDevice.upload(backend, "first.png", Color.RED), second = MediaDevice.upload(backend, "second.png", Color.BLUE);
        final ImageMediaActivity activity = open(second, media(first), media(second));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.media_pager);
        // The viewer is opened on second, the second media, so the pager starts at position 1.
        assertEquals(1, pager.getCurrentItem());
        final View photo = ((ImageMediaFragment) ((ImageListAdapter) pager.getAdapter()).getItem(1)).getView().findViewById(R.id.image_media);
        // The tap below is sent only once the PhotoView reports a display rectangle for its image.
        MediaDevice.waitFor(() -> ((uk.co.senab.photoview.PhotoView) photo).getDisplayRect() != null);

        assertTrue(activity.getSupportActionBar().isShowing());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the view's centre, 50 ms apart, make one tap. The action bar hides
        // after it, which is waited for and not checked at once.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        MediaDevice.waitFor(() -> !activity.getSupportActionBar().isShowing());

        shadowOf(activity).clickMenuItem(R.id.action_download);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // Exactly one request is expected, and its id is taken as the first key of
        // ImageDownloadHelper.downloadingNow.
        long id = ImageDownloadHelper.getInstance().downloadingNow.keySet().iterator().next();
        DownloadManager.Request request = downloads.getRequest(id);
        assertEquals(second, shadowOf(request).getUri().toString());
        // The request fetches the uploaded link and saves under the file name the image was
        // uploaded with.
        assertEquals("second.png", shadowOf(request).getDestination().getLastPathSegment());
    }

    @Test
    public void aPhotoOnTheDeviceOffersNoDownload() throws Exception {
        signIn();
        MediaEntityRealm here = media("http://127.0.0.1:1/here.png");
        // The local URI points at a 64 by 48 image created on the device under Pictures.
        here.setLocalUri(MediaDevice.image("Pictures", "here.png", 64, 48, Color.RED, Color.BLUE).getPath());
        ImageMediaActivity activity = open(here.getLink(), here);
        final ImageMediaFragment page = (ImageMediaFragment) ((ImageListAdapter) ((ViewPager) activity.findViewById(R.id.media_pager)).getAdapter()).getItem(0);
        // The viewModel field is private, so it is read by reflection. The menu state is checked
        // only after the page's loader has hidden.
        MediaDevice.waitFor(() -> !((ImageMediaViewModel) ReflectionHelpers.getField(page, "viewModel")).loaderVisibility.get());
        assertFalse(page.menuVisibility);
    }
}
