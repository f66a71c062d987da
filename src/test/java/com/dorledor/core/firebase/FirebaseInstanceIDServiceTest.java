/*
 * Checks that onTokenRefresh sends a new push id to the server. With Ann signed in and the
 * websocket connected, the test records her current push id. It then removes the stored token,
 * runs the refresh, and waits until the server's push id for her phone changes. Finally it
 * compares that id with the token InstanceIDHelper reports.
 */
package com.dorledor.core.firebase;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dorledor.core.helpers.InstanceIDHelper;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.websocket.OkhttpWebSocketService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import support.Backend;
import support.SocketHost;

@RunWith(RobolectricTestRunner.class)
public class FirebaseInstanceIDServiceTest {

    private static final String PHONE = "+380501113101";
    private Backend backend;

    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        backend.stop();
    }

    @Test
    public void aTokenRefreshSendsTheNewPushIdToTheServer() throws Exception {
        backend = Backend.start();
        backend.signIn(PHONE, "Ann");
        SocketHost.register();
        PreferenceHelper.setAppActive();
        Robolectric.buildActivity(Activity.class).setup();
        // The first push id has to be registered before it can serve as the "before" value.
        Backend.waitFor(() -> OkhttpWebSocketService.websocketConnected.isSocketConnected() && backend.server.getPushId(PHONE) != null);
        final String before = backend.server.getPushId(PHONE);
        // Removing the stored token makes the refresh produce a different one.
        InstanceIDHelper.removeGcmToken();

        Robolectric.buildService(FirebaseInstanceIDService.class).create().get().onTokenRefresh();

        Backend.waitFor(() -> !before.equals(backend.server.getPushId(PHONE)));
        final AtomicReference<String> token = new AtomicReference<>();
        InstanceIDHelper.getGcmTokenInBackground(token::set);
        Backend.waitFor(() -> token.get() != null);
        // The server keeps the token with "android-" put in front.
        assertEquals("android-" + token.get(), backend.server.getPushId(PHONE));
    }
}
