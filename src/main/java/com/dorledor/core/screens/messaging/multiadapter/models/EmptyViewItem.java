/*
 * Placeholder row for an empty conversation; it shows room-specific wording for room type 2 and
 * general wording otherwise.
 */
package com.dorledor.core.screens.messaging.multiadapter.models;

import com.dorledor.R;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;

public class EmptyViewItem extends BaseViewItem {

    public EmptyViewItem(MessageRealm aMessage, ContactRealmWrapper aContact, int roomType) {
        super(aMessage, aContact, roomType);
    }

    @Override
    public String getText() {
        return roomType == 2 ? ResourceHelper.String.getById(R.string.chat_empty_text_messages_room)
                : ResourceHelper.String.getById(R.string.chat_empty_text_messages);
    }

    @Override
    public long distinctId() {
        // A fixed id gives the placeholder the same identity on every rebuild; the int hash codes
        // used by the other items can never equal it.
        return Long.MAX_VALUE;
    }

    @Override
    public int viewType() {
        return R.layout.multi_list_empty;
    }
}
