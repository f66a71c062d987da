/*
 * Callback receiving the string key of a message once it has been saved.
 */
package com.dorledor.core.screens.listeners;

public interface MessageSavedCallback {
    void messageSaved(String messageKey);
}
