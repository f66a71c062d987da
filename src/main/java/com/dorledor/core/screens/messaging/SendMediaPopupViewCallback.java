/*
 * Callbacks reporting what the media popup picked: one file, several files, a photo, or location.
 */
package com.dorledor.core.screens.messaging;

import android.net.Uri;

import java.util.ArrayList;

public interface SendMediaPopupViewCallback {
    void onFileChoose(Uri filePath);
    void onMultipleFileChoose(ArrayList<String> files);
    void onPhotoCaptured(String photoPath);
    void onLocationClick();
}
