/*
 * Connects a profile-name screen's views to a view model: a root linear layout, a toolbar, a
 * username edit field and a description text view. When the view model's validationHelper,
 * profileType or text fields change, onFieldChange sets bits in mDirtyFlags, and setViewModel and
 * invalidateAll set further bits and request a rebind. executeBindings takes and clears those bits
 * under the lock, reads only the values whose bits are set, and pushes them into the views. Text
 * typed into username flows back through usernameandroidTextAttrChanged into viewModel.text, so
 * the text binding runs both ways.
 */
package com.dorledor.databinding;

import android.view.View;

import im.hassmessenger.android.R;

public class ProfileNameActivityBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null here means the layout pulls in no included layouts for mapBindings to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the toolbar is listed by id, because it has no bound expression and is found
        // through this id rather than a tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 is the index the constructor reads back as bindings[3].
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Exposed publicly but never touched by executeBindings.
     */
    public final android.support.v7.widget.Toolbar toolbar;
    public final com.dorledor.view.RadiusEditText username;
    /**
     * Shows the profile description picked in executeBindings from viewModel.profileType.
     */
    private final android.widget.TextView mboundView2;
    // data holder class
    private com.dorledor.core.screens.editprofile.ProfileNameActivity mViewModel;
    /**
     * Writes the edit field's current text into viewModel.text whenever the user edits it; if the
     * view model or its text field is null, the typed value is dropped.
     */
    private android.databinding.InverseBindingListener usernameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.text
            //         is viewModel.text.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.dorledor.view.RadiusEditText.getText(username);
            // localize variables for thread safety
            // viewModel
            com.dorledor.core.screens.editprofile.ProfileNameActivity viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.text
            com.dorledor.core.binds.ObservableString viewModelText = null;
            // viewModel.text != null
            boolean viewModelTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelText = viewModel.text;

                viewModelTextJavaLangObjectNull = (viewModelText) != (null);
                if (viewModelTextJavaLangObjectNull) {

                    viewModelText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1;
    /**
     * The 3 passed to super is the number of watched fields, matching local ids 0 to 2 in
     * onFieldChange, and the 4 given to mapBindings covers slots 0 to 3.
     */
    public ProfileNameActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        // Bound views have their tags cleared once captured; the toolbar, found by id, is left as
        // is.
        this.rootLayout.setTag(null);
        this.mboundView2 = ((android.widget.TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.toolbar = ((android.support.v7.widget.Toolbar) bindings[3]);
        this.username = ((com.dorledor.view.RadiusEditText) bindings[1]);
        this.username.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings reads every value.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4 and replaces any earlier bits; because 0x10 is inside each of the
                // masks 0x19, 0x1a and 0x1c, every branch of executeBindings still runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings clears the flags, for example right
            // after setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id 116 is handled; any other id returns false and changes nothing.
        switch(variableId) {
            // viewModel
            case 116 :
                setViewModel((com.dorledor.core.screens.editprofile.ProfileNameActivity) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(com.dorledor.core.screens.editprofile.ProfileNameActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is part of all three masks, so a new view model makes executeBindings
            // re-read and re-register all three of its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument given to updateRegistration in executeBindings:
        // 0 for validationHelper, 1 for profileType, 2 for text.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValidationHelper((android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper>) object, fieldId);
            case 1 :
                return onChangeViewModelProfileType((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelText((com.dorledor.core.binds.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValidationHelper(android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> ViewModelValidationHelper, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other id returns false and sets no flag.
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
    private boolean onChangeViewModelProfileType(android.databinding.ObservableInt ViewModelProfileType, int fieldId) {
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
    private boolean onChangeViewModelText(com.dorledor.core.binds.ObservableString ViewModelText, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.validationHelper
        android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> viewModelValidationHelper = null;
        // viewModel.profileType
        android.databinding.ObservableInt viewModelProfileType = null;
        // viewModel.text
        com.dorledor.core.binds.ObservableString viewModelText = null;
        // viewModel
        com.dorledor.core.screens.editprofile.ProfileNameActivity viewModel = mViewModel;
        // viewModel.validationHelper.get()
        com.dorledor.view.RadiusEditTextValidationHelper viewModelValidationHelperGet = null;
        // viewModel.text.get()
        java.lang.String viewModelTextGet = null;
        // viewModel.profileType.get()
        int viewModelProfileTypeGet = 0;
        // viewModel.profileType == public (2)
        boolean viewModelProfileTypeComTeamlinkCoreBindsProfileTypePUBLIC1 = false;
        // viewModel.profileType == public (2) ? context.public_profile_description : context.main_profile_description
        java.lang.String viewModelProfileTypeComTeamlinkCoreBindsProfileTypePUBLICContextPublic_profile_descriptionContextMain_profile_description = null;

        // 0x1f covers flags 0 to 4, so nothing is read unless at least one of them is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10, 0x8 and 0x1: this block runs after invalidateAll, a new view model or
            // a validationHelper change.
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.validationHelper
                        viewModelValidationHelper = viewModel.validationHelper;
                    }
                    // Registering null drops the listener on the previous field; registering a
                    // field routes its later changes to onFieldChange with id 0.
                    updateRegistration(0, viewModelValidationHelper);


                    if (viewModelValidationHelper != null) {
                        // read viewModel.validationHelper.get()
                        viewModelValidationHelperGet = viewModelValidationHelper.get();
                    }
            }
            // 0x1a is 0x10, 0x8 and 0x2: invalidateAll, a new view model or a profileType change.
            if (((dirtyFlags & 0x1aL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.profileType
                        viewModelProfileType = viewModel.profileType;
                    }
                    updateRegistration(1, viewModelProfileType);


                    if (viewModelProfileType != null) {
                        // read viewModel.profileType.get()
                        viewModelProfileTypeGet = viewModelProfileType.get();
                    }


                    // read viewModel.profileType == public (2)
                    viewModelProfileTypeComTeamlinkCoreBindsProfileTypePUBLIC1 = (viewModelProfileTypeGet) == (2);
                // Flag 6 (0x40) records the public branch and flag 5 (0x20) the other; they are
                // set only in the local copy.
                if((dirtyFlags & 0x1aL) != 0) {
                    // Example: profileType 2 gives the public description; a null view model or
                    // field leaves the value at 0, which gives the main description.
                    if(viewModelProfileTypeComTeamlinkCoreBindsProfileTypePUBLIC1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.profileType == public (2) ? context.public_profile_description : context.main_profile_description
                    if (viewModelProfileTypeComTeamlinkCoreBindsProfileTypePUBLIC1) {
                        viewModelProfileTypeComTeamlinkCoreBindsProfileTypePUBLICContextPublic_profile_descriptionContextMain_profile_description = mboundView2.getResources().getString(com.dorledor.R.string.public_profile_description);
                    }
                    else {
                        viewModelProfileTypeComTeamlinkCoreBindsProfileTypePUBLICContextPublic_profile_descriptionContextMain_profile_description = mboundView2.getResources().getString(R.string.main_profile_description);
                    }
            }
            // 0x1c is 0x10, 0x8 and 0x4: invalidateAll, a new view model or a text change.
            if (((dirtyFlags & 0x1cL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.text;
                    }
                    // Slot 2 must match the case 2 branch in onFieldChange, or text changes would
                    // mark the wrong flag.
                    updateRegistration(2, viewModelText);


                    if (viewModelText != null) {
                        // read viewModel.text.get()
                        viewModelTextGet = viewModelText.get();
                    }
            }
        }
        // Uses the same mask that chose the description, so the text is only set when it was
        // computed above.
        if ((dirtyFlags & 0x1aL) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelProfileTypeComTeamlinkCoreBindsProfileTypePUBLICContextPublic_profile_descriptionContextMain_profile_description);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                // Receives null when the view model or its validationHelper is null or empty.
                this.username.setValidationHelper(viewModelValidationHelperGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The inverse listener is passed along so user edits reach viewModel.text; a null text
            // from the view model is passed through unchanged.
            com.dorledor.view.RadiusEditText.bindEditTextData(this.username, (com.dorledor.view.RadiusEditText.OnTextChangeListener) null, viewModelTextGet, usernameandroidTextAttrChanged);
        }
    }

    public static ProfileNameActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including none, throws with that
        // tag in the message.
        if (!"layout/profile_name_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileNameActivityBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.validationHelper
        flag 1 (0x2L): viewModel.profileType
        flag 2 (0x4L): viewModel.text
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.profileType == public (2) ? context.public_profile_description : context.main_profile_description
        flag 6 (0x40L): viewModel.profileType == public (2) ? context.public_profile_description : context.main_profile_description
    flag mapping end*/
}
