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

    public static void register() {
        Application app = RuntimeEnvironment.getApplication();
        OkhttpWebSocketService service = Robolectric.buildService(OkhttpWebSocketService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OkhttpWebSocketService.class), service.onBind(new Intent()));
    }

    public static void close() {
        OkhttpWebsocket.getInstance().close();
        OkhttpWebSocketService.websocketConnected.set(WebSocketStatus.DISCONNECTED);
        CoreWSMessenger.get().setService(null);
    }
}
