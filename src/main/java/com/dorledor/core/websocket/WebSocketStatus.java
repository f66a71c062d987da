/*
 * Connection states of the websocket; the connectivity receiver sets NO_INTERNET when the network
 * drops.
 */
package com.dorledor.core.websocket;

public enum WebSocketStatus {

    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    NO_INTERNET;
}
