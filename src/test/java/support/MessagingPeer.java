/*
 * Signs a second user up on the test server and drives it with the app's roster records, sending
 * requests over HTTP and receiving pushes on its own websocket. signIn makes three calls in a
 * fixed order: a verification request with no token, a confirmation carrying the code the server
 * holds for that phone, which yields the token, then an UpdateUser that sets the name. Every later
 * call carries that token. connect must come after signIn, because its URL ends with the token,
 * and send works only after connect. Pushes collect in received, which last searches newest first.
 */
package support;

import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.api.ApiConstants;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import standin.server.StandInServer;
import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ConfirmVerification;
import ua.my.im.android.myua.objects.roster.ConfirmVerificationResp;
import ua.my.im.android.myua.objects.roster.RequestVerification;
import ua.my.im.android.myua.objects.roster.UpdateUser;
import ua.my.im.android.myua.objects.roster.UserEntity;
import ua.my.im.android.myua.objects.roster.UserResp;

/**
 * (The messaging helper's.) A second user, driven straight against the stand-in server with the app's own roster records:
 * requests by HTTP, pushes received on its own websocket.
 */
public class MessagingPeer {

    private final OkHttpClient http = new OkHttpClient();
    /**
     * Stays null until the confirmation reply arrives, so the first two sign-in calls go without a
     * token query.
     */
    private String token;
    private WebSocket socket;
    public UserEntity user;
    /**
     * The websocket listener adds to this list from OkHttp's thread while a test reads it, so it
     * is a copy-on-write list.
     */
    public final List<RosterObject> received = new CopyOnWriteArrayList<>();

    public static MessagingPeer signIn(StandInServer server, String phone, String name) throws IOException {
        MessagingPeer peer = new MessagingPeer();
        RequestVerification request = new RequestVerification();
        request.phone = phone;
        peer.call("/id", request);
        ConfirmVerification confirm = new ConfirmVerification();
        confirm.phone = phone;
        confirm.smsCode = server.getCode(phone);
        confirm.deviceId = "peer";
        confirm.deviceName = "peer";
        // The token must be stored before the UpdateUser call below, which needs it to be
        // accepted.
        peer.token = ((ConfirmVerificationResp) peer.call("/id", confirm)).token;
        UpdateUser update = new UpdateUser();
        update.user = new UserEntity();
        update.user.name = name;
        peer.user = ((UserResp) peer.call("/id", update)).user;
        return peer;
    }

    /** A request by HTTP to "/id" or "/im"; the reply record. */
    public RosterObject call(String path, RosterObject request) throws IOException {
        // For example, with token "t" and path "/im", the URL is the app's server address followed
        // by "/im?token=t".
        String url = ApiConstants.getServer() + path + (token == null ? "" : "?token=" + token);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"),
                RosterObjectHydrator.generateBytesToSendFromObject(request));
        try (Response response = http.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return RosterObjectHydrator.generateClassFromByteArray(response.body().bytes());
        }
    }

    /** Opens the websocket: the peer is online and gets pushes. */
    public void connect() {
        // The token is appended to the end of the endpoint string. A leading "ws" is rewritten to
        // "http", so "wss" becomes "https".
        String url = ApiConstants.getWebSocketEndpointWithToken().replaceFirst("^ws", "http") + token;
        socket = http.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // Only binary frames are decoded. Text frames fall to the listener's default
                // handler, which does nothing.
                received.add(RosterObjectHydrator.generateClassFromByteArray(bytes.toByteArray()));
            }
        });
    }

    public void send(RosterObject request) {
        socket.send(ByteString.of(RosterObjectHydrator.generateBytesToSendFromObject(request)));
    }

    public <T extends RosterObject> T last(Class<T> type) {
        // Scans from the end, so the most recent record of the type wins. Returns null if no
        // record matches.
        for (int i = received.size() - 1; i >= 0; i--) {
            if (type.isInstance(received.get(i))) return type.cast(received.get(i));
        }
        return null;
    }

    public void close() {
        // 1000 is the normal-closure code. Nothing happens if connect was never called.
        if (socket != null) socket.close(1000, null);
    }
}
