package com.dorledor.core.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.helpers.PreferenceHelper;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.body.StreamBody;

import java.io.ByteArrayInputStream;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ErrorResp;

/**
 * HTTP requests to the ID and IM endpoints: the body is the request's Erlang term bytes, sent by
 * POST, and the reply is one roster term read by IDRosterParser.
 */
public class MyUaApi {

    /**
     * For requests made before there is a token (login).
     */
    public static <T extends RosterObject> void sendIDRequest(byte[] body, AsyncHttpClient.RequestCallbackBase<T> callback) {
        post(addVersionToBody(ApiConstants.getIDEndpoint()), body, callback);
    }

    public static <T extends RosterObject> void sendIDRequestWithToken(byte[] body, AsyncHttpClient.RequestCallbackBase<T> callback) {
        post(getIDUrlWithToken(), body, callback);
    }

    /**
     * The reply is handed over as text; callers read the HTTP status.
     */
    public static void sendIDRequestWithToken(byte[] body, AsyncHttpClient.StringCallback callback) {
        if (body == null) {
            callback.onCompleted(new IllegalArgumentException("Nothing to send"), null, null);
        } else {
            AsyncHttpClient.getDefaultInstance().executeString(createRequest(getIDUrlWithToken(), body), callback);
        }
    }

    /**
     * The callback may be null. The reply carries the request's ref.
     */
    public static void sendIMRequestWithToken(RosterObject object, Integer ref, final RadiusRosterCallback<? extends RosterObject> callback) {
        String url = addVersionToBody(ApiConstants.getIMEndpointWithToken() + PreferenceHelper.getAuthToken());
        post(url, RosterObjectHydrator.generateBytesToSendFromObject(object), new BaseAsyncCallback<RosterObject>() {
            @Override
            public void onErrorResp(ErrorResp errorResp) {
                if (callback != null) callback.error(errorResp);
            }

            @Override
            public void onSuccessResp(RosterObject result) {
                if (callback != null) callback.success(result);
            }
        });
    }

    /**
     * Appends the app's version name as the "version" query parameter.
     */
    public static String addVersionToBody(String url) {
        String version = "";
        Context context = TeamLinkApplication.getTeamLinkApplication();
        if (context != null) {
            try {
                String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                if (name != null) version = name;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "version=" + version;
    }

    private static String getIDUrlWithToken() {
        return addVersionToBody(ApiConstants.getIDEndpointWithToken() + PreferenceHelper.getAuthToken());
    }

    private static AsyncHttpPost createRequest(String url, byte[] body) {
        AsyncHttpPost request = new AsyncHttpPost(url);
        request.setBody(new StreamBody(new ByteArrayInputStream(body), body.length));
        return request;
    }

    private static <T extends RosterObject> void post(String url, byte[] body, AsyncHttpClient.RequestCallbackBase<T> callback) {
        if (body == null) {
            // The object could not be encoded.
            if (callback != null) callback.onCompleted(new IllegalArgumentException("Nothing to send"), null, null);
            return;
        }
        AsyncHttpClient.getDefaultInstance().execute(createRequest(url, body), new IDRosterParser<T>(), callback);
    }
}
