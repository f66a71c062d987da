/*
 * Callbacks for the avatar-editing actions: choosing from the gallery, taking a photo, deleting,
 * and tapping the avatar or title.
 */
package com.dorledor.core.screens.avatarediting;

import android.view.View;

/**
 * The photo callback receives the menu button view that the user pressed.
 */
public interface AvatarEventsHandler {
    void onChooseAvatarFromGalleryClicked();

    void onShootAvatarClicked(View menuButtonView);

    void onDeleteAvatarClicked();

    void onAvatarClicked();

    void onTitleClicked();
}
