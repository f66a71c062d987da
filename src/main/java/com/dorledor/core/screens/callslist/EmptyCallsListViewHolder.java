/*
 * Holds a placeholder row inflated from ListEmptyCallsBinding by the static create factory,
 * attached to the parent only when the RecyclerView adds it. bind ignores the
 * EmptyChatListViewModel it receives and just flushes pending bindings, so the row shows whatever
 * its layout defines.
 */
package com.dorledor.core.screens.callslist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.core.screens.chatslist.EmptyChatListViewModel;
import com.dorledor.core.screens.chatslist.ListItemViewHolder;
import com.dorledor.databinding.ListEmptyCallsBinding;

public class EmptyCallsListViewHolder extends ListItemViewHolder<EmptyChatListViewModel> {

    private final ListEmptyCallsBinding binding;

    public static EmptyCallsListViewHolder create (ViewGroup parent) {
        return new EmptyCallsListViewHolder(ListEmptyCallsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public EmptyCallsListViewHolder(ListEmptyCallsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
    @Override
    public void bind(EmptyChatListViewModel object) {
        binding.executePendingBindings();
    }
}
