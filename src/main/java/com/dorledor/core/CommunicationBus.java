/*
 * Wraps LocalBroadcastManager so components in one process can message each other by name. init
 * must run first because every other member uses the static manager; TeamLinkApplication.onCreate
 * calls it. Each instance subscribes one ListenToWord listener to broadcasts whose action equals
 * the listener's canonical class name, and sendMessage delivers a Bundle to such a name.
 */
package com.dorledor.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

public class CommunicationBus {

    public static LocalBroadcastManager localBroadcastManager;

    public static void init(Context app) {
        localBroadcastManager = LocalBroadcastManager.getInstance(app);
    }

    private BroadcastReceiver wordListener;


    public CommunicationBus(ListenToWord listener) {
        subscribe(listener);
    }

    public static CommunicationBus create(ListenToWord listener) {
        return new CommunicationBus(listener);
    }

    public static void sendMessage(String name, Bundle object) {
        Intent intent = new Intent(name);
        intent.putExtras(object);
        localBroadcastManager.sendBroadcast(intent);
    }

    public static void sendMessage(String name, String key, String value) {
        Intent intent = new Intent(name);
        Bundle object = new Bundle();
        object.putString(key, value);
        intent.putExtras(object);
        localBroadcastManager.sendBroadcast(intent);
    }

    private void subscribe(final ListenToWord listener) {
        wordListener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = new Bundle();
                bundle.putAll(intent.getExtras());
                // Any "name" key the sender included is overwritten with the listener's class
                // name.
                bundle.putString("name", listener.getClass().getCanonicalName());
                listener.send(bundle);
            }
        };
        localBroadcastManager.registerReceiver(wordListener,
                new IntentFilter(listener.getClass().getCanonicalName()));
    }

    /**
     * Must be called when the listener is finished; otherwise the manager keeps the receiver and
     * the listener it captures.
     */
    public void removeSubscribe() {
        localBroadcastManager.unregisterReceiver(wordListener);
    }

    public interface ListenToWord {
        void send(Bundle object);
    }

    public class BroadcastingException extends Exception {
    }
}
