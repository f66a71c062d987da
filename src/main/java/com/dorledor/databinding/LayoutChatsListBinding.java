/*
 * Connects the chats list layout to a ChatUpdatesViewModel and to the static
 * NetworkService.observableNetwork flag. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, reads just
 * the values each set bit covers, and pushes them into the toolbar, swipe-refresh view, recycler
 * and offline info box. Bit 0x10 stands for a full invalidation and is part of every mask, so the
 * constructor's invalidateAll makes the first pass bind everything. Instances come from inflate or
 * bind, which reject a view whose root tag does not name this layout.
 */
package com.dorledor.databinding;

import im.hassmessenger.android.R;

public class LayoutChatsListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only infoText is located by its id, at slot 5; mapBindings fills the other slots from
        // the views' tags, which the constructor then clears with setTag(null).
        sViewsWithIds.put(R.id.info_text, 5);
    }
    // views
    public final android.widget.LinearLayout infoBox;
    public final android.widget.TextView infoText;
    public final android.support.design.widget.CoordinatorLayout layoutChats;
    private final android.support.v4.widget.SwipeRefreshLayout mboundView1;
    private final android.support.v7.widget.RecyclerView mboundView4;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private com.dorledor.core.screens.chatslist.ChatUpdatesViewModel mChatsViewModel;

    public LayoutChatsListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 3 is the number of observable slots used with updateRegistration and onFieldChange:
        // 0 for the network observable, 1 for refreshing and 2 for the view model.
        super(bindingComponent, root, 3);
        // The array has six entries, and the indices read below must match the layout: 0 root
        // coordinator, 1 toolbar, 2 info box, 3 swipe-refresh, 4 recycler, 5 info text.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.infoBox = (android.widget.LinearLayout) bindings[2];
        this.infoBox.setTag(null);
        this.infoText = (android.widget.TextView) bindings[5];
        this.layoutChats = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.layoutChats.setTag(null);
        this.mboundView1 = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.support.v7.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x10, which every mask in
        // executeBindings includes, so the first pass binds all views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier pending bits are dropped; 0x10
                // alone is enough because every mask tests it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own flags are checked, since this layout has no included bindings to
     * ask.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 25 is the only variable this layout accepts; any other id returns false, telling
            // the caller the value was not applied.
            case 25 :
                setChatsViewModel((com.dorledor.core.screens.chatslist.ChatUpdatesViewModel) variable);
                return true;
        }
        return false;
    }

    public void setChatsViewModel(com.dorledor.core.screens.chatslist.ChatUpdatesViewModel chatsViewModel) {
        // Slot 2 listens to the view model itself, so its later notifications reach
        // onChangeChatsViewModel. Flag 0x4 lies in masks 0x14, 0x16 and 0x1c, so the next pass
        // re-reads the adapter, title, refreshing state and scroll flags.
        updateRegistration(2, chatsViewModel);
        this.mChatsViewModel = chatsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number given to updateRegistration; a true result means a dirty
        // bit was set and a rebind should follow.
        switch (localFieldId) {
            case 0 :
                return onChangeNetworkServiceObservableNetwork((com.dorledor.core.binds.ObservableNetwork) object, fieldId);
            case 1 :
                return onChangeChatsViewModelRefreshing((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeChatsViewModel((com.dorledor.core.screens.chatslist.ChatUpdatesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetworkServiceObservableNetwork(com.dorledor.core.binds.ObservableNetwork NetworkServiceObservableNetwork, int fieldId) {
        // Only field id 0 marks the network state dirty; any other id returns false and causes no
        // rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeChatsViewModelRefreshing(android.databinding.ObservableBoolean ChatsViewModelRefreshing, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeChatsViewModel(com.dorledor.core.screens.chatslist.ChatUpdatesViewModel chatsViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            // Field 90 sets only 0x8, which appears only in mask 0x1c, so just the toolbar scroll
            // flags are re-read while the adapter and title are left alone.
            case 90 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelRefreshingGet = false;
        int viewModelScrollFlags = 0;
        boolean networkServiceObservableNetworkGetIsOffline = false;
        com.dorledor.core.screens.chatslist.ChatsListAdapter viewModelAdapter = null;
        com.dorledor.core.binds.ObservableNetwork networkServiceObservableNetwork = null;
        android.databinding.ObservableBoolean viewModelRefreshing = null;
        java.lang.String viewModelToolbarTitle = null;
        boolean networkServiceObservableNetworkGet = false;
        com.dorledor.core.screens.chatslist.ChatUpdatesViewModel chatsViewModel = mChatsViewModel;

        // Mask 0x11 means the network observable changed or a full invalidation is pending.
        if ((dirtyFlags & 0x11L) != 0) {

                // read NetworkService.observableNetwork
                networkServiceObservableNetwork = com.dorledor.core.websocket.NetworkService.observableNetwork;
                // Registering again on each pass keeps slot 0 tied to whatever object the static
                // field holds at this moment.
                updateRegistration(0, networkServiceObservableNetwork);


                // read NetworkService.observableNetwork.get()
                if (networkServiceObservableNetwork != null) {
                    // A null observable leaves this false, so the code treats the device as
                    // offline and the info box receives the offline visibility.
                    networkServiceObservableNetworkGet = networkServiceObservableNetwork.get();
                }

                // read !NetworkService.observableNetwork.get()
                networkServiceObservableNetworkGetIsOffline = !networkServiceObservableNetworkGet;
        }
        // Mask 0x1e joins every bit that depends on chatsViewModel, so the reads below share a
        // single outer check.
        if ((dirtyFlags & 0x1eL) != 0) {

                if ((dirtyFlags & 0x14L) != 0 && chatsViewModel != null) {
                    // read chatsViewModel.adapter
                    viewModelAdapter = chatsViewModel.getAdapter();
                    // read chatsViewModel.toolbarTitle
                    viewModelToolbarTitle = chatsViewModel.getToolbarTitle();
                }
                // Example: a refreshing change sets only 0x2. It misses 0x11, 0x14 and 0x1c but
                // hits 0x16, so this branch alone runs and only bindRefreshing touches the views.
                if ((dirtyFlags & 0x16L) != 0) {

                        if (chatsViewModel != null) {
                            // read chatsViewModel.refreshing
                            viewModelRefreshing = chatsViewModel.refreshing;
                        }
                        // Registration runs even when the view model is null, so slot 1 always
                        // follows the current refreshing object.
                        updateRegistration(1, viewModelRefreshing);

                        // read chatsViewModel.refreshing.get()
                        if (viewModelRefreshing != null) {
                            viewModelRefreshingGet = viewModelRefreshing.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0 && chatsViewModel != null) {
                    // read chatsViewModel.scrollFlags
                    viewModelScrollFlags = chatsViewModel.getScrollFlags();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            // The value passed is the negated network flag, so the box's visibility follows the
            // offline state.
            this.infoBox.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(networkServiceObservableNetworkGetIsOffline));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // This block is tested against 0x10 alone, so the colour scheme is applied only on a
            // full invalidation and never on later data changes.
            com.dorledor.core.binds.BindAdapters.bindColorSchemeResources(this.mboundView1, R.color.app_primary_color);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The view model itself serves as the refresh and scroll listener, so these calls
            // rerun only when it is replaced (0x4) or on a full invalidation.
            com.dorledor.core.binds.BindAdapters.bindOnRefreshListener(this.mboundView1, chatsViewModel);
            com.dorledor.core.bindadapters.RecyclerViewBindAdapters.listBindAdapter(this.mboundView4, viewModelAdapter);
            com.dorledor.core.bindadapters.RecyclerViewBindAdapters.setOnScrollListener(this.mboundView4, chatsViewModel);
            this.toolbar.setTitle(viewModelToolbarTitle);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            com.dorledor.core.binds.BindAdapters.bindRefreshing(this.mboundView1, viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.dorledor.core.bindadapters.ScrollFlagsBindAdapters.setScrollFlags(this.toolbar, viewModelScrollFlags);
        }
    }

    public static LayoutChatsListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LayoutChatsListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and is not attached, so the caller must add the root
        // view itself.
        return bind(inflater.inflate(com.dorledor.R.layout.layout_chats_list, null, false), bindingComponent);
    }

    public static LayoutChatsListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag records which layout the view came from; a missing or different tag throws
        // a RuntimeException.
        if (!"layout/layout_chats_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatsListBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): NetworkService.observableNetwork
        flag 1 (0x2L): chatsViewModel.refreshing
        flag 2 (0x4L): chatsViewModel
        flag 3 (0x8L): chatsViewModel.scrollFlags
        flag 4 (0x10L): null
    flag mapping end*/
}
