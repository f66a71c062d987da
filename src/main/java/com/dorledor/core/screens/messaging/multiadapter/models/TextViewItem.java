/*
 * Row model for a plain text message that keeps the base text and colour and sets only its layout
 * and row id.
 */
package com.dorledor.core.screens.messaging.multiadapter.models;

import com.dorledor.R;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;

public class TextViewItem extends BaseViewItem {

    public TextViewItem(MessageRealm aMessage, ContactRealmWrapper aContact, int roomType) {
        super(aMessage, aContact, roomType);
    }

    @Override
    public long distinctId() {
        // 0 when the Realm object is invalid, the creation time when there is no id, else the id's
        // hash code.
        return !message.isValid() ? 0 :message.getId() == null ? message.getCreated() : message.getId().hashCode();
    }

    @Override
    public int viewType() {
        return R.layout.multi_list_text_message;
    }

}
