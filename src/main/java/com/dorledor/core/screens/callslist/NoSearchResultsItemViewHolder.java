/*
 * Holds a no-search-results row inflated from ListItemSearchEmptyBinding through the static create
 * factory, using the parent only for its context and layout params. Binding disregards the passed
 * EmptyChatListViewModel and only executes pending bindings, so the displayed content comes
 * entirely from the layout.
 */
package com.dorledor.core.screens.callslist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.core.screens.chatslist.EmptyChatListViewModel;
import com.dorledor.core.screens.chatslist.ListItemViewHolder;
import com.dorledor.databinding.ListItemSearchEmptyBinding;

public class NoSearchResultsItemViewHolder extends ListItemViewHolder<EmptyChatListViewModel> {
    private final ListItemSearchEmptyBinding binding;

    public static NoSearchResultsItemViewHolder create (ViewGroup parent) {
        return new NoSearchResultsItemViewHolder(ListItemSearchEmptyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
    public NoSearchResultsItemViewHolder(ListItemSearchEmptyBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
    @Override
    public void bind(EmptyChatListViewModel object) {
        binding.executePendingBindings();
    }
}
