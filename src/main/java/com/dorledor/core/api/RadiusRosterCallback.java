package com.dorledor.core.api;

import android.os.Handler;
import android.os.Looper;

import com.dorledor.core.websocket.RosterCallback;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ErrorResp;

/**
 * Callback for one roster request, over the websocket or the IM endpoint. The reply reaches
 * onSuccessResp or onErrorResp on the main thread, where callers touch views and the stores.
 */
public abstract class RadiusRosterCallback<T extends RosterObject> extends RosterCallback<T> {

    public abstract void onErrorResp(ErrorResp errorResp);

    public abstract void onSuccessResp(T result);

    /**
     * Code 10 is handled by RosterCallback first. The response may be null when the request could
     * not be sent at all.
     */
    @Override
    public void error(final ErrorResp resp) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                RadiusRosterCallback.super.error(resp);
                onErrorResp(resp);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void success(final RosterObject result) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                onSuccessResp((T) result);
            }
        });
    }

    static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
