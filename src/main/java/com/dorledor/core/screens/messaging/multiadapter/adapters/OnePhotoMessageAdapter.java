/*
 * Delegate adapter for OnePhotoViewItem rows. Each holder wraps an inflated
 * MultiListOnePhotoMessageBinding, and onBindViewHolder passes the item through
 * ItemViewHolder.bind. That call stores the item on the binding and applies it right away, so the
 * layout's expressions render the single photo message.
 */
package com.dorledor.core.screens.messaging.multiadapter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.core.screens.messaging.multiadapter.ItemViewHolder;
import com.dorledor.core.screens.messaging.multiadapter.base.DelegateAdapter;
import com.dorledor.core.screens.messaging.multiadapter.models.OnePhotoViewItem;
import com.dorledor.databinding.MultiListOnePhotoMessageBinding;

public class OnePhotoMessageAdapter implements DelegateAdapter<OnePhotoViewItem> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // attachToRoot false is needed because RecyclerView attaches rows itself; the parent still
        // supplies layout parameters.
        return new OnePhotoMessageViewHolder(MultiListOnePhotoMessageBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<OnePhotoViewItem> holder, OnePhotoViewItem viewItem) {
        holder.bind(viewItem);
    }

    private static class OnePhotoMessageViewHolder extends RecyclerView.ViewHolder implements ItemViewHolder<OnePhotoViewItem> {

        public OnePhotoMessageViewHolder(MultiListOnePhotoMessageBinding b) {
            super(b.getRoot());
            binding = b;
        }

        @Override
        public void bind(OnePhotoViewItem item) {
            binding.setItem(item);
            binding.executePendingBindings();
        }

        MultiListOnePhotoMessageBinding binding;
    }
}
