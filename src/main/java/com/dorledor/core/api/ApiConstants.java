package com.dorledor.core.api;

/**
 * Server endpoints. One setting names the server base for all of them: the system property
 * "messenger.server" or, when it is unset, the environment variable MESSENGER_SERVER (for example
 * http://127.0.0.1:8080). Without it the endpoints stay the placeholders.
 */
public class ApiConstants {

    public static final String SERVER_PROPERTY = "messenger.server";
    private static final String PLACEHOLDER = "https://chat.example";

    /**
     * The configured base without a trailing slash, or null when none is set.
     */
    public static String getServer() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) server = System.getenv("MESSENGER_SERVER");
        if (server == null || server.isEmpty()) return null;
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    private static String getBase() {
        String server = getServer();
        return server != null ? server : PLACEHOLDER;
    }

    public static String getIDEndpoint() {
        return getBase() + "/id";
    }

    public static String getIDEndpointWithToken() {
        return getIDEndpoint() + "?token=";
    }

    public static String getIMEndpointWithToken() {
        return getBase() + "/im?token=";
    }

    /**
     * The same host with the ws scheme: wss://chat.example/ws?token= by default.
     */
    public static String getWebSocketEndpointWithToken() {
        return getBase().replaceFirst("^http", "ws") + "/ws?token=";
    }

    public static String getStickerUrl(String code) {
        return getBase() + "/stickers/" + code;
    }

    /**
     * The public URL of a bucket, to which the object key is appended: the bucket's host by default,
     * the bucket as the first path segment of the server (path-style) when the setting is given.
     */
    public static String getS3BucketUrl(String bucket) {
        String server = getServer();
        return server == null ? "https://" + bucket + ".s3.example/" : server + "/" + bucket + "/";
    }
}
