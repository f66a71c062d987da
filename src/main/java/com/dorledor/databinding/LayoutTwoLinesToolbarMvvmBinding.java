/*
 * Connects a ProfileViewModel to a LinearLayout holding two TextViews, each filled from a string
 * resource id that the view model returns. Here the view model itself is the observable:
 * setProfile registers it in slot 0, and onChangeProfile turns a whole-object change into bit 0x1
 * and property ids 115 and 109 into bits 0x2 and 0x4. invalidateAll sets 0x8, and executeBindings
 * reads only the getters whose masks match the pending bits.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorledor.core.screens.editprofile.ProfileViewModel;

public class LayoutTwoLinesToolbarMvvmBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    @Nullable
    private ProfileViewModel mProfile;
    @NonNull
    public final android.widget.TextView userProfileToolbar;
    @NonNull
    public final android.widget.TextView usernameToolbar;
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public LayoutTwoLinesToolbarMvvmBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for the profile; three tagged views are collected below.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.userProfileToolbar = (android.widget.TextView) bindings[2];
        this.userProfileToolbar.setTag(null);
        this.usernameToolbar = (android.widget.TextView) bindings[1];
        this.usernameToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
            switch (variableId) {
            
                case 79 :
                    setProfile((ProfileViewModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    public void setProfile(@Nullable ProfileViewModel profile) {
        // Registration comes first so the new profile's property changes reach onChangeProfile;
        // passing a different profile moves the listener off the old one.
        updateRegistration(0, profile);
        this.mProfile = profile;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((ProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(ProfileViewModel Profile, int fieldId) {
        // Id 0 means every property may have changed, so 0x1 appears in both read masks; ids 115
        // and 109 each refresh one view, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int profileToolbarSecondaryTextRes = 0;
        int profileUserNameToolbarTextRes = 0;
        com.dorledor.core.screens.editprofile.ProfileViewModel profile = mProfile;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x8|0x4|0x1 and 0xb is 0x8|0x2|0x1; example: property 115 sets 0x2, so
                // only the 0xb blocks run and only usernameToolbar is updated.
                if ((dirtyFlags & 0xdL) != 0) {
                        // read profile.toolbarSecondaryText
                        profileToolbarSecondaryTextRes = profile != null ? profile.getToolbarSecondaryText() : 0;
                }
                if ((dirtyFlags & 0xbL) != 0) {
                        // read profile.userNameToolbarText
                        profileUserNameToolbarTextRes = profile != null ? profile.getUserNameToolbarText() : 0;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
                // Without a profile the resource id is 0, and that 0 is still handed to
                // bindTextRes.
                com.dorledor.core.binds.BindAdapters.bindTextRes(this.userProfileToolbar, profileToolbarSecondaryTextRes);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                com.dorledor.core.binds.BindAdapters.bindTextRes(this.usernameToolbar, profileUserNameToolbarTextRes);
        }
    }
	@NonNull
    public static LayoutTwoLinesToolbarMvvmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Throws a RuntimeException unless the view carries this layout's tag string.
        if(!"layout/layout_two_lines_toolbar_mvvm_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // Create the binding.
        return new LayoutTwoLinesToolbarMvvmBinding(bindingComponent, view);
    }

}
