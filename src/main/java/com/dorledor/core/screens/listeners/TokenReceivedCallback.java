/*
 * Callback fired when a token is received, passed a String parameter named oldToken.
 */
package com.dorledor.core.screens.listeners;

public interface TokenReceivedCallback {
    void tokenReceived(String oldToken);
}
