/*
 * Wraps a ChannelEntity as a bindable row for the channel picker: it exposes the entity's name,
 * reports whether the row uses one of the two sentinel ids, and passes a tap on to the listener
 * that opens channel search.
 */
package com.dorledor.core.screens.channels;

import ua.my.im.android.myua.objects.roster.ChannelEntity;

public class AddChannelIdViewModel {
    public static String EMPTY_ITEM_ID = "im.radius.id.addchannel.EMPTY_ITEM_ID";
    public static String ADD_ITEM_ID = "im.radius.id.addchannel.ADD_ITEM_ID";
    private OnShowSearchChannelsWindow listener;

    private final ChannelEntity channelEntity;
    public AddChannelIdViewModel(ChannelEntity channelEntity, OnShowSearchChannelsWindow listener) {
        this.channelEntity = channelEntity;
        this.listener = listener;
    }

    public String getName() {
        return channelEntity.name;
    }

    public boolean getAddCloseBtnVisibility() {
        // Requires a non-null id; rows from createEmptyItem carry the empty sentinel, so they
        // return true here.
        return channelEntity.id.equals(EMPTY_ITEM_ID) || channelEntity.id.equals(ADD_ITEM_ID);
    }

    public void showSearchChannels() {
        // With no listener the tap does nothing.
        if (listener != null)
            listener.showClicked();
    }

    public static AddChannelIdViewModel createEmptyItem(OnShowSearchChannelsWindow listener) {
        ChannelEntity channelEntity = new ChannelEntity();
        channelEntity.id = EMPTY_ITEM_ID;
        channelEntity.name = "Select channels";
        return new AddChannelIdViewModel(channelEntity, listener);
    }
}
