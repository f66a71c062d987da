/*
 * Delegate adapter for SystemViewItem rows. onCreateViewHolder wraps an inflated
 * MultiListSystemMessageBinding in a holder, and onBindViewHolder sends each item to the holder's
 * bind. The holder sets the item on the binding and applies it at once, so the layout renders the
 * system message.
 */
package com.dorledor.core.screens.messaging.multiadapter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.core.screens.messaging.multiadapter.ItemViewHolder;
import com.dorledor.core.screens.messaging.multiadapter.base.DelegateAdapter;
import com.dorledor.core.screens.messaging.multiadapter.models.SystemViewItem;
import com.dorledor.databinding.MultiListSystemMessageBinding;

public class SystemMessageAdapter implements DelegateAdapter<SystemViewItem> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // With attachToRoot false the row gets the parent's layout parameters but is added to the
        // list by RecyclerView, not by the inflater.
        return new SystemMessageViewHolder(MultiListSystemMessageBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<SystemViewItem> holder, SystemViewItem viewItem) {
        holder.bind(viewItem);
    }

    private static class SystemMessageViewHolder extends RecyclerView.ViewHolder implements ItemViewHolder<SystemViewItem> {

        public SystemMessageViewHolder(MultiListSystemMessageBinding b) {
            super(b.getRoot());
            binding = b;
        }

        @Override
        public void bind(SystemViewItem item) {
            binding.setItem(item);
            binding.executePendingBindings();
        }

        MultiListSystemMessageBinding binding;
    }
}
