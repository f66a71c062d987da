/*
 * Adapts a live Realm collection of one contact's calls to a RecyclerView, creating a
 * ContactCallItemViewModel for each bound row. Each one is stored in vmList under its call's
 * endTime as a string. Every item view model reports context changes back through onChange. The
 * adapter keeps the last reported key in contextId and hides the context of the row stored under
 * the previous key. rangeRemoved drops map entries for removed rows, then redraws the whole list.
 */
package com.dorledor.core.screens.callslist;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.core.realm.RealmRecyclerViewAdapter;
import com.dorledor.core.realm.objects.CallEntityRealm;
import com.dorledor.core.screens.chatslist.ListItemViewHolder;
import com.dorledor.core.screens.chatslist.RadiusObservable;
import com.dorledor.databinding.ListItemContactCallBinding;

import io.realm.OrderedRealmCollection;

public class ContactCallsListAdapter extends RealmRecyclerViewAdapter<CallEntityRealm, ContactCallsListAdapter.ContactCallsItemViewHolder> implements RadiusObservable.OnPropertyChangeListener<String> {

    private String contextId;
    private ArrayMap<String, ContactCallItemViewModel> vmList = new ArrayMap<>();

    public ContactCallsListAdapter(OrderedRealmCollection<CallEntityRealm> data) {
        super(data, true);
    }

    @Override
    public ContactCallsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactCallsItemViewHolder(ListItemContactCallBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ContactCallsItemViewHolder holder, int position) {
        // A fresh view model is made on every bind and overwrites the map entry for the same
        // endTime, so the map holds the latest one. Two calls ending at the same time, say both at
        // 1000, share the key "1000" and only the later-bound one stays reachable.
        ContactCallItemViewModel contactCallItemViewModel = new ContactCallItemViewModel(getItem(position));
        contactCallItemViewModel.setContextIdObservable(this);
        vmList.put(String.valueOf(getItem(position).getEndTime()), contactCallItemViewModel);
        holder.bind(contactCallItemViewModel);
    }

    public static class ContactCallsItemViewHolder extends ListItemViewHolder<ContactCallItemViewModel> {

        private ListItemContactCallBinding binding;
        public ContactCallsItemViewHolder(ListItemContactCallBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        @Override
        public void bind(ContactCallItemViewModel object) {
            binding.setViewModel(object);
            binding.executePendingBindings();
        }
    }

    @Override
    protected void rangeRemoved(int positionStart, int itemCount) {
        for (int i = positionStart; i < positionStart + itemCount; i ++){
            // Null or invalidated Realm entries are skipped, because their endTime cannot be read.
            if (getItem(i) != null && getItem(i).isValid()) {
                vmList.remove(String.valueOf(getItem(i).getEndTime()));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onChange(String oldValue, String newValue) {
        // A null report is ignored and leaves contextId unchanged. When the stored key matches no
        // bound row, as on the first report or after removal, nothing is cleared before the new
        // key is saved.
        if (newValue != null) {
            if (!TextUtils.isEmpty(contextId)) {
                ContactCallItemViewModel contactCallItemViewModel = vmList.get(contextId);
                if (contactCallItemViewModel != null) {
                    contactCallItemViewModel.clearContextVisibility();
                }
            }
            contextId = newValue;
        }
    }
}
