/*
 * Holds the report form state and runs the send flow. Public observable fields hold the topic and
 * three validation helpers. onSendClick validates the name, email and description as a group,
 * builds a Report from those values plus the message identifiers in the bundle, and hands it to
 * ReportModel, showing the loader while the request is out. Context is held only between start and
 * stop, and each callback checks it so nothing reaches a destroyed screen.
 */
package com.dorledor.core.screens.info.report;

import android.content.Context;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.dorledor.R;
import com.dorledor.core.RadiusViewModel;
import com.dorledor.view.RadiusEditText;
import com.dorledor.view.RadiusEditTextValidationHelper;

import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.MessageEntity;

public class ReportViewModel extends RadiusViewModel {

    private ReportView view;
    private ReportModel model;
    private Bundle data;
    private Context context;

    /**
     * Starts as an empty string, so the builder's non-null topic check passes even if no topic was
     * ever chosen.
     */
    public ObservableField<String> topic = new ObservableField<>("");

    public ObservableField<RadiusEditTextValidationHelper> usernameValidation = new ObservableField<>(new RadiusEditTextValidationHelper());
    public ObservableField<RadiusEditTextValidationHelper> emailValidation = new ObservableField<>(new RadiusEditTextValidationHelper());
    public ObservableField<RadiusEditTextValidationHelper> descriptionValidation = new ObservableField<>(new RadiusEditTextValidationHelper());

    /**
     * data is the bundle carrying feedId, feedType, messageId, originId, recipientId and an
     * optional serialized messageEntity.
     */
    public ReportViewModel(ReportView view, ReportModel model, Bundle data) {
        this.view = view;
        this.model = model;
        this.data = data;
    }

    public void start(Context context) {
        this.context = context;
    }

    /**
     * Clearing the context makes pending send results skip their UI updates.
     */
    public void stop() {
        context = null;
    }

    public void onSendClick() {
        new RadiusEditText.RadiusEditTextGroupValidationHelper(usernameValidation.get(), emailValidation.get(), descriptionValidation.get()) {
            @Override
            public void groupValidated(boolean allFieldsAreCorrect) {
                // A null context means stop has run, so an already-destroyed screen is left alone.
                if (allFieldsAreCorrect && context != null) {
                    loaderVisibility.set(true);
                    ReportModel.Report report;
                    try {
                        // Bundle.getInt returns 0 for a missing key, so feedType is never -1 here
                        // and only missing strings can fail build. A missing messageEntity is
                        // allowed and makes formReport load the message from Realm.
                        report = new ReportModel.ReportBuilder()
                                .setFeedId(data.getString("feedId"))
                                .setFeedType(data.getInt("feedType"))
                                .setMessageId(data.getString("messageId"))
                                .setOriginId(data.getString("originId"))
                                .setRecipientId(data.getString("recipientId"))
                                .setMessageEntity((MessageEntity) data.getSerializable("messageEntity"))
                                .setName(getNameText())
                                .setEmail(getEmailText())
                                .setInformation(getInfoText())
                                .setTopic(topic.get())
                                .build();
                        if (report == null) return;
                    } catch (IllegalStateException e) {
                        // Hides the loader shown above and shows which check failed, and nothing
                        // is sent.
                        loaderVisibility.set(false);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    model.report(context, report, new ReportModel.OnReportSentCallback() {
                        @Override
                        public void sent() {
                            // Success shows the confirmation and finishes the activity. On error,
                            // below, the screen stays open so the user can retry.
                            loaderVisibility.set(false);
                            if (view != null && context != null) view.showInformer(context.getString(R.string.informer_success_report));
                            if (view != null && context != null) view.exit();
                        }

                        @Override
                        public void sendingError(ErrorResp errorResp) {
                            loaderVisibility.set(false);
                            if (view != null && context != null) view.showInformer(context.getString(R.string.common_error));
                        }
                    });
                }
            }
        };
    }

    /**
     * Needs start to have run, since it dereferences the context. The twelve items are localized
     * display strings, so the spinner's values are text, not ids.
     */
    public ArrayAdapter getReportAdapter() {
        ArrayAdapter<String> reportAdapter = new ArrayAdapter<>(context, R.layout.spinner_drop_down_item_layout);
        reportAdapter.add(context.getString(R.string.report_list_2));
        reportAdapter.add(context.getString(R.string.report_list_3));
        reportAdapter.add(context.getString(R.string.report_list_4));
        reportAdapter.add(context.getString(R.string.report_list_5));
        reportAdapter.add(context.getString(R.string.report_list_6));
        reportAdapter.add(context.getString(R.string.report_list_7));
        reportAdapter.add(context.getString(R.string.report_list_8));
        reportAdapter.add(context.getString(R.string.report_list_9));
        reportAdapter.add(context.getString(R.string.report_list_10));
        reportAdapter.add(context.getString(R.string.report_list_12));
        reportAdapter.add(context.getString(R.string.report_list_13));
        reportAdapter.add(context.getString(R.string.report_list_14));
        return reportAdapter;
    }

    /**
     * Each getter trims the helper's text, so surrounding whitespace is never sent.
     */
    public String getNameText() {
        return usernameValidation.get().getText().trim();
    }

    public String getEmailText() {
        return emailValidation.get().getText().trim();
    }

    public String getInfoText() {
        return descriptionValidation.get().getText().trim();
    }
}
