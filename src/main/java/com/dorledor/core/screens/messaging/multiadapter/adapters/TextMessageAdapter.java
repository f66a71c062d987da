/*
 * Delegate adapter for TextViewItem rows. Each holder keeps an inflated
 * MultiListTextMessageBinding, and onBindViewHolder passes the item to it. bind sets the item on
 * the binding and applies it right away, so the layout's data binding shows the text message.
 */
package com.dorledor.core.screens.messaging.multiadapter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.core.screens.messaging.multiadapter.ItemViewHolder;
import com.dorledor.core.screens.messaging.multiadapter.base.DelegateAdapter;
import com.dorledor.core.screens.messaging.multiadapter.models.TextViewItem;
import com.dorledor.databinding.MultiListTextMessageBinding;

public class TextMessageAdapter implements DelegateAdapter<TextViewItem> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflating with the parent but attachToRoot false gives proper layout parameters while
        // RecyclerView attaches the row itself.
        return new TextMessageViewHolder(MultiListTextMessageBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<TextViewItem> holder, TextViewItem viewItem) {
        holder.bind(viewItem);
    }

    private static class TextMessageViewHolder extends RecyclerView.ViewHolder implements ItemViewHolder<TextViewItem> {

        public TextMessageViewHolder(MultiListTextMessageBinding b) {
            super(b.getRoot());
            binding = b;
        }

        @Override
        public void bind(TextViewItem item) {
            binding.setItem(item);
            binding.executePendingBindings();
        }

        MultiListTextMessageBinding binding;
    }
}
