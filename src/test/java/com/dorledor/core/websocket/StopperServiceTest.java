/*
 * Checks that the websocket is shut down once the app stays inactive. The test connects the socket
 * as in the other websocket tests, then marks the app inactive and tells the messenger the app
 * went to the background. After 15 seconds of main-looper time it expects a StopperService start
 * to have been requested. Running that start must make the websocket service stop itself.
 */
package com.dorledor.core.websocket;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorledor.core.helpers.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import support.Backend;
import support.SocketHost;

@RunWith(RobolectricTestRunner.class)
public class StopperServiceTest {

    private Backend backend;

    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        backend.stop();
    }

    @Test
    public void theSocketClosesWhenTheAppStaysInactive() throws Exception {
        // each test has a new Application: the dispatcher made for an earlier one is dropped
        ReflectionHelpers.setStaticField(OkhttpWebSocketService.class, "firebaseJobDispatcher", null);
        backend = Backend.start();
        backend.signIn("+380501113701", "Ann");
        PreferenceHelper.setAppActive();
        // The controller is kept so the final assertion checks the same service instance that was
        // bound.
        ServiceController<OkhttpWebSocketService> socket = Robolectric.buildService(OkhttpWebSocketService.class).create();
        CoreWSMessenger.get().setService(socket.get().onBind(new Intent()));
        CoreWSMessenger.get().openSocket();
        Backend.waitFor(() -> OkhttpWebSocketService.websocketConnected.isSocketConnected());

        // The preference and the messenger call are both made, in this order, as the app does when
        // it leaves the foreground.
        PreferenceHelper.setAppInactive();
        CoreWSMessenger.get().appInBackground();
        // idleFor advances the looper clock by 15 s and runs every task posted with a delay within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        Application app = RuntimeEnvironment.getApplication();
        Intent job = shadowOf(app).getNextStartedService();
        // Skips started-service intents for other components; a null ends the loop and the
        // assertion below fails.
        while (job != null && !job.getComponent().getClassName().equals(StopperService.class.getName())) {
            job = shadowOf(app).getNextStartedService();
        }
        assertNotNull(job);
        Robolectric.buildService(StopperService.class, job).create().startCommand(0, 1);
        // Lets work the stopper posted to the main looper run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(socket.get()).isStoppedBySelf());
    }
}
