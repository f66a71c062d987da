/*
 * Builds the admin-picker screen by reusing the create-chat list view through an inline subclass.
 * That subclass binds a ChangeRoomAdminViewModel, the swipe refresh and the contacts RecyclerView
 * to the create-group layout. The room id and quit-chat flag travel from newInstance through the
 * arguments bundle into fields in onCreate, and those fields must be set before onCreateView
 * builds the view model. A toolbar search view sends each text change to the view model for
 * filtering, and onDestroy stops the view model.
 */
package com.dorledor.core.screens.changeroomadmin;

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
import com.dorledor.core.BaseFragment;
import com.dorledor.core.helpers.ViewUtils;
import com.dorledor.core.screens.createchat.CreateChatListView;
import com.dorledor.databinding.FragmentCreateGroupBinding;

public class ChangeRoomAdminFragment extends BaseFragment implements SearchView.OnCloseListener, SearchView.OnQueryTextListener {

	private String roomId;
	private CreateChatListView view;
	private boolean quitChatAfter;

	public static ChangeRoomAdminFragment newInstance(String roomId, boolean needToDeleteChatAfter) {
		ChangeRoomAdminFragment fragment = new ChangeRoomAdminFragment();
		Bundle args = new Bundle();
		args.putString("ua.my.im.android.myua.EXTRA_ROOM_ID", roomId);
		args.putBoolean("ua.my.im.android.myua.EXTRA_QUIT_CHAT", needToDeleteChatAfter);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called and the search action never appears.
		setHasOptionsMenu(true);
		setMenuVisibility(true);
		// A missing room id fails fast. A missing quit flag just leaves quitChatAfter false.
		if(!getArguments().containsKey("ua.my.im.android.myua.EXTRA_ROOM_ID")){
			throw new IllegalArgumentException("This fragment requires room id!");
		}
		roomId = getArguments().getString("ua.my.im.android.myua.EXTRA_ROOM_ID");
		if(getArguments().containsKey("ua.my.im.android.myua.EXTRA_QUIT_CHAT")){
			quitChatAfter = getArguments().getBoolean("ua.my.im.android.myua.EXTRA_QUIT_CHAT");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = new CreateChatListView(this, 1) {
			@Override
			protected void initView(Fragment fragment) {
				// Replaces the parent's view setup. It inflates the create-group layout but binds
				// it to an admin view model built with this fragment's room id and quit flag.
				binding = FragmentCreateGroupBinding.inflate(LayoutInflater.from(ChangeRoomAdminFragment.this.getActivity()));
				view = binding.getRoot();
				viewModel = new ChangeRoomAdminViewModel(ChangeRoomAdminFragment.this, 1, ChangeRoomAdminFragment.this.roomId, ChangeRoomAdminFragment.this.quitChatAfter);
				viewModel.setListType(1);
				binding.setModel(viewModel);
				binding.setHandler(viewModel.getHandler());
				contactsRecyclerView = binding.listContacts;
				ViewUtils.setItemDecoratorToList(contactsRecyclerView);
				mSwipeRefreshLayout = binding.activityMainSwipeRefreshLayout;
				mSwipeRefreshLayout.setColorSchemeResources(R.color.app_primary_color);
				mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Pull-to-refresh only rebuilds the list from the local member data,
						// because the admin view model's syncContacts just calls updateAdapter.
						viewModel.syncContacts(ChangeRoomAdminFragment.this.getActivity());
					}
				});
				mLayoutManager = new LinearLayoutManager(view.getContext());
				contactsRecyclerView.setLayoutManager(mLayoutManager);
				contactsRecyclerView.setAdapter(viewModel.getAdapter());
				// Turns off the counter on the done button, since the view model keeps exactly one
				// selected user.
				binding.fabDoneCreateGroup.setCounterOn(false);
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
	public boolean needEventBus() {
		return false;
	}

	@Override
	public boolean onClose() {
		return false;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Skips inflating when the search item is already in the menu, so the contacts menu is
		// never added twice.
		if (menu.findItem(R.id.action_search) == null){
			inflater.inflate(R.menu.menu_contacts, menu);
			final MenuItem item = menu.findItem(R.id.action_search);
			final SearchView searchView = (SearchView) item.getActionView();
			// Lets the expanded search field take the full toolbar width.
			searchView.setMaxWidth(Integer.MAX_VALUE);
			searchView.setOnQueryTextListener(this);
			searchView.setOnCloseListener(this);
			searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Losing focus collapses the search, which also clears the filter.
					if (!hasFocus) {
						collapseSearchView(searchView, item);
					}
				}
			});
			ImageView closeButton = (ImageView)searchView.findViewById(R.id.search_close_btn); 
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					collapseSearchView(searchView, item);
				}
			});
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	private void collapseSearchView(SearchView searchView, MenuItem searchMenuItem) {
		// Returns early once detached, because the keyboard service is fetched from the activity.
		if(searchView == null || getActivity() == null)return;
		// Setting an empty query reports a text change, so the list returns to all members before
		// the view collapses.
		searchView.setQuery("", true);
		searchView.setIconified(true);
		searchView.clearFocus();
		searchMenuItem.collapseActionView();
		View focusedView =searchView;
		if (focusedView != null) {
			// Hides the soft keyboard using the search view's window token.
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}

	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Submitting does nothing extra, because filtering already happens on every text change.
		return false;
	}

	/**
	 * Each change filters the member list and updates the empty-state flag through the view model.
	 */
	@Override
	public boolean onQueryTextChange(String newText) {
		((ChangeRoomAdminViewModel)view.getViewModel()).onQueryTextChanged(newText);
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Relies on view having been set in onCreateView. This detaches the Realm listeners the
		// view model registered.
		view.getViewModel().stop();
	}
}
