/*
 * Adapter hooks for moving an item between positions or dismissing one by position.
 */
package com.dorledor.core.screens.listeners;

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
