/*
 * Binds one status row made of a container frame, a status text view and an error layout, driven
 * by three plain values and an event handler. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock, and it updates only the views whose bits are set. The status text view and the error
 * layout get opposite booleans from the same errorVisibility value. A click on the error layout
 * goes to the handler's refreshNotSentEvent.
 */
package com.dorledor.databinding;

import android.view.View;

import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler;

public class MultiListItemStatusInfoBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mContainer;
    private final android.support.v7.widget.AppCompatTextView mStatusTextView;
    private final android.widget.LinearLayout mErrorLayout;
    // variables
    private boolean mErrorVisibility;
    /**
     * Set by setActions (bit 0x2), but executeBindings never reads it. The click callback reads it
     * at click time, so the handler set most recently is the one that gets called.
     */
    private BaseMessageItemEventHandler mActions;
    private boolean mVisibility;
    private String mStatusText;
    // listeners
    private final android.view.View.OnClickListener mOnClickCallback;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    // Constructor
    public MultiListItemStatusInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Reserves three slots, filled as container, status text view and error layout. Both
        // static tables are null, so there are no included layouts and no id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mContainer = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that was used to locate this view, now that the view is held in a field.
        this.mContainer.setTag(null);
        this.mStatusTextView = (android.support.v7.widget.AppCompatTextView) bindings[1];
        this.mStatusTextView.setTag(null);
        this.mErrorLayout = (android.widget.LinearLayout) bindings[2];
        this.mErrorLayout.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with the full-rebind bit, so the first
        // pass runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 statusText, 0x2 actions, 0x4 visibility, 0x8 errorVisibility, 0x10
                // full rebind. Every mask in executeBindings includes 0x10, so a full pass updates
                // all views and attaches the click listener.
                mDirtyFlags = 0x10L;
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

    /**
     * Routes a variable id to its typed setter and returns false for an id this layout does not
     * declare. A null passed for a boolean id throws NullPointerException when it is unboxed, and
     * a value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 44 :
                setErrorVisibility((boolean) variable);
                break;
            case 1 :
                setActions((BaseMessageItemEventHandler) variable);
                break;
            case 117 :
                setVisibility((boolean) variable);
                break;
            case 102 :
                setStatusText((String) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    /**
     * Each setter runs in the same order: store the value, set its bit under the lock, notify the
     * property id, then request a rebind. The views change only on the next executeBindings.
     */
    public void setErrorVisibility(boolean ErrorVisibility) {
        this.mErrorVisibility = ErrorVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setActions(BaseMessageItemEventHandler Actions) {
        this.mActions = Actions;
        synchronized(this) {
            // Bit 0x2 appears in no mask in executeBindings, so changing the handler alone updates
            // no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setVisibility(boolean Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    public void setStatusText(String StatusText) {
        this.mStatusText = StatusText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the reset happen under one lock. A setter that runs during the pass then
        // sets a bit for the next pass, and that bit is not wiped out by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String statusText = mStatusText;
        boolean statusTextVisibility = false;
        com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler actions = mActions;
        boolean visibility = mVisibility;
        boolean errorVisibility = mErrorVisibility;

        // Example: after setErrorVisibility(true) the flags are 0x8, and 0x8 & 0x18 is non-zero.
        // statusTextVisibility becomes false, so the status text is hidden and the error layout is
        // shown.
        if ((dirtyFlags & 0x18L) != 0) {

                // the status text is shown only when there is no error
                statusTextVisibility = !errorVisibility;
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mContainer.setVisibility(BindAdapters.convertBooleanToVisibility(visibility));
        }
        // Example: after setStatusText alone the flags are 0x1. This check passes because 0x1 &
        // 0x11 = 0x1, but the visibility block below is skipped because 0x1 & 0x18 = 0.
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mStatusTextView, statusText);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mStatusTextView.setVisibility(BindAdapters.convertBooleanToVisibility(statusTextVisibility));
            this.mErrorLayout.setVisibility(BindAdapters.convertBooleanToVisibility(errorVisibility));
        }
        // Runs only on a full rebind, so the listener is attached once per invalidateAll, not on
        // every value change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mErrorLayout.setOnClickListener(mOnClickCallback);
        }
    }


    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // actions != null
        boolean actionsJavaLangObjectNull = false;
        // actions
        com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler actions = mActions;



        actionsJavaLangObjectNull = (actions) != (null);
        // With no handler set, a click on the error layout does nothing.
        if (actionsJavaLangObjectNull) {


            actions.refreshNotSentEvent(callbackArg_0);
        }
    }
    public static MultiListItemStatusInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view that carries this layout's root tag. Any other view throws an
        // exception whose message includes the tag that was found.
        if (!"layout/multi_list_item_status_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultiListItemStatusInfoBinding(bindingComponent, view);
    }
}
