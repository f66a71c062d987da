/*
 * Binds the login screen's layout to a LoginViewModel in both directions. Eight observable fields
 * of the view model each own one bit of mDirtyFlags, from 0x1 (mask) to 0x80 (countryFlag); 0x100
 * marks the view model itself and 0x200 a full invalidation. The change handlers only set bits,
 * and executeBindings reads and clears them so that only the affected views are updated. User
 * input flows back two ways. Click and editor-action callback objects call into the view model by
 * source id, and an inverse listener copies the edited phone text into the phone field.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.screens.login.LoginViewModel;
import com.dorledor.view.maskededittext.MaskedEditText;

public class FragmentLoginMvvmBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnEditorActionListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * These views have an id but no bound expression. They are placed in array slots 8 and 9 by id
     * rather than by tag, which is why the constructor never clears their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.number_content, 8);
        sViewsWithIds.put(R.id.policy_text, 9);
    }
    // views
    public final TextView codeDuplicate;
    public final Button continueButton;
    public final TextView countryName;
    public final LinearLayout frameSelectCountryCode;
    private final RelativeLayout mboundView0;
    private final ImageView mboundView2;
    public final LinearLayout numberContent;
    public final MaskedEditText phoneNumberEditText;
    public final TextView policyText;
    public final TextView resendSmsText;
    /**
     * The callback objects report events back to this binding with source ids set in the
     * constructor: mCallback96 is 1, mCallback97 is 2, mCallback98 is 3 and mCallback99 is 4.
     */
    private final android.widget.TextView.OnEditorActionListener mCallback98;
    private final android.view.View.OnClickListener mCallback96;
    private final android.view.View.OnClickListener mCallback99;
    private final android.view.View.OnClickListener mCallback97;
    // variables
    private LoginViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneNumberEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the phone field's text changes in the view. It reads the text as a String and
        // stores it in the view model's phone field. It does nothing when either the view model or
        // its phone field is null.
        @Override
        public void onChange() {
            // Inverse of ViewModel.phone.get()
            //         is ViewModel.phone.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneNumberEditText);
            // localize variables for thread safety
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;
            // ViewModel.phone != null
            boolean ViewModelPhoneJavaLangObjectNull = false;
            // ViewModel.phone
            android.databinding.ObservableField<java.lang.String> ViewModelPhone = null;
            // ViewModel
            LoginViewModel ViewModel = mViewModel;
            // ViewModel != null
            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {


                // ViewModel.phone
                ViewModelPhone = ViewModel.phone;
                // ViewModel.phone != null
                ViewModelPhoneJavaLangObjectNull = (ViewModelPhone) != (null);
                if (ViewModelPhoneJavaLangObjectNull) {


                    ViewModelPhone.set((String) callbackArg_0);
                }
            }
        }
    };

    // runtime flags
    private long mDirtyFlags = -1L;


    public FragmentLoginMvvmBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the number of observable slots, ids 0 to 8, as dispatched in onFieldChange.
        super(bindingComponent, root, 9);
        // 10 views in all: indices 0 to 7 are found by layout tag and get setTag(null) below, and
        // 8 and 9 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.codeDuplicate = (TextView) bindings[4];
        this.codeDuplicate.setTag(null);
        this.continueButton = (Button) bindings[6];
        this.continueButton.setTag(null);
        this.countryName = (TextView) bindings[3];
        this.countryName.setTag(null);
        this.frameSelectCountryCode = (LinearLayout) bindings[1];
        this.frameSelectCountryCode.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.numberContent = (LinearLayout) bindings[8];
        this.phoneNumberEditText = (MaskedEditText) bindings[5];
        this.phoneNumberEditText.setTag(null);
        this.policyText = (TextView) bindings[9];
        this.resendSmsText = (TextView) bindings[7];
        this.resendSmsText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback99 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback96 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback98 = new android.databinding.generated.callback.OnEditorActionListener(this, 3);
        mCallback97 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x200 alone triggers every update in executeBindings, because each 0x3XX mask
            // includes it. It is also the only bit that attaches the listeners.
            mDirtyFlags = 0x200l;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 116 :
                setViewModel(((LoginViewModel) variable));
                return true;
            default:
            return false;
        }
    }

    public void setViewModel(LoginViewModel ViewModel) {
        // Slot 8 watches the view model object itself. Its whole-object notifications set 0x100,
        // which is part of every field mask, so all eight fields are reread.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100l;
        }
        // Observers of the binding itself are told that the view-model variable, id 116, changed.
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. Each case hands off to the
        // handler that sets the matching bit, from 0x1 for slot 0 up to 0x100 for slot 8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMask((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsCodeSent((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsSendSmsEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelCountryName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCodeDuplicate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelRequestCodeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCountryFlag((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMask(android.databinding.ObservableField<java.lang.String> ViewModelMask, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the whole-value change an observable field reports, marks the bit.
            // Any other id returns false and causes no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1l;
                    return true;
                }
            }
        }
        return false;
    }
    private boolean onChangeViewModelPhone(android.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2l;
                    return true;
                }
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsCodeSent(android.databinding.ObservableBoolean ViewModelIsCodeSent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4l;
                    return true;
                }
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsSendSmsEnabled(android.databinding.ObservableBoolean ViewModelIsSendSmsEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8l;
                    return true;
                }
            }
        }
        return false;
    }
    private boolean onChangeViewModelCountryName(android.databinding.ObservableField<java.lang.String> ViewModelCountryName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10l;
                    return true;
                }
            }
        }
        return false;
    }
    private boolean onChangeViewModelCodeDuplicate(android.databinding.ObservableField<java.lang.String> ViewModelCodeDuplicate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20l;
                    return true;
                }
            }
        }
        return false;
    }
    private boolean onChangeViewModelRequestCodeText(android.databinding.ObservableField<java.lang.String> ViewModelRequestCodeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40l;
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * countryFlag is an ObservableInt rather than a String field; its bit, 0x80, is handled the
     * same way.
     */
    private boolean onChangeViewModelCountryFlag(android.databinding.ObservableInt ViewModelCountryFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80l;
                    return true;
                }
            }
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Property-specific notifications from the view model (nonzero ids) are ignored here.
            // Only a whole-object change rereads every field.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100l;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives mid-pass sets new bits
        // and schedules another rebind instead of being dropped.
        synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> ViewModelMask = null;
        java.lang.String ViewModelCodeDuplicateGet = null;
        java.lang.String ViewModelPhoneGet = null;
        java.lang.String ViewModelMaskGet = null;
        int ViewModelCountryFlagGet = 0;
        android.databinding.ObservableField<java.lang.String> ViewModelCodeDuplicate = null;
        android.databinding.ObservableField<java.lang.String> ViewModelRequestCodeText = null;
        com.dorledor.core.screens.login.LoginViewModel ViewModel = mViewModel;
        android.databinding.ObservableBoolean ViewModelIsCodeSent = null;
        android.databinding.ObservableBoolean ViewModelIsSendSmsEnabled = null;
        android.databinding.ObservableField<java.lang.String> ViewModelCountryName = null;
        android.databinding.ObservableField<java.lang.String> ViewModelPhone = null;
        boolean ViewModelIsSendSmsEnabledGet = false;
        boolean ViewModelIsCodeSentGet = false;
        android.databinding.ObservableInt ViewModelCountryFlag = null;
        java.lang.String ViewModelCountryNameGet = null;
        java.lang.String ViewModelRequestCodeTextGet = null;

        // 0x3ff covers all ten bits; with none set, no field is read and no view touched.
        if ((dirtyFlags & 0x3ffl) != 0) {


            // Example: an edit to phone alone leaves 0x2. Since 0x2 & 0x302 is nonzero, phone is
            // reread and reapplied; since 0x2 & 0x301 is zero, the mask is neither reread nor
            // reapplied. A new view model (0x100) or invalidation (0x200) passes every mask.
            if ((dirtyFlags & 0x301l) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.mask
                        ViewModelMask = ViewModel.mask;
                    }
                    // Runs even with no view model: passing null drops the earlier mask observer,
                    // so a replaced view model's field stops setting bits. The same holds for each
                    // registration below.
                    updateRegistration(0, ViewModelMask);


                    if (ViewModelMask != null) {
                        // read ViewModel.mask.get()
                        ViewModelMaskGet = ViewModelMask.get();
                    }
            }
            if ((dirtyFlags & 0x302l) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.phone
                        ViewModelPhone = ViewModel.phone;
                    }
                    updateRegistration(1, ViewModelPhone);


                    if (ViewModelPhone != null) {
                        // read ViewModel.phone.get()
                        ViewModelPhoneGet = ViewModelPhone.get();
                    }
            }
            if ((dirtyFlags & 0x304l) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isCodeSent
                        ViewModelIsCodeSent = ViewModel.isCodeSent;
                    }
                    updateRegistration(2, ViewModelIsCodeSent);


                    if (ViewModelIsCodeSent != null) {
                        // read ViewModel.isCodeSent.get()
                        ViewModelIsCodeSentGet = ViewModelIsCodeSent.get();
                    }
            }
            if ((dirtyFlags & 0x308l) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isSendSmsEnabled
                        ViewModelIsSendSmsEnabled = ViewModel.isSendSmsEnabled;
                    }
                    updateRegistration(3, ViewModelIsSendSmsEnabled);


                    if (ViewModelIsSendSmsEnabled != null) {
                        // read ViewModel.isSendSmsEnabled.get()
                        ViewModelIsSendSmsEnabledGet = ViewModelIsSendSmsEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x310l) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.countryName
                        ViewModelCountryName = ViewModel.countryName;
                    }
                    updateRegistration(4, ViewModelCountryName);


                    if (ViewModelCountryName != null) {
                        // read ViewModel.countryName.get()
                        ViewModelCountryNameGet = ViewModelCountryName.get();
                    }
            }
            if ((dirtyFlags & 0x320l) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.codeDuplicate
                        ViewModelCodeDuplicate = ViewModel.codeDuplicate;
                    }
                    updateRegistration(5, ViewModelCodeDuplicate);


                    if (ViewModelCodeDuplicate != null) {
                        // read ViewModel.codeDuplicate.get()
                        ViewModelCodeDuplicateGet = ViewModelCodeDuplicate.get();
                    }
            }
            if ((dirtyFlags & 0x340l) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.requestCodeText
                        ViewModelRequestCodeText = ViewModel.requestCodeText;
                    }
                    updateRegistration(6, ViewModelRequestCodeText);


                    if (ViewModelRequestCodeText != null) {
                        // read ViewModel.requestCodeText.get()
                        ViewModelRequestCodeTextGet = ViewModelRequestCodeText.get();
                    }
            }
            if ((dirtyFlags & 0x380l) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.countryFlag
                        ViewModelCountryFlag = ViewModel.countryFlag;
                    }
                    // countryFlag stays 0 when either the view model or the field is null, and
                    // that 0 is still passed to bindSrcDrawable below.
                    updateRegistration(7, ViewModelCountryFlag);


                    if (ViewModelCountryFlag != null) {
                        // read ViewModel.countryFlag.get()
                        ViewModelCountryFlagGet = ViewModelCountryFlag.get();
                    }
            }
        }
        // All values are read first and the views are set afterwards. Each setter runs only if its
        // field bit, 0x100 or 0x200 is set.
        if ((dirtyFlags & 0x320l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeDuplicate, ViewModelCodeDuplicateGet);
        }
        if ((dirtyFlags & 0x308l) != 0) {

            // The continue button is enabled only while isSendSmsEnabled is true. With no view
            // model or no field the value is false, so the button is disabled.
            this.continueButton.setEnabled(ViewModelIsSendSmsEnabledGet);
        }
        // Listeners are attached only on the 0x200 pass. The callback objects read mViewModel when
        // an event fires, so setting a new view model needs no rewiring.
        if ((dirtyFlags & 0x200l) != 0) {

            this.continueButton.setOnClickListener(mCallback99);
            this.frameSelectCountryCode.setOnClickListener(mCallback96);
            this.phoneNumberEditText.setOnClickListener(mCallback97);
            this.phoneNumberEditText.setOnEditorActionListener(mCallback98);
            // All three text hooks are null and only the inverse listener is passed, so text
            // changes in the field are copied back into ViewModel.phone.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumberEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x310l) != 0) {

            this.countryName.setText(ViewModelCountryNameGet);
        }
        if ((dirtyFlags & 0x380l) != 0) {

            com.dorledor.core.binds.BindAdapters.bindSrcDrawable(this.mboundView2, ViewModelCountryFlagGet);
        }
        if ((dirtyFlags & 0x302l) != 0) {

            // With no view model or no phone field, null is passed as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberEditText, ViewModelPhoneGet);
        }
        if ((dirtyFlags & 0x301l) != 0) {

            this.phoneNumberEditText.setMask(ViewModelMaskGet);
        }
        if ((dirtyFlags & 0x340l) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.resendSmsText, ViewModelRequestCodeTextGet);
        }
        if ((dirtyFlags & 0x304l) != 0) {

            // resendSmsText's visibility follows isCodeSent, which is false when the view model or
            // the field is absent.
            this.resendSmsText.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(ViewModelIsCodeSentGet));
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id comes from the callback objects. 1 is a tap on the country frame, 2 a tap
        // on the phone field (the tapped view is passed to showSoftKeyboard), and 4 the continue
        // button. Each case reads mViewModel once into a local and skips the call when it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                com.dorledor.core.screens.login.LoginViewModel ViewModel = mViewModel;


                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    ViewModel.onSelectCountryClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                com.dorledor.core.screens.login.LoginViewModel ViewModel = mViewModel;


                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    ViewModel.showSoftKeyboard(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                com.dorledor.core.screens.login.LoginViewModel ViewModel = mViewModel;


                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    ViewModel.onContinueClick();
                }
                break;
            }
        }
    }
    /**
     * Only mCallback98 (id 3) reaches this method, so sourceId is not checked. The result tells
     * TextView whether the action was handled; with no view model it is false, leaving the default
     * handling.
     */
    public final boolean _internalCallbackOnEditorAction(int sourceId , android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        // localize variables for thread safety
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // ViewModel.onEditorAction(callbackArg_0, callbackArg_1, callbackArg_2)
        boolean ViewModelOnEditorAction = false;
        // ViewModel
        com.dorledor.core.screens.login.LoginViewModel ViewModel = mViewModel;
        // ViewModel != null
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {

            ViewModelOnEditorAction = ViewModel.onEditorAction(callbackArg_0, callbackArg_1, callbackArg_2);
        }
        else 
        {
            ViewModelOnEditorAction = false;
        }
        return ViewModelOnEditorAction;
    }
    public static FragmentLoginMvvmBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other tag, including none, ends in a
        // RuntimeException.
        if (!"layout/fragment_login_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginMvvmBinding(bindingComponent, view);
    }
}
