/*
 * Feeds FireBaseMessagingService a push built from a real message that Bob sends Ann through a
 * fake Backend, then checks the result under both app states. While the app is inactive, one
 * notification titled "Bob" with the message text appears, and a ChatUpdateRealm row for Bob's
 * feed is stored. While the app is active, the row is still fetched but no notification appears.
 * The push helper does the shared setup, and tearDown stops the backend.
 */
package com.dorledor.core.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import support.Backend;
import support.People;
import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.MessageEntity;
import ua.my.im.android.myua.objects.roster.MessageReceived;
import ua.my.im.android.myua.objects.roster.MessageResp;

@RunWith(RobolectricTestRunner.class)
public class FireBaseMessagingServiceTest {

    private Backend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aPushWhileInactiveShowsTheChatAndFetchesItsUpdate() throws Exception {
        String bob = push(false);

        // The service does its work asynchronously, so the test polls rather than asserting at
        // once.
        Backend.waitFor(() -> shadowOf(notifications()).size() == 1);
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Bob", shadowOf(shown).getContentTitle());
        assertEquals("are you there?", shadowOf(shown).getContentText());
        // Exactly one chat-update row is stored for Bob's feed.
        assertEquals(1, RadiusRealm.getRoomInstance().where(ChatUpdateRealm.class).equalTo("feedId", bob).findAll().size());
    }

    @Test
    public void aPushWhileActiveOnlyFetchesTheMissingChatUpdate() throws Exception {
        final String bob = push(true);

        // Waiting for the row shows that the service did handle the push.
        Backend.waitFor(() -> RadiusRealm.getRoomInstance().where(ChatUpdateRealm.class).equalTo("feedId", bob).findFirst() != null);
        // the chat and contact lookups a notification would wait for
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(10)) {
            // The main looper is idled for 1.5 seconds so that any posted lookups run to
            // completion. Only after that does the absence of a notification prove anything.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, shadowOf(notifications()).size());
    }

    /** Bob writes to Ann and the push of it reaches the app; Bob's id. */
    private String push(boolean appActive) throws Exception {
        backend = Backend.start();
        String me = backend.signIn("+380501113001", "Ann").user.id;
        People bob = People.create(backend, "+380501113002", "Bob");
        Message message = new Message();
        message.feedType = 1;
        // Bob's message goes to Ann's feed. Seen from Ann's side, the push names Bob's feed.
        message.feedId = me;
        message.message = new MessageEntity();
        message.message.kind = 1;
        message.message.payload = "are you there?";
        message.message.media = new ArrayList<>();
        MessageReceived push = new MessageReceived();
        push.feedType = 1;
        push.feedId = bob.id;
        // The push carries the message as the server returned it in MessageResp, so it refers to a
        // message the backend actually holds.
        push.message = ((MessageResp) bob.send(message)).message;
        Bundle data = new Bundle();
        // The service reads the hydrator's bytes for a MessageReceived, Base64-encoded under the
        // "message" key.
        data.putString("message", Base64.encodeToString(RosterObjectHydrator.generateBytesToSendFromObject(push), Base64.DEFAULT));
        PreferenceHelper.saveSyncTimeForAllChatUpdates(5);
        // This flag is the only difference between the two tests.
        if (appActive) PreferenceHelper.setAppActive(); else PreferenceHelper.setAppInactive();

        // The service is created by Robolectric, and its handler is called directly on the test
        // thread.
        Robolectric.buildService(FireBaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        return bob.id;
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
