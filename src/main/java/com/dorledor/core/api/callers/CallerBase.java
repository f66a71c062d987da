package com.dorledor.core.api.callers;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.dorledor.R;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Shared by the callers of the server API.
 */
public class CallerBase {

    /**
     * Tells the user when a request failed: a connection failure as no connection, anything else as
     * a request error. Nothing happens without an exception or an activity.
     */
    public static void checkExeptionForErrors(final Exception e, final FragmentActivity activity) {
        if (e == null || activity == null) return;
        final int text = (e instanceof IOException || e instanceof TimeoutException)
                ? R.string.informer_app_no_connection : R.string.informer_error_in_requets;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
