/*
 * Binds one ProgressBar's visibility to a boolean variable. setLoaderVisibility stores the value,
 * sets bit 0x1 and requests a rebind. executeBindings clears the mask under the lock and, when bit
 * 0x1 or the full-rebind bit 0x2 is set, applies convertBooleanToVisibility to the boolean.
 * Nothing is observed, so onFieldChange always returns false.
 */
package com.dorledor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ProgressBarMvvmBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView0;
    // variables
    private boolean mLoaderVisibility;

    public ProgressBarMvvmBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable field slots are needed, since the only variable is a plain boolean.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ProgressBar) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and lies inside the 0x3 mask tested in
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is unboxed from Object: a null throws NullPointerException, and any other
        // non-Boolean throws ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 57 :
                setLoaderVisibility((boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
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
            mDirtyFlags = 0;
        }
        boolean loaderVisibility = mLoaderVisibility;

        // Example: the first pass after construction has 0x2, while a later setLoaderVisibility
        // alone gives 0x1; either one matches 0x3 and sets the visibility.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(loaderVisibility));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ProgressBarMvvmBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, or bind throws RuntimeException.
        if (!"layout/progress_bar_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProgressBarMvvmBinding(bindingComponent, view);
    }
}
