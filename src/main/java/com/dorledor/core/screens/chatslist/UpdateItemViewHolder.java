/*
 * Shows one chat row and opens its messaging room when tapped. The holder is its own click
 * listener and reads the current view model from the binding at click time, so a recycled row
 * opens the chat it now shows. The share intent set through addShareIntent is passed into the
 * room, and the avatar is the shared element of the opening transition.
 */
package com.dorledor.core.screens.chatslist;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorledor.core.helpers.Intents;
import com.dorledor.databinding.ListItemChatBinding;

public class UpdateItemViewHolder extends ListItemViewHolder<ChatUpdateItemViewModel> implements View.OnClickListener {
    private final ListItemChatBinding binding;
    private Intent shareIntent;

    public static UpdateItemViewHolder create(ViewGroup parent) {
        return new UpdateItemViewHolder(ListItemChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public UpdateItemViewHolder(ListItemChatBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(ChatUpdateItemViewModel vm) {
        binding.setViewModel(vm);
        if (Build.VERSION.SDK_INT >= 21) {
            // The transition name matches the id used in the avatar pair on click; it is set only
            // from API 21, where shared element transitions exist.
            binding.chatAvatar.setTransitionName(vm.getId());
        }
        binding.itemContentView.setOnClickListener(this);
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View v) {
        ChatUpdateItemViewModel vm = binding.getViewModel();
        if (vm != null) {
            // Clears the row's context id before leaving the list.
            vm.contextId.set("");
            Pair<View, String> avatarPair = Pair.create(
                    (View) binding.chatAvatar, vm.getId());
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            ((Activity) v.getContext()),
                            avatarPair);

            v.getContext().startActivity(Intents.getNewMessagingRoomActivityWithShare(
                    v.getContext(),
                    vm.getChatModel().getFeedId(),
                    vm.getChatNameText(),
                    vm.getChatModel().getFeedType(),
                    shareIntent),
                    options.toBundle());
        }
    }

    /**
     * Returns this so the adapter can chain it right after create.
     */
    public ListItemViewHolder addShareIntent(Intent shareIntent) {
        this.shareIntent = shareIntent;
        return this;
    }
}
