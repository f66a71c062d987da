/*
 * Lists the repository's contacts grouped by department, sorted with isUserDepartment true first
 * and then by department id, and narrowed by the base class's query filter. Each bind builds a new
 * DepartmentContactItemViewModel and marks a divider where the department changes. Tapping a row
 * or avatar opens contact info, and the call button starts a SIP call.
 */
package com.dorledor.core.screens.contacts;

import android.databinding.ViewDataBinding;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorledor.core.helpers.Intents;
import com.dorledor.core.realm.DepartmentEntityRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.StringRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;
import com.dorledor.core.screens.adapters.ContactsAdapterBase;
import com.dorledor.databinding.ListItemContactDepartmentsBinding;

import im.radius.android.voip.SipHelper;

import io.realm.RealmResults;
import io.realm.Sort;

public class DepartmentsContactsAdapter
        extends ContactsAdapterBase<DepartmentsContactsAdapter.DepartmentsContactsViewHolder> {
    private final ContactsRepository repository;
    private final ContactsListViewModel viewModel;
    private final RealmResults<DepartmentEntityRealm> departmentList;

    public DepartmentsContactsAdapter(ContactsListViewModel viewModel, ContactsRepository repository) {
        this.repository = repository;
        this.viewModel = viewModel;
        // Re-queries the repository's live list with the two-key sort. Rows with the same
        // department id end up next to each other, which the divider logic relies on.
        setContacts(repository.getListForAdapter().where()
                .findAllSorted(new String[]{"isUserDepartment", "departmentId"},
                        new Sort[]{Sort.DESCENDING, Sort.ASCENDING}));
        // Shared by every row view model for department-name lookups.
        departmentList = repository.getDepartmentsList();
        // Ids are hash codes of the contact id, which contacts that are not users have too.
        setHasStableIds(true);
    }

    @Override
    public DepartmentsContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepartmentsContactsViewHolder(ListItemContactDepartmentsBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    /**
     * Divider example: department ids A, A, B at positions 0, 1, 2 give dividers at 0 and 2.
     */
    @Override
    public void onBindViewHolder(final DepartmentsContactsViewHolder holder, final int position) {
        final DepartmentContactItemViewModel departmentContactItemViewModel =
                new DepartmentContactItemViewModel((ContactEntityRealm) filteredContacts.get(position));
        departmentContactItemViewModel.setDepartmentsList(departmentList);
        // Show a divider at the first item and wherever the department changes
        if (position == 0) {
            departmentContactItemViewModel.setDeviderShow(true);
        } else if (!((ContactEntityRealm) filteredContacts.get(position-1)).getDepartmentId()
                .equals(((ContactEntityRealm) filteredContacts.get(position)).getDepartmentId())) {
                departmentContactItemViewModel.setDeviderShow(true);
        } else {
            departmentContactItemViewModel.setDeviderShow(false);
        }
        holder.bind(departmentContactItemViewModel);
    }

    @Override
    public long getItemId(int position) {
        return ((ContactEntityRealm) filteredContacts.get(position)).getId().hashCode();
    }

    /**
     * Reapplies the current query before notifying, so a data change keeps the active search.
     */
    public void setContacts(RealmResults realmResults) {
        contacts = realmResults;
        filter(currentQuery);
        notifyDataSetChanged();
    }

    /**
     * Also sets noContactsFound whenever the filtered result is empty, so the list view model can
     * show an empty state.
     */
    @Override
    public RealmResults<ContactEntityRealm> filter(String query) {
        RealmResults<ContactEntityRealm> filter = super.filter(query);
        viewModel.noContactsFound.set(filter.size() == 0);
        return filter;
    }


    public static class DepartmentsContactsViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private final ListItemContactDepartmentsBinding binding;

        public DepartmentsContactsViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding.getRoot());

            binding = (ListItemContactDepartmentsBinding) dataBinding;
        }

        /**
         * Binding runs immediately. The holder then handles clicks on the root, the call button
         * and the avatar itself.
         */
        public void bind(DepartmentContactItemViewModel vm) {
            binding.setItem(vm);
            binding.executePendingBindings();
            binding.rootView.setOnClickListener(this);
            binding.buttonMakeCall.setOnClickListener(this);
            binding.imageViewAvatar.setOnClickListener(this);
        }

        /**
         * The call button dials. The root and avatar both open contact info.
         */
        @Override
        public void onClick(View view) {
            ContactEntityRealm contact = binding.getItem().getContact();

            if (view.equals(binding.buttonMakeCall)) {
                // isValid guards against a contact object deleted from Realm since binding.
                if (contact != null && contact.isValid() && !contact.getFullQualPhoneNumber().isEmpty()) {
                    // Calls the first fully qualified number, if the contact has one.
                    String buddyPhone = ((StringRealm) contact.getFullQualPhoneNumber().get(0)).getString();
                    SipHelper.startCall(buddyPhone);
                }
            } else {
                if (contact != null) {
                    final ContactRealmWrapper wrapper = new ContactRealmWrapper(contact);
                    Pair.create(binding.imageViewAvatar, wrapper.getUserId());
                    // Contacts without a user id are opened by contact id. Others are opened by
                    // user id with an empty contact id.
                    if (TextUtils.isEmpty(wrapper.getUserId())) {
                        view.getContext().startActivity(
                                Intents.getContactInfoActivity(view.getContext(), contact.getId(), ""));
                    } else {
                        view.getContext().startActivity(
                                Intents.getContactInfoActivity(view.getContext(), "", wrapper.getUserId()));
                    }
                }
            }
        }
    }

}
