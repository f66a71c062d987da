package com.dorledor.core.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.screens.listeners.TokenReceivedCallback;

import java.util.UUID;

/**
 * The push token of this install. The push service that issues such tokens is not served here,
 * so the token is made once on this device and kept in the preferences until it is removed (at
 * logout), after which a new one is made.
 */
public class InstanceIDHelper {

    private static final String KEY = "com.dorledor.core.helpers.PUSH_TOKEN";

    /**
     * The token reaches the callback on a background thread. Without an application nothing is
     * reported.
     */
    public static void getGcmTokenInBackground(final TokenReceivedCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = getToken();
                if (token != null && callback != null) {
                    callback.tokenReceived(token);
                }
            }
        }).start();
    }

    public static synchronized void removeGcmToken() {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) prefs.edit().remove(KEY).apply();
    }

    private static synchronized String getToken() {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) return null;
        String token = prefs.getString(KEY, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, token).apply();
        }
        return token;
    }

    private static SharedPreferences getPrefs() {
        Context context = TeamLinkApplication.getTeamLinkApplication();
        return context == null ? null : PreferenceManager.getDefaultSharedPreferences(context);
    }
}
