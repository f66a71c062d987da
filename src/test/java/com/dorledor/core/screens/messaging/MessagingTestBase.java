/*
 * Sets up the shared fixture for chat-screen tests. Each test gets a Backend with Ann's account
 * signed in, Bob as a MessagingPeer whose socket is already connected to the same server, and a
 * voice-player binder for the chat screen to bind to. Subclasses call open to launch the chat
 * activity, which fills controller and screen. The screen helpers (viewModel, adapter, row, send,
 * waitShown) then read that state, so they need open to have run first. tearDown unwinds in
 * reverse order: the activity if one was opened, then SocketHost, Bob and the backend.
 */
package com.dorledor.core.screens.messaging;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.helpers.amazon.AmazonClient;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.screens.editprofile.ProfileEditCaller;
import com.dorledor.core.screens.login.UserProfileRealmModel;
import com.dorledor.core.screens.listeners.BaseCallerCallback;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.screens.messaging.synchronization.ContactLoaderService;
import com.dorledor.core.screens.messaging.multiadapter.MessagesMultiTypesAdapter;
import com.dorledor.core.websocket.OkhttpWebSocketService;
import com.dorledor.databinding.ActivityMessagingMvvmBinding;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import support.Backend;
import support.MessagingPeer;
import support.SocketHost;
import ua.my.im.android.myua.objects.roster.CreatePublicProfile;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.MessageEntity;
import ua.my.im.android.myua.objects.roster.MessageResp;
import ua.my.im.android.myua.objects.roster.UserEntity;
import ua.my.im.android.myua.objects.roster.UserResp;

/** Ann signed in through the app, Bob driven against the same stand-in server. */
public abstract class MessagingTestBase {

    protected Backend backend;
    protected UserResp ann;
    protected MessagingPeer bob;
    /**
     * Stays null until open runs; tearDown checks it so that tests which never open a screen still
     * tear down.
     */
    protected ActivityController<NewMessagingActivityMvvm> controller;
    /**
     * The data binding of the opened chat layout, taken in open from the first child of the
     * content view.
     */
    protected ActivityMessagingMvvmBinding screen;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        ReflectionHelpers.setStaticField(AmazonClient.class, "amazonClient", null); // built for the server of its first use
        ann = backend.signIn("+380501119001", "Ann");
        bob = MessagingPeer.signIn(backend.server, "+380501119002", "Bob");
        bob.connect();
        SocketHost.register();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not bind real services, so any bindService to
        // VoiceMessagePlayerService's component is answered with the binder of the service
        // instance created here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VoiceMessagePlayerService.class),
                Robolectric.buildService(VoiceMessagePlayerService.class).create().get().onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        // Pausing, stopping and destroying in that order runs the activity's teardown callbacks
        // before the socket host and server it talks to go away.
        if (controller != null) controller.pause().stop().destroy();
        SocketHost.close();
        bob.close();
        backend.stop();
    }

    /** Stores the chat list as the chats screen does before a chat is opened from it. */
    protected void syncChats() {
        // The one-element array is a mutable flag. The anonymous callback can set it and the
        // waitFor lambda can read it, because both may only capture effectively final locals.
        final boolean[] done = new boolean[1];
        ChatUpdatesCaller.getAllChatUpdates(1L, new BaseCallerCallback() {
            public void success() { done[0] = true; }
            // An error reply is turned into an AssertionError carrying the server's message.
            public void error(ErrorResp resp) { throw new AssertionError(resp.message); }
        });
        Backend.waitFor(() -> done[0]);
    }

    /** Opens the chat screen as the app does and waits until the socket is up. */
    protected NewMessagingActivityMvvm open(String roomId, String title, int type) {
        // setup() takes the activity through create, start and resume with the intent the app's
        // own Intents helper builds, so room id, title and type arrive as extras.
        controller = Robolectric.buildActivity(NewMessagingActivityMvvm.class,
                Intents.getNewMessagingRoomActivity(RuntimeEnvironment.getApplication(), roomId, title, type)).setup();
        // The layout root is the first child of android.R.id.content, and
        // DataBindingUtil.getBinding returns the binding attached to it.
        screen = DataBindingUtil.getBinding(((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
        // Helpers that send or wait for rows rely on the socket being live, so open does not
        // return before it reports connected.
        Backend.waitFor(() -> OkhttpWebSocketService.websocketConnected.isSocketConnected());
        // the system runs the contact loader the screen starts; other starts stay for the test to run
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> others = new ArrayList<>();
        // Each getNextStartedService call removes one intent from the queue, so looping until null
        // drains every service start made so far.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (ContactLoaderService.class.getName().equals(intent.getComponent().getClassName())) {
                // The contact loader is created and given one start command here, synchronously,
                // with flags 0 and start id 1.
                Robolectric.buildService(ContactLoaderService.class, intent).create().startCommand(0, 1);
            } else {
                others.add(intent);
            }
        }
        // The other intents are re-queued only after the drain ends. Calling startService inside
        // the loop would put each one back on the queue, and the loop would take it again forever.
        for (Intent other : others) {
            app.startService(other);
        }
        return controller.get();
    }

    /** Ann makes her public profile through the app's caller and stores it as the profile screen does; its id. */
    protected String annGoesPublic() {
        // Holds either the UserResp or the ErrorResp, so the wait ends on both outcomes. An error
        // reply then fails the test with a ClassCastException at the cast below.
        final Object[] result = new Object[1];
        ProfileEditCaller.sendProfileChangeToServer(RuntimeEnvironment.getApplication(), publicProfile("Ann Public"),
                new ProfileEditCaller.OnProfileChangesSentCallback() {
                    public void onSent(UserResp resp) { result[0] = resp; }
                    public void onError(ErrorResp error) { result[0] = error; }
                });
        Backend.waitFor(() -> result[0] != null);
        UserProfileRealmModel profiles = new UserProfileRealmModel();
        // The model is started only long enough to store the new public profile and renew the ids,
        // then stopped.
        profiles.start(RuntimeEnvironment.getApplication(), null);
        profiles.writeProfileToModel(((UserResp) result[0]).publicUser, 2);
        profiles.isMainUserCreated(); // renews the ids the app keeps for its own profiles
        profiles.stop();
        return ((UserResp) result[0]).publicUser.id;
    }

    /** Bob's public profile, made on the server; its id. */
    protected String bobGoesPublic() throws Exception {
        // Made through the peer's own call rather than the app's callers; the cast assumes the
        // server replied with a UserResp.
        return ((UserResp) bob.call("/id", publicProfile("Bob Public"))).publicUser.id;
    }

    /**
     * Only the user's name is set; every other field of the request keeps its default.
     */
    private static CreatePublicProfile publicProfile(String name) {
        CreatePublicProfile create = new CreatePublicProfile();
        create.user = new UserEntity();
        create.user.name = name;
        return create;
    }

    /** A text from Bob to a feed, sent by HTTP. */
    protected MessageResp bobSends(int feedType, String feedId, String text) throws Exception {
        return (MessageResp) bob.call("/im", message(feedType, feedId, text));
    }

    /**
     * Builds the request body used by bobSends and by subclasses. The feed is named by type and
     * id, the text travels as the entity's payload, and kind is fixed at 1.
     */
    protected static Message message(int feedType, String feedId, String text) {
        Message message = new Message();
        message.feedType = feedType;
        message.feedId = feedId;
        message.message = new MessageEntity();
        message.message.kind = 1;
        message.message.payload = text;
        return message;
    }

    protected MessagingViewModel viewModel() {
        // Reads the activity's private mainViewModel field by reflection, so renaming that field
        // breaks this at run time rather than at compile time.
        return ReflectionHelpers.getField(controller.get(), "mainViewModel");
    }

    protected MessagesMultiTypesAdapter adapter() {
        return (MessagesMultiTypesAdapter) screen.container.listMessages.getAdapter();
    }

    /** Waits for a row with this text and returns it. */
    protected MessageRealm row(final String text) {
        final MessageRealm[] found = new MessageRealm[1];
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The scan does not stop at a match, so when several rows carry the same text the
                // last one in adapter order is returned; a row with a null payload never matches.
                for (MessageRealm m : adapter().getMessages()) if (text.equals(m.getPayload())) found[0] = m;
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Types into the compose box and taps send. */
    protected void send(String text) {
        screen.container.editTextSendMessage.getEditText().setText(text);
        screen.container.buttonSend.performClick();
        // Idling the main looper runs the work the click posted, so the message has been handled
        // on the UI thread before send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A shown view (laid out by the list) holding this text, or null. */
    protected static TextView shown(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches too.
        // isShown also requires every ancestor to be visible and attached.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            // The search is depth-first in child order, and the first matching TextView found is
            // returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected TextView waitShown(final String text) {
        // The tree under the binding's root is searched once more after the wait, to hand back the
        // view itself.
        Backend.waitFor(() -> shown(screen.getRoot(), text) != null);
        return shown(screen.getRoot(), text);
    }
}
