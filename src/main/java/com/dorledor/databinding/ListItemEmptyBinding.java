/*
 * Inflates or binds the list_item_empty row. Both inflate forms go through DataBindingUtil with
 * this layout, and bind first checks the root's tag. The constructor marks the binding dirty so
 * one pass runs, and that pass, executeBindings, has only to clear mDirtyFlags.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for the list_item_empty row. The layout declares no variables and no
 * expressions, so a pass only clears the dirty flag.
 */
public class ListItemEmptyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ListItemEmptyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, the root; no included layouts and no views with ids are tracked.
        mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        setRootTag(root);
        // Replaces the initial -1L with 0x1, so hasPendingBindings stays true until the first pass
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock before requestRebind, so the scheduled pass or a
                // hasPendingBindings call on another thread sees the bit.
                mDirtyFlags = 0x1L;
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
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed-field slots were reserved, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ListItemEmptyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemEmptyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the row is added to root or root only supplies layout
        // params.
        return android.databinding.DataBindingUtil.<ListItemEmptyBinding>inflate(inflater, im.hassmessenger.android.R.layout.list_item_empty, root, attachToRoot, bindingComponent);
    }
    public static ListItemEmptyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must name this layout's _0 form; a null or other tag throws.
        if (!"layout/list_item_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemEmptyBinding(bindingComponent, view);
    }
}
