/*
 * Wires the settings screen's nine tagged views to a SettingsViewModel so that each of the eight
 * text buttons forwards its click to a matching view-model handler. The constructor maps the
 * views, builds one click-listener object per button with its own source id and calls
 * invalidateAll. The first executeBindings pass then attaches those listeners. Each click reaches
 * _internalCallbackOnClick, which uses the source id to pick the handler and reads mViewModel at
 * click time. Nothing is observed, so the view model can be swapped or left null without
 * rebinding, and clicks are dropped while it is null.
 */
package com.dorledor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorledor.R;

public class FragmentSettingsMvvmBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the root layout's id to slot 9 of the bindings array so mapBindings can find it by id.
     * It is the only view located this way, and its tag is the only one the constructor leaves in
     * place.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settings_root_layout, 9);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView exitButton;
    @android.support.annotation.NonNull
    private final android.widget.ScrollView scrollView;
    @android.support.annotation.NonNull
    private final android.widget.TextView blockedContactsButton;
    @android.support.annotation.NonNull
    private final android.widget.TextView askQuestionButton;
    @android.support.annotation.NonNull
    private final android.widget.TextView faqButton;
    @android.support.annotation.NonNull
    private final android.widget.TextView termsButton;
    @android.support.annotation.NonNull
    private final android.widget.TextView privacyPolicyButton;
    @android.support.annotation.NonNull
    private final android.widget.TextView aboutButton;
    @android.support.annotation.NonNull
    public final android.widget.TextView notifSoundsButton;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout settingsRootLayout;
    // variables
    @Nullable
    private com.dorledor.core.screens.appsettings.SettingsViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallbackTerms;
    /**
     * Each listener wraps this binding with a fixed source id and is created once in the
     * constructor. The same instances are reattached on every full rebind.
     */
    private final android.view.View.OnClickListener mCallbackLogout;
    private final android.view.View.OnClickListener mCallbackAskQuestion;
    private final android.view.View.OnClickListener mCallbackPrivacyPolicy;
    private final android.view.View.OnClickListener mCallbackFaq;
    private final android.view.View.OnClickListener mCallbackAbout;
    private final android.view.View.OnClickListener mCallbackBlockedContacts;
    private final android.view.View.OnClickListener mCallbackNotifSounds;

    // runtime fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Passes 0 to the superclass because nothing in this layout is observed, which is why
     * onFieldChange always returns false. The field initializer sets every dirty bit, but
     * invalidateAll at the end narrows the flags to just 0x2.
     */
    public FragmentSettingsMvvmBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Requests 10 slots: index 0 is the ScrollView root, 1 to 8 are the tagged buttons and 9
        // is the id-mapped root layout. A different index-to-field pairing would cast the wrong
        // view or throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.exitButton = (android.widget.TextView) bindings[8];
        this.exitButton.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.blockedContactsButton = (android.widget.TextView) bindings[2];
        this.blockedContactsButton.setTag(null);
        this.askQuestionButton = (android.widget.TextView) bindings[3];
        this.askQuestionButton.setTag(null);
        this.faqButton = (android.widget.TextView) bindings[4];
        this.faqButton.setTag(null);
        this.termsButton = (android.widget.TextView) bindings[5];
        this.termsButton.setTag(null);
        this.privacyPolicyButton = (android.widget.TextView) bindings[6];
        this.privacyPolicyButton.setTag(null);
        this.aboutButton = (android.widget.TextView) bindings[7];
        this.aboutButton.setTag(null);
        this.notifSoundsButton = (android.widget.TextView) bindings[1];
        this.notifSoundsButton.setTag(null);
        this.settingsRootLayout = (android.widget.LinearLayout) bindings[9];
        // Records this binding on the root view so the view can later be resolved back to this
        // binding.
        setRootTag(root);
        // listeners
        mCallbackTerms = new android.databinding.generated.callback.OnClickListener(this, 5);
        // These source ids must match the case labels in _internalCallbackOnClick. For example,
        // mCallbackLogout carries 8, and a click on exitButton therefore ends in onLogoutClicked.
        mCallbackLogout = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallbackAskQuestion = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallbackPrivacyPolicy = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallbackFaq = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallbackAbout = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallbackBlockedContacts = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallbackNotifSounds = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Without this call no pass would run with bit 0x2 set, and the buttons would never
        // receive their listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            switch (variableId) {
                case 116 :
                    setViewModel((com.dorledor.core.screens.appsettings.SettingsViewModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x1, which executeBindings never tests, so assigning a new view model does not
     * reattach listeners. Clicks still reach the new model because each callback reads mViewModel
     * when it fires.
     */
    public void setViewModel(@Nullable com.dorledor.core.screens.appsettings.SettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorledor.core.screens.appsettings.SettingsViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {

            this.exitButton.setOnClickListener(mCallbackLogout);
            this.blockedContactsButton.setOnClickListener(mCallbackBlockedContacts);
            this.askQuestionButton.setOnClickListener(mCallbackAskQuestion);
            this.faqButton.setOnClickListener(mCallbackFaq);
            this.termsButton.setOnClickListener(mCallbackTerms);
            this.privacyPolicyButton.setOnClickListener(mCallbackPrivacyPolicy);
            this.aboutButton.setOnClickListener(mCallbackAbout);
            this.notifSoundsButton.setOnClickListener(mCallbackNotifSounds);
        }
    }
    /**
     * Receives every button click with the source id given to its listener and the clicked view.
     * Each case reads mViewModel once into a local and skips the call if it is null, so a tap
     * before setViewModel does nothing. An id outside 1 to 8 falls through the switch silently.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 belongs to notifSoundsButton, whose click goes to
            // onStartNotificationAndSettingsClicked.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dorledor.core.screens.appsettings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onStartNotificationAndSettingsClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dorledor.core.screens.appsettings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onBlockedContactsClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.dorledor.core.screens.appsettings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onAskQuestionClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.dorledor.core.screens.appsettings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onFaqClicked(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.dorledor.core.screens.appsettings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onTermsAndConditionsClicked(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.dorledor.core.screens.appsettings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onPrivacyPolicyClicked(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.dorledor.core.screens.appsettings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onAboutClicked(callbackArg_0);
                }
                break;
            }
            // Source 8 belongs to exitButton, which is the only button here that calls
            // onLogoutClicked.
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.dorledor.core.screens.appsettings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLogoutClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentSettingsMvvmBinding bind(@NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A missing tag also fails because equals on a null tag returns false, and the exception
        // message then ends in "null".
        if (!"layout/fragment_settings_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.dorledor.databinding.FragmentSettingsMvvmBinding(bindingComponent, view);
    }
}
