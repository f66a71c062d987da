/*
 * Registered on an ObservableList to forward its changes to a RecyclerView.Adapter. Inserts,
 * removals and changes map straight onto range notifications, and moves become one notification
 * per item.
 */
package com.dorledor.core.helpers;

import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;

/**
 * Passes every change of an observable list on to the adapter that shows it, range by range.
 */
public class NotifyAdapterObservableListChangedCallback<T extends ObservableList> extends ObservableList.OnListChangedCallback<T> {

    private final RecyclerView.Adapter adapter;

    public NotifyAdapterObservableListChangedCallback(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(T sender) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(T sender, int positionStart, int itemCount) {
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(T sender, int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount) {
        // Each moved item is reported on its own with the same offset: itemCount 2, fromPosition
        // 0, toPosition 5 sends 0→5, then 1→6.
        for (int i = 0; i < itemCount; i++) {
            adapter.notifyItemMoved(fromPosition + i, toPosition + i);
        }
    }

    @Override
    public void onItemRangeRemoved(T sender, int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }
}
