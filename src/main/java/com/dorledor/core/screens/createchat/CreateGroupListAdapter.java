/*
 * Binds the Realm contacts of the create-group screen to multiselect rows for
 * CreateGroupViewModel. Rows receive the contact and list type, and the checkbox reflects the
 * model's selection; no handler is bound. Filtering comes from the base adapter, and empty results
 * are reported back to the model.
 */
package com.dorledor.core.screens.createchat;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.adapters.ContactsAdapterBase;
import com.dorledor.databinding.ListItemContactMultiselectBinding;

import io.realm.RealmResults;

public class CreateGroupListAdapter extends ContactsAdapterBase<CreateGroupListAdapter.ViewHolder> {

    CreateGroupViewModel viewModel;

    public CreateGroupListAdapter(CreateGroupViewModel viewModel) {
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
        // Skips contacts deleted from Realm, because reading a deleted object's fields throws.
        if (item.isValid()) {
            holder.binding.setItem(item);
            holder.binding.setListType(viewModel.getListType());
            // Reset on each bind so a recycled row does not show a stale check.
            holder.binding.selectedIndicator.setChecked(viewModel.hasItem(item.getUserId()));
        }
    }

    public void setContacts(RealmResults realmResults) {
        this.contacts = realmResults;
        // Keeps the active search text applied to the newly supplied results.
        filter(currentQuery);
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ListItemContactMultiselectBinding binding;

        public ViewHolder(View v) {
            super(v);
            binding = DataBindingUtil.getBinding(v);
        }
    }

    public RealmResults<ContactEntityRealm> filter(String query) {
        RealmResults<ContactEntityRealm> res = super.filter(query);
        // Sets the model's empty-state flag when nothing matches the query.
        viewModel.noContactsFound.set((res.size() == 0));
        return res;
    }
}
