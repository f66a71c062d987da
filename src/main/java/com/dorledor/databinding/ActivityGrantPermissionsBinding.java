/*
 * Connects the grant-permissions layout to a GrantPermissionsViewModel. The view model's
 * buttonText sets the button label. Its permissionsStates map, looked up by the first seven
 * entries of permissionNames, checks seven checkboxes, and a click on the button calls
 * enableAllPermissions. Changes are tracked as bits in mDirtyFlags: setters and observable
 * callbacks set a bit and request a rebind, and executeBindings later takes the bits, rereads only
 * the values behind them and pushes those values into the views. Until a view model is set, the
 * button text is null and every box is unchecked.
 */
package com.dorledor.databinding;

import android.view.View;

import com.dorledor.R;

/**
 * Implementing the callback Listener lets the shared click listener object route clicks back into
 * _internalCallbackOnClick, together with the source id it was created with.
 */
public class ActivityGrantPermissionsBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the one view that has an id but no binding expression to slot 11. The eleven tagged
     * views take slots 0 to 10 in the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView, 11);
    }
    // views
    public final android.widget.TextView textView;
    /**
     * These views are found through layout tags rather than ids, and only executeBindings writes
     * to them.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.CheckBox mboundView1;
    private final android.widget.Button mboundView10;
    private final android.widget.CheckBox mboundView2;
    private final android.widget.CheckBox mboundView3;
    private final android.widget.CheckBox mboundView4;
    private final android.widget.CheckBox mboundView5;
    private final android.widget.CheckBox mboundView6;
    private final android.widget.LinearLayout mboundView7;
    private final android.widget.CheckBox mboundView8;
    private final android.view.View mboundView9;
    // variables
    private com.dorledor.core.screens.welcome.GrantPermissionsViewModel mViewModel;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityGrantPermissionsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots this binding can register: local id 0 for
        // buttonText and 1 for permissionsStates, which onFieldChange switches on.
        super(bindingComponent, root, 2);
        // Walks the view tree and fills a 12-slot array: tagged views by their tag index, and
        // textView through the id mapping above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag once the view is found. textView is found by id, so its tag is
        // left as it is.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.CheckBox) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.textView = (android.widget.TextView) bindings[11];
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback58 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Leaves only the constant bit 0x8 pending. Because the 0xd and 0xe masks both include
        // that bit, the first executeBindings still reads and applies every value.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x8 alone. That one bit is enough to redo every binding,
     * since each mask tested in executeBindings includes 0x8.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from the moment a change is recorded until executeBindings takes and clears the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 116 is known to this layout and is routed to setViewModel. Any other id changes
     * nothing and returns false, so the caller can tell the variable is not part of this layout. A
     * value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 116 :
                setViewModel((com.dorledor.core.screens.welcome.GrantPermissionsViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x4, which both the 0xd and 0xe masks include, so a new view model rereads the
     * button text, the names and the states. The bit is written under the lock before the rebind
     * is requested, so the scheduled pass sees it.
     */
    public void setViewModel(com.dorledor.core.screens.welcome.GrantPermissionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies anyone observing this binding that its view model property changed.
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable reports a change. localFieldId is the slot given to
        // updateRegistration: 0 means buttonText and 1 means permissionsStates. Returning true
        // asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonText((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 1 :
                return onChangeViewModelPermissionsStates((android.databinding.ObservableArrayMap<java.lang.String, java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the button text dirty with bit 0x1. Any other id returns false and
     * causes no rebind.
     */
    private boolean onChangeViewModelButtonText(com.dorledor.core.binds.ObservableString ViewModelButtonText, int fieldId) {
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
    /**
     * Any change notification from the map with field id 0 sets bit 0x2. As a result, every
     * checkbox is refreshed even when only one entry changed.
     */
    private boolean onChangeViewModelPermissionsStates(android.databinding.ObservableArrayMap<java.lang.String, java.lang.Boolean> ViewModelPermissionsStates, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Takes the pending bits and zeroes them under the lock. A change that arrives while views
        // are being updated sets fresh bits and leads to another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates6 = false;
        java.lang.String viewModelPermissionsStates6assetJavaLangString = null;
        java.lang.Boolean viewModelPermissionsStates3 = null;
        boolean viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates1 = false;
        boolean viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates4 = false;
        boolean viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates3 = false;
        java.lang.String viewModelPermissionsStates1assetJavaLangString = null;
        boolean viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates0 = false;
        java.lang.String viewModelButtonText0 = null;
        android.databinding.ObservableArrayMap<java.lang.String, java.lang.Boolean> viewModelPermissionsStates = null;
        boolean viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates2 = false;
        boolean viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates5 = false;
        java.lang.Boolean viewModelPermissionsStates2 = null;
        java.lang.Boolean viewModelPermissionsStates6 = null;
        java.lang.String viewModelPermissionsStates2assetJavaLangString = null;
        java.lang.String[] viewModelPermissionNames = null;
        java.lang.String viewModelPermissionsStates4assetJavaLangString = null;
        java.lang.Boolean viewModelPermissionsStates0 = null;
        java.lang.Boolean viewModelPermissionsStates1 = null;
        com.dorledor.core.binds.ObservableString viewModelButtonText = null;
        java.lang.Boolean viewModelPermissionsStates5 = null;
        com.dorledor.core.screens.welcome.GrantPermissionsViewModel viewModel = mViewModel;
        java.lang.String viewModelPermissionsStates0assetJavaLangString = null;
        java.lang.String viewModelPermissionsStates3assetJavaLangString = null;
        java.lang.String viewModelPermissionsStates5assetJavaLangString = null;
        java.lang.Boolean viewModelPermissionsStates4 = null;

        // Reads are split by mask. Example: dirtyFlags 0x2, meaning only the map changed, gives
        // 0x2 & 0xd = 0, so the button text is skipped. It also gives 0x2 & 0xe = 0x2, so the
        // states are reread.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.buttonText;
                    }
                    // Registers the current buttonText in slot 0, replacing the earlier one, so an
                    // old view model's observable stops triggering rebinds. With a null view model
                    // the slot is cleared.
                    updateRegistration(0, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read viewModel.buttonText.get()
                        viewModelButtonText0 = viewModelButtonText.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.permissionsStates
                        viewModelPermissionsStates = viewModel.permissionsStates;
                        // read viewModel.permissionNames
                        viewModelPermissionNames = viewModel.permissionNames;
                    }
                    // Only the map is observed. permissionNames is a plain array, so replacing or
                    // editing it triggers no rebind by itself.
                    updateRegistration(1, viewModelPermissionsStates);


                    // getFromArray yields null for an index past the end. With fewer than seven
                    // names, the missing positions become null keys for the map lookups below.
                    if (viewModelPermissionNames != null) {
                        // read viewModel.permissionNames[6]
                        viewModelPermissionsStates6assetJavaLangString = getFromArray(viewModelPermissionNames, 6);
                        // read viewModel.permissionNames[1]
                        viewModelPermissionsStates1assetJavaLangString = getFromArray(viewModelPermissionNames, 1);
                        // read viewModel.permissionNames[4]
                        viewModelPermissionsStates4assetJavaLangString = getFromArray(viewModelPermissionNames, 4);
                        // read viewModel.permissionNames[2]
                        viewModelPermissionsStates2assetJavaLangString = getFromArray(viewModelPermissionNames, 2);
                        // read viewModel.permissionNames[5]
                        viewModelPermissionsStates5assetJavaLangString = getFromArray(viewModelPermissionNames, 5);
                        // read viewModel.permissionNames[0]
                        viewModelPermissionsStates0assetJavaLangString = getFromArray(viewModelPermissionNames, 0);
                        // read viewModel.permissionNames[3]
                        viewModelPermissionsStates3assetJavaLangString = getFromArray(viewModelPermissionNames, 3);
                    }


                    if (viewModelPermissionsStates != null) {
                        // read viewModel.permissionsStates[viewModel.permissionNames[6]]
                        viewModelPermissionsStates6 = viewModelPermissionsStates.get(viewModelPermissionsStates6assetJavaLangString);
                        // read viewModel.permissionsStates[viewModel.permissionNames[1]]
                        viewModelPermissionsStates1 = viewModelPermissionsStates.get(viewModelPermissionsStates1assetJavaLangString);
                        // read viewModel.permissionsStates[viewModel.permissionNames[4]]
                        viewModelPermissionsStates4 = viewModelPermissionsStates.get(viewModelPermissionsStates4assetJavaLangString);
                        // read viewModel.permissionsStates[viewModel.permissionNames[2]]
                        viewModelPermissionsStates2 = viewModelPermissionsStates.get(viewModelPermissionsStates2assetJavaLangString);
                        // read viewModel.permissionsStates[viewModel.permissionNames[5]]
                        viewModelPermissionsStates5 = viewModelPermissionsStates.get(viewModelPermissionsStates5assetJavaLangString);
                        // read viewModel.permissionsStates[viewModel.permissionNames[0]]
                        viewModelPermissionsStates0 = viewModelPermissionsStates.get(viewModelPermissionsStates0assetJavaLangString);
                        // read viewModel.permissionsStates[viewModel.permissionNames[3]]
                        viewModelPermissionsStates3 = viewModelPermissionsStates.get(viewModelPermissionsStates3assetJavaLangString);
                    }

                // safeUnbox turns a null Boolean into false, whether it comes from an absent key,
                // a missing name or a null view model. Such a permission shows as unchecked.
                viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates6 = android.databinding.DynamicUtil.safeUnbox(viewModelPermissionsStates6);
                viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates1 = android.databinding.DynamicUtil.safeUnbox(viewModelPermissionsStates1);
                viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates4 = android.databinding.DynamicUtil.safeUnbox(viewModelPermissionsStates4);
                viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates2 = android.databinding.DynamicUtil.safeUnbox(viewModelPermissionsStates2);
                viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates5 = android.databinding.DynamicUtil.safeUnbox(viewModelPermissionsStates5);
                viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates0 = android.databinding.DynamicUtil.safeUnbox(viewModelPermissionsStates0);
                viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates3 = android.databinding.DynamicUtil.safeUnbox(viewModelPermissionsStates3);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

                // Each checkbox gets the unboxed state read above. The adapter's setChecked leaves
                // a box untouched when it is already in that state.
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates0);
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates1);
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates2);
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates3);
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates5);
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates4);
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, viewModelPermissionsStatesAndroidDatabindingCollectionsArrayMapJavaLangStringPermissionsStates6);
        }
        // Bit 0x8 is set only by invalidateAll and the initial flags. So the click listener and
        // the two fixed visibility values are applied on full invalidations, not on ordinary field
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

                this.mboundView10.setOnClickListener(mCallback58);
                    this.mboundView7.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(false));
                    this.mboundView9.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(false));
        }
        // Runs for a buttonText change, a new view model or a full invalidation. The label gets
        // the value read above, which is null when the view model or its buttonText is null.
        if ((dirtyFlags & 0xdL) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelButtonText0);
        }
    }

    // Listener Stub Implementations
    private final android.view.View.OnClickListener mCallback58;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        com.dorledor.core.screens.welcome.GrantPermissionsViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click is ignored; otherwise the clicked view is passed on to
        // enableAllPermissions.
        if (viewModelJavaLangObjectNull) {
            viewModel.enableAllPermissions(callbackArg_0);
        }
    }
    /**
     * Builds a binding for a root that is already inflated and must carry this layout's tag. Any
     * other tag, including none, throws RuntimeException before any view is mapped.
     */
    public static ActivityGrantPermissionsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_grant_permissions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGrantPermissionsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.buttonText
        flag 1 (0x2L): viewModel.permissionsStates
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
