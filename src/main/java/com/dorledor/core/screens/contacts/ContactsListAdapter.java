/*
 * RecyclerView adapter for the main contacts list, built on ContactsAdapterBase's
 * filteredContacts. Each row binds a ContactEntityRealm. Tapping the call button starts a SIP call
 * to the first full number, and tapping the row or avatar opens the contact info screen with a
 * shared avatar transition. filter also updates the owning view model's noContactsFound flag.
 */
package com.dorledor.core.screens.contacts;

import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorledor.core.helpers.ActivityUtils;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.StringRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;
import com.dorledor.core.screens.adapters.ContactsAdapterBase;
import com.dorledor.databinding.ListItemContactMainScreenBinding;

import im.radius.android.voip.SipHelper;

import io.realm.RealmResults;

public class ContactsListAdapter
    extends ContactsAdapterBase<ContactsListAdapter.ViewHolder> {

  /**
   * Must be assigned before filter runs, since filter writes to its noContactsFound flag.
   */
  ContactsListViewModel viewModel;

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ListItemContactMainScreenBinding binding = ListItemContactMainScreenBinding.inflate(
        LayoutInflater.from(parent.getContext()), parent, false);
    return new ViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Invalid realm objects are not bound, so the holder keeps whatever it showed before.
    ContactEntityRealm item = (ContactEntityRealm) filteredContacts.get(position);
    if (item.isValid()) {
      item.setIsBlockedContact();
      item.setIsRadiusContact();
      holder.bind(item);
    }
  }

  @Override
  public RealmResults<ContactEntityRealm> filter(String query) {
    RealmResults<ContactEntityRealm> result = super.filter(query);
    // An empty result, such as a query that matches nothing, sets noContactsFound to true.
    viewModel.noContactsFound.set(result.size() == 0);

    Log.e("YEL", "noContacts:" + viewModel.noContactsFound.get());
    return result;
  }

  public class ViewHolder extends RecyclerView.ViewHolder implements
      View.OnClickListener {

    ListItemContactMainScreenBinding binding;

    public ViewHolder(ListItemContactMainScreenBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    /**
     * One listener serves the root, the call button and the avatar, and onClick tells them apart
     * by comparing the clicked view.
     */
    public void bind(ContactEntityRealm item) {
      binding.setItem(item);
      if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // Uses the user id as transition name, the same one ProfileInfoActivity gives its avatar.
        binding.imageViewAvatar.setTransitionName(item.getUserId());
      }
      binding.getRoot().setOnClickListener(this);
      binding.buttonMakeCall.setOnClickListener(this);
      binding.imageViewAvatar.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      ContactEntityRealm contact = binding.getItem();
      if (view.equals(binding.buttonMakeCall)) {
        if (contact != null && contact.isValid() && !contact.getFullQualPhoneNumber().isEmpty()) {
          // Calls the first fully qualified number, if the contact has one.
          String buddyPhone = ((StringRealm)contact.getFullQualPhoneNumber().get(0)).getString();
          SipHelper.startCall(buddyPhone);
        }
      } else {
        if (contact != null) {
          ActivityOptionsCompat options;
          ContactRealmWrapper wrapper = new ContactRealmWrapper(contact);

          Pair<View, String> p1 = Pair.create((View)binding.imageViewAvatar, wrapper.getUserId());
          options = ActivityOptionsCompat.makeSceneTransitionAnimation(ActivityUtils.scanForActivity(view.getContext()), p1);

          // A contact without a user id is opened by its local id with an empty user id. Otherwise
          // only the user id is passed. These match the two extras ProfileInfoActivity reads.
          if (TextUtils.isEmpty(wrapper.getUserId())) {
            view.getContext().startActivity(Intents.getContactInfoActivity(view.getContext(),
                contact.getId(),""), options.toBundle());
          } else {
            view.getContext().startActivity(Intents.getContactInfoActivity(view.getContext(),
                "", wrapper.getUserId()), options.toBundle());
          }
        }
      }
    }
  }
}
