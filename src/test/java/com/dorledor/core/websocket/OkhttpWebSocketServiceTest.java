/*
 * Runs the websocket service end to end against a StandInServer, with two users logged in over
 * plain HTTP. setUp makes the first user the app's signed-in user, binds the service to
 * CoreWSMessenger, opens the socket and waits until it reports connected. One test sends a message
 * through the messenger and checks the callback's MessageResp. The other posts a message as the
 * second user over HTTP and waits for it to reach the Realm messages store. tearDown undoes setUp
 * in reverse. Replies come back on network threads and reach the main looper, so each wait idles
 * that looper.
 */
package com.dorledor.core.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorledor.asn.Ref;
import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.api.ApiConstants;
import com.dorledor.core.api.RadiusRosterCallback;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.notifications.MessageReceivedNotification;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.MessageRealm;

import io.realm.Realm;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;
import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ConfirmVerification;
import ua.my.im.android.myua.objects.roster.ConfirmVerificationResp;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.MessageEntity;
import ua.my.im.android.myua.objects.roster.MessageResp;
import ua.my.im.android.myua.objects.roster.RequestVerification;
import ua.my.im.android.myua.objects.roster.User;
import ua.my.im.android.myua.objects.roster.UserResp;

@RunWith(RobolectricTestRunner.class)
public class OkhttpWebSocketServiceTest {

    /**
     * Used only by post, for HTTP calls made outside the app's own networking.
     */
    private final OkHttpClient http = new OkHttpClient();
    private StandInServer server;
    private OkhttpWebSocketService service;
    /**
     * myId and otherId are server-assigned user ids; otherToken lets a test post as the second
     * user.
     */
    private String myId, otherId, otherToken;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start(0);
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.url());
        String myToken = login("+380501111111");
        // Posting an empty User with a token returns that token's user, whose id is kept for the
        // assertions.
        myId = ((UserResp) post("/id?token=" + myToken, new User())).user.id;
        otherToken = login("+380502222222");
        otherId = ((UserResp) post("/id?token=" + otherToken, new User())).user.id;

        // the ringtone player needs its sound known to Robolectric's media player
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                MessageReceivedNotification.getNotificationSound()), new ShadowMediaPlayer.MediaInfo(100, 0));
        // The socket opened below authenticates as the first user, so messages addressed to myId
        // arrive through it.
        PreferenceHelper.setAuthToken(myToken);
        PreferenceHelper.setAppActive();
        service = Robolectric.buildService(OkhttpWebSocketService.class).create().get();
        CoreWSMessenger.get().setService(service.onBind(new Intent()));
        CoreWSMessenger.get().openSocket();
        // setUp blocks until the connection is up, so each test starts with a live socket.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return OkhttpWebSocketService.websocketConnected.isSocketConnected();
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        OkhttpWebsocket.getInstance().close();
        // The status is static and outlives the service, so resetting it keeps the next setUp from
        // passing its wait on this test's stale state.
        OkhttpWebSocketService.websocketConnected.set(WebSocketStatus.DISCONNECTED);
        // Unbinds the messenger so no later test reaches this test's service instance.
        CoreWSMessenger.get().setService(null);
        System.clearProperty(ApiConstants.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void aMessageSentThroughTheMessengerComesBackAsMessageResp() {
        final List<Object> results = new ArrayList<>();
        Message message = message(otherId, "hello");
        // The same ref is passed as the call's reference; the reply is matched to it and must
        // carry it back.
        message.ref = Ref.getRef();

        // Either callback adds to results, so the wait below ends on an error as well as on
        // success.
        CoreWSMessenger.get().sendClientTupleMsg(message, message.ref, new RadiusRosterCallback<RosterObject>() {
            @Override
            public void onErrorResp(ErrorResp errorResp) {
                results.add(errorResp);
            }

            @Override
            public void onSuccessResp(RosterObject result) {
                results.add(result);
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !results.isEmpty();
            }
        });

        // The result's text is the failure message, so an ErrorResp shows its contents when the
        // cast would fail.
        assertTrue(String.valueOf(results.get(0)), results.get(0) instanceof MessageResp);
        MessageResp resp = (MessageResp) results.get(0);
        assertEquals(message.ref, resp.ref);
        assertEquals("hello", resp.message.payload);
        // The origin is the sender, which is the user whose token the socket used.
        assertEquals(myId, resp.message.origin);
    }

    @Test
    public void aMessageFromAnotherUserIsStoredInTheMessagesStore() throws Exception {
        // Addressed to the first user but posted below with the second user's token, so it arrives
        // through the socket as an incoming message.
        Message message = message(myId, "from the other user");
        message.ref = 5;
        // The server's reply carries the id it gave the message, which is the key to look for in
        // Realm.
        final String id = ((MessageResp) post("/im?token=" + otherToken, message)).message.id;

        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stored(id) != null;
            }
        });

        MessageRealm stored = stored(id);
        assertEquals("from the other user", stored.getPayload());
        assertEquals(otherId, stored.getOrigin());
        // The stored feed id equals the sender's id, not the receiver's, for this direct message.
        assertEquals(otherId, stored.getFeedId());
    }

    /**
     * Opens a Realm on the messages configuration for a single query and closes it in finally;
     * returns null when no message has that id.
     */
    private static MessageRealm stored(String id) {
        Realm realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
        try {
            return realm.where(MessageRealm.class).equalTo("id", id).findFirst();
        } finally {
            realm.close();
        }
    }

    /**
     * Builds a message with the feed and entity codes both tests use and an empty media list.
     */
    private static Message message(String feedId, String text) {
        Message message = new Message();
        message.feedType = 1;
        message.feedId = feedId;
        message.message = new MessageEntity();
        message.message.kind = 1;
        message.message.type = 1;
        message.message.payload = text;
        message.message.media = new ArrayList<>();
        return message;
    }

    /**
     * Verification is two posts to /id: a RequestVerification makes the server produce a code,
     * which server.getCode reads back. The ConfirmVerification carrying that code returns the
     * token. The device id is built from the phone, for example "device+380501111111", so each
     * user gets a different one.
     */
    private String login(String phone) throws Exception {
        RequestVerification request = new RequestVerification();
        request.phone = phone;
        post("/id", request);
        ConfirmVerification confirm = new ConfirmVerification();
        confirm.phone = phone;
        confirm.smsCode = server.getCode(phone);
        confirm.deviceId = "device" + phone;
        return ((ConfirmVerificationResp) post("/id", confirm)).token;
    }

    /**
     * Serializes the object with RosterObjectHydrator, posts the raw bytes with no media type and
     * parses the reply bytes back. A reply that cannot be parsed fails the assertion.
     * try-with-resources closes the response.
     */
    private RosterObject post(String path, RosterObject object) throws Exception {
        Request request = new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(null, RosterObjectHydrator.generateBytesToSendFromObject(object))).build();
        try (Response response = http.newCall(request).execute()) {
            RosterObject reply = RosterObjectHydrator.generateClassFromByteArray(response.body().bytes());
            assertNotNull(reply);
            return reply;
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private static void await(Callable<Boolean> condition) {
        // The deadline is 10000 ms from the first call.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                // The AssertionError thrown here is an Error, not an Exception, so it passes the
                // catch below unwrapped.
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                // Sleeping gives the network threads time to deliver before the looper is idled
                // again.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception from the condition or an interrupted sleep fails the test with that
            // exception as its cause.
            throw new AssertionError(e);
        }
    }
}
