/*
 * Ties a binding to the toolbar_databinding root with no values to push. Its only state is the
 * dirty flag. Construction and invalidateAll set it to 0x1 and schedule a pass, and that pass
 * resets it to 0. setVariable returns false for every id.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for toolbar_databinding. The layout declares no variables and no expressions;
 * DataBinderMapper binds it, and a pass only clears the dirty flag.
 */
public class ToolbarDatabindingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ToolbarDatabindingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps a single view, the root, and keeps none of the result.
        mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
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

    /**
     * Nothing is registered for observation, so any change report is declined with false.
     */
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
     * A view without this layout's root tag is rejected with RuntimeException.
     */
    public static ToolbarDatabindingBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/toolbar_databinding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarDatabindingBinding(bindingComponent, view);
    }
}
