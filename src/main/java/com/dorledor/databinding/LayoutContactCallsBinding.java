/*
 * Binds the contact calls screen: a ContactCallsScreenViewModel supplies the recycler adapter, and
 * a ProfileAppbarViewModel is forwarded into the included profile app bar layout, whose own
 * binding owns those views. Setters and observer callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings consumes the bits, updates the recycler and the child binding, then runs
 * the child's pending bindings. Invalidation and pending checks are passed down to the included
 * binding so both stay in step.
 */
package com.dorledor.databinding;

import android.view.View;

import com.dorledor.R;

public class LayoutContactCallsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four slots in all; slot 0, the root, includes profile_appbar_layout, whose binding is
        // placed at array index 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"profile_appbar_layout"},
                new int[]{2},
                new int[]{R.layout.profile_appbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The floating button is found by id at index 3, while the recycler at index 1 is a tagged
        // bound view whose tag the constructor clears.
        sViewsWithIds.put(R.id.fab, 3);
      }
    // views
    public final android.support.design.widget.FloatingActionButton fab;

    private final android.support.design.widget.CoordinatorLayout callsLayout;
    private final android.support.v7.widget.RecyclerView callsRecycler;

    public final com.dorledor.databinding.ProfileAppbarLayoutBinding profileAppbar;

    // variables
    private com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel mAppbar;
    private com.dorledor.core.screens.callslist.ContactCallsScreenViewModel mMainViewModel;

    public LayoutContactCallsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There are two observable slots: 0 for the appbar view model and 1 for the included
        // binding.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[3];
        this.callsLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.callsLayout.setTag(null);
        this.callsRecycler = (android.support.v7.widget.RecyclerView) bindings[1];
        this.callsRecycler.setTag(null);
        this.profileAppbar = (com.dorledor.databinding.ProfileAppbarLayoutBinding) bindings[2];
        // Registers the included binding as a child of this one, so its changes can notify this
        // binding.
        setContainedBinding(this.profileAppbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both masks 0xc and 0x9, so a full invalidation re-sends the adapter
            // and the appbar model. The included binding keeps its own flags, so it is invalidated
            // separately.
            mDirtyFlags = 0x8L;
        }
        profileAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, because executeBindings runs the child's bindings
        // at its end.
        if (profileAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8 routes to setAppbar and id 59 routes to setMainViewModel; any other id leaves
        // variableSet false.
        boolean variableSet = true;
        switch (variableId) {
            case 8:
                setAppbar((com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel) variable);
                break;
            case 59:
                setMainViewModel((com.dorledor.core.screens.callslist.ContactCallsScreenViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAppbar(com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel appbar) {
        // Slot 0 listens to the appbar model, so its notifications reach onChangeAppbar and set
        // 0x1 again.
        updateRegistration(0, appbar);
        this.mAppbar = appbar;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setMainViewModel(com.dorledor.core.screens.callslist.ContactCallsScreenViewModel mainViewModel) {
        // No listener is registered for this model, so only a call to this setter raises 0x4 and
        // causes the adapter to be re-read.
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public com.dorledor.core.screens.callslist.ContactCallsScreenViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppbar((com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel) object, fieldId);
            case 1:
                return onChangeProfileAppbar((com.dorledor.databinding.ProfileAppbarLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAppbar(com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel Appbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeProfileAppbar(com.dorledor.databinding.ProfileAppbarLayoutBinding ProfileAppbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorledor.core.screens.callslist.ContactCallsListAdapter mainViewModelAdapter = null;
        com.dorledor.core.screens.callslist.ContactCallsScreenViewModel mainViewModel = mMainViewModel;
        com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel appbar = mAppbar;

        // Mask 0xc covers a new main view model or a full invalidation. A null model leaves the
        // adapter null, and that null is still passed to the recycler.
        if ((dirtyFlags & 0xcL) != 0) {

                if (mainViewModel != null) {
                    // read mainViewModel.adapter
                    mainViewModelAdapter = mainViewModel.getAdapter();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            com.dorledor.core.bindadapters.RecyclerViewBindAdapters.listBindAdapter(this.callsRecycler, mainViewModelAdapter);
        }
        // Mask 0x9 covers an appbar that was replaced or notified, or a full invalidation.
        if ((dirtyFlags & 0x9L) != 0) {
            this.profileAppbar.setMainViewModel(appbar);
        }
        // This runs after setMainViewModel, so the child binds using the appbar model it was just
        // given.
        executeBindingsOn(profileAppbar);
    }

    public static LayoutContactCallsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose root tag does not name this layout throws a RuntimeException instead of
        // being bound.
        if (!"layout/layout_contact_calls_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutContactCallsBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appbar
        flag 1 (0x2L): profileAppbar
        flag 2 (0x4L): mainViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
