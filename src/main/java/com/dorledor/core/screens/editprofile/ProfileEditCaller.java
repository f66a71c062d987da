/*
 * Static helpers that run the two network steps of a profile edit: uploading a resized avatar
 * through AS3PictureHelper and sending a serialized RosterObject through MyUaApi. Each helper
 * reports back through its own callback interface. A null callback is accepted and simply skipped.
 */
package com.dorledor.core.screens.editprofile;

import android.content.Context;

import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.api.BaseAsyncCallback;
import com.dorledor.core.api.MyUaApi;
import com.dorledor.core.helpers.amazon.AS3PictureHelper;

import timber.log.Timber;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.UserResp;

public class ProfileEditCaller {

    public static void uploadAvatar(Context context, String path, final OnUploadCallback callback) {
        // Builds an avatar uploader for the given file path; complete() passes the main and
        // thumbnail strings straight to the caller's callback.
        AS3PictureHelper.newAvatarInstance(context)
                .setPath(path)
                .setCallback(new AS3PictureHelper.UploadCallback() {
                    @Override
                    public void complete(String main, String thumbnail) {
                        Timber.e("upload avatar complete: main: " + main);
                        Timber.e("upload avatar complete: thumbnail: " + thumbnail);
                        if (callback != null) {
                            callback.onComplete(main, thumbnail);
                        }
                    }

                    @Override
                    public void fail() {
                        Timber.e("upload avatar fail: ");
                        if (callback != null) {
                            callback.onFail();
                        }
                    }
                })
                .resizeAndUpload();
    }

    public static void sendProfileChangeToServer(Context context, RosterObject obj, final OnProfileChangesSentCallback callback) {
        // A null object sends nothing, and neither callback method is ever called.
        if (obj != null) {
            // The object is serialized to bytes by RosterObjectHydrator, and the reply arrives as
            // either a UserResp or an ErrorResp.
            MyUaApi.sendIDRequestWithToken(RosterObjectHydrator.generateBytesToSendFromObject(obj), new BaseAsyncCallback<UserResp>() {
                @Override
                public void onSuccessResp(UserResp result) {
                    if (callback != null) {
                        callback.onSent(result);
                    }
                }

                @Override
                public void onErrorResp(ErrorResp error) {
                    if (callback != null) {
                        callback.onError(error);
                    }
                }
            });
        }
    }

    public interface OnProfileChangesSentCallback {
        void onSent(UserResp result);

        void onError(ErrorResp error);
    }

    public interface OnUploadCallback {
        void onComplete(String main, String thumbnail);

        void onFail();
    }
}
