package com.dorledor.core.websocket;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dorledor.core.helpers.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import support.Backend;
import support.SocketHost;

@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {

    private Backend backend;

    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        backend.stop();
    }

    @Test
    public void theSocketLostWithTheNetworkReopensWhenTheNetworkIsBack() throws Exception {
        // each test has a new Application: the dispatcher made for an earlier one is dropped
        ReflectionHelpers.setStaticField(OkhttpWebSocketService.class, "firebaseJobDispatcher", null);
        backend = Backend.start();
        backend.signIn("+380501113601", "Ann");
        PreferenceHelper.setAppActive();
        // The service is bound to the messenger directly through onBind; Robolectric does not bind
        // it on its own.
        OkhttpWebSocketService service = Robolectric.buildService(OkhttpWebSocketService.class).create().get();
        CoreWSMessenger.get().setService(service.onBind(new Intent()));
        CoreWSMessenger.get().openSocket();
        Backend.waitFor(() -> OkhttpWebSocketService.websocketConnected.isSocketConnected());
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as no connectivity, so the socket closed next cannot
        // reconnect and the service is expected to stop itself.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        OkhttpWebsocket.getInstance().close();
        Backend.waitFor(() -> shadowOf(service).isStoppedBySelf());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast is queued; the main looper has to be idled before receivers run and any
        // job is started.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        // Started-service intents are read from a queue, in order; any intents for other services
        // are skipped, and a null ends the loop so the assertion below fails.
        Intent job = shadowOf(app).getNextStartedService();
        while (job != null && !job.getComponent().getClassName().equals(NetworkService.class.getName())) {
            job = shadowOf(app).getNextStartedService();
        }
        assertNotNull(job);
        // Robolectric only records the start request, so the test builds NetworkService from that
        // intent and delivers one start command (flags 0, start id 1).
        Robolectric.buildService(NetworkService.class, job).create().startCommand(0, 1);
        Backend.waitFor(() -> OkhttpWebSocketService.websocketConnected.isSocketConnected());
        // Besides the reconnection, the static observableNetwork flag must read true after
        // NetworkService has run.
        assertTrue(NetworkService.observableNetwork.get());
    }
}
