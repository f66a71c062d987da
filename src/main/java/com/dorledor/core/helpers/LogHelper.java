/*
 * Forwards debug messages to android.util.Log only while the static isDebugMode flag is true.
 */
package com.dorledor.core.helpers;

import android.util.Log;

public class LogHelper {
    private static boolean isDebugMode = false;

    public static void d(String tag, String message) {
        if (isDebugMode) {
            Log.d(tag, message);
        }
    }

}
