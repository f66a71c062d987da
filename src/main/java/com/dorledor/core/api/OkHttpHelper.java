package com.dorledor.core.api;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One OkHttp client for the websocket, file downloads and sticker lookups.
 */
public class OkHttpHelper {

    private static OkHttpClient okHttpClient;
    private static OkHttpHelper instance;

    public static synchronized OkHttpClient getOkhttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().build();
        }
        return okHttpClient;
    }

    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    /**
     * GET of the sticker's JSON description (data.image holds one image URL per density).
     */
    public Call getDeprecatedStickerCall(String code) {
        return getDownloadFileCall(ApiConstants.getStickerUrl(code));
    }

    public Call getDownloadFileCall(String url) {
        return getOkhttpClient().newCall(new Request.Builder().url(url).build());
    }
}
