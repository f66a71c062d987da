/*
 * Checks that the image viewer, opened on one photo of a chat, pages through all photos of that
 * chat's messages stored in the messages Realm. The test writes two photo messages in one
 * transaction and opens ImageMediaActivity with the feed id and the link to show. It then reads
 * the pager's page count, its current position, the first page's link and the toolbar title.
 * Backend and SocketHost are started before each test and closed after it in reverse order.
 */
package com.dorledor.core.screens.imagemedia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.dorledor.R;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.MediaEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Backend;
import support.SocketHost;

import io.realm.Realm;
import io.realm.RealmList;
import ua.my.im.android.myua.objects.roster.MediaEntity;

@RunWith(RobolectricTestRunner.class)
public class ImageMediaActivityTest {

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

    /**
     * Builds one photo message inside realm's open transaction, so beginTransaction has to be
     * called first. Each link becomes one MediaEntityRealm in the message's media list, in
     * argument order.
     */
    private static void photoMessage(Realm realm, String id, long created, String... links) {
        MessageRealm message = realm.createObject(MessageRealm.class);
        message.setId(id);
        message.setFeedId("photos-feed");
        message.setKind(2);
        message.setCreated(created);
        RealmList<MediaEntityRealm> media = new RealmList<>();
        for (String link : links) {
            MediaEntity entity = new MediaEntity();
            entity.link = link;
            media.add(new MediaEntityRealm(entity));
        }
        message.setMedia(media);
    }

    @Test
    public void pagesThroughTheChatsPhotosFromTheOneOpened() {
        Realm realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
        realm.beginTransaction();
        // Local addresses that refuse the connection: the pages' image loads fail at once.
        photoMessage(realm, "photo-2", 2000, "http://127.0.0.1:1/b.jpg", "http://127.0.0.1:1/c.jpg");
        // photo-1 is older (1000 against 2000), so its a comes first and the pager order is a, b,
        // c, even though it is written second.
        photoMessage(realm, "photo-1", 1000, "http://127.0.0.1:1/a.jpg");
        realm.commitTransaction();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageMediaActivity.class)
                .putExtra("ua.my.im.android.myua.EXTRA_FEED_ID", "photos-feed")
                .putExtra("ua.my.im.android.myua.EXTRA_URL", "http://127.0.0.1:1/b.jpg");
        ImageMediaActivity activity = Robolectric.buildActivity(ImageMediaActivity.class, intent).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.media_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // b is the first link of the newer message, so it sits at position 1, right after a.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("http://127.0.0.1:1/a.jpg", ((ImageMediaFragment) ((ImageListAdapter) pager.getAdapter()).getItem(0)).getLink());

        // Moving to the last page, position 2, gives a title built from "3" and "3", so the shown
        // position is one-based.
        pager.setCurrentItem(2);
        assertEquals(activity.getString(R.string.image_preview_count, "3", "3"),
                ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
