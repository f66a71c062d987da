/*
 * Reads the whole countries asset into one UTF-8 string. The \A delimiter makes the stream's only
 * token its entire content. An empty asset gives "", while a read failure is logged and gives
 * null.
 */
package com.dorledor.core.helpers;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import timber.log.Timber;

public final class AssetUtils {

    private static final String COUNTRIES_ASSET = "countries.json";

    /**
     * The countries JSON from the assets, or null when it cannot be read.
     */
    public static String loadJSONCountriesFromAsset(Context context) {
        try (InputStream is = context.getAssets().open(COUNTRIES_ASSET);
             Scanner scanner = new Scanner(is, "UTF-8")) {
            scanner.useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            Timber.e(e, "cannot read %s", COUNTRIES_ASSET);
            return null;
        }
    }
}
