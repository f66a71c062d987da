/*
 * Binds a settings tab whose root contains an included profile-user layout with its own child
 * binding. This binding writes no view itself, so executeBindings only passes the work on to the
 * child. Invalidation and pending checks are forwarded to the child as well.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dorledor.R;
import com.dorledor.core.screens.editprofile.SettingsTabViewModel;

public class SettingsTabLayoutBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root sits at index 0 and includes profile_user_layout into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"profile_user_layout"},
            new int[] {1},
            new int[] { R.layout.profile_user_layout});
        // No views are looked up by id.
        sViewsWithIds = null;
    }
    private final ProfileUserLayoutBinding mProfileUserLayout;
    private final LinearLayout mRootLayout;
    private SettingsTabViewModel mViewModel;
    
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public SettingsTabLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means there are no observer slots, so onFieldChange has nothing to dispatch and
        // always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mProfileUserLayout = (ProfileUserLayoutBinding) bindings[1];
        // Registers the child binding so that it is run and tracked together with this one.
        setContainedBinding(this.mProfileUserLayout);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also re-renders the included profile
        // layout.
        mProfileUserLayout.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here.
        if (mProfileUserLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            
            case 116 :
                setViewModel((SettingsTabViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(SettingsTabViewModel ViewModel) {
        // Only stores the model: no dirty bit is set, no rebind is requested and executeBindings
        // does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, the same way as in other bindings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs any pending bindings of the included profile layout.
        executeBindingsOn(mProfileUserLayout);
    }
    public static SettingsTabLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag, otherwise a RuntimeException reports the tag it
        // actually has.
        if (!"layout/settings_tab_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingsTabLayoutBinding(bindingComponent, view);
    }
}
