/*
 * Delegate adapter for LocationViewItem rows. onCreateViewHolder builds a holder around an
 * inflated MultiListLocationMessageBinding, and onBindViewHolder hands each item to it. The holder
 * pushes the item into the binding, which drives everything the layout shows.
 */
package com.dorledor.core.screens.messaging.multiadapter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.core.screens.messaging.multiadapter.ItemViewHolder;
import com.dorledor.core.screens.messaging.multiadapter.base.DelegateAdapter;
import com.dorledor.core.screens.messaging.multiadapter.models.LocationViewItem;
import com.dorledor.databinding.MultiListLocationMessageBinding;

public class LocationMessageAdapter implements DelegateAdapter<LocationViewItem> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false sizes the row by the list's layout parameters
        // without adding it, since RecyclerView adds rows itself.
        return new LocationMessageViewHolder(MultiListLocationMessageBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<LocationViewItem> holder, LocationViewItem viewItem) {
        holder.bind(viewItem);
    }

    private static class LocationMessageViewHolder extends RecyclerView.ViewHolder implements ItemViewHolder<LocationViewItem> {

        public LocationMessageViewHolder(MultiListLocationMessageBinding b) {
            super(b.getRoot());
            binding = b;
        }

        @Override
        public void bind(LocationViewItem item) {
            binding.setItem(item);
            binding.executePendingBindings();
        }

        MultiListLocationMessageBinding binding;
    }
}
