/*
 * Holds the single OkHttp WebSocket and mirrors its state into the shared
 * OkhttpWebSocketService.websocketConnected status. Callers set the URL and the listener, then
 * call open. The OkHttp listener updates the status on each event and forwards open, binary
 * messages, close and errors to the OkhttpWebsocketListener. send and close act on the socket that
 * open created last.
 */
package com.dorledor.core.websocket;

import com.dorledor.core.api.OkHttpHelper;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import timber.log.Timber;

public class OkhttpWebsocket {

    /**
     * Must be set before open or send, because their error paths and every socket event call it
     * without a null check.
     */
    private OkhttpWebsocketListener okhttpWebsocketListener;
    private String connectionUrl;

    private WebSocket innerWebsocket;

    private OkhttpWebsocket() {

    }

    public static OkhttpWebsocket getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void open() {
        if (connectionUrl != null) {
            Request request = new Request.Builder()
                    .url(connectionUrl)
                    .build();
            // The status moves to CONNECTING before the socket is created, so further open calls
            // do nothing until a close or a failure sets DISCONNECTED.
            if (OkhttpWebSocketService.websocketConnected.isSocketDisconnected() && !OkhttpWebSocketService.websocketConnected.isConnectingToSocket()) {
                OkhttpWebSocketService.websocketConnected.set(WebSocketStatus.CONNECTING);
                innerWebsocket = OkHttpHelper.getOkhttpClient()
                        .newWebSocket(request, new WebSocketListener() {
                            @Override
                            public void onOpen(WebSocket webSocket, Response response) {
                                super.onOpen(webSocket, response);
                                Timber.i("onOpen: success: " + response.isSuccessful());
                                OkhttpWebSocketService.websocketConnected.set(WebSocketStatus.CONNECTED);
                                okhttpWebsocketListener.onOpen();
                            }

                            @Override
                            public void onMessage(WebSocket webSocket, String text) {
                                // Any incoming message marks the socket connected. Text is only
                                // logged, not forwarded.
                                super.onMessage(webSocket, text);
                                Timber.i("onMessage text: " + text);
                                OkhttpWebSocketService.websocketConnected.set(WebSocketStatus.CONNECTED);
                            }

                            @Override
                            public void onMessage(WebSocket webSocket, ByteString bytes) {
                                super.onMessage(webSocket, bytes);
                                OkhttpWebSocketService.websocketConnected.set(WebSocketStatus.CONNECTED);

                                Timber.i("onMessage");
                                okhttpWebsocketListener.onMessage(bytes.toByteArray());
                            }

                            @Override
                            public void onClosing(WebSocket webSocket, int code, String reason) {
                                super.onClosing(webSocket, code, reason);
                                Timber.w("onClosing");
                                // Answers the server's close with the normal closure code 1000, so
                                // OkHttp can finish the handshake and report onClosed.
                                webSocket.close(1000, null);
                            }

                            @Override
                            public void onClosed(WebSocket webSocket, int code, String reason) {
                                super.onClosed(webSocket, code, reason);
                                Timber.w("onClosed: reason: " + reason);
                                OkhttpWebSocketService.websocketConnected.set(WebSocketStatus.DISCONNECTED);
                                okhttpWebsocketListener.onClosed();
                            }

                            @Override
                            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                                super.onFailure(webSocket, t, response);
                                Timber.e("onFailure: response: " + (response != null ? response.code() : "null") + "; " + (t != null ? t.getMessage() : "null"));
                                OkhttpWebSocketService.websocketConnected.set(WebSocketStatus.DISCONNECTED);
                                // An HTTP 400 on the handshake also sends the connectivity-changed
                                // message to the service before the error is reported.
                                if(response != null && response.code() == 400){
                                    CoreWSMessenger.get().connectivityChanged();
                                }
                                okhttpWebsocketListener.onError();
                            }
                        });
            }
        } else {
            // Without a URL, open reports an error at once and changes no status.
            okhttpWebsocketListener.onError();
        }
    }

    /**
     * cancel discards queued messages and drops the connection at once. The status is set here
     * directly, and nothing happens when no socket exists.
     */
    public void close() {
        if (innerWebsocket != null) {
            innerWebsocket.cancel();
            innerWebsocket = null;
            OkhttpWebSocketService.websocketConnected.set(WebSocketStatus.DISCONNECTED);
        }
    }

    public boolean isOpen() {
        return OkhttpWebSocketService.websocketConnected.isSocketConnected();
    }

    void setWebsocketListener(OkhttpWebsocketListener websocketListener) {
        this.okhttpWebsocketListener = websocketListener;
    }

    void setConnectionUrl(String url) {
        this.connectionUrl = url;
    }

    public void send(String ping) {
        // Needs only a created socket, not the CONNECTED status, unlike the byte-array send below.
        if (innerWebsocket != null) {
            Timber.i("send ping");
            innerWebsocket.send(ping);
        } else {
            okhttpWebsocketListener.onError();
        }
    }

    public void send(byte[] tuple) {
        // Requires both a socket and the CONNECTED status. Otherwise the listener's onError is
        // called and the tuple is not sent.
        if (innerWebsocket != null && isOpen()) {
            innerWebsocket.send(ByteString.of(tuple));
        } else {
            okhttpWebsocketListener.onError();
        }
    }

    /**
     * Holder class: INSTANCE is created when getInstance first touches it, and class
     * initialization runs only once.
     */
    private static class SingletonHolder {
        static final OkhttpWebsocket INSTANCE = new OkhttpWebsocket();
    }

}
