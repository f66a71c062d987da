/*
 * Holds the state of the post screen: a list of channel rows seeded with one placeholder, the
 * channel search text, a results flag and an integer that selects the toolbar state. It acts as
 * the listener for its rows, so tapping a placeholder opens search by setting toolbarSwitcher to
 * 2, while hideChannelSearch and doneChannelSearch both set it to 1.
 */
package com.dorledor.core.screens.channels;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.dorledor.core.binds.ObservableString;

public class PublishPostViewModel implements OnShowSearchChannelsWindow{
    public ObservableString channelSearch = new ObservableString("");
    public ObservableString title = new ObservableString("New Post");
    public ObservableBoolean resultsVisibility = new ObservableBoolean(false);
    /**
     * Starts at 0; this class sets only 1 and 2.
     */
    public ObservableInt toolbarSwitcher = new ObservableInt(0);

    public ObservableList<AddChannelIdViewModel> channelEntries = new ObservableArrayList<>();

    public PublishPostViewModel() {
        channelEntries.add(AddChannelIdViewModel.createEmptyItem(this));
    }

    public void hideChannelSearch() {
        toolbarSwitcher.set(1);
    }

    public void doneChannelSearch() {
        toolbarSwitcher.set(1);
    }

    @Override
    public void showClicked() {
        // A click appends a placeholder row only when the list has none, so repeated clicks do not
        // grow the list.
        resultsVisibility.set(true);
        toolbarSwitcher.set(2);
        if (channelEntries.isEmpty()) {
            channelEntries.add(AddChannelIdViewModel.createEmptyItem(this));
        }
    }
}
