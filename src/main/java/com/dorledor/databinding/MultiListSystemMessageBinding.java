/*
 * Keeps one system message row in step with a SystemViewItem. setItem stores the item, a change to
 * its observed actionsVisibility arrives through onFieldChange, and invalidateAll also invalidates
 * both included bindings. Each of these sets its dirty bit and requests a pass. executeBindings
 * snapshots and clears the bits, reads from the item only what the set bits need, pushes the
 * values into the MessageLayout and the two included bindings, then runs the children's passes. A
 * long press on the MessageLayout reaches _internalCallbackOnLongClick, which hands it to the
 * item.
 */
package com.dorledor.databinding;

import android.view.View;

import com.dorledor.core.screens.messaging.multiadapter.models.SystemViewItem;

/**
 * Binds one system message row: two included layouts (common info, which shows the text, and status
 * info) under one MessageLayout. Dirty bits: 0x1 actionsVisibility fired, 0x2 item replaced, 0x4
 * full rebind.
 */
public class MultiListSystemMessageBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnLongClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The includes hang off root index 0 and occupy binding slots 1 and 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // The three arrays are parallel: include name i goes to binding slot i with layout id i.
        sIncludes.setIncludes(0,
            new String[] {"multi_list_item_common_info", "multi_list_item_status_info"},
            new int[] {1, 2},
            new int[] {com.dorledor.R.layout.multi_list_item_common_info,
                com.dorledor.R.layout.multi_list_item_status_info});
        sViewsWithIds = null;
    }
    // views
    private final com.dorledor.core.screens.messaging.MessageLayout mMessageLayout;
    private final com.dorledor.databinding.MultiListItemCommonInfoBinding mCommonInfo;
    private final com.dorledor.databinding.MultiListItemStatusInfoBinding mStatusInfo;
    // variables
    private SystemViewItem mItem;
    // listeners
    private final android.view.View.OnLongClickListener mLongClickCallback;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MultiListSystemMessageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed-field slot, used as local field 0 for item.actionsVisibility.
        super(bindingComponent, root, 1);
        // Slot 0 is the root MessageLayout and slots 1 and 2 hold the child bindings of the
        // includes, matching sIncludes; the casts below rely on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mCommonInfo = (com.dorledor.databinding.MultiListItemCommonInfoBinding) bindings[1];
        setContainedBinding(this.mCommonInfo);
        this.mMessageLayout = (com.dorledor.core.screens.messaging.MessageLayout) bindings[0];
        // The root's tag has already been checked by bind, so it is cleared here; setRootTag then
        // links the root to this binding.
        this.mMessageLayout.setTag(null);
        this.mStatusInfo = (com.dorledor.databinding.MultiListItemStatusInfoBinding) bindings[2];
        setContainedBinding(this.mStatusInfo);
        setRootTag(root);
        // listeners
        mLongClickCallback = new android.databinding.generated.callback.OnLongClickListener(this, 1);
        // mDirtyFlags starts with every bit set; this call narrows it to 0x4, so the first pass is
        // a full one and attaches the long-click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 lies inside both the 0x6 and 0x7 masks, so it alone
                // sends executeBindings through every branch.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so their own passes redo everything.
        mCommonInfo.invalidateAll();
        mStatusInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending while this binding or either child has work, checked in that order.
        if (mCommonInfo.hasPendingBindings()) {
            return true;
        }
        if (mStatusInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 53 is the same id that setItem reports through notifyPropertyChanged; any other id
            // leaves the row untouched and returns false.
            case 53 :
                setItem((SystemViewItem) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setItem(SystemViewItem Item) {
        // Null is accepted: the next pass then applies defaults (null text and handler, false
        // flags) and drops the observed-field registration.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot that updateRegistration fills with
                // item.actionsVisibility.
                return onChangeItemActionsVisibility((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemActionsVisibility(android.databinding.ObservableBoolean ItemActionsVisibility, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is what an ObservableBoolean reports when its value is set; returning true
            // tells the base class to schedule a pass.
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
            // Clearing inside the same lock as the copy means a change arriving mid-pass sets
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        SystemViewItem item = mItem;
        android.databinding.ObservableBoolean itemActionsVisibility = null;
        java.lang.String itemStatusText = null;
        com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler itemEventHandler = null;
        boolean itemActionsVisibilityGet = false;
        boolean itemIsError = false;
        boolean itemStatusTextVisibility = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // With only 0x1 set, these reads are skipped and the 0x6 block below is skipped
                // too, so the included layouts keep their last values.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (item != null) {
                        // read item.statusText
                        itemStatusText = item.getStatusText();
                        // read item.eventHandler
                        itemEventHandler = item.eventHandler;
                        // read item.isError()
                        itemIsError = item.isError();
                        // read item.statusTextVisibility
                        itemStatusTextVisibility = item.isStatusTextVisibility();
                    }
                }
                if (item != null) {
                    // read item.actionsVisibility
                    itemActionsVisibility = item.actionsVisibility;
                }
                // Runs on every dirty pass, so listening moves to a new item's observable, or
                // stops when the item or its field is null.
                updateRegistration(0, itemActionsVisibility);

                if (itemActionsVisibility != null) {
                    // read item.actionsVisibility.get()
                    itemActionsVisibilityGet = itemActionsVisibility.get();
                }
        }
        // Example: setItem alone leaves 0x2, which passes this test and the 0x7 test, but not the
        // 0x4 test for the listener.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mCommonInfo.setItem(item);
            this.mMessageLayout.setError(itemIsError);
            this.mStatusInfo.setActions(itemEventHandler);
            this.mStatusInfo.setErrorVisibility(itemIsError);
            this.mStatusInfo.setStatusText(itemStatusText);
            this.mStatusInfo.setVisibility(itemStatusTextVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full rebind attaches the listener; it sits in a final field, so later passes
            // need not repeat it.
            this.mMessageLayout.setOnLongClickListener(mLongClickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Selected state follows actionsVisibility on any dirty pass; with no item it becomes
            // false.
            this.mMessageLayout.setSelected(itemActionsVisibilityGet);
        }
        // Children run after their inputs are set, so their passes see this pass's values.
        executeBindingsOn(mCommonInfo);
        executeBindingsOn(mStatusInfo);
    }
    // Listener Stub Implementations

    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // item
        SystemViewItem item = mItem;
        // sourceId is not checked, since this binding creates only one long-click listener.
        boolean result = false;

        // With no item, false is returned and the long press is not consumed.
        if ((item) != (null)) {

            // The item's return value decides whether the long press is consumed.
            result = item.longToggleActionsVisibility(callbackArg_0);
        }
        return result;
    }
    public static MultiListSystemMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MultiListSystemMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MultiListSystemMessageBinding>inflate(inflater, im.hassmessenger.android.R.layout.multi_list_system_message, root, attachToRoot, bindingComponent);
    }
    public static MultiListSystemMessageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's _0 form is accepted; a null or other tag throws.
        if (!"layout/multi_list_system_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultiListSystemMessageBinding(bindingComponent, view);
    }
}
