/*
 * Delegate adapter for FileViewItem rows. It inflates a MultiListFileMessageBinding per holder,
 * and at bind time it passes the item through the ItemViewHolder interface to the binding. All
 * display work is left to the layout's data binding.
 */
package com.dorledor.core.screens.messaging.multiadapter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.core.screens.messaging.multiadapter.ItemViewHolder;
import com.dorledor.core.screens.messaging.multiadapter.base.DelegateAdapter;
import com.dorledor.core.screens.messaging.multiadapter.models.FileViewItem;
import com.dorledor.databinding.MultiListFileMessageBinding;

public class FileMessageAdapter implements DelegateAdapter<FileViewItem> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // The parent is given only for layout parameters; attachToRoot false lets RecyclerView
        // attach the row itself.
        return new FileMessageViewHolder(MultiListFileMessageBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<FileViewItem> holder, FileViewItem viewItem) {
        holder.bind(viewItem);
    }

    private static class FileMessageViewHolder extends RecyclerView.ViewHolder implements ItemViewHolder<FileViewItem> {

        public FileMessageViewHolder(MultiListFileMessageBinding b) {
            super(b.getRoot());
            binding = b;
        }

        @Override
        public void bind(FileViewItem item) {
            binding.setItem(item);
            binding.executePendingBindings();
        }

        MultiListFileMessageBinding binding;
    }
}
