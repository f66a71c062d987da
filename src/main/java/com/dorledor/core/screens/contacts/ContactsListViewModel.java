/*
 * View model for a contacts list. It lazily builds a DepartmentsContactsAdapter over a
 * ContactsRepository and refreshes it whenever the repository's list changes, keeping the loader,
 * empty-view and profile-created flags in step. Refresh and sync go through ContactsSynchronizer.
 * Search queries are forwarded to the adapter, and the app bar's scroll flags are switched off
 * while a search runs.
 */
package com.dorledor.core.screens.contacts;

import android.databinding.ObservableBoolean;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.dorledor.BR;
import com.dorledor.R;
import com.dorledor.core.RadiusViewModel;
import com.dorledor.core.contacts.ContactsSynchronizer;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.screens.adapters.ContactsAdapterBase;
import com.dorledor.core.screens.chatslist.OnSearchListener;

import io.realm.RealmChangeListener;

public class ContactsListViewModel extends RadiusViewModel
    implements SwipeRefreshLayout.OnRefreshListener, OnSearchListener {

  public ObservableBoolean noContactsFound = new ObservableBoolean(false);
  public ObservableBoolean profileCreated = new ObservableBoolean(true);

  protected ContactsAdapterBase adapter;
  protected int listType;
  protected ContactsRepository realmModel;
  private boolean searchInProgress = false;

  @Override
  public void onRefresh() {
    loaderVisibility.set(true);
    ContactsSynchronizer.getInstance(null)
        .getContactsSyncedFromBackend(
            new ContactsSynchronizer.OnSynchronizationCallBack() {
              @Override
              public void done() {
                loaderVisibility.set(false);
              }

              @Override
              public void error() {
                loaderVisibility.set(false);
              }
            });
  }

  /**
   * With contacts permission the phone's contacts are uploaded, and without it only the backend
   * copy is fetched.
   */
  public void checkAndSynchronize(final AppCompatActivity activity) {
    PermissionHelper.checkContacts(activity, new PermissionHelper.GrantPermissionCallback() {
      @Override
      public void granted() {
        ContactsSynchronizer.getInstance(activity).uploadContactsFromPhoneToServer(null);
      }

      @Override
      public void denied() {
        ContactsSynchronizer.getInstance(activity).getContactsSyncedFromBackend(null);
      }
    });
  }

  /**
   * Until contacts have been synced once, the loader shows and noContactsFound is cleared, so an
   * empty list does not look final. After the first sync the adapter is refreshed right away.
   */
  public ContactsAdapterBase getListAdapter() {
    if (adapter == null) {
      initAdapter();
    }

    if (!PreferenceHelper.getContactsSynced()) {
      loaderVisibility.set(true);
      noContactsFound.set(false);
    } else {
      updateAdapter();
    }

    return adapter;
  }

  public String getToolbarTitle() {
    return ResourceHelper.String.getById(R.string.contact_contacts);
  }

  /**
   * While searching the flags are 0, so the app bar stays put. Otherwise it scrolls away and comes
   * back on any upward scroll.
   */
  public int getScrollFlags() {
    return (searchInProgress)
        ? 0
        : AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS;
  }

  protected void initAdapter() {
    checkIfPublicProfileCreated();
    realmModel = new ContactsRepository();
    adapter = new DepartmentsContactsAdapter(this, realmModel);
    // Stable ids are set here, before the adapter is handed to a RecyclerView, because
    // RecyclerView rejects the change once an observer is registered.
    adapter.setHasStableIds(true);
    realmModel.addChangeListenerToList(new RealmChangeListener() {
      @Override
      public void onChange(Object o) {
        updateAdapter();
      }
    });
  }

  protected void checkIfPublicProfileCreated() {
    // Only list type 2 needs a public profile, and with no public user id profileCreated becomes
    // false.
    if (listType == 2
        && TextUtils.isEmpty(ProfileRealm.getPublicUserId())) {
      profileCreated.set(false);
    } else {
      profileCreated.set(true);
    }
  }

  /**
   * Needs initAdapter to have run, since realmModel is created there.
   */
  public void stop() {
    realmModel.stop();
  }

  public void syncContacts(FragmentActivity activity) {
    // The loader shown here is cleared by updateAdapter, which the repository's change listener
    // calls.
    loaderVisibility.set(true);
    ContactsSynchronizer.getInstance(activity).reset();
    ContactsSynchronizer.getInstance(activity).uploadContactsFromPhoneToServer(null);
  }

  /**
   * The empty view shows when the updated adapter has no items, and the loader is always hidden
   * afterwards.
   */
  public void updateAdapter() {
    checkIfPublicProfileCreated();
    adapter.update();
    emptyViewVisibility.set(adapter.getItemCount() == 0);
    loaderVisibility.set(false);
  }

  public ContactsRepository getRealmModel() {
    return realmModel;
  }

  public int getListType() {
    return listType;
  }

  public void setListType(int listType) {
    this.listType = listType;
  }

  public ContactsAdapterBase getAdapter() {
    return adapter;
  }

  @Override
  public void onNewQuery(String query) {
    // Each query turns off app-bar scrolling through the scrollFlags binding before filtering.
    // onSearchFinished restores scrolling and clears the filter with an empty query.
    searchInProgress = true;
    notifyPropertyChanged(BR.scrollFlags);
    adapter.onQueryChanged(query);
  }

  @Override
  public void onSearchFinished() {
    searchInProgress = false;
    notifyPropertyChanged(BR.scrollFlags);
    adapter.onQueryChanged("");
  }
}
