/*
 * Holds the sticker panel's views for a MessagingViewModel: a root FrameLayout, plus a TabLayout
 * and a RecyclerView found by id. No values are bound to these views, because executeBindings only
 * takes and clears the dirty flags. setViewModel just stores the reference, and the tabs and list
 * are exposed as public fields.
 */
package com.dorledor.databinding;

import android.view.View;

import com.dorledor.R;

public class LayoutMessageStickersBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The tabs go to bindings index 1 and the list to 2; index 0 is the root, found by its
        // tag.
        sViewsWithIds.put(R.id.stickers_tabs, 1);
        sViewsWithIds.put(R.id.st_list, 2);
    }
    // views
    public final android.support.v7.widget.RecyclerView stList;
    public final android.support.design.widget.TabLayout stickersTabs;
    // variables
    private com.dorledor.core.screens.messaging.MessagingViewModel mViewModel;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutMessageStickersBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One listener slot, slot 0, which onFieldChange routes to onChangeViewModel.
        super(bindingComponent, root, 1);
        // 3 is the root plus the two views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root carries a binding tag; the tabs and list were found by id.
        this.mboundView0.setTag(null);
        this.stList = (android.support.v7.widget.RecyclerView) bindings[2];
        this.stickersTabs = (android.support.design.widget.TabLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidate bit; 0x1 comes only from a view model field 0 change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included layouts, so the own flags decide alone.
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 116 is accepted; any other id returns false and changes nothing.
        if (116 == variableId) {
            setViewModel((com.dorledor.core.screens.messaging.MessagingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.dorledor.core.screens.messaging.MessagingViewModel ViewModel) {
        // Only the reference is kept; no registration, dirty bit or rebind request follows.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dorledor.core.screens.messaging.MessagingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dorledor.core.screens.messaging.MessagingViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts; any other id returns false and sets no bit.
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
            // Clearing the flags lets hasPendingBindings return false after a pass, although no
            // view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private final android.widget.FrameLayout mboundView0;

    public static com.dorledor.databinding.LayoutMessageStickersBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout, naming the tag that was found.
        if (!"layout/layout_message_stickers_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new com.dorledor.databinding.LayoutMessageStickersBinding(bindingComponent, view);
    }
}
