/*
 * Connects the room settings screen's views to a RoomSettingsViewModel through two observable
 * slots: 0 for notifyChecked and 1 for the model itself. setViewModel and change notifications set
 * bits in mDirtyFlags. executeBindings then pushes the checkbox state and the reassign-admin
 * button's visibility into the views. The checkbox is two-way, so user toggles reach notifyChecked
 * through chNotificationsCheckedAttrChanged. Three click listeners share _internalCallbackOnClick
 * and are told apart by source id.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.screens.dialogsettings.roomsettings.RoomSettingsViewModel;

public class FragmentRoomSettingsMvvmBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Found by id through sViewsWithIds and exposed for callers; no value is bound to it, and the
     * same holds for adminsList and membersList.
     */
    @NonNull
    public final TextView addAdminButton;

    @NonNull
    public final TextView addUserButton;

    @NonNull
    public final RecyclerView adminsList;

    @NonNull
    public final AppCompatCheckBox chNotifications;

    @NonNull
    public final RecyclerView membersList;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final TextView quitGroup;

    @NonNull
    public final TextView reassignAdminButton;

    /**
     * The source ids differ from the numbers in the names: mCallback4 carries id 3 (quit),
     * mCallback2 id 1 (reassign admin), mCallback3 id 2 (add user).
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    @Nullable
    private RoomSettingsViewModel mViewModel;

    /**
     * Copies the checkbox's state into viewModel.notifyChecked on each user toggle, skipping the
     * write when the model or that field is null.
     */
    private InverseBindingListener chNotificationsCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean resolvedValue = chNotifications.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RoomSettingsViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.notifyChecked != null
                boolean viewModelNotifyCheckedJavaLangObjectNull = false;
                // viewModel.notifyChecked
                ObservableBoolean viewModelNotifyChecked = viewModel.notifyChecked;

                viewModelNotifyCheckedJavaLangObjectNull = (viewModelNotifyChecked) != (null);
                if (viewModelNotifyCheckedJavaLangObjectNull) {




                    viewModelNotifyChecked.set(resolvedValue);
                }
            }
        }
    };
    /**
     * Pending-update bits: 0x1 notifyChecked, 0x2 the model, 0x4 the model's property id 23, 0x8
     * full refresh. Starts at -1 and becomes 0x8 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views without bound values are found by id: the add-admin button and the two lists take
        // slots 5 to 7 of the mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_admin_button, 5);
        sViewsWithIds.put(R.id.admins_list, 6);
        sViewsWithIds.put(R.id.members_list, 7);
    }

    public FragmentRoomSettingsMvvmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots, matching localFieldIds 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.addAdminButton = ((TextView) bindings[5]);
        this.addUserButton = ((TextView) bindings[3]);
        this.addUserButton.setTag(null);
        this.adminsList = ((RecyclerView) bindings[6]);
        this.chNotifications = ((AppCompatCheckBox) bindings[1]);
        this.chNotifications.setTag(null);
        this.membersList = ((RecyclerView) bindings[7]);
        this.nestedScroll = ((NestedScrollView) bindings[0]);
        this.nestedScroll.setTag(null);
        this.quitGroup = ((TextView) bindings[4]);
        this.quitGroup.setTag(null);
        this.reassignAdminButton = ((TextView) bindings[2]);
        this.reassignAdminButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone reaches every branch, since each mask in executeBindings (0xb, 0xe, 0x8)
            // includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 116:
                setViewModel((com.dorledor.core.screens.dialogsettings.roomsettings.RoomSettingsViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.dorledor.core.screens.dialogsettings.roomsettings.RoomSettingsViewModel viewModel) {
        // Slot 1 observes the model, so its property notifications reach onChangeViewModel.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is in both 0xb and 0xe, so a new model refreshes the checkbox and the
            // reassign-admin visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNotifyChecked((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((com.dorledor.core.screens.dialogsettings.roomsettings.RoomSettingsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNotifyChecked(ObservableBoolean ViewModelNotifyChecked, int fieldId) {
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

    /**
     * fieldId 0 (whole model) sets 0x2. Property id 23 sets 0x4, which is only in mask 0xe, so
     * getChangeAdminVisibility is re-read without touching the checkbox.
     */
    private boolean onChangeViewModel(RoomSettingsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 23: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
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
            // Copy and clear under the lock, so changes made during this pass are kept for the
            // next one.
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelNotifyChecked = null;
        boolean viewModelNotifyCheckedGet = false;
        RoomSettingsViewModel viewModel = mViewModel;
        boolean viewModelChangeAdminVisibility = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: toggling notifyChecked sets 0x1; 0x1 & 0xb is nonzero but 0x1 & 0xe is
            // zero, so only the checkbox is updated.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notifyChecked
                        viewModelNotifyChecked = viewModel.notifyChecked;
                    }
                    updateRegistration(0, viewModelNotifyChecked);


                if (viewModelNotifyChecked != null) {
                    // read viewModel.notifyChecked.get()
                    viewModelNotifyCheckedGet = viewModelNotifyChecked.get();
                }
            }
            // getChangeAdminVisibility has no observer of its own; bits 0x2, 0x4 or 0x8 are what
            // cause it to be re-read.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getChangeAdminVisibility()
                        viewModelChangeAdminVisibility = viewModel.getChangeAdminVisibility();
                    }
            }
        }
        // Listeners are attached once per full refresh; setListeners gets null for the
        // checked-change listener and attaches only the inverse listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.addUserButton.setOnClickListener(mCallback3);
            CompoundButtonBindingAdapter.setListeners(this.chNotifications, (CompoundButton.OnCheckedChangeListener)null, chNotificationsCheckedAttrChanged);
            this.quitGroup.setOnClickListener(mCallback4);
            this.reassignAdminButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The library adapter calls setChecked only when the state differs, so pushing the
            // model's own value back does not fire the inverse listener again.
            CompoundButtonBindingAdapter.setChecked(this.chNotifications, viewModelNotifyCheckedGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no model, the visibility is derived from false.
            this.reassignAdminButton.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelChangeAdminVisibility));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids come from the constructor: 1 reassign admin, 2 add user, 3 quit group. Each
        // case does nothing when no model is set.
        switch(sourceId) {
            case 1: {
                // viewModel
                RoomSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onChangeAdminClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                RoomSettingsViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onAddUserClicked();
                }
                break;
            }
            case 3: {
                // viewModel
                RoomSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onQuitClicked();
                }
                break;
            }
        }
    }
    /**
     * Throws a RuntimeException naming the actual tag when the view's tag is not this layout's tag
     * string; bindingComponent may be null.
     */
    public static FragmentRoomSettingsMvvmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_room_settings_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRoomSettingsMvvmBinding(bindingComponent, view);
    }
}
