/*
 * Binds the Realm contacts of the create-chat screen to multiselect rows. Each row gets the
 * contact, the list type and the shared handler from CreateChatViewModel, and its checkbox mirrors
 * the model's selection. Filtering is done by the base adapter, and this class reports an empty
 * result back to the model.
 */
package com.dorledor.core.screens.createchat;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.adapters.ContactsAdapterBase;
import com.dorledor.core.screens.pickcontact.PickContactViewModel;
import com.dorledor.databinding.ListItemContactMultiselectBinding;

import io.realm.RealmResults;

public class CreateChatListAdapter extends ContactsAdapterBase<CreateChatListAdapter.ViewHolder> {

    CreateChatViewModel viewModel;

    public class ViewHolder extends RecyclerView.ViewHolder {

        ListItemContactMultiselectBinding binding;

        public ViewHolder(View v) {
            super(v);
            // This works because onCreateViewHolder inflated the row through the binding class,
            // which attaches the binding to its root view.
            binding = DataBindingUtil.getBinding(v);
        }

        public ListItemContactMultiselectBinding getBinding() {
            return binding;
        }
    }

    public CreateChatListAdapter(CreateChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListItemContactMultiselectBinding binding = ListItemContactMultiselectBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ContactEntityRealm item = filteredContacts.get(position);
        // Skips contacts deleted from Realm after the results were taken, because reading a
        // deleted object's fields throws.
        if (item.isValid()) {
            holder.binding.setItem(item);
            holder.binding.setListType(viewModel.getListType());
            holder.binding.setHandler(viewModel.handler);
            // Set on every bind because a recycled row keeps the previous contact's check state.
            holder.binding.selectedIndicator.setChecked(viewModel.hasItem(item.getUserId()));

            // Only the pick-contact subclass of the model is given to the row layout as its model.
            if (viewModel instanceof PickContactViewModel) {
                holder.binding.setModel(viewModel);
            }
        }
    }

    public void setContacts(RealmResults realmResults) {
        this.contacts = realmResults;
        // Reapplies the current search text to the new results before redrawing, so a refresh
        // keeps the filter.
        filter(currentQuery);
        this.notifyDataSetChanged();
    }

    public RealmResults<ContactEntityRealm> filter(String query) {
        RealmResults<ContactEntityRealm> res = super.filter(query);
        // Drives the model's empty-state flag, so a query that matches nothing sets it to true.
        viewModel.noContactsFound.set((res.size() == 0));
        return res;
    }
}
