/*
 * Observable socket status, with helpers that compare the current value against CONNECTED,
 * DISCONNECTED and CONNECTING.
 */
package com.dorledor.core.websocket;

import android.databinding.ObservableField;

public class ObservableConnection extends ObservableField<WebSocketStatus> {
    public ObservableConnection(WebSocketStatus value) {
        super(value);
    }

    public ObservableConnection() {
        super();
    }

    @Override
    public WebSocketStatus get() {
        return super.get();
    }

    @Override
    public void set(WebSocketStatus value) {
        super.set(value);
    }

    @Override
    public synchronized void notifyChange() {
        super.notifyChange();
    }

    /**
     * The helpers call equals on the value, so they throw NullPointerException until a status has
     * been set, for example after the no-argument constructor.
     */
    public boolean isSocketConnected() {
        return get().equals(WebSocketStatus.CONNECTED);
    }

    public boolean isSocketDisconnected() {
        return get().equals(WebSocketStatus.DISCONNECTED);
    }

    public boolean isConnectingToSocket() {
        return get().equals(WebSocketStatus.CONNECTING);
    }

}
