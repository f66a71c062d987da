/*
 * Builds an AddFeedback request from the form values and sends it with the user token through
 * MyUaApi. The outcome is reported to an optional callback.
 */
package com.dorledor.core.screens.info.question;

import android.content.Context;

import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.api.BaseAsyncCallback;
import com.dorledor.core.api.MyUaApi;

import ua.my.im.android.myua.objects.roster.AddFeedback;
import ua.my.im.android.myua.objects.roster.AddFeedbackResp;
import ua.my.im.android.myua.objects.roster.ErrorResp;

public class AskQuestionModel {

    public void sendQuestion(Context context, String theme, String message, String email,
                             final OnQuestionSentCallback callback) {
        AddFeedback feedback = new AddFeedback();
        feedback.topic = theme;
        feedback.message = message;
        feedback.client = 1;
        // email must be non-null. It is trimmed here, while topic and message arrive already
        // trimmed from the view model.
        feedback.email = email.trim();
        MyUaApi.sendIDRequestWithToken(RosterObjectHydrator.generateBytesToSendFromObject(feedback),
                new BaseAsyncCallback<AddFeedbackResp>() {
            @Override
            public void onErrorResp(ErrorResp errorResp) {
                // With a null callback the result of the request is simply dropped.
                if (callback != null) callback.sendingError(errorResp);
            }

            @Override
            public void onSuccessResp(AddFeedbackResp objectResp) {
                if (callback != null) callback.sent();
            }
        });
    }

    /**
     * Package-private contract through which the request result reaches the caller.
     */
    interface OnQuestionSentCallback {
        void sent();
        void sendingError(ErrorResp errorResp);
    }
}
