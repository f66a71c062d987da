package com.dorledor.core.api;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ErrorResp;

/**
 * Callback for an HTTP request to the ID or IM endpoint, whose reply IDRosterParser reads. An
 * ErrorResp reply, a failed request and an unreadable reply reach onErrorResp; any other roster
 * reaches onSuccessResp. Both run on the main thread.
 */
public abstract class BaseAsyncCallback<T extends RosterObject> extends AsyncHttpClient.RequestCallbackBase<T> {

    public abstract void onErrorResp(ErrorResp errorResp);

    public abstract void onSuccessResp(T result);

    @Override
    public void onCompleted(Exception e, AsyncHttpResponse source, final T result) {
        final ErrorResp error;
        if (result instanceof ErrorResp) {
            error = (ErrorResp) result;
        } else if (e != null || result == null) {
            // A failed request or an empty or unreadable body: the HTTP status stands as the code.
            error = new ErrorResp();
            error.code = source != null ? source.code() : 0;
            error.message = e != null ? e.toString() : "Unreadable response";
        } else {
            error = null;
        }
        RadiusRosterCallback.onMainThread(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    onErrorResp(error);
                } else {
                    onSuccessResp(result);
                }
            }
        });
    }
}
