/*
 * Row model for a system event: its text is a string resource looked up by the message's system
 * type name, filled with a user name taken from the first parameter when parameters exist.
 */
package com.dorledor.core.screens.messaging.multiadapter.models;

import com.dorledor.R;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.StringRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;

import java.util.ArrayList;
import java.util.Random;

public class SystemViewItem extends BaseViewItem {

    private final long fallbackId = new Random().nextLong();

    public SystemViewItem(MessageRealm aMessage, ContactRealmWrapper aContact, int roomType) {
        super(aMessage, aContact, roomType);
    }

    /**
     * Only the first parameter is used; with none, the resource is looked up without format
     * arguments.
     */
    @Override
    public String getText() {
        ArrayList<String> params = new ArrayList<>();
        for (StringRealm param : message.getSystemMessageParams()) {
            params.add(param.getString());
        }
        String userName;
        String payload;
        if (params.size()<1) {
            payload = ResourceHelper.String.getByName(message.getSystemMessageType());
        }  else {
            userName = Utils.getUserNameForSystemMesssage(params.get(0));
            payload = ResourceHelper.String.getByName(message.getSystemMessageType(), userName);
        }
        return payload;
    }

    @Override
    public long distinctId() {
        // Without an id, a random value chosen once for this item is returned, so this id is
        // stable between calls on the same item.
        return !message.isValid() ? 0 :message.getId() == null ? fallbackId : message.getId().hashCode();
    }

    @Override
    public int viewType() {
        return R.layout.multi_list_system_message;
    }


}
