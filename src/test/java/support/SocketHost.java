package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.dorledor.core.websocket.CoreWSMessenger;
import com.dorledor.core.websocket.OkhttpWebSocketService;
import com.dorledor.core.websocket.OkhttpWebsocket;
import com.dorledor.core.websocket.WebSocketStatus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The websocket service a signed-in screen binds: Robolectric's bindService hands out only a
 * service registered with it.
 */
public final class SocketHost {

    public static OkhttpWebSocketService service;

    public static void register() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(OkhttpWebSocketService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OkhttpWebSocketService.class), service.onBind(new Intent()));
    }

    public static void close() {
        OkhttpWebsocket.getInstance().close();
        OkhttpWebSocketService.websocketConnected.set(WebSocketStatus.DISCONNECTED);
        CoreWSMessenger.get().setService(null);
    }

    /** Waits until every request sent has been answered, and stayed so for a moment. */
    public static void settle() {
        final long[] quietSince = {System.currentTimeMillis()};
        Backend.waitFor(() -> {
            if (!service.getCallbacksMap().isEmpty()) quietSince[0] = System.currentTimeMillis();
            return System.currentTimeMillis() - quietSince[0] > 500;
        });
    }
}
