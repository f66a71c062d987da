/*
 * Binds the verification-code screen to a LoginViewModel in both directions. Text typed into the
 * code field is written back into the model's verificationCode. Model fields drive visibility, the
 * enabled state, the hint, the validation helper and the resend text. The view model and four of
 * its observable fields are each registered in a numbered slot, 0 to 4, and a change in a slot
 * sets a matching dirty bit. executeBindings re-reads and re-registers only the groups whose bits
 * are set, with 0x10 (view model) and 0x20 (full rebind) forcing every group. The three buttons
 * forward clicks to the model through _internalCallbackOnClick.
 */
package com.dorledor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentVerificationMvvmBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every bound view is located only by its tag, and the constructor clears all
     * six tags afterward.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView back;
    @android.support.annotation.NonNull
    public final android.widget.Button btnResendSms;
    @android.support.annotation.NonNull
    public final android.widget.Button btnVerify;
    @android.support.annotation.NonNull
    public final com.dorledor.view.RadiusEditText editTextVerifyCode;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView resendSmsText;
    // variables
    @Nullable
    private com.dorledor.core.screens.login.LoginViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallbackBack;
    /**
     * Source ids are 1 for back, 2 for verify and 3 for resend, and they must match the cases in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallbackResend;
    private final android.view.View.OnClickListener mCallbackVerify;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editTextVerifyCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Pulls the current text from the code field and stores it in viewModel.verificationCode.
        // This is the reverse half of the two-way binding that bindEditTextData installs on each
        // 0x32 pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.verificationCode.get()
            //         is viewModel.verificationCode.set((String) callbackArg_0)
            java.lang.String verificationCodeGet = com.dorledor.view.RadiusEditText.getText(editTextVerifyCode);
            // viewModel.verificationCode.set((String) callbackArg_0)
            com.dorledor.core.screens.login.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verificationCode.set((String) callbackArg_0)
            boolean viewModelVerificationCodeJavaLangObjectNull = false;
            // viewModel.verificationCode
            android.databinding.ObservableField<java.lang.String> viewModelVerificationCode = null;



            // If the view model or its verificationCode field is null, the typed text is dropped
            // without error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelVerificationCode = viewModel.verificationCode;

                viewModelVerificationCodeJavaLangObjectNull = (viewModelVerificationCode) != (null);
                if (viewModelVerificationCodeJavaLangObjectNull) {




                    // Setting the field notifies slot 1, which sets bit 0x2 and schedules a pass
                    // that recomputes the verify button's enabled state from the new text.
                    viewModelVerificationCode.set(((java.lang.String) (verificationCodeGet)));
                }
            }
        }
    };
    // runtime fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 5 passed up reserves observer slots 0 to 4: isCodeSent, verificationCode,
     * requestCodeText, verificationCodeValidationHelper and the view model itself. These slots
     * must agree with the cases in onFieldChange and with every updateRegistration call.
     */
    public FragmentVerificationMvvmBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 5);
        // Requests 6 slots, with index 0 the RelativeLayout root and 1 to 5 the tagged child
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[1];
        this.back.setTag(null);
        this.btnResendSms = (android.widget.Button) bindings[5];
        this.btnResendSms.setTag(null);
        this.btnVerify = (android.widget.Button) bindings[3];
        this.btnVerify.setTag(null);
        this.editTextVerifyCode = (com.dorledor.view.RadiusEditText) bindings[2];
        this.editTextVerifyCode.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resendSmsText = (android.widget.TextView) bindings[4];
        this.resendSmsText.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackBack = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallbackResend = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallbackVerify = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit so the first pass attaches listeners and reads every model
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
                case 116 :
                    setViewModel((com.dorledor.core.screens.login.LoginViewModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Registering the model in slot 4 lets its own change notifications reach onChangeViewModel.
     * Bit 0x10 is part of every group mask, so a new model causes all fields to be re-read and
     * re-registered on the next pass.
     */
    public void setViewModel(@Nullable com.dorledor.core.screens.login.LoginViewModel viewModel) {
        updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCodeSent((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelVerificationCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRequestCodeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelVerificationCodeValidationHelper((android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper>) object, fieldId);
            case 4 :
                return onChangeViewModel((com.dorledor.core.screens.login.LoginViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the flag dirty, and any other property id is ignored and returns false.
     * The four handlers below follow the same rule.
     */
    private boolean onChangeViewModelIsCodeSent(android.databinding.ObservableBoolean ViewModelIsCodeSent, int fieldId) {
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
    private boolean onChangeViewModelVerificationCode(android.databinding.ObservableField<java.lang.String> ViewModelVerificationCode, int fieldId) {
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
    private boolean onChangeViewModelRequestCodeText(android.databinding.ObservableField<java.lang.String> ViewModelRequestCodeText, int fieldId) {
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
    private boolean onChangeViewModelVerificationCodeValidationHelper(android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> ViewModelVerificationCodeValidationHelper, int fieldId) {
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
    /**
     * Bit 0x10 re-runs every group. A fieldId 0 notification from the model therefore refreshes
     * getVerifyInfo, which is not observable on its own and is otherwise read only under mask
     * 0x30.
     */
    private boolean onChangeViewModel(com.dorledor.core.screens.login.LoginViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelIsCodeSent = null;
        java.lang.String viewModelVerificationCodeGet = null;
        boolean isCodeSentGet = false;
        com.dorledor.core.screens.login.LoginViewModel viewModel = mViewModel;
        boolean isCodeSentJavaLangObjectNull = false;
        java.lang.String viewModelVerifyInfo = null;
        boolean viewModelVerificationCodeIsEmpty = false;
        android.databinding.ObservableField<java.lang.String> viewModelRequestCodeText = null;
        java.lang.String viewModelRequestCodeTextGet = null;
        android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> viewModelVerificationCodeValidationHelper = null;
        com.dorledor.view.RadiusEditTextValidationHelper viewModelVerificationCodeValidationHelperGet = null;
        boolean viewModelVerificationCodeNotEmpty = false;
        android.databinding.ObservableField<java.lang.String> viewModelVerificationCode = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 combines isCodeSent (0x1), view model (0x10) and full rebind (0x20).
            if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isCodeSent
                    viewModelIsCodeSent = viewModel.isCodeSent;
                }
                // Re-registers on each pass so slot 0 follows whichever ObservableBoolean the
                // current model holds. With a null model the flag reads false.
                updateRegistration(0, viewModelIsCodeSent);


                if (viewModelIsCodeSent != null) {
                    // read viewModel.isCodeSent.get()
                    isCodeSentGet = viewModelIsCodeSent.get();
                }


                // read !viewModel.isCodeSent.get()
                isCodeSentJavaLangObjectNull = !isCodeSentGet;
            }
            // 0x32 covers a text change in verificationCode as well as the two forcing bits.
            if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.verificationCode
                    viewModelVerificationCode = viewModel.verificationCode;
                }
                updateRegistration(1, viewModelVerificationCode);


                if (viewModelVerificationCode != null) {
                    // read viewModel.verificationCode.get()
                    viewModelVerificationCodeGet = viewModelVerificationCode.get();
                }


                // For example, "" makes isEmpty true and disables the verify button, while "12"
                // enables it.
                if (viewModelVerificationCodeGet != null) {
                    // read viewModel.verificationCode.get().isEmpty()
                    viewModelVerificationCodeIsEmpty = viewModelVerificationCodeGet.isEmpty();
                }
                // a null code counts as not empty
                viewModelVerificationCodeNotEmpty = !viewModelVerificationCodeIsEmpty;
            }
            // getVerifyInfo has no slot of its own, so it is re-read only under 0x30, meaning on a
            // model change or a full rebind.
            if ((dirtyFlags & 0x30L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getVerifyInfo()
                    viewModelVerifyInfo = viewModel.getVerifyInfo();
                }
            }
            // Refreshes the resend caption when requestCodeText (0x4) changes or a forcing bit is
            // set.
            if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.requestCodeText
                    viewModelRequestCodeText = viewModel.requestCodeText;
                }
                updateRegistration(2, viewModelRequestCodeText);


                if (viewModelRequestCodeText != null) {
                    // read viewModel.requestCodeText.get()
                    viewModelRequestCodeTextGet = viewModelRequestCodeText.get();
                }
            }
            // Refreshes the validation helper when its field (0x8) changes. A null model or field
            // passes a null helper to the edit text.
            if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.verificationCodeValidationHelper
                    viewModelVerificationCodeValidationHelper = viewModel.verificationCodeValidationHelper;
                }
                updateRegistration(3, viewModelVerificationCodeValidationHelper);


                if (viewModelVerificationCodeValidationHelper != null) {
                    // read viewModel.verificationCodeValidationHelper.get()
                    viewModelVerificationCodeValidationHelperGet = viewModelVerificationCodeValidationHelper.get();
                }
            }
        }

        // Listeners are attached only on a full rebind because they never change after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.back.setOnClickListener(mCallbackBack);
            this.btnResendSms.setOnClickListener(mCallbackResend);
            this.btnVerify.setOnClickListener(mCallbackVerify);
        }
        // The resend button receives the negated flag and the resend text the flag itself, so the
        // two views always get opposite inputs. For example, isCodeSent true gives false to the
        // button and true to the text.
        if ((dirtyFlags & 0x31L) != 0) {

                this.btnResendSms.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(isCodeSentJavaLangObjectNull));
                this.resendSmsText.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(isCodeSentGet));
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.btnVerify.setEnabled(viewModelVerificationCodeNotEmpty);
            // Sets the displayed code and hands over the inverse listener, with a null text-change
            // listener. This runs on the same 0x32 mask that recomputes the enabled state.
            com.dorledor.view.RadiusEditText.bindEditTextData(this.editTextVerifyCode, (com.dorledor.view.RadiusEditText.OnTextChangeListener)null, viewModelVerificationCodeGet, editTextVerifyCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The hint follows getVerifyInfo and is null when no model is set.
            this.editTextVerifyCode.setHint(viewModelVerifyInfo);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.editTextVerifyCode.setValidationHelper(viewModelVerificationCodeValidationHelperGet);
        }
        // Applies the resend caption through the standard TextViewBindingAdapter.setText.
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.resendSmsText, viewModelRequestCodeTextGet);
        }
    }
    /**
     * Each case copies mViewModel to a local and skips the call when it is null. An id other than
     * 1 to 3 does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dorledor.core.screens.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onBackPressed(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dorledor.core.screens.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Source 2 comes from btnVerify. Unlike back, neither verify nor resend passes
                    // the clicked view to the model.
                    viewModel.onVerifyClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.dorledor.core.screens.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onResendClick();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentVerificationMvvmBinding bind(@NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view with no tag fails the equals check and throws, reporting the tag as "null".
        if (!"layout/fragment_verification_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.dorledor.databinding.FragmentVerificationMvvmBinding(bindingComponent, view);
    }
}
