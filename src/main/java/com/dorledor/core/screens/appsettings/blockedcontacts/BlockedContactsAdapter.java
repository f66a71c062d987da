/*
 * RecyclerView adapter that shows each contact from the view model's live Realm results and opens
 * that contact's info screen when a row is tapped. It reads the results object directly, so row
 * count and items follow the query; the view model calls notifyDataSetChanged when Realm reports a
 * change, which makes the list redraw.
 */
package com.dorledor.core.screens.appsettings.blockedcontacts;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorledor.core.helpers.Intents;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.databinding.ListItemContactBinding;

import io.realm.RealmResults;

public class BlockedContactsAdapter extends RecyclerView.Adapter<BlockedContactsAdapter.BlockedContactViewHolder> {

    RealmResults<ContactEntityRealm> results;

    /**
     * The view model must already be started, since getList reads from its Realm model and would
     * fail before it exists.
     */
    public BlockedContactsAdapter(BlockedContactsViewModel model) {
        this.results = model.getList();
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public BlockedContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemContactBinding binding = ListItemContactBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BlockedContactViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BlockedContactViewHolder holder, int position) {
        // The row reads its item from the live results at bind time, so a contact that was
        // unblocked since the last change notice is gone from the list on the next rebind.
        final ContactEntityRealm item = results.get(position);
        holder.binding.setItem(item);
        // A fresh listener is set on every bind so it captures the item for this position,
        // replacing the listener left from the row's previous use.
        holder.binding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = Intents.getContactInfoActivity(holder.binding.rootView.getContext(), item.getId(), item.getUserId());
                holder.binding.rootView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public class BlockedContactViewHolder extends RecyclerView.ViewHolder {

        ListItemContactBinding binding;

        public BlockedContactViewHolder(ListItemContactBinding contactListItemBinding) {
            super(contactListItemBinding.getRoot());
            binding = contactListItemBinding;
        }
    }
}
