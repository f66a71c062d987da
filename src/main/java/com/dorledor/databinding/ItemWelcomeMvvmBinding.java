/*
 * Finds the three views of a welcome page and exposes them as public final fields. The static
 * table gives each view id its slot. The constructor reads the views back from those slots, and a
 * binding pass never touches a view, only the dirty flag.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for one welcome page. It has no variables: WelcomeAdapter fills the icon, title and
 * text views itself.
 */
public class ItemWelcomeMvvmBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, so
        // the views take 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(im.hassmessenger.android.R.id.icon_welcome, 1);
        sViewsWithIds.put(im.hassmessenger.android.R.id.title_welcome, 2);
        sViewsWithIds.put(im.hassmessenger.android.R.id.info_welcome, 3);
    }
    // views
    public final android.widget.ImageView iconWelcome;
    public final android.widget.TextView titleWelcome;
    public final android.widget.TextView infoWelcome;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemWelcomeMvvmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views with ids. The casts below follow the slot
        // numbers set in the static block, so changing one means changing both.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.iconWelcome = (android.widget.ImageView) bindings[1];
        this.titleWelcome = (android.widget.TextView) bindings[2];
        this.infoWelcome = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses. The rebind it requests runs an
                // executeBindings that just clears it.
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
            // No view is set here; the fields are filled from outside after binding.
            mDirtyFlags = 0;
        }
    }

    public static ItemWelcomeMvvmBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/item_welcome_mvvm_0" is accepted. Any other tag, or none,
        // throws a RuntimeException.
        if (!"layout/item_welcome_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWelcomeMvvmBinding(bindingComponent, view);
    }
}
