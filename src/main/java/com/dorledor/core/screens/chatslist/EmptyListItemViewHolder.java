/*
 * Shows the placeholder or the search-empty row. Each factory method inflates its own layout into
 * the same holder type, which keeps only the generic binding.
 */
package com.dorledor.core.screens.chatslist;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.databinding.ListItemEmptyBinding;
import com.dorledor.databinding.ListItemSearchEmptyBinding;

public class EmptyListItemViewHolder extends ListItemViewHolder<EmptyChatListViewModel> {
    private final ViewDataBinding binding;

    public static EmptyListItemViewHolder createEmpty(ViewGroup parent) {
        return new EmptyListItemViewHolder(ListItemEmptyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static EmptyListItemViewHolder createSearchEmpty(ViewGroup parent) {
        return new EmptyListItemViewHolder(ListItemSearchEmptyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public EmptyListItemViewHolder(ViewDataBinding inflate) {
        super(inflate.getRoot());
        this.binding = inflate;
    }

    @Override
    public void bind(EmptyChatListViewModel vm) {
        // The model is not passed to the binding; only pending bindings are flushed so the row
        // draws at once.
        binding.executePendingBindings();
    }

}
