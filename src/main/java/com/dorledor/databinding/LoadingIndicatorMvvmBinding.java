/*
 * Shows or hides a RelativeLayout root holding a progress bar, driven by a single boolean. Setting
 * the boolean marks a dirty bit and asks for a rebind. A later executeBindings pass takes and
 * clears the bits under the lock, then applies the visibility through
 * BindAdapters.convertBooleanToVisibility. The constructor calls invalidateAll so the first pass
 * always applies the current value.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dorledor.core.binds.BindAdapters;

import im.hassmessenger.android.R;

public class LoadingIndicatorMvvmBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 of the bindings array receives the progress bar; slot 0 is the root, which
        // mapBindings finds on its own.
        sViewsWithIds.put(R.id.loading_progress, 1);
    }
    // views
    public final android.widget.RelativeLayout loadingIndicator;
    public final android.widget.ProgressBar loadingProgress;
    // variables
    private boolean mLoaderVisibility;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public LoadingIndicatorMvvmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at index 0 and the progress bar at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.loadingIndicator = (android.widget.RelativeLayout) bindings[0];
        this.loadingIndicator.setTag(null);
        this.loadingProgress = (android.widget.ProgressBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full refresh and bit 0x1 marks a changed boolean;
                // executeBindings applies the visibility if either is set.
                mDirtyFlags = 2L;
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
        switch(variableId) {
            // This is the only variable id accepted; every other id returns false. A null value
            // fails when the Boolean is unboxed.
            case 57 :
                setLoaderVisibility((Boolean) variable);
                return true;
        }
        return false;
    }

    public void setLoaderVisibility(boolean LoaderVisibility) {
        this.mLoaderVisibility = LoaderVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change arriving during this pass sets
            // bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean loaderVisibility = mLoaderVisibility;
        // After construction the flags are 2, and 2 & 3 = 2, so the visibility is applied; after
        // only setLoaderVisibility, 1 & 3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {
            this.loadingIndicator.setVisibility(BindAdapters.convertBooleanToVisibility(loaderVisibility));
        }
    }
    public static LoadingIndicatorMvvmBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view tag must match this layout's tag string, or binding fails with a
        // RuntimeException.
        if (!"layout/loading_indicator_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingIndicatorMvvmBinding(bindingComponent, view);
    }
}
