/*
 * Builds one contacts tab's view. It inflates the fragment layout, creates a ContactsListViewModel
 * for the given list type, binds it with the shared ContactsHandler, and sets up the swipe refresh
 * and RecyclerView. The adapter comes from the view model, so the list's contents and loader state
 * follow getListAdapter.
 */
package com.dorledor.core.screens.contacts;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.helpers.ViewUtils;
import com.dorledor.core.screens.adapters.ContactsAdapterBase;
import com.dorledor.databinding.FragmentContactsBinding;

public class ContactsListView {

  private View view;
  private ContactsListViewModel viewModel;
  private ContactsAdapterBase contactsListAdapter;
  private int listType;
  final private Fragment tabFragmentParent;

  public View getView() {
    return view;
  }

  public ContactsListView(int listType, Fragment tabFragmentParent) {
    // listType is stored before initView because initView hands it to the view model before the
    // adapter is built.
    this.listType = listType;
    this.tabFragmentParent = tabFragmentParent;
    initView(tabFragmentParent);
  }

  private void initView(final Fragment fragment) {
    FragmentContactsBinding binding =
        FragmentContactsBinding.inflate(LayoutInflater.from(fragment.getContext()));
    view = binding.getRoot();

    viewModel = new ContactsListViewModel();
    viewModel.setListType(listType);
    ContactsHandler handler = ContactsHandler.getInstance();

    binding.setModel(viewModel);
    binding.setHandler(handler);

    RecyclerView contactsRecyclerView = binding.listContacts;
    ViewUtils.setItemDecoratorToList(contactsRecyclerView);

    SwipeRefreshLayout mSwipeRefreshLayout = binding.activityMainSwipeRefreshLayout;
    mSwipeRefreshLayout.setColorSchemeResources(R.color.app_primary_color);
    mSwipeRefreshLayout.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            // Pull-to-refresh runs a full re-sync through syncContacts, not the view model's
            // onRefresh.
            viewModel.syncContacts(fragment.getActivity());
          }
        }
    );

    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(view.getContext());
    contactsRecyclerView.setLayoutManager(mLayoutManager);

    // getListAdapter creates the adapter on its first call, then either shows the loader or
    // refreshes the adapter, depending on whether contacts were synced.
    contactsListAdapter = viewModel.getListAdapter();
    contactsRecyclerView.setAdapter(contactsListAdapter);
  }

  public ContactsListViewModel getViewModel() {
    return viewModel;
  }

  ContactsAdapterBase getContactsListAdapter() {
    return contactsListAdapter;
  }

}
