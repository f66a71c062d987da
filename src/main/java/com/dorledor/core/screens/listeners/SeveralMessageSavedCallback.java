/*
 * Callback receiving several saved messages at once, as a TreeMap sorted by string key.
 */
package com.dorledor.core.screens.listeners;

import java.util.TreeMap;

import ua.my.im.android.myua.objects.roster.Message;

public interface SeveralMessageSavedCallback {
    void messageSaved(TreeMap<String, Message> messageKeys);
}
