/*
 * Listener asked to begin dragging the given RecyclerView view holder.
 */
package com.dorledor.core.screens.listeners;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder vh);
}
