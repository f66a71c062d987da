/*
 * Holds the feedback form's three bound fields and their validation helpers. On send it checks
 * connectivity, validates all fields as a group, then submits through AskQuestionModel. Success
 * clears the form and confirms, and errors are shown except for code 10. start and stop set and
 * clear the context, and the message calls check the context before use.
 */
package com.dorledor.core.screens.info.question;

import android.content.Context;
import android.databinding.ObservableField;

import com.dorledor.R;
import com.dorledor.core.RadiusViewModel;
import com.dorledor.core.helpers.Utils;
import com.dorledor.view.RadiusEditText;
import com.dorledor.view.RadiusEditTextValidationHelper;

import ua.my.im.android.myua.objects.roster.ErrorResp;

public class AskQuestionViewModel extends RadiusViewModel {

    public ObservableField<String> contactEmail = new ObservableField<>("");
    public ObservableField<String> theme = new ObservableField<>("");
    public ObservableField<String> message = new ObservableField<>("");

    /**
     * One helper per field. All three are handed to a group validator when send is pressed.
     */
    public ObservableField<RadiusEditTextValidationHelper> emailValidationHelper = new ObservableField<>(new RadiusEditTextValidationHelper());
    public ObservableField<RadiusEditTextValidationHelper> themeValidationHelper = new ObservableField<>(new RadiusEditTextValidationHelper());
    public ObservableField<RadiusEditTextValidationHelper> messageValidationHelper = new ObservableField<>(new RadiusEditTextValidationHelper());

    private AskQuestionView view;
    private AskQuestionModel model;
    private Context context;

    public AskQuestionViewModel(AskQuestionView view, AskQuestionModel model) {
        this.view = view;
        this.model = model;
    }

    public void start(Context context) {
        this.context = context;
    }

    public void stop() {
        context = null;
    }

    /**
     * Without internet the keyboard is hidden and a no-connection message shown, and validation is
     * skipped.
     */
    public void onSendClick() {
        if (!Utils.haveInternet(context)) {
            hideSoftKeyboard(view.getCurrentFocus());
            if ((view != null) && (context != null))
                view.showInformer(context.getString(R.string.informer_app_no_connection));
        } else {
            // groupValidated receives the combined result of the email, theme and message helpers.
            // Nothing is sent unless all three pass.
            new RadiusEditText.RadiusEditTextGroupValidationHelper(emailValidationHelper.get(),
                    themeValidationHelper.get(),
                    messageValidationHelper.get()) {

                @Override
                public void groupValidated(boolean isAllValid) {
                    if (isAllValid) {
                        hideSoftKeyboard(view.getCurrentFocus());

                        // The loader stays visible until either the sent or the sendingError
                        // callback hides it.
                        loaderVisibility.set(true);
                        // Theme and message are sent trimmed, and the email is trimmed inside the
                        // model.
                        model.sendQuestion(context, getThemeText(), getMessageText(), contactEmail.get(), new AskQuestionModel.OnQuestionSentCallback() {

                            @Override
                            public void sent() {
                                loaderVisibility.set(false);
                                // Resetting the fields to empty strings readies the form for
                                // another question.
                                theme.set("");
                                message.set("");
                                contactEmail.set("");
                                if ((view != null) && (context != null))
                                    view.showInformer(context.getString(R.string.informer_success_feedback));
                            }

                            @Override
                            public void sendingError(ErrorResp errorResp) {
                                loaderVisibility.set(false);
                                // Code 10 errors stay silent, and no message is shown once stop
                                // has cleared the context.
                                if (errorResp.code != 10
                                        && (context != null)) {
                                    String errorMsg = Utils.getErrorMessage(errorResp, context.getApplicationContext());
                                    if (view != null) view.showInformer(errorMsg);
                                }
                            }
                        });
                    }
                }
            };
        }
    }

    /**
     * Relies on theme never being null; it starts as "" and sent() resets it to "".
     */
    public String getThemeText() {
        return theme.get().trim();
    }

    public String getMessageText() {
        return message.get().trim();
    }
}
