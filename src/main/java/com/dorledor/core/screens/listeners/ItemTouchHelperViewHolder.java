/*
 * View holder hooks called when an item becomes selected and when that selection clears.
 */
package com.dorledor.core.screens.listeners;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();
    void onItemClear();
}
