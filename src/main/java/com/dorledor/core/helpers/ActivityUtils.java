/*
 * Finds the activity behind a context by unwrapping ContextWrapper base contexts recursively, and
 * returns null when the chain ends without an activity or the context is null.
 */
package com.dorledor.core.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.AppCompatActivity;

public class ActivityUtils {

    public static AppCompatActivity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (AppCompatActivity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        return null;
    }

}
