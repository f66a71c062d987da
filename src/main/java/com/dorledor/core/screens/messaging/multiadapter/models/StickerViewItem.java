/*
 * Row model for a sticker message: it hides the text line and pulls the sticker code out of the
 * payload text.
 */
package com.dorledor.core.screens.messaging.multiadapter.models;

import com.dorledor.R;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;

public class StickerViewItem extends BaseViewItem {

    public StickerViewItem(MessageRealm aMessage, ContactRealmWrapper aContact, int roomType) {
        super(aMessage, aContact, roomType);
    }

    @Override
    public String getText() {
        return "";
    }

    @Override
    public boolean getTextVisibility() {
        return false;
    }

    // Sticker codes arrive wrapped as [[code]]
    public String getStickerCode(){
        String stickercode = "";
        String payload = message.getPayloadText();
        // Both markers must be present; then every "[[" and "]]" is removed, so "[[smile]]" gives
        // "smile" and "hi [[x]]" gives "hi x". Otherwise the code is empty.
        if(payload.contains("[[") && payload.contains("]]")){
            stickercode = payload.replace("[[","").replace("]]","");
        }
        return stickercode;
    }

    @Override
    public long distinctId() {
        return !message.isValid() ? 0 :message.getId() == null ? message.getCreated() : message.getId().hashCode();
    }

    @Override
    public int viewType() {
        return R.layout.multi_list_sticker_message;
    }
}
