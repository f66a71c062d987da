/*
 * Callback a channel row uses to ask its owner to open channel search.
 */
package com.dorledor.core.screens.channels;

public interface OnShowSearchChannelsWindow {
    void showClicked();
}
