/*
 * Covers both ways Ann can answer a message from Bob: the notification's reply action, handled by
 * NotificationAnsweredReceiver, and the lock-screen DirectReplyActivity. setUp has Bob send Ann a
 * message through a fake Backend and wraps the server's copy in a MessageReceived, the way a push
 * carries it. Each test sends a reply, then polls until the text shows up in Ann's feed as Bob
 * retrieves it. tearDown closes the socket host and then stops the backend.
 */
package com.dorledor.core.notifications;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.RemoteInput;
import android.view.ViewGroup;

import com.dorledor.core.realm.RealmMessageHelper;
import com.dorledor.databinding.LockScreenPopupLayoutBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import support.Backend;
import support.People;
import support.SocketHost;
import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.MessageEntity;
import ua.my.im.android.myua.objects.roster.MessageReceived;
import ua.my.im.android.myua.objects.roster.MessageResp;
import ua.my.im.android.myua.objects.roster.Retrieve;
import ua.my.im.android.myua.objects.roster.RetrieveResp;

/** Ann answers Bob's message from its notification. */
@RunWith(RobolectricTestRunner.class)
public class DirectReplyTest {

    private Backend backend;
    private String ann;
    private People bob;
    private MessageReceived received;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        ann = backend.signIn("+380501113201", "Ann").user.id;
        bob = People.create(backend, "+380501113202", "Bob");
        Message message = new Message();
        message.feedType = 1;
        message.feedId = ann;
        message.message = new MessageEntity();
        message.message.kind = 1;
        message.message.payload = "lunch?";
        message.message.media = new ArrayList<>();
        received = new MessageReceived();
        received.feedType = 1;
        received.feedId = bob.id;
        // The server's copy carries the id that DirectReplyDao later looks the message up by.
        received.message = ((MessageResp) bob.send(message)).message;
    }

    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        backend.stop();
    }

    @Test
    public void theReplyActionSendsTheTypedText() {
        // The intent comes from the same factory that the notification's reply action uses.
        Intent intent = NotificationAnsweredReceiver.getDirectReplyMessageIntent(RuntimeEnvironment.getApplication(), 5, "Bob", received);
        Bundle typed = new Bundle();
        typed.putCharSequence("KEY_DIRECT_REPLY", "yes, at noon");
        // Attaches the typed text under the key the receiver reads, as the system does when the
        // user replies inline.
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("KEY_DIRECT_REPLY").build()}, intent, typed);

        new NotificationAnsweredReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);

        awaitBobSees("yes, at noon");
    }

    @Test
    public void theReplyScreenSendsTheTypedText() {
        // The screen looks the message up locally, so the message is stored first. The wait below
        // makes sure the lookup will find it.
        RealmMessageHelper.addNewMessage(received.message, received.feedId, null);
        Backend.waitFor(() -> new DirectReplyDao(received.message.id).getMessage() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectReplyActivity.class)
                .putExtras(NotificationAnsweredReceiver.getDirectReplyMessageIntent(RuntimeEnvironment.getApplication(), 5, "Bob", received));
        DirectReplyActivity activity = Robolectric.buildActivity(DirectReplyActivity.class, intent).setup().get();
        // The screen's binding is read from the first child of the content view.
        LockScreenPopupLayoutBinding screen = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        screen.lockScreenPopupMessage.setText("on my way");
        screen.lockScreenPopupSend.performClick();

        awaitBobSees("on my way");
        // Sending the reply also finishes the screen.
        assertTrue(activity.isFinishing());
    }

    private void awaitBobSees(final String text) {
        final Retrieve retrieve = new Retrieve();
        retrieve.feedType = 1;
        retrieve.feedId = ann;
        Backend.waitFor(() -> {
            // Each poll retrieves Ann's feed as Bob and succeeds on the first message whose
            // payload equals the typed text exactly.
            for (MessageEntity m : ((RetrieveResp) bob.send(retrieve)).messages) if (text.equals(m.payload)) return true;
            return false;
        });
    }
}
