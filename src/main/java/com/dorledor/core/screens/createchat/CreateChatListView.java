/*
 * Builds one create-chat contact list for a tab. It inflates the fragment_create_group binding
 * from the parent fragment, creates a CreateChatViewModel for the given list type, and wires the
 * model and its handler into the layout. The view model owns the adapter, and this class only
 * attaches it to the RecyclerView with a linear layout manager. Callers read the finished view,
 * model and adapter through the getters.
 */
package com.dorledor.core.screens.createchat;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.helpers.ViewUtils;
import com.dorledor.databinding.FragmentCreateGroupBinding;

public class CreateChatListView {

    protected final Fragment tabFragmentParent;
    protected int listType;
    protected FragmentCreateGroupBinding binding;
    protected View view;
    protected CreateChatViewModel viewModel;
    protected RecyclerView contactsRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected CreateChatListAdapter createChatListAdapter;

    public CreateChatListView(Fragment tabFragmentParent, int listType) {
        this.tabFragmentParent = tabFragmentParent;
        this.listType = listType;
        // Everything is built in the constructor, so the getters return ready objects as soon as
        // it returns.
        initView(tabFragmentParent);
    }

    protected void initView(final Fragment fragment) {
        LayoutInflater layoutInflater = fragment.getLayoutInflater(null);
        binding = FragmentCreateGroupBinding.inflate(layoutInflater);
        view = binding.getRoot();

        // The model has to exist before the binding receives it, and it creates the adapter that
        // is attached at the end of this method.
        viewModel = new CreateChatViewModel(fragment, listType);
        viewModel.setListType(listType);
        binding.setModel(viewModel);
        binding.setHandler(viewModel.getHandler());
        contactsRecyclerView = binding.listContacts;
        ViewUtils.setItemDecoratorToList(contactsRecyclerView);

        mSwipeRefreshLayout = binding.activityMainSwipeRefreshLayout;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.app_primary_color);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh re-syncs the contacts.
                        viewModel.syncContacts(fragment.getActivity());
                    }
                }
        );

        mLayoutManager = new LinearLayoutManager(view.getContext());
        contactsRecyclerView.setLayoutManager(mLayoutManager);
        // The model builds a CreateChatListAdapter, which is what makes this cast hold.
        createChatListAdapter = (CreateChatListAdapter) viewModel.getListAdapter();
        contactsRecyclerView.setAdapter(createChatListAdapter);
    }

    public View getView() {
        return view;
    }

    public CreateChatViewModel getViewModel() {
        return viewModel;
    }

    public CreateChatListAdapter getCreateChatListAdapter() {
        return createChatListAdapter;
    }
}
