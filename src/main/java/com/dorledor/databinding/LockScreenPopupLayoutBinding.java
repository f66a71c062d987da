/*
 * Connects a lock-screen popup view tree to a DirectReplyViewModel. The title and a child view
 * flow one way from the model, the message EditText is two-way bound to the model's enteredText,
 * and three click targets call model methods. Setters and observable changes set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, re-reads only the
 * model values whose bits are set, and pushes them into the views. Typed text goes back through
 * the inverse listener and clicks go through numbered callbacks; both read mViewModel at event
 * time and do nothing while it is null.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import com.dorledor.core.notifications.DirectReplyViewModel;

public class LockScreenPopupLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id lookup table is needed; all seven views are found by mapBindings and placed in
        // slots 0 to 6.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.ImageView lockScreenPopupClose;
    public final android.widget.EditText lockScreenPopupMessage;
    public final android.widget.ImageView lockScreenPopupSend;
    private final android.widget.LinearLayout popupRoot;
    private final android.widget.TextView viewTitle;
    private final android.widget.FrameLayout childViewContainer;
    private final android.view.View openChatView;
    // variables
    private DirectReplyViewModel mViewModel;
    // listeners
    private InverseBindingListener lockScreenPopupMessageTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.enteredText.get()
            //         is viewModel.enteredText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(lockScreenPopupMessage);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.enteredText != null
            boolean viewModelEnteredTextJavaLangObjectNull = false;
            // viewModel.enteredText
            com.dorledor.core.binds.ObservableString viewModelEnteredText = null;
            // viewModel
            com.dorledor.core.notifications.DirectReplyViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEnteredText = viewModel.enteredText;

                viewModelEnteredTextJavaLangObjectNull = (viewModelEnteredText) != (null);
                if (viewModelEnteredTextJavaLangObjectNull) {




                    // This is reached only when both the model and its enteredText are non-null,
                    // so typing before a model is set changes only the view.
                    viewModelEnteredText.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    public LockScreenPopupLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, local field 0, which holds the model's enteredText.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.lockScreenPopupClose = (android.widget.ImageView) bindings[2];
        this.lockScreenPopupClose.setTag(null);
        this.lockScreenPopupMessage = (android.widget.EditText) bindings[5];
        this.lockScreenPopupMessage.setTag(null);
        this.lockScreenPopupSend = (android.widget.ImageView) bindings[6];
        this.lockScreenPopupSend.setTag(null);
        this.popupRoot = (android.widget.LinearLayout) bindings[0];
        this.popupRoot.setTag(null);
        this.viewTitle = (android.widget.TextView) bindings[1];
        this.viewTitle.setTag(null);
        this.childViewContainer = (android.widget.FrameLayout) bindings[3];
        this.childViewContainer.setTag(null);
        this.openChatView = (android.view.View) bindings[4];
        this.openChatView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit, 0x2 means the model was replaced, and 0x1 means
                // enteredText changed. Because 0x4 also matches the 0x7 and 0x6 tests, a full
                // refresh reads every value.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            // Only variable id 116 is accepted; other ids return false. A value of another type
            // fails the cast.
            case 116 :
                setViewModel((com.dorledor.core.notifications.DirectReplyViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(com.dorledor.core.notifications.DirectReplyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Replacing the model sets bit 0x2, which also makes the next pass re-register the new
            // model's enteredText.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is whatever object updateRegistration(0, ...) last registered, which is
        // enteredText.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnteredText((com.dorledor.core.binds.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnteredText(com.dorledor.core.binds.ObservableString ViewModelEnteredText, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks bit 0x1; any other id returns false and does not request a
            // rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.enteredText
        com.dorledor.core.binds.ObservableString viewModelEnteredText = null;
        // viewModel
        com.dorledor.core.notifications.DirectReplyViewModel viewModel = mViewModel;
        // viewModel.enteredText.get()
        java.lang.String viewModelEnteredTextGet = null;
        // viewModel.childView
        android.view.View viewModelChildView = null;
        // viewModel.viewTitle
        java.lang.String viewModelViewTitle = null;

        // For example, a text-only change has flags 0x1. It enters this block and re-reads
        // enteredText, but 0x1 & 0x6 = 0, so the title and child view are skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.enteredText
                    viewModelEnteredText = viewModel.enteredText;
                }
                // This moves slot 0's observation to the current enteredText, or drops it when
                // that is null, so later changes reach onFieldChange with localFieldId 0.
                updateRegistration(0, viewModelEnteredText);


                if (viewModelEnteredText != null) {
                    // read viewModel.enteredText.get()
                    viewModelEnteredTextGet = viewModelEnteredText.get();
                }

            if ((dirtyFlags & 0x6L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.childView
                        viewModelChildView = viewModel.getChildView();
                        // read viewModel.viewTitle
                        viewModelViewTitle = viewModel.getViewTitle();
                    }
            }
        }
        // Listeners and the text watcher are set only on the 0x4 pass, which happens at
        // construction or after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.lockScreenPopupClose.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.lockScreenPopupMessage, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, lockScreenPopupMessageTextChanged);
            this.lockScreenPopupSend.setOnClickListener(mCallback3);
            this.openChatView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value is null when there is no model or no enteredText.
            TextViewBindingAdapter.setText(this.lockScreenPopupMessage, viewModelEnteredTextGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.viewTitle, viewModelViewTitle);
            // Without a model, this receives a null child view.
            com.dorledor.core.bindadapters.ViewBindAdapters.bindSetChildViewToFrameLayout(this.childViewContainer, viewModelChildView);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelClickOpenChatJavaLangObjectNull = false;
        // viewModel
        com.dorledor.core.notifications.DirectReplyViewModel viewModel = mViewModel;


        // Case 1 reuses the case 2 boolean, but each case does its own null check before calling
        // the model.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelClickOpenChatJavaLangObjectNull = (viewModel) != (null);
                if (viewModelClickOpenChatJavaLangObjectNull) {

                    viewModel.clickOpenChat(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelClickSendButtonJavaLangObjectNull = false;


                viewModelClickSendButtonJavaLangObjectNull = (viewModel) != (null);
                if (viewModelClickSendButtonJavaLangObjectNull) {

                    viewModel.clickSendButton(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelClickOpenChatJavaLangObjectNull = (viewModel) != (null);
                if (viewModelClickOpenChatJavaLangObjectNull) {




                    viewModel.clickCloseButton(callbackArg_0);
                }
                break;
            }
        }
    }
    public static LockScreenPopupLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must match this layout's tag string, or binding fails with a
        // RuntimeException.
        if (!"layout/lock_screen_popup_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LockScreenPopupLayoutBinding(bindingComponent, view);
    }
    /**
     * These final fields are assigned in the constructor before invalidateAll, so they are set
     * before the first pass attaches them.
     */
    private final OnClickListener mCallback2;
    private final OnClickListener mCallback3;
    private final OnClickListener mCallback1;
}
