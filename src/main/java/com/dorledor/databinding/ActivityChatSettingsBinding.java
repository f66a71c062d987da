/*
 * Binds the chat-settings layout: it locates the container, the fab and the root, and includes a
 * profile app-bar binding. The appbar variable is observed and forwarded to the included binding
 * as its main view model. The viewModel variable is only stored. Dirty bits are 0x1 for appbar,
 * 0x2 for a change in the included binding and 0x8 for invalidate-all.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.dorledor.R;
import com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel;
import com.dorledor.core.screens.dialogsettings.ChatSettingsActivity;

public class ActivityChatSettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 root, 1 included profile app bar, 2 container, 3 fab.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"profile_appbar_layout"}, new int[]{1}, new int[]{R.layout.profile_appbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(im.hassmessenger.android.R.id.container, 2);
        sViewsWithIds.put(R.id.fab, 3);
    }
    // views
    public final FrameLayout container;
    public final FloatingActionButton fab;
    private final CoordinatorLayout rootLayout;
    public final ProfileAppbarLayoutBinding profileAppbar;
    // variables
    private ProfileAppbarViewModel mAppbar;
    private ChatSettingsActivity mViewModel;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1;

    public ActivityChatSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: 0 is appbar and 1 is the included ProfileAppbarLayoutBinding.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[2];
        this.fab = (FloatingActionButton) bindings[3];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profileAppbar = (ProfileAppbarLayoutBinding) bindings[1];
        setContainedBinding(this.profileAppbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The invalidate is forwarded to the included app-bar binding.
        profileAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 8 sets appbar and id 116 sets viewModel; other ids return false.
            case 8:
                setAppbar((ProfileAppbarViewModel) variable);
                break;
            case 116:
                setViewModel((ChatSettingsActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }


    public void setAppbar(ProfileAppbarViewModel Appbar) {
        // Observing appbar in slot 0 routes its changes to onChangeAppbar.
        updateRegistration(0, Appbar);
        this.mAppbar = Appbar;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setViewModel(ChatSettingsActivity ViewModel) {
        // Only the field is set: no dirty bit, no registration and no rebind, and executeBindings
        // does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppbar((ProfileAppbarViewModel) object, fieldId);
            case 1:
                return onChangeProfileAppbar((ProfileAppbarLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAppbar(ProfileAppbarViewModel Appbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeProfileAppbar(ProfileAppbarLayoutBinding ProfileAppbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2 lies outside executeBindings' 0x9 mask, so it only keeps this
                    // binding pending.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileAppbarViewModel appbar = mAppbar;
        // 0x9 is appbar (0x1) or invalidate (0x8). After invalidateAll the flags are 0x8, 0x8 &
        // 0x9 is 8, and the app bar gets the current appbar, which may be null.
        if ((dirtyFlags & 0x9L) != 0) {
            this.profileAppbar.setMainViewModel(appbar);
        }
        executeBindingsOn(profileAppbar);
    }

    public static ActivityChatSettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag makes binding fail with a RuntimeException.
        if (!"layout/activity_chat_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatSettingsBinding(bindingComponent, view);
    }
}
