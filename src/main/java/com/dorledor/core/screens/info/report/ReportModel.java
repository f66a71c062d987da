/*
 * Turns a report about one message into an AddReportWithLocale request and sends it. ReportBuilder
 * checks that the required fields are present. formReport fills in the reported message, either
 * from the local Realm message store or from an entity passed in, and wraps it with the user's
 * name, email, text, topic, a client code and the device locale. report serializes that request,
 * sends it, and passes the outcome to an optional callback. formReport writes its result back into
 * the Report, so the Report is state shared by both steps.
 */
package com.dorledor.core.screens.info.report;

import android.content.Context;

import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.api.BaseAsyncCallback;
import com.dorledor.core.api.MyUaApi;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.MediaEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.util.ArrayList;

import timber.log.Timber;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.AddReportWithLocale;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.MediaEntity;
import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.MessageEntity;

public class ReportModel {

    public ReportModel() {}

    /**
     * formReport, including any Realm read, runs on the calling thread before the request goes
     * out. A null callback ignores the outcome.
     */
    public void report(final Context context, Report report, final OnReportSentCallback callback) {
        MyUaApi.sendIDRequestWithToken(RosterObjectHydrator.generateBytesToSendFromObject(formReport(report)), new BaseAsyncCallback<RosterObject>() {
            @Override
            public void onErrorResp(ErrorResp errorResponse) {
                if (callback != null) callback.sendingError(errorResponse);
            }

            @Override
            public void onSuccessResp(RosterObject successResponse) {
                if (callback != null) callback.sent();
            }
        });
    }

    /**
     * Two branches fill report.messageEntity: with no entity given, the message is looked up by
     * messageId in Realm, otherwise the given entity is copied. Both apply the same kind rules
     * beyond the ids: kinds 1 and 7 carry only kind, type and payload, and kind 5 adds a geo list.
     * Any other kind adds only the first media item, keeping its thumbnail only for kind 2.
     * Because the field is overwritten, a second call on the same Report takes the copy branch.
     */
    public AddReportWithLocale formReport(Report report) {
        if (report.messageEntity == null) {
            Timber.v("Feed type = %s", report.feedType);
            RealmConfiguration realmConfiguration;
            // feed type 3 keeps its messages in the venue database
            if (report.feedType != 3) realmConfiguration = MyUaRealmHelper.getMessagesConfiguration();
            else realmConfiguration = MyUaRealmHelper.getMessagesVenueConfiguration();

            // Realm objects read from this instance become unusable once it is closed, so every
            // value is copied into plain objects before the close below.
            Realm realm = Realm.getInstance(realmConfiguration);
            Timber.v("Message id = %s", report.messageId);
            // A missing row still yields an entity holding only the ids, so the report carries no
            // message content.
            MessageRealm messageRealm = realm.where(MessageRealm.class).equalTo("id", report.messageId).findFirst();
            report.messageEntity = new MessageEntity();
            report.messageEntity.id = report.messageId;
            report.messageEntity.origin = report.originId;
            report.messageEntity.recipient = report.recipientId;
            if (messageRealm != null) {
                report.messageEntity.kind = messageRealm.getKind();
                report.messageEntity.type = messageRealm.getType();
                report.messageEntity.payload = messageRealm.getPayload();
                if (report.messageEntity.kind != 1 && report.messageEntity.kind != 7) {
                    if (report.messageEntity.kind == 5) {
                        report.messageEntity.geo = new ArrayList<>();
                        // Stored as [lat, lon], in that order.
                        report.messageEntity.geo.add(messageRealm.getLat());
                        report.messageEntity.geo.add(messageRealm.getLon());
                    } else {
                        RealmList<MediaEntityRealm> media = messageRealm.getMedia();
                        // Only the first attachment is reported, and an empty media list leaves
                        // media unset.
                        if (media.size() > 0) {
                            MediaEntityRealm mediaEntityRealm = media.get(0);
                            MediaEntity mediaEntity = new MediaEntity();
                            mediaEntity.link = mediaEntityRealm.getLink();
                            mediaEntity.type = mediaEntityRealm.getType();
                            if (report.messageEntity.kind == 2) {
                                mediaEntity.thumbnail = mediaEntityRealm.getThumbnail();
                            }
                            ArrayList<MediaEntity> mediaEntities = new ArrayList<>();
                            mediaEntities.add(mediaEntity);
                            report.messageEntity.media = mediaEntities;
                        }
                    }
                }
            }
            MyUaRealmHelper.close(realm);
        } else {
            // The ids come from the Report, not from the passed entity, so the builder's
            // messageId, originId and recipientId take precedence over any ids inside it.
            MessageEntity message = new MessageEntity();
            message.id = report.messageId;
            message.origin = report.originId;
            message.recipient = report.recipientId;
            message.kind = report.messageEntity.kind;
            message.type = report.messageEntity.type;
            message.payload = report.messageEntity.payload;
            if (report.messageEntity.kind != 1 && report.messageEntity.kind != 7) {
                if (report.messageEntity.kind == 5) {
                    message.geo = new ArrayList<>();
                    // With fewer than two stored coordinates, geo stays an empty list rather than
                    // null.
                    if (report.messageEntity.geo != null && report.messageEntity.geo.size() > 1) {
                        message.geo.add(report.messageEntity.geo.get(0));
                        message.geo.add(report.messageEntity.geo.get(1));
                    }
                } else {
                    // This branch expects a non-null media list for every kind other than 1, 5 and
                    // 7.
                    ArrayList<MediaEntity> media = report.messageEntity.media;
                    if (media.size() > 0) {
                        MediaEntity mediaEntityRealm = media.get(0);
                        MediaEntity mediaEntity = new MediaEntity();
                        mediaEntity.link = mediaEntityRealm.link;
                        mediaEntity.type = mediaEntityRealm.type;
                        if (report.messageEntity.kind == 2) {
                            mediaEntity.thumbnail = mediaEntityRealm.thumbnail;
                        }
                        ArrayList<MediaEntity> mediaEntities = new ArrayList<>();
                        mediaEntities.add(mediaEntity);
                        message.media = mediaEntities;
                    }
                }
            }
            // Replaces the caller's entity, which is itself left unchanged.
            report.messageEntity = message;
        }

        Message message = new Message();
        message.message = report.messageEntity;
        message.feedType = report.feedType;
        message.feedId = report.feedId;

        AddReportWithLocale addReport = new AddReportWithLocale();
        addReport.message = message;
        addReport.name = report.name;
        addReport.email = report.email;
        addReport.information = report.information;
        addReport.topic = report.topic;
        // Fixed client code sent with every report.
        addReport.client = 1;
        addReport.locale = Utils.getDeviceLocale();

        return addReport;
    }

    /**
     * Report data collected by ReportBuilder, and the private constructor means only the builder
     * creates instances. feedType uses -1 for unset, and messageEntity stays public because
     * formReport replaces it.
     */
    public static class Report {
        private String feedId;
        private int feedType = -1;
        private String messageId;
        private String originId;
        private String recipientId;
        public MessageEntity messageEntity = null;
        private String name;
        private String email;
        private String information;
        private String topic;

        private Report() {}

        /**
         * recipientId and messageEntity are optional. Every other field must be non-null, and
         * feedType must not be -1. Example: a Report with feedType 0 and every string set except
         * recipientId passes.
         */
        private boolean isFulfilled() {
            Timber.v("Report isFulfilled: %s", toString());
            return feedId != null && feedType != -1 && messageId != null
                    && originId != null && name != null && email != null && information != null && topic != null;
        }

        @Override
        public String toString() {
            // Omits messageEntity and is used by the isFulfilled log line.
            return "{" + feedId +"; " + feedType + "; " + messageId + "; " + originId + "; " + recipientId + "; " + name + "; " + email + "; " + information + "; " + topic + "}";
        }
    }

    /**
     * Fills a Report field by field and hands it out from build only when isFulfilled passes. Each
     * build call returns the same instance.
     */
    public static class ReportBuilder {
        private Report report;

        public ReportBuilder() {report = new Report();}
        public ReportBuilder setFeedId(String pFeedId) {report.feedId = pFeedId; return this;}
        public ReportBuilder setFeedType(int pFeedType) {report.feedType = pFeedType; return this;}
        public ReportBuilder setMessageId(String pMessageId) {report.messageId = pMessageId; return this;}
        public ReportBuilder setOriginId(String pOriginId) {report.originId = pOriginId; return this;}
        public ReportBuilder setRecipientId(String pRecipientId) {report.recipientId = pRecipientId; return this;}
        public ReportBuilder setMessageEntity(MessageEntity pMessageEntity) {report.messageEntity = pMessageEntity; return this;}
        public ReportBuilder setName(String pName) {report.name = pName; return this;}
        public ReportBuilder setEmail(String pEmail) {report.email = pEmail; return this;}
        public ReportBuilder setInformation(String pInformation) {report.information = pInformation; return this;}
        public ReportBuilder setTopic(String pTopic) {report.topic = pTopic; return this;}
        public Report build() {
            // ReportViewModel catches this and shows the message in a toast.
            if (!report.isFulfilled()) throw new IllegalStateException("You did not provide all the fields");
            return report;
        }
    }

    /**
     * Result of report: sent on success, or sendingError with the ErrorResp received.
     */
    interface OnReportSentCallback {
        void sent();
        void sendingError(ErrorResp errorResp);
    }

}
