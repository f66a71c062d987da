/*
 * Binds a calls-list screen to a CallsListViewModel and to a shared network-state observable. The
 * view model supplies the RecyclerView adapter, the toolbar title and the toolbar scroll flags,
 * and the static NetworkService.observableNetwork decides whether the info box is shown. A change
 * from either source sets its bit in mDirtyFlags, and executeBindings refreshes only the views
 * tied to the bits that are set.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dorledor.core.bindadapters.RecyclerViewBindAdapters;
import com.dorledor.core.bindadapters.ScrollFlagsBindAdapters;
import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.binds.ObservableNetwork;
import com.dorledor.core.screens.callslist.CallsListViewModel;

import im.hassmessenger.android.R;

public class LayoutCallsListBinding extends ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // info_text is found by id at slot 4; nothing in executeBindings writes to it.
        sViewsWithIds.put(R.id.info_text, 4);
    }
    // views
    public final android.widget.LinearLayout infoBox;
    public final android.widget.TextView infoText;
    public final android.support.design.widget.CoordinatorLayout layoutCalls;
    private final android.support.v7.widget.RecyclerView mboundView3;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private CallsListViewModel mVm;

    public LayoutCallsListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which updateRegistration(0, ...) uses for the
        // network observable.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.infoBox = (android.widget.LinearLayout) bindings[2];
        this.infoBox.setTag(null);
        this.infoText = (android.widget.TextView) bindings[4];
        this.layoutCalls = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.layoutCalls.setTag(null);
        this.mboundView3 = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It is in both masks 0x5 and 0x6, so every view is
                // refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 118 :
                setVm((com.dorledor.core.screens.callslist.CallsListViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * A new view model sets 0x2, which refreshes the list and the toolbar but not the info box.
     */
    public void setVm(CallsListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so a change reported for any other slot counts
        // as no change.
        switch (localFieldId) {
            case 0: {
                return onChangeNetworkServiceObservableNetwork((com.dorledor.core.binds.ObservableNetwork) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeNetworkServiceObservableNetwork(ObservableNetwork NetworkServiceObservableNetwork, int fieldId) {
        // Only fieldId 0 sets the network bit 0x1 and returns true. Any other field id leaves the
        // flags untouched and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorledor.core.screens.callslist.CallsListViewModel vm = mVm;
        int vmScrollFlags = 0;
        ObservableNetwork NetworkServiceObservableNetwork = null;
        com.dorledor.core.screens.callslist.CallsListAdapter vmAdapter = null;
        java.lang.String vmToolbarTitle = null;
        boolean NetworkServiceObservableNetworkGet1 = false;

        if ((dirtyFlags & 0x5L) != 0) {


                // read NetworkService.observableNetwork
                NetworkServiceObservableNetwork = com.dorledor.core.websocket.NetworkService.observableNetwork;


                // Registering on every pass ties slot 0 to whatever object the static field holds
                // now, so a replaced observable still notifies this binding.
                updateRegistration(0, NetworkServiceObservableNetwork);


                // Worked values: with a null observable the value stays false and negates to true,
                // so the info box shows. If get() returns true the result is false and the box is
                // hidden; if get() returns false the box shows.
                if (NetworkServiceObservableNetwork != null) { 
                        // read NetworkService.observableNetwork.get()
                        NetworkServiceObservableNetworkGet1 = NetworkServiceObservableNetwork.get();
                }


                // read !NetworkService.observableNetwork.get()
                NetworkServiceObservableNetworkGet1 = !NetworkServiceObservableNetworkGet1;
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null vm, the adapter and title stay null and the scroll flags stay 0, and
                // these defaults are still pushed to the views below.
                if (vm != null) {
                        // read vm.getScrollFlags()
                        vmScrollFlags = vm.getScrollFlags();
                        // read vm.getAdapter()
                        vmAdapter = vm.getAdapter();
                        // read vm.getToolbarTitle()
                        vmToolbarTitle = vm.getToolbarTitle();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.infoBox.setVisibility(BindAdapters.convertBooleanToVisibility(NetworkServiceObservableNetworkGet1));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            RecyclerViewBindAdapters.listBindAdapter(this.mboundView3, vmAdapter);
            this.toolbar.setTitle(vmToolbarTitle);
            ScrollFlagsBindAdapters.setScrollFlags(this.toolbar, vmScrollFlags);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): NetworkService.observableNetwork
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    public static LayoutCallsListBinding inflate(android.view.LayoutInflater inflater) {
        // Uses the app-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutCallsListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so the root tag
        // is checked.
        return bind(inflater.inflate(com.dorledor.R.layout.layout_calls_list, null, false), bindingComponent);
    }
    public static LayoutCallsListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker string is accepted. Any other tag,
        // including null, throws.
        if (!"layout/layout_calls_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.dorledor.databinding.LayoutCallsListBinding(bindingComponent, view);
    }
}
