/*
 * Binds a profile screen layout to three view models. It maps the inflated views and two included
 * layouts into fields, records what changed as bits in mDirtyFlags, and pushes values into the
 * views in executeBindings. Setters and observable change callbacks only set bits and request a
 * rebind. executeBindings takes and clears the mask under the lock, reads the view model values
 * that the set bits need, and updates just the affected views. Clicks on the avatar, the name text
 * and the floating button all go through one callback, keyed by source id, to the current
 * SettingsTabViewModel. The included bindings are invalidated, checked and executed together with
 * this one.
 */
package com.dorledor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Dirty bits: 0x1 app bar model, 0x2 publicProfileId, 0x4 included app bar binding, 0x8
 * publicProfileAvatar, 0x10 loaderVisibility, 0x20 publicProfileName, 0x40 settings view model,
 * 0x80 view model, 0x100 full rebind set by invalidateAll.
 */
public class ProfileUserLayoutBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots: slot 0, the root, holds the app bar include at slot 6, and slot 1,
        // the LinearLayout, holds the settings include at slot 7.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"profile_appbar_layout"},
            new int[] {6},
            new int[] {com.dorledor.R.layout.profile_appbar_layout});
        sIncludes.setIncludes(1, 
            new String[] {"fragment_settings_mvvm"},
            new int[] {7},
            new int[] {com.dorledor.R.layout.fragment_settings_mvvm});
        // Views found by id instead of by binding tag go to slots 8 to 10, and no expression is
        // bound to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorledor.R.id.scroll, 8);
        sViewsWithIds.put(com.dorledor.R.id.user_info_layout, 9);
        sViewsWithIds.put(im.hassmessenger.android.R.id.loading_progress, 10);
    }
    // views
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.support.design.widget.FloatingActionButton fab;
    @NonNull
    public final android.widget.RelativeLayout loadingIndicator;
    @NonNull
    public final android.widget.ProgressBar loadingProgress;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.dorledor.databinding.FragmentSettingsMvvmBinding mboundView100;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    public final com.dorledor.databinding.ProfileAppbarLayoutBinding profileAppbar;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scroll;
    @NonNull
    public final android.widget.LinearLayout userInfoLayout;
    // variables
    @Nullable
    private com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel mAppbar;
    @Nullable
    private com.dorledor.core.screens.editprofile.SettingsTabViewModel mViewModel;
    @Nullable
    private com.dorledor.core.screens.appsettings.SettingsViewModel mSettingsViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;

    public ProfileUserLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six observable local field slots, ids 0 to 5, match the cases handled in onFieldChange.
        super(bindingComponent, root, 6);
        // mapBindings walks the tagged view tree, fills the array by slot, and creates the two
        // included bindings at slots 6 and 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.ImageView) bindings[2];
        // The binding tag is cleared once the view is mapped, so the view no longer carries it.
        this.avatar.setTag(null);
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[4];
        this.fab.setTag(null);
        this.loadingIndicator = (android.widget.RelativeLayout) bindings[5];
        this.loadingIndicator.setTag(null);
        this.loadingProgress = (android.widget.ProgressBar) bindings[10];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView100 = (com.dorledor.databinding.FragmentSettingsMvvmBinding) bindings[7];
        setContainedBinding(this.mboundView100);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.profileAppbar = (com.dorledor.databinding.ProfileAppbarLayoutBinding) bindings[6];
        setContainedBinding(this.profileAppbar);
        this.scroll = (android.support.v4.widget.NestedScrollView) bindings[8];
        this.userInfoLayout = (android.widget.LinearLayout) bindings[9];
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Each listener forwards to _internalCallbackOnClick with its source id: 1 is attached to
        // the avatar, 2 to the name text, 3 to the floating button.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty, so the first pass attaches the click listeners as well as
        // setting values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced, not ORed. Bit 0x100 is in every mask tested in
                // executeBindings, so it alone forces every view update and the listener
                // attachment.
                mDirtyFlags = 0x100L;
        }
        // Included bindings keep their own dirty state and have to be invalidated separately.
        profileAppbar.invalidateAll();
        mboundView100.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock; after them, either include with unapplied changes
            // also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileAppbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView100.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 8 :
                setAppbar((com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel) variable);
                break;
            case 95 :
                setSettingsViewModel((com.dorledor.core.screens.appsettings.SettingsViewModel) variable);
                break;
            case 116 :
                setViewModel((com.dorledor.core.screens.editprofile.SettingsTabViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAppbar(@Nullable com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel Appbar) {
        // Registers the app bar model as observed field 0, replacing any earlier one, so its
        // changes reach onChangeAppbar and set bit 0x1 again.
        updateRegistration(0, Appbar);
        this.mAppbar = Appbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setSettingsViewModel(@Nullable com.dorledor.core.screens.appsettings.SettingsViewModel SettingsViewModel) {
        // Not observed here: the settings model is only handed on to the included settings binding
        // through bit 0x40.
        this.mSettingsViewModel = SettingsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.dorledor.core.screens.editprofile.SettingsTabViewModel ViewModel) {
        // The model itself is not registered. Its observable members are registered in
        // executeBindings, so a new model takes effect on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppbar((com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelPublicProfileId((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 2 :
                return onChangeProfileAppbar((com.dorledor.databinding.ProfileAppbarLayoutBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPublicProfileAvatar((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 4 :
                return onChangeViewModelLoaderVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelPublicProfileName((com.dorledor.core.binds.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppbar(com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel Appbar, int fieldId) {
        // Only field id 0 sets the bit. A change reported for any other property id returns false
        // and causes no rebind; the handlers below follow the same rule.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPublicProfileId(com.dorledor.core.binds.ObservableString ViewModelPublicProfileId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 appears in none of the masks tested by executeBindings, so on its own it only makes
     * hasPendingBindings report true.
     */
    private boolean onChangeProfileAppbar(com.dorledor.databinding.ProfileAppbarLayoutBinding ProfileAppbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPublicProfileAvatar(com.dorledor.core.binds.ObservableString ViewModelPublicProfileAvatar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoaderVisibility(android.databinding.ObservableBoolean ViewModelLoaderVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPublicProfileName(com.dorledor.core.binds.ObservableString ViewModelPublicProfileName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is taken and cleared under the lock, so a change that arrives during this pass
        // sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel appbar = mAppbar;
        com.dorledor.core.binds.ObservableString viewModelPublicProfileId = null;
        com.dorledor.core.binds.ObservableString viewModelPublicProfileAvatar = null;
        com.dorledor.core.binds.ObservableString viewModelPublicProfileName = null;
        android.databinding.ObservableBoolean viewModelLoaderVisibility = null;
        java.lang.String viewModelPublicProfileNameGet = null;
        com.dorledor.core.screens.editprofile.SettingsTabViewModel viewModel = mViewModel;
        java.lang.String viewModelPublicProfileIdGet = null;
        java.lang.String viewModelPublicProfileAvatarGet = null;
        boolean viewModelLoaderVisibilityGet = false;
        com.dorledor.core.screens.appsettings.SettingsViewModel settingsViewModel = mSettingsViewModel;

        // 0x1ba is the union of the two inner masks. Example: after setViewModel only 0x80 is set.
        // 0x80 & 0x1aa and 0x80 & 0x190 are both nonzero, so all four observables are re-read and
        // the avatar, name and loader are rebound. 0x80 & 0x140 and 0x80 & 0x101 are zero, so the
        // settings include and the app bar are left alone.
        if ((dirtyFlags & 0x1baL) != 0) {

                if ((dirtyFlags & 0x1aaL) != 0) {

                        // With a null view model all three observables stay null, and so do their
                        // get() results.
                        if (viewModel != null) {
                            // read viewModel.publicProfileId
                            viewModelPublicProfileId = viewModel.publicProfileId;
                            // read viewModel.publicProfileAvatar
                            viewModelPublicProfileAvatar = viewModel.publicProfileAvatar;
                            // read viewModel.publicProfileName
                            viewModelPublicProfileName = viewModel.publicProfileName;
                        }
                        // Re-registering moves the observers to the current objects. Passing null
                        // drops the previous observer for that slot, so strings of an old model
                        // stop triggering rebinds.
                        updateRegistration(1, viewModelPublicProfileId);
                        updateRegistration(3, viewModelPublicProfileAvatar);
                        updateRegistration(5, viewModelPublicProfileName);

                        if (viewModelPublicProfileId != null) {
                            // read viewModel.publicProfileId.get()
                            viewModelPublicProfileIdGet = viewModelPublicProfileId.get();
                        }
                        if (viewModelPublicProfileAvatar != null) {
                            // read viewModel.publicProfileAvatar.get()
                            viewModelPublicProfileAvatarGet = viewModelPublicProfileAvatar.get();
                        }
                        if (viewModelPublicProfileName != null) {
                            // read viewModel.publicProfileName.get()
                            viewModelPublicProfileNameGet = viewModelPublicProfileName.get();
                        }
                }
                // The loader has its own mask, 0x190, so a change to bit 0x10 alone skips the
                // three string reads above.
                if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loaderVisibility
                        viewModelLoaderVisibility = viewModel.loaderVisibility;
                    }
                    updateRegistration(4, viewModelLoaderVisibility);

                    // A null loaderVisibility leaves the value false.
                    if (viewModelLoaderVisibility != null) {
                        // read viewModel.loaderVisibility.get()
                        viewModelLoaderVisibilityGet = viewModelLoaderVisibility.get();
                    }
                }
        }
        // Listeners are attached only on a full invalidation, since they never change after that.
        if ((dirtyFlags & 0x100L) != 0) {

            this.avatar.setOnClickListener(mCallback1);
            this.fab.setOnClickListener(mCallback3);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1aaL) != 0) {

            // The avatar depends on the id, avatar and name strings, so bits 0x2, 0x8 and 0x20 all
            // reach it. getDimension reads the size in pixels from a resource on every run.
            im.radius.android.voip.binds.BindAdapters.bindAvatarImage(this.avatar, viewModelPublicProfileAvatarGet, (float) this.avatar.getResources().getDimension(im.hassmessenger.android.R.dimen.image_final_width), viewModelPublicProfileIdGet, viewModelPublicProfileNameGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.loadingIndicator.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelLoaderVisibilityGet));
        }
        // Bit 0x40 alone, for example after setSettingsViewModel, updates only this include.
        if ((dirtyFlags & 0x140L) != 0) {

            this.mboundView100.setViewModel(settingsViewModel);
        }
        // The name text needs bit 0x20, not the id or avatar bits.
        if ((dirtyFlags & 0x1a0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPublicProfileNameGet);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            this.profileAppbar.setMainViewModel(appbar);
        }
        // Included bindings run last, after their variables were set above, so they apply the new
        // values in this same pass.
        executeBindingsOn(profileAppbar);
        executeBindingsOn(mboundView100);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time, not at bind time, so a click while it is null does
        // nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.dorledor.core.screens.editprofile.SettingsTabViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.publicProfileAvatar != null
                boolean viewModelPublicProfileAvatarJavaLangObjectNull = false;
                // viewModel.publicProfileAvatar
                com.dorledor.core.binds.ObservableString viewModelPublicProfileAvatar = null;
                // TextUtils.isEmpty(viewModel.publicProfileAvatar.get())
                boolean viewModelPublicProfileAvatarGetAndroidTextTextUtilsIsEmpty = false;
                // viewModel.publicProfileAvatar.get()
                java.lang.String viewModelPublicProfileAvatarGet = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelPublicProfileAvatar = viewModel.publicProfileAvatar;
                    viewModelPublicProfileAvatarJavaLangObjectNull = (viewModelPublicProfileAvatar) != (null);
                    // A null publicProfileAvatar ignores the click. Otherwise the third argument
                    // is true when the avatar string is null or has length zero.
                    if (viewModelPublicProfileAvatarJavaLangObjectNull) {


                        viewModelPublicProfileAvatarGet = viewModelPublicProfileAvatar.get();
                        viewModelPublicProfileAvatarGetAndroidTextTextUtilsIsEmpty = android.text.TextUtils.isEmpty(viewModelPublicProfileAvatarGet);
                        // The avatar path passes 2 and the computed flag; the button path below
                        // passes 1 and a constant true.
                        viewModel.startChooseCameraGalleryPopup(callbackArg_0, 2, viewModelPublicProfileAvatarGetAndroidTextTextUtilsIsEmpty);
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dorledor.core.screens.editprofile.SettingsTabViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.editPublicName(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dorledor.core.screens.editprofile.SettingsTabViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Unlike the avatar path, this one does not need publicProfileAvatar to be
                    // non-null.
                    viewModel.startChooseCameraGalleryPopup(callbackArg_0, 1, true);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ProfileUserLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProfileUserLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, so the caller has to add the root to a
        // container.
        return bind(inflater.inflate(com.dorledor.R.layout.profile_user_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ProfileUserLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with no tag, makes
        // bind throw RuntimeException.
        if (!"layout/profile_user_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileUserLayoutBinding(bindingComponent, view);
    }
}
