/*
 * Callbacks from the media picker adapter for image taps, camera taps and selection changes.
 */
package com.dorledor.core.screens.messaging;

import android.view.View;

import java.util.ArrayList;
import java.util.Set;

public interface SendMediaPopupViewAdapterCallback {
     void onImageItemClick(View view, ArrayList<String> images, String path);
     void onCameraClick(View view);
     void onSelectedCountChanged(Set<String> paths);
}
