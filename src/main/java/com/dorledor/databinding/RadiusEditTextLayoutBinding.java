/*
 * Keeps the edit text and RadiusEditText.textValue in step in both directions. From model to view,
 * setViewModel or a change of the watched ObservableString sets a dirty bit and schedules
 * executeBindings. That pass re-reads textValue, re-registers slot 0 on it and writes its string
 * into the view. From view to model, a text watcher attached on the first full pass calls
 * editTextandroidTextAttrChanged, which copies the view's string back into textValue. mDirtyFlags
 * is shared by these paths and is read and cleared under the object's lock.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

/**
 * Binds the edit text's text both ways to the RadiusEditText's textValue. Dirty bits: 0x1
 * viewModel.textValue changed, 0x2 view model replaced, 0x4 full rebind.
 */
public class RadiusEditTextLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.dorledor.view.RadiusEditTextKeyPreIme editText;
    public final android.support.design.widget.TextInputLayout textInputLayout;
    // variables
    private com.dorledor.view.RadiusEditText mViewModel;
    // listeners
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change of editText. It does nothing while no view model is set or its
        // textValue is null, so text typed before setViewModel is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.textValue.get()
            //         is viewModel.textValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel.textValue
            com.dorledor.core.binds.ObservableString viewModelTextValue = null;
            // viewModel
            com.dorledor.view.RadiusEditText viewModel = mViewModel;

            if ((viewModel) != (null)) {

                viewModelTextValue = viewModel.textValue;
                if ((viewModelTextValue) != (null)) {

                    viewModelTextValue.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public RadiusEditTextLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, for viewModel.textValue.
        super(bindingComponent, root, 1);
        // Two views are mapped: index 0 is the root TextInputLayout and index 1 is the edit text.
        // Their binding tags are cleared once each is stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.editText = (com.dorledor.view.RadiusEditTextKeyPreIme) bindings[1];
        this.editText.setTag(null);
        this.textInputLayout = (android.support.design.widget.TextInputLayout) bindings[0];
        this.textInputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            // Only id 116 is accepted, the same id setViewModel announces. Any other id returns
            // false and leaves the binding unchanged.
            case 116 :
                setViewModel((com.dorledor.view.RadiusEditText) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Marks only 0x2. The new model's textValue is read and registered in slot 0 on the next pass,
     * not here.
     */
    public void setViewModel(com.dorledor.view.RadiusEditText viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so every other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextValue((com.dorledor.core.binds.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextValue(com.dorledor.core.binds.ObservableString ViewModelTextValue, int fieldId) {
        // Field id 0 means the whole ObservableString changed. It marks 0x1 and returns true so
        // the base class schedules a rebind; other field ids are ignored.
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

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives during the pass
        // sets new bits and gets its own pass. For example, construction leaves 0x4, so the first
        // pass writes the text and attaches the watcher. A later textValue change leaves only 0x1
        // and rewrites the text alone.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorledor.core.binds.ObservableString viewModelTextValue = null;
        java.lang.String viewModelTextValueGet = null;
        com.dorledor.view.RadiusEditText viewModel = mViewModel;

        // Any of the three bits forces a re-read. updateRegistration moves slot 0 to the current
        // textValue, or drops it when the model or its textValue is null. After that, a replaced
        // ObservableString no longer reaches this binding.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textValue
                    viewModelTextValue = viewModel.textValue;
                }
                updateRegistration(0, viewModelTextValue);

                if (viewModelTextValue != null) {
                    // read viewModel.textValue.get()
                    viewModelTextValueGet = viewModelTextValue.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or textValue passes null. TextViewBindingAdapter.setText leaves the
            // view alone when the text is unchanged, so a value the watcher just stored does not
            // loop back into the view.
            TextViewBindingAdapter.setText(this.editText, viewModelTextValueGet);
        }
        // The watcher reads mViewModel when the text changes, so it is attached once.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
    }

    /**
     * Uses the app-wide default DataBindingComponent.
     */
    public static RadiusEditTextLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RadiusEditTextLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RadiusEditTextLayoutBinding>inflate(inflater, com.dorledor.R.layout.radius_edit_text_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Throws RuntimeException unless the view carries this layout's root tag.
     */
    public static RadiusEditTextLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/radius_edit_text_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RadiusEditTextLayoutBinding(bindingComponent, view);
    }
}
