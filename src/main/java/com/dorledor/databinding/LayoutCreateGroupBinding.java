/*
 * Holds the create-group screen's root CoordinatorLayout and its toolbar from an inflated view
 * tree, and keeps a CreateGroupViewModel passed in through setVariable or setViewModel. The
 * constructor maps the two views, then invalidateAll asks for a first pass. executeBindings only
 * takes and clears the dirty bits, so no view property is set from the model. bind accepts only a
 * root tagged with this layout's tag.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.dorledor.core.screens.createchat.CreateGroupViewModel;

import im.hassmessenger.android.R;

public class LayoutCreateGroupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    /**
     * Bit 1 means a whole-model change and bit 2 a full refresh; -1 lasts until the constructor's
     * invalidateAll sets 2.
     */
    private long mDirtyFlags = -1L;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;

    public LayoutCreateGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, 0, whose notifications onFieldChange routes to onChangeViewModel.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the root's tag is cleared; the toolbar, found by id, keeps its tag.
        this.mboundView0.setTag((Object) null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 116 is the only variable id accepted; any other returns false.
            case 116:
                setViewModel((CreateGroupViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CreateGroupViewModel viewModel) {
        // Only stores the reference: no listener is registered on slot 0 and no rebind is
        // requested here.
        this.mViewModel = viewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CreateGroupViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(CreateGroupViewModel viewModel, int fieldId) {
        // Only a whole-object change (fieldId 0) sets bit 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings report false once a pass has run.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Nullable
    private CreateGroupViewModel mViewModel;

    @NonNull
    public static LayoutCreateGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException naming the tag found
        // is thrown.
        if ("layout/layout_create_group_0".equals(view.getTag())) {
            return new LayoutCreateGroupBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
