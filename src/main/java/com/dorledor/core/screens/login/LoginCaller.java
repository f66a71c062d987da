/*
 * Static helpers for the two network steps of phone login. sendSmsRequest asks the server to send
 * an SMS code for a phone number, and sendVerificationCode confirms that code, stores the returned
 * auth token and phone, then fetches the user with a second request. Each request object is
 * serialized by RosterObjectHydrator and sent through MyUaApi, and results go to a nested callback
 * interface. A null callback is allowed and simply receives nothing.
 */
package com.dorledor.core.screens.login;

import android.content.Context;

import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.api.BaseAsyncCallback;
import com.dorledor.core.api.MyUaApi;
import com.dorledor.core.helpers.PreferenceHelper;

import ua.my.im.android.myua.objects.roster.ConfirmVerification;
import ua.my.im.android.myua.objects.roster.ConfirmVerificationResp;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.RequestVerification;
import ua.my.im.android.myua.objects.roster.RequestVerificationResp;
import ua.my.im.android.myua.objects.roster.User;
import ua.my.im.android.myua.objects.roster.UserResp;

public class LoginCaller {

    public static void sendSmsRequest(final Context context, String phoneNumber,
                                      final OnSmsSentCallback callback){

        RequestVerification requestVerification = new RequestVerification();
        requestVerification.phone = phoneNumber;
        requestVerification.deviceType = 1;

        MyUaApi.sendIDRequest(RosterObjectHydrator.generateBytesToSendFromObject(requestVerification),
                new BaseAsyncCallback<RequestVerificationResp>() {

                    @Override
                    public void onErrorResp(ErrorResp errorResp) {
                        if (callback != null){
                            callback.onError(errorResp);
                        }
                    }

                    @Override
                    public void onSuccessResp(RequestVerificationResp resp) {
                        if (callback != null){
                            callback.onSent(resp);
                        }
                    }
                });
    }

    public static void sendVerificationCode(final Context context, String deviceId, String deviceName, String phoneNumber,
                                            String verificationCode, final OnVerificationCodeSentCallback callback){

        final ConfirmVerification confirmVerification = new ConfirmVerification();
        // The device id sent is the given id with the phone number appended, e.g. "abc" and "555"
        // give "abc555".
        confirmVerification.deviceId = deviceId + phoneNumber;
        confirmVerification.deviceName = deviceName;
        confirmVerification.phone = phoneNumber;
        confirmVerification.smsCode = verificationCode;

        MyUaApi.sendIDRequest(RosterObjectHydrator.generateBytesToSendFromObject(confirmVerification),
                new BaseAsyncCallback<ConfirmVerificationResp>() {
                    @Override
                    public void onErrorResp(ErrorResp errorResp) {
                        if (callback != null){
                            callback.onError(errorResp);
                        }
                    }

                    @Override
                    public void onSuccessResp(ConfirmVerificationResp resp) {
                        // Token and phone are stored before the user request is sent and stay
                        // stored even if that request fails, in which case only onError is
                        // reported.
                        PreferenceHelper.setAuthToken(resp.token);
                        PreferenceHelper.setUserPhone(confirmVerification.phone);

                        // request the user with the new token
                        User user = new User();
                        // A new empty User object serves as the request body; the chained callback
                        // reports this stage's error through the same onError as the confirmation
                        // stage.
                        MyUaApi.sendIDRequestWithToken(RosterObjectHydrator.generateBytesToSendFromObject(user), new BaseAsyncCallback<UserResp>() {

                            @Override
                            public void onErrorResp(ErrorResp errorResp) {
                                if (callback != null){
                                    callback.onError(errorResp);
                                }
                            }

                            @Override
                            public void onSuccessResp(UserResp resp) {
                                // onSent carries the user response, not the confirmation response,
                                // so the caller learns of success only after the user has been
                                // fetched.
                                if (callback != null){
                                    callback.onSent(resp);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Receives either the RequestVerificationResp or the server's ErrorResp for the SMS request.
     */
    public interface OnSmsSentCallback {
        void onSent(RequestVerificationResp resp);
        void onError(ErrorResp errorResp);
    }

    /**
     * onSent fires only after both the confirmation and the user fetch succeed; onError may come
     * from either stage.
     */
    public interface OnVerificationCodeSentCallback{
        void onSent(UserResp resp);
        void onError(ErrorResp errorResp);
    }
}
