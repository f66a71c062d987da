package com.dorledor.core.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Shares a text through an app the user picks. With a recipient number the text goes as an SMS to
 * that number; without one it is sent with the given MIME type to any app that takes it.
 */
public final class ShareHelper {

    public static final class Builder {

        private final Activity activity;
        private String chooserTitle;
        private String type;
        private String text;
        private String recipientNumber;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public static Builder from(Activity activity) {
            return new Builder(activity);
        }

        public Builder setChooserTitle(String chooserTitle) {
            this.chooserTitle = chooserTitle;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setRecipientNumber(String recipientNumber) {
            this.recipientNumber = recipientNumber;
            return this;
        }

        public void share() {
            Intent intent;
            if (!TextUtils.isEmpty(recipientNumber)) {
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(recipientNumber)));
                intent.putExtra("sms_body", text);
            } else {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType(type);
            }
            intent.putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(intent, chooserTitle));
        }
    }
}
