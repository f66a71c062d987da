/*
 * Pushes a title string onto the layout's root Toolbar. setTitle stores the value, marks bit 0x1,
 * announces variable id 107 and schedules a pass. executeBindings copies and clears the flags
 * under the lock, then calls Toolbar.setTitle when the title bit or the full-rebind bit is set.
 * Nothing is observed, so only setTitle or invalidateAll can change the title.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds the title variable to the toolbar that is this layout's root. Dirty bits: 0x1 title, 0x2
 * full rebind.
 */
public class ToolbarMvvmBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private java.lang.String mTitle;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ToolbarMvvmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The root itself is the toolbar, index 0 of the one mapped view. Its binding tag is
        // cleared after it is stored.
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 107 is the only accepted variable. Other ids return false and change nothing.
            case 107 :
                setTitle((java.lang.String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTitle(java.lang.String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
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
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Right after construction the flags are 0x2, so the first pass sets the title even if
        // setTitle was never called, passing null. A later setTitle leaves 0x1 and sets the title
        // again.
        if ((dirtyFlags & 0x3L) != 0) {

            this.toolbar.setTitle(title);
        }
    }

    public static ToolbarMvvmBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/toolbar_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarMvvmBinding(bindingComponent, view);
    }
}
