/*
 * Exposes the avatar image and text view of a contacts tab without binding any data to them. The
 * two views are found by id through sViewsWithIds rather than by binding tags, and the root is
 * tagged with this binding. The dirty flag only goes from 0x1 to 0 on the first pass. No variable
 * or observable can set it again; only invalidateAll can.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for the custom view of a contacts tab. It has no variables: ContactsTabFragment fills
 * the avatar and the text itself.
 */
public class TabContactLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps tab_avatar to binding index 1 and text_area to index 2. Index 0 is the root, which
        // makes the 3 views passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(im.hassmessenger.android.R.id.tab_avatar, 1);
        sViewsWithIds.put(im.hassmessenger.android.R.id.text_area, 2);
    }
    // views
    public final android.widget.ImageView tabAvatar;
    public final android.widget.TextView textArea;
    // dirty flag
    private long mDirtyFlags = -1L;

    public TabContactLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // These views are found by id rather than by a binding tag, so their tags are left as they
        // are.
        this.tabAvatar = (android.widget.ImageView) bindings[1];
        this.textArea = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * bind only checks the root's tag; a mismatch throws RuntimeException.
     */
    public static TabContactLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/tab_contact_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabContactLayoutBinding(bindingComponent, view);
    }
}
