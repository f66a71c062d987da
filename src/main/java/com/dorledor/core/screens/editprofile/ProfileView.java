/*
 * Callbacks that open the gallery or a full-screen avatar image.
 */
package com.dorledor.core.screens.editprofile;

public interface ProfileView {

    void startGalleryActivity();

    void startProfileImageActivity(String avatarUrl);
}
