/*
 * Events a socket owner receives: open, binary message, close and error.
 */
package com.dorledor.core.websocket;

public interface OkhttpWebsocketListener {
    void onOpen();
    void onMessage(byte[] bytes);
    void onClosed();
    void onError();
}
