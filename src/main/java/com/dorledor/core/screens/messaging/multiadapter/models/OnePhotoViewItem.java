/*
 * Row model for a single photo: it prefers the locally stored copy for display and sizes the image
 * from the first media entry's dimensions against the screen width.
 */
package com.dorledor.core.screens.messaging.multiadapter.models;

import android.text.TextUtils;

import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.realm.objects.MediaEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;

public class OnePhotoViewItem extends BaseViewItem{

    private int height = 0;

    public OnePhotoViewItem(MessageRealm aMessage, ContactRealmWrapper aContact, int roomType) {
        super(aMessage, aContact, roomType);
    }

    public String getImageUrl() {
        String link = "";
        // The local URI wins over the server thumbnail; with neither, the link is empty.
        if (TextUtils.isEmpty(message.getLocalMessageUri())) {
            if (message.getMedia().size() > 0) {
                MediaEntityRealm media = message.getMedia().get(0);
                link = media.getThumbnail();
            }
        } else {
            link = message.getLocalMessageUri();
        }
        return link;
    }

    /**
     * The result is cached in height, where 0 means not yet computed, so a message without media
     * computes again on each call.
     */
    public int getHeight() {
        if(height == 0) {
            if (message.getMedia().size() > 0) {
                MediaEntityRealm media = message.getMedia().get(0);
                int maxHeight = TeamLinkApplication.getTeamLinkApplication().getResources().getDimensionPixelSize(R.dimen.one_image_max_height);
                int width = TeamLinkApplication.getTeamLinkApplication().getResources().getDisplayMetrics().widthPixels;

                // Portrait images get a square box as wide as the screen. Landscape or square ones
                // keep their aspect ratio: a 1600 by 900 image on a 1080 pixel screen gives 1080
                // divided by 1.78, about 607. Both results are capped at one_image_max_height.
                if (media.getHeight() > media.getWidth()) {
                    height = width;
                } else {
                    float hwRatio = (float) media.getWidth() / media.getHeight();
                    height = (int) (width / hwRatio);
                }
                if (height > maxHeight) {
                    height = maxHeight;
                }
            } else {
                height = 0;
            }
        }
        return height;
    }

    @Override
    public boolean isStatusTextVisibility() {
        return super.isStatusTextVisibility();
    }

    @Override
    public boolean isError() {
        return super.isError();
    }

    @Override
    public String getText() {
        return TeamLinkApplication.getTeamLinkApplication().getString(R.string.user_sent_image);
    }

    @Override
    public long distinctId() {
        // 0 when the Realm object is invalid, the creation time when there is no id, else the id's
        // hash code.
        return !message.isValid() ? 0 :message.getId() == null ? message.getCreated() : message.getId().hashCode();
    }

    @Override
    public int viewType() {
        return R.layout.multi_list_one_photo_message;
    }

    @Override
    public int getTextColor() {
        return R.color.secondary_text;
    };
}
