/*
 * Delegate adapter for SeveralPhotoViewItem rows. onCreateViewHolder inflates a
 * MultiListSeveralPhotoMessageBinding and wraps it in a holder, and onBindViewHolder gives each
 * item to that holder. The holder sets the item on the binding and applies it at once, leaving the
 * multi-photo display to the layout's data binding expressions.
 */
package com.dorledor.core.screens.messaging.multiadapter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.core.screens.messaging.multiadapter.ItemViewHolder;
import com.dorledor.core.screens.messaging.multiadapter.base.DelegateAdapter;
import com.dorledor.core.screens.messaging.multiadapter.models.SeveralPhotoViewItem;
import com.dorledor.databinding.MultiListSeveralPhotoMessageBinding;

public class SeveralPhotoMessageAdapter implements DelegateAdapter<SeveralPhotoViewItem> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflating against the parent without attaching gives the row correct layout parameters
        // while RecyclerView keeps control of attaching it.
        return new SeveralPhotoMessageViewHolder(MultiListSeveralPhotoMessageBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<SeveralPhotoViewItem> holder, SeveralPhotoViewItem viewItem) {
        holder.bind(viewItem);
    }

    private static class SeveralPhotoMessageViewHolder extends RecyclerView.ViewHolder implements ItemViewHolder<SeveralPhotoViewItem> {

        public SeveralPhotoMessageViewHolder(MultiListSeveralPhotoMessageBinding b) {
            super(b.getRoot());
            binding = b;
        }

        @Override
        public void bind(SeveralPhotoViewItem item) {
            binding.setItem(item);
            binding.executePendingBindings();
        }

        MultiListSeveralPhotoMessageBinding binding;
    }
}
