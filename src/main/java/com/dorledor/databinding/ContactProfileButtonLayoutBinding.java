/*
 * Binds the contact profile button layout: the constructor maps the root, icon and text views into
 * three slots, and one variable can be set by id. executeBindings only takes and clears the dirty
 * mask and writes nothing to the views, so the layout's own values stay as inflated.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ContactProfileButtonLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Icon and text are found by id into slots 1 and 2; the root sits in slot 0.
        sViewsWithIds.put(com.dorledor.R.id.icon, 1);
        sViewsWithIds.put(android.support.design.R.id.text, 2);
    }
    // views
    public final android.widget.ImageView icon;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView text;
    // variables
    private com.dorledor.view.ContactProfileButton mViewModel;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ContactProfileButtonLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots, so onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; the constructor's call replaces the -1 start value.
                mDirtyFlags = 0x2L;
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

    /**
     * Handles only id 116 and returns false for any other id. A value of the wrong type fails the
     * cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 116 :
                setViewModel((com.dorledor.view.ContactProfileButton) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the reference only; it sets no dirty bit and requests no rebind.
     */
    public void setViewModel(com.dorledor.view.ContactProfileButton viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings return false after a pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates the layout using the default binding component.
     */
    public static ContactProfileButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // Uses the default binding component from DataBindingUtil.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout using the given binding component.
     */
    public static ContactProfileButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContactProfileButtonLayoutBinding)DataBindingUtil.inflate(inflater, com.dorledor.R.layout.contact_profile_button_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Accepts only a root tagged with this layout's tag string; any other tag throws a
     * RuntimeException that names the tag.
     */
    public static ContactProfileButtonLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/contact_profile_button_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContactProfileButtonLayoutBinding(bindingComponent, view);
    }
}
