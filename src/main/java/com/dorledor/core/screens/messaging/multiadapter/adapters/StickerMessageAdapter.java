/*
 * Delegate adapter for StickerViewItem rows. A holder wraps each inflated
 * MultiListStickerMessageBinding, and onBindViewHolder forwards the item to the holder's bind.
 * There the item is set on the binding and applied at once, so the sticker layout's expressions
 * show it.
 */
package com.dorledor.core.screens.messaging.multiadapter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.core.screens.messaging.multiadapter.ItemViewHolder;
import com.dorledor.core.screens.messaging.multiadapter.base.DelegateAdapter;
import com.dorledor.core.screens.messaging.multiadapter.models.StickerViewItem;
import com.dorledor.databinding.MultiListStickerMessageBinding;

public class StickerMessageAdapter implements DelegateAdapter<StickerViewItem> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // The parent supplies layout parameters only; attachToRoot false leaves adding the row to
        // RecyclerView.
        return new StickerMessageViewHolder(MultiListStickerMessageBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<StickerViewItem> holder, StickerViewItem viewItem) {
        holder.bind(viewItem);
    }

    private static class StickerMessageViewHolder extends RecyclerView.ViewHolder implements ItemViewHolder<StickerViewItem> {

        public StickerMessageViewHolder(MultiListStickerMessageBinding b) {
            super(b.getRoot());
            binding = b;
        }

        @Override
        public void bind(StickerViewItem item) {
            binding.setItem(item);
            binding.executePendingBindings();
        }

        MultiListStickerMessageBinding binding;
    }
}
