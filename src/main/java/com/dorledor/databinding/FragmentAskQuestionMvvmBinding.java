/*
 * Binds a question form to an AskQuestionViewModel: three RadiusEditText fields show the view
 * model's theme, message and contactEmail and get a validation helper each, a button calls
 * onSendClick, and an included progress-bar binding receives loaderVisibility. Changes come in
 * through setViewModel or through onFieldChange callbacks from the eight observable slots, and
 * each one sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits, re-reads only the members whose masks match, re-registers their observables, writes
 * the values into the views and finally runs the included binding. Text typed by the user flows
 * the other way, through three InverseBindingListener fields that set the matching
 * ObservableField.
 */
package com.dorledor.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentAskQuestionMvvmBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven views are mapped in all; the root at index 0 holds an include of progress_bar_mvvm
        // whose binding lands in slot 5 of the array built in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"progress_bar_mvvm"},
            new int[] {5},
            new int[] {com.dorledor.R.layout.progress_bar_mvvm});
        sViewsWithIds = new SparseIntArray();
        // The content view has no binding expression, so it is found by id and placed in slot 6.
        sViewsWithIds.put(im.hassmessenger.android.R.id.content, 6);
    }
    // views
    public final android.widget.ScrollView content;
    /**
     * The text fields sit in slots 1 to 3 of the view array (email, theme, description) and the
     * send button in slot 4.
     */
    public final com.dorledor.view.RadiusEditText descriptionText;
    public final com.dorledor.view.RadiusEditText emailEt;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Binding of the included progress bar; it is invalidated, checked for pending work and
     * executed together with this binding.
     */
    private final com.dorledor.databinding.ProgressBarMvvmBinding mboundView01;
    public final android.support.v7.widget.AppCompatButton sendButton;
    public final com.dorledor.view.RadiusEditText themeText;
    // variables
    private com.dorledor.core.screens.info.question.AskQuestionViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener descriptionTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the description field's text changes and stores that text into
        // viewModel.message. mViewModel is copied to a local first so one view model is used for
        // the whole check and write; when the view model or its message field is null, the typed
        // text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.message.get()
            //         is viewModel.message.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = com.dorledor.view.RadiusEditText.getText(descriptionText);
            // localize variables for thread safety
            // viewModel.message != null
            boolean viewModelMessageJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.message
            android.databinding.ObservableField<java.lang.String> viewModelMessage = null;
            // viewModel
            com.dorledor.core.screens.info.question.AskQuestionViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMessage = viewModel.message;

                viewModelMessageJavaLangObjectNull = (viewModelMessage) != (null);
                if (viewModelMessageJavaLangObjectNull) {




                    viewModelMessage.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern as the description listener, writing the email field's text into
     * viewModel.contactEmail; nothing is stored while the view model or contactEmail is null.
     */
    private android.databinding.InverseBindingListener emailEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.contactEmail.get()
            //         is viewModel.contactEmail.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = com.dorledor.view.RadiusEditText.getText(emailEt);
            // localize variables for thread safety
            // viewModel.contactEmail
            android.databinding.ObservableField<java.lang.String> viewModelContactEmail = null;
            // viewModel.contactEmail != null
            boolean viewModelContactEmailJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dorledor.core.screens.info.question.AskQuestionViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContactEmail = viewModel.contactEmail;

                viewModelContactEmailJavaLangObjectNull = (viewModelContactEmail) != (null);
                if (viewModelContactEmailJavaLangObjectNull) {




                    viewModelContactEmail.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern again for the theme field, writing into viewModel.theme only when both the view
     * model and theme are non-null.
     */
    private android.databinding.InverseBindingListener themeTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.theme.get()
            //         is viewModel.theme.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = com.dorledor.view.RadiusEditText.getText(themeText);
            // localize variables for thread safety
            // viewModel
            com.dorledor.core.screens.info.question.AskQuestionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.theme != null
            boolean viewModelThemeJavaLangObjectNull = false;
            // viewModel.theme
            android.databinding.ObservableField<java.lang.String> viewModelTheme = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTheme = viewModel.theme;

                viewModelThemeJavaLangObjectNull = (viewModelTheme) != (null);
                if (viewModelThemeJavaLangObjectNull) {




                    viewModelTheme.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * One bit per change source: 0x1 to 0x40 for the observables in slots 0 to 6, 0x80 for the
     * view model itself in slot 7, and 0x100 for a full invalidation. It starts with every bit
     * set, the constructor's invalidateAll replaces that with 0x100, and every read or write is
     * done under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentAskQuestionMvvmBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight observable slots, matching local field ids 0 to 7 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 8);
        // Collects the seven views into an array indexed as set up in the static block; each cast
        // below depends on those indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.content = (android.widget.ScrollView) bindings[6];
        this.descriptionText = (com.dorledor.view.RadiusEditText) bindings[3];
        // The tags used to find bound views are cleared once the view is in the array.
        this.descriptionText.setTag(null);
        this.emailEt = (com.dorledor.view.RadiusEditText) bindings[1];
        this.emailEt.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.dorledor.databinding.ProgressBarMvvmBinding) bindings[5];
        // Makes the included progress-bar binding a child of this one.
        setContainedBinding(this.mboundView01);
        this.sendButton = (android.support.v7.widget.AppCompatButton) bindings[4];
        this.sendButton.setTag(null);
        this.themeText = (com.dorledor.view.RadiusEditText) bindings[2];
        this.themeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Requested after mCallback38 is assigned, so the first pass, which runs every block
        // because of bit 0x100, attaches a non-null click listener.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x100 into the flags; every mask tested in executeBindings contains
     * 0x100, so the next pass re-reads and rebinds everything, including the click listener that
     * only this bit sets. The included binding is invalidated as well so both refresh together.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if any bit is set here or the included binding still has its own changes
     * to apply.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 116, the same id setViewModel announces through notifyPropertyChanged, is
     * accepted; any other id returns false and changes nothing. A value of the wrong type fails
     * the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 116 :
                setViewModel((com.dorledor.core.screens.info.question.AskQuestionViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    /**
     * Registers the new view model in slot 7 so its own change reports reach onChangeViewModel,
     * then marks bit 0x80 and asks for a rebind. Every member mask includes 0x80, so the next pass
     * re-reads all seven members from the new object; with null, each of them ends up null or
     * false.
     */
    public void setViewModel(com.dorledor.core.screens.info.question.AskQuestionViewModel ViewModel) {
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    /**
     * Routes a change from an observable to the handler for the slot it was registered under: 0
     * message helper, 1 loader visibility, 2 theme, 3 message, 4 contact email, 5 theme helper, 6
     * email helper, and 7 the view model. Each handler marks the bit 1 shifted left by its slot
     * and returns true only for fieldId 0; any other fieldId or slot returns false and marks
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessageValidationHelper((android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper>) object, fieldId);
            case 1 :
                return onChangeViewModelLoaderVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelTheme((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMessage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelContactEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelThemeValidationHelper((android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper>) object, fieldId);
            case 6 :
                return onChangeViewModelEmailValidationHelper((android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper>) object, fieldId);
            case 7 :
                return onChangeViewModel((com.dorledor.core.screens.info.question.AskQuestionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 makes the next pass re-read messageValidationHelper and hand it to descriptionText.
     */
    private boolean onChangeViewModelMessageValidationHelper(android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> ViewModelMessageValidationHelper, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the loader visibility passed into the included progress bar.
     */
    private boolean onChangeViewModelLoaderVisibility(android.databinding.ObservableBoolean ViewModelLoaderVisibility, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x4 re-reads theme and rebinds the text of themeText.
     */
    private boolean onChangeViewModelTheme(android.databinding.ObservableField<java.lang.String> ViewModelTheme, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x8 re-reads message and rebinds the text of descriptionText.
     */
    private boolean onChangeViewModelMessage(android.databinding.ObservableField<java.lang.String> ViewModelMessage, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-reads contactEmail and rebinds the text of emailEt.
     */
    private boolean onChangeViewModelContactEmail(android.databinding.ObservableField<java.lang.String> ViewModelContactEmail, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x20 re-reads themeValidationHelper for themeText.
     */
    private boolean onChangeViewModelThemeValidationHelper(android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> ViewModelThemeValidationHelper, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x40 re-reads emailValidationHelper for emailEt.
     */
    private boolean onChangeViewModelEmailValidationHelper(android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> ViewModelEmailValidationHelper, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is part of every member mask, so a change reported by the view model itself
     * re-reads all seven members.
     */
    private boolean onChangeViewModel(com.dorledor.core.screens.info.question.AskQuestionViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    /**
     * Works in two phases: first reads the view model members whose bits are dirty, re-registering
     * each observable in its slot, then writes the values into the views. Each mask is the
     * member's own bit plus 0x80 and 0x100; after setViewModel the flags are 0x80, so 0x181 & 0x80
     * is non-zero and the message helper is re-read, while 0x100 & 0x80 is zero and the click
     * listener is left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing happen in one locked step, so a change that arrives during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        com.dorledor.view.RadiusEditTextValidationHelper viewModelMessageValidationHelperViewModelInfoComTeamlinkViewRadiusEditTextValidationHelper = null;
        android.databinding.ObservableField<java.lang.String> viewModelTheme = null;
        java.lang.String viewModelContactEmailAndroidDatabindingObservableFieldJavaLangString = null;
        com.dorledor.view.RadiusEditTextValidationHelper viewModelEmailValidationHelperViewModelInfoComTeamlinkViewRadiusEditTextValidationHelper = null;
        com.dorledor.view.RadiusEditTextValidationHelper viewModelThemeValidationHelperViewModelInfoComTeamlinkViewRadiusEditTextValidationHelper = null;
        android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> viewModelMessageValidationHelper = null;
        android.databinding.ObservableField<java.lang.String> viewModelContactEmail = null;
        // Read once so the whole pass works from one view model.
        com.dorledor.core.screens.info.question.AskQuestionViewModel viewModel = mViewModel;
        java.lang.String viewModelMessageAndroidDatabindingObservableFieldJavaLangString = null;
        android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> viewModelThemeValidationHelper = null;
        android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> viewModelEmailValidationHelper = null;
        java.lang.String viewModelThemeAndroidDatabindingObservableFieldJavaLangString = null;
        boolean viewModelLoaderVisibilityAndroidDatabindingObservableBooleanGet = false;
        android.databinding.ObservableBoolean viewModelLoaderVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelMessage = null;

        // 0x1ff is the union of all nine bits; with none set, no member is read and no view below
        // is touched.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.messageValidationHelper
                    viewModelMessageValidationHelper = viewModel.messageValidationHelper;
                }
                // Called even when the member is null, so a slot that held an observable of an
                // earlier view model is emptied; a null field leaves the helper null.
                updateRegistration(0, viewModelMessageValidationHelper);


                if (viewModelMessageValidationHelper != null) {
                    // read viewModel.messageValidationHelper.get()
                    viewModelMessageValidationHelperViewModelInfoComTeamlinkViewRadiusEditTextValidationHelper = viewModelMessageValidationHelper.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loaderVisibility
                    viewModelLoaderVisibility = viewModel.loaderVisibility;
                }
                // When loaderVisibility is missing, the value stays false and the included
                // progress bar receives false.
                updateRegistration(1, viewModelLoaderVisibility);


                if (viewModelLoaderVisibility != null) {
                    // read viewModel.loaderVisibility.get()
                    viewModelLoaderVisibilityAndroidDatabindingObservableBooleanGet = viewModelLoaderVisibility.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.theme
                    viewModelTheme = viewModel.theme;
                }
                updateRegistration(2, viewModelTheme);


                if (viewModelTheme != null) {
                    // read viewModel.theme.get()
                    viewModelThemeAndroidDatabindingObservableFieldJavaLangString = viewModelTheme.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                }
                updateRegistration(3, viewModelMessage);


                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    viewModelMessageAndroidDatabindingObservableFieldJavaLangString = viewModelMessage.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contactEmail
                    viewModelContactEmail = viewModel.contactEmail;
                }
                updateRegistration(4, viewModelContactEmail);


                if (viewModelContactEmail != null) {
                    // read viewModel.contactEmail.get()
                    viewModelContactEmailAndroidDatabindingObservableFieldJavaLangString = viewModelContactEmail.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.themeValidationHelper
                    viewModelThemeValidationHelper = viewModel.themeValidationHelper;
                }
                updateRegistration(5, viewModelThemeValidationHelper);


                if (viewModelThemeValidationHelper != null) {
                    // read viewModel.themeValidationHelper.get()
                    viewModelThemeValidationHelperViewModelInfoComTeamlinkViewRadiusEditTextValidationHelper = viewModelThemeValidationHelper.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailValidationHelper
                    viewModelEmailValidationHelper = viewModel.emailValidationHelper;
                }
                updateRegistration(6, viewModelEmailValidationHelper);


                if (viewModelEmailValidationHelper != null) {
                    // read viewModel.emailValidationHelper.get()
                    viewModelEmailValidationHelperViewModelInfoComTeamlinkViewRadiusEditTextValidationHelper = viewModelEmailValidationHelper.get();
                }
            }
        }
        // Each view is written only when its group's mask matched, using the values read above; a
        // group that was not dirty keeps the view as it is.
        if ((dirtyFlags & 0x181L) != 0) {

            this.descriptionText.setValidationHelper(viewModelMessageValidationHelperViewModelInfoComTeamlinkViewRadiusEditTextValidationHelper);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Passes the inverse listener so edits can flow back into viewModel.message; the
            // OnTextChangeListener argument is null for all three text fields.
            com.dorledor.view.RadiusEditText.bindEditTextData(this.descriptionText, (com.dorledor.view.RadiusEditText.OnTextChangeListener) null, viewModelMessageAndroidDatabindingObservableFieldJavaLangString, descriptionTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.emailEt.setValidationHelper(viewModelEmailValidationHelperViewModelInfoComTeamlinkViewRadiusEditTextValidationHelper);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            com.dorledor.view.RadiusEditText.bindEditTextData(this.emailEt, (com.dorledor.view.RadiusEditText.OnTextChangeListener) null, viewModelContactEmailAndroidDatabindingObservableFieldJavaLangString, emailEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Forwards the boolean to the included binding, whose pending work executeBindingsOn
            // runs at the end of this pass.
            this.mboundView01.setLoaderVisibility(viewModelLoaderVisibilityAndroidDatabindingObservableBooleanGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Only bit 0x100 attaches the click listener, so it is set on the first pass and after
            // invalidateAll but not on view model changes; the handler reads mViewModel at click
            // time, so it does not need rebinding.
            this.sendButton.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.themeText.setValidationHelper(viewModelThemeValidationHelperViewModelInfoComTeamlinkViewRadiusEditTextValidationHelper);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            com.dorledor.view.RadiusEditText.bindEditTextData(this.themeText, (com.dorledor.view.RadiusEditText.OnTextChangeListener) null, viewModelThemeAndroidDatabindingObservableFieldJavaLangString, themeTextandroidTextAttrChanged);
        }
        // Runs the included binding after its value has been set above, so both layouts show the
        // same pass.
        executeBindingsOn(mboundView01);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dorledor.core.screens.info.question.AskQuestionViewModel viewModel = mViewModel;

        // sourceId is not checked because mCallback38, with source id 1, is the only click
        // callback; a click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSendClick();
        }
    }
    /**
     * Rejects a view whose tag is not this layout's marker, throwing a RuntimeException that names
     * the tag found, before wrapping the view.
     */
    public static FragmentAskQuestionMvvmBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_ask_question_mvvm_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new com.dorledor.databinding.FragmentAskQuestionMvvmBinding(bindingComponent, view);
    }
    /**
     * Built in the constructor with source id 1 and this binding as its listener, so send-button
     * clicks reach _internalCallbackOnClick.
     */
    private final android.databinding.generated.callback.OnClickListener mCallback38;
}
