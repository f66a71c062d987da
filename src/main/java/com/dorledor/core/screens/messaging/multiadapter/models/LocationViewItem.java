/*
 * Row model for a location message: it hides the text line, uses the payload as the place label
 * and builds a static map image URL plus a height that fits the screen width.
 */
package com.dorledor.core.screens.messaging.multiadapter.models;

import android.content.res.Resources;

import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;
import com.dorledor.core.screens.messaging.multiadapter.base.ViewItem;

public class LocationViewItem extends BaseViewItem implements ViewItem {


    public LocationViewItem(MessageRealm aMessage, ContactRealmWrapper aContact, int roomType) {
        super(aMessage, aContact, roomType);
    }

    @Override
    public String getText() {
        return "";
    }

    public String getLocationText() {
        return message.getPayload();
    }

    public String getImageUrl(){
        // The format resource receives, in order, the "lat,lon" pair (for example "1.5,2.5"), the
        // size 540 by 303, the literal "label", latitude, longitude and the maps key resource.
        return ResourceHelper.String.getFormattedById(R.string.feed_location_static_api_url, message.getLat() + "," + message.getLon(), 540, 303, "label", message.getLat(), message.getLon(), ResourceHelper.String.getById(R.string.google_maps_key));
    }

    /**
     * The image spans the screen width minus padding on both sides, at a height-to-width ratio of
     * 9 to 16. Example: a 1080 pixel screen with 30 pixel padding gives 1020 wide and 573 tall
     * after truncation.
     */
    public int getHeight(){
        Resources res = TeamLinkApplication.getTeamLinkApplication().getResources();
        int padding = res.getDimensionPixelSize(R.dimen.dimen_30px);
        int width = res.getDisplayMetrics().widthPixels;
        int imageWidth = width - (padding * 2);
        return (int) (imageWidth * 0.5625f);
    }

    @Override
    public long distinctId() {
        // Same id rule as the other message rows: 0 when invalid, the creation time when there is
        // no id, else the id's hash code.
        return !message.isValid() ? 0 :message.getId() == null ? message.getCreated() : message.getId().hashCode();
    }

    @Override
    public int viewType() {
        return R.layout.multi_list_location_message;
    }

    @Override
    public int getTextColor() {
        return R.color.secondary_text;
    }
}
