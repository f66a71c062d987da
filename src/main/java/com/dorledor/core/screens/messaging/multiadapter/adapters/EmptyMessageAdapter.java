/*
 * Delegate adapter for EmptyViewItem rows. onCreateViewHolder inflates the MultiListEmptyBinding
 * layout into a holder, and onBindViewHolder passes each item to that holder, which sets it on the
 * binding and applies it right away.
 */
package com.dorledor.core.screens.messaging.multiadapter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.core.screens.messaging.multiadapter.ItemViewHolder;
import com.dorledor.core.screens.messaging.multiadapter.base.DelegateAdapter;
import com.dorledor.core.screens.messaging.multiadapter.models.EmptyViewItem;
import com.dorledor.databinding.MultiListEmptyBinding;

public class EmptyMessageAdapter implements DelegateAdapter<EmptyViewItem> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // parameters and leaves attaching it to RecyclerView.
        return new EmptyMessageViewHolder(MultiListEmptyBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<EmptyViewItem> holder, EmptyViewItem viewItem) {
        holder.bind(viewItem);
    }

    private static class EmptyMessageViewHolder extends RecyclerView.ViewHolder implements ItemViewHolder<EmptyViewItem> {

        public EmptyMessageViewHolder(MultiListEmptyBinding b) {
            super(b.getRoot());
            binding = b;
        }

        @Override
        public void bind(EmptyViewItem item) {
            binding.setItem(item);
            binding.executePendingBindings();
        }

        MultiListEmptyBinding binding;
    }
}
