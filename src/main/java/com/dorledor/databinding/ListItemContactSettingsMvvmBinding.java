/*
 * Keeps a member row in step with its RoomMemberItemViewModel. setViewModel observes the model in
 * slot 0 and marks the row dirty, and a whole-model change on that model marks it again.
 * executeBindings takes and clears the flags, reads the model's getters when either bit is set,
 * and attaches the two click callbacks only on a full rebind. Clicks come back through
 * _internalCallbackOnClick with the callback's id and go to whatever model is bound at that
 * moment.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds one room member row to a RoomMemberItemViewModel: avatar, name, the remove button's
 * visibility and the two clicks. Dirty bits: 0x1 view model changed or replaced, 0x2 full rebind.
 */
public class ListItemContactSettingsMvvmBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is used; the row's views are found by the binding tags the layout gives them.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.dorledor.view.AvatarImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.ImageView mboundView3;
    // variables
    private com.dorledor.core.screens.dialogsettings.roomsettings.memberitem.RoomMemberItemViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ListItemContactSettingsMvvmBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, for the view model itself.
        super(bindingComponent, root, 1);
        // Four slots: 0 is the root LinearLayout, and 1 to 3 are the avatar, name and remove icon,
        // in the order the casts below expect.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's layout tag is cleared once it is mapped, and setRootTag then tags the root
        // for this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.dorledor.view.AvatarImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 given here are the sourceId values _internalCallbackOnClick switches on:
        // 1 for the row, 2 for the remove icon.
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, yet executeBindings tests its value block with mask 0x3, so a
                // full rebind also reads and applies the model.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 116 is the variable id that setViewModel also passes to notifyPropertyChanged. Any
            // other id returns false, telling the caller the variable was not taken.
            case 116 :
                // A value of another type fails this cast with a ClassCastException.
                setViewModel((com.dorledor.core.screens.dialogsettings.roomsettings.memberitem.RoomMemberItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.dorledor.core.screens.dialogsettings.roomsettings.memberitem.RoomMemberItemViewModel viewModel) {
        // Slot 0 now observes this model, and a model bound before it stops being observed, so a
        // recycled row reacts only to its current member.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        // The rebind is scheduled, not run here, so setting models several times before it runs
        // binds only the last one.
        super.requestRebind();
    }
    public com.dorledor.core.screens.dialogsettings.roomsettings.memberitem.RoomMemberItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object. Any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dorledor.core.screens.dialogsettings.roomsettings.memberitem.RoomMemberItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dorledor.core.screens.dialogsettings.roomsettings.memberitem.RoomMemberItemViewModel ViewModel, int fieldId) {
        // The row reads plain getters only, so just a whole-model change (fieldId 0) rebinds it.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class that a rebind is needed.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving while this pass
        // runs sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAvatarUrl = null;
        java.lang.String viewModelMemberId = null;
        com.dorledor.view.AvatarImageWrapper viewModelAvatar = null;
        java.lang.String viewModelMemberName = null;
        boolean viewModelRemoveVisibility = false;
        boolean viewModelMemberClickable = false;
        // Read once into a local, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.dorledor.core.screens.dialogsettings.roomsettings.memberitem.RoomMemberItemViewModel viewModel = mViewModel;

        // Worked case: after setViewModel alone the flags are 0x1, so values are read and applied
        // while the listeners stay as they are. After the constructor they are 0x2, so both blocks
        // run.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no model, every value keeps its default. The wrapper gets two nulls, the
                // name is cleared, the row is not clickable, and the remove icon gets whatever
                // visibility false maps to.
                if (viewModel != null) {
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                    // read viewModel.memberId
                    viewModelMemberId = viewModel.getMemberId();
                    // read viewModel.memberName
                    viewModelMemberName = viewModel.getMemberName();
                    // read viewModel.removeVisibility
                    viewModelRemoveVisibility = viewModel.getRemoveVisibility();
                    // read viewModel.memberClickable
                    viewModelMemberClickable = viewModel.getMemberClickable();
                }

                // wrap viewModel.avatarUrl and viewModel.memberId
                viewModelAvatar = com.dorledor.view.AvatarImageWrapper.create(viewModelAvatarUrl, viewModelMemberId);
        }
        // The listeners are attached before clickable is set, since attaching one makes the view
        // clickable.
        if ((dirtyFlags & 0x2L) != 0) {

            // The callbacks are final, so attaching them on a full rebind is enough; a model
            // change leaves them in place.
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setClickable(viewModelMemberClickable);
            this.mboundView1.setAvatarUrl(viewModelAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMemberName);
            this.mboundView3.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelRemoveVisibility));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.dorledor.core.screens.dialogsettings.roomsettings.memberitem.RoomMemberItemViewModel viewModel = mViewModel;

        // A click with no view model is ignored.
        if ((viewModel) != (null)) {
            // sourceId is the id fixed when each callback was built in the constructor. Any other
            // value does nothing.
            switch(sourceId) {
                case 1: {
                    viewModel.onMemberClicked();
                    break;
                }
                case 2: {
                    viewModel.onRemoveUserClicked();
                    break;
                }
            }
        }
    }
    /**
     * Only a root tagged "layout/list_item_contact_settings_mvvm_0" is bound. Anything else throws
     * a RuntimeException before the constructor runs.
     */
    public static ListItemContactSettingsMvvmBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/list_item_contact_settings_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemContactSettingsMvvmBinding(bindingComponent, view);
    }
}
