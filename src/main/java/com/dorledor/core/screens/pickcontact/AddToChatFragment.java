/*
 * Shows a searchable list of contacts to pick for adding to a chat room. newInstance stores the
 * list type and room id in the arguments, and onCreate reads them back. onCreateView builds a
 * CreateChatListView whose initView binds a PickContactViewModel made with that room id as feedId,
 * and wires pull-to-refresh and the list adapter. Text typed into the search menu item goes to the
 * view model to filter the adapter, and collapsing the search clears that filter. A
 * ContactSyncInformer is created on each resume and cleared and unregistered from the EventBus on
 * each pause.
 */
package com.dorledor.core.screens.pickcontact;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.dorledor.R;
import com.dorledor.core.helpers.ViewUtils;
import com.dorledor.core.realm.RealmContactHelper;
import com.dorledor.core.screens.createchat.CreateChatListAdapter;
import com.dorledor.core.screens.createchat.CreateChatListView;
import com.dorledor.databinding.FragmentCreateGroupBinding;

import de.greenrobot.event.EventBus;

public class AddToChatFragment extends Fragment implements SearchView.OnQueryTextListener {
    /**
     * Created in onResume and cleared in onPause, so it is non-null only after the first resume,
     * which the lifecycle guarantees comes before any pause.
     */
    private RealmContactHelper.ContactSyncInformer contactSyncInformer;
    /**
     * onQueryTextChange reads the view model through this field, so it must be set in onCreateView
     * before any search text arrives.
     */
    private CreateChatListView view;
    private int listType;
    private String feedId;

    /**
     * roomId is stored as the feed id. A null value makes PickContactViewModel.initAdapter skip
     * building the adapter and the already-in-room list.
     */
    public static AddToChatFragment newInstance(int listType, String roomId) {
        Bundle arguments = new Bundle();
        arguments.putInt("ua.my.im.android.myua.EXTRA_LIST_TYPE", listType);
        arguments.putString("ua.my.im.android.myua.EXTRA_ROOM_ID", roomId);
        AddToChatFragment fragment = new AddToChatFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called, and no search item is added.
        setHasOptionsMenu(true);
        setMenuVisibility(true);
        // Assumes the fragment was built through newInstance. Otherwise getArguments() returns
        // null here.
        listType = getArguments().getInt("ua.my.im.android.myua.EXTRA_LIST_TYPE");
        feedId = getArguments().getString("ua.my.im.android.myua.EXTRA_ROOM_ID");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Skips inflating when a search item with this id is already in the menu, so it is not
        // duplicated. In that case this fragment attaches no listeners to the existing item.
        if (menu.findItem(R.id.action_search) == null) {
            inflater.inflate(R.menu.menu_contacts, menu);
            final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
            final SearchView searchView = (SearchView) searchMenuItem.getActionView();
            // Removes the default width cap so the expanded search field can span the whole
            // toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setOnQueryTextListener(this);
            // Losing focus collapses the search and clears its query, so the list is not left
            // filtered.
            searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        collapseSearchView(searchView, searchMenuItem);
                    }
                }
            });
            // Replaces the SearchView close button's own click handling with a full collapse, so
            // the query is cleared, the field is closed and the keyboard is hidden in one step.
            ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseSearchView(searchView, searchMenuItem);
                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Setting the empty query makes SearchView call onQueryTextChange with "", which resets the
     * adapter filter before the item collapses. getActivity() is checked because it is needed to
     * reach the input method service.
     */
    private void collapseSearchView(SearchView searchView, MenuItem searchMenuItem) {
        if (searchView != null && getActivity() != null) {
            searchView.setQuery("", true);
            searchView.setIconified(true);
            searchView.clearFocus();
            searchMenuItem.collapseActionView();
            View view = searchView;
            if (view != null) {
                // Hides the soft keyboard through the search view's window token, since clearing
                // focus alone can leave it open.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView is overridden so the list is backed by a PickContactViewModel built with this
        // fragment's feedId, and so its handler and adapter are bound to the inflated layout.
        view = new CreateChatListView(this, listType) {
            @Override
            protected void initView(Fragment fragment) {
                binding = FragmentCreateGroupBinding.inflate(fragment.getLayoutInflater(null));
                view = binding.getRoot();

                viewModel = new PickContactViewModel(fragment, listType, AddToChatFragment.this.feedId);
                viewModel.setListType(listType);
                binding.setModel(viewModel);
                binding.setHandler(viewModel.getHandler());

                contactsRecyclerView = binding.listContacts;
                ViewUtils.setItemDecoratorToList(contactsRecyclerView);

                mSwipeRefreshLayout = binding.activityMainSwipeRefreshLayout;
                mSwipeRefreshLayout.setColorSchemeResources(R.color.app_primary_color);
                // Pull-to-refresh starts a contact sync through the view model, using the hosting
                // activity.
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        viewModel.syncContacts(AddToChatFragment.this.getActivity());
                    }
                });

                mLayoutManager = new LinearLayoutManager(view.getContext());
                contactsRecyclerView.setLayoutManager(mLayoutManager);

                // This is the adapter created in PickContactViewModel.initAdapter. The cast
                // assumes that it is a CreateChatListAdapter.
                createChatListAdapter = (CreateChatListAdapter) viewModel.getListAdapter();
                contactsRecyclerView.setAdapter(createChatListAdapter);
                // Fills the adapter with the current contacts once it is attached to the list.
                viewModel.updateAdapter();
            }
        };

        return view.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets SearchView carry out its default submit behaviour, because
        // filtering already happens as the text changes.
        return false;
    }

    /**
     * Each keystroke goes to the view model, which hands the query to the adapter. Returning false
     * keeps SearchView's default handling.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        ((PickContactViewModel) view.getViewModel()).onQueryTextChanged(newText);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new informer is made on every resume and handed this fragment.
        contactSyncInformer = new RealmContactHelper.ContactSyncInformer(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the creation in onResume, so the informer stops receiving EventBus events
        // while the fragment is paused.
        contactSyncInformer.clear();
        EventBus.getDefault().unregister(contactSyncInformer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
