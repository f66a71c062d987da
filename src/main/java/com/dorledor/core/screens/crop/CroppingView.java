/*
 * Lets the cropping view model drive its screen: progress, crop requests, errors and closing.
 */
package com.dorledor.core.screens.crop;

public interface CroppingView {
    void showProgressDialog();
    void hideProgressDialog();
    void tryGetCroppedImage(int desiredWidth, int desiredHeight);
    void showCroppingError();
    void closeWithSuccess(String croppedPath);
}
