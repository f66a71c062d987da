/*
 * Binds a location message row: a MessageLayout root holding a location text view and three
 * included sub-bindings (common info, one photo, status info), all fed from one LocationViewItem.
 * setItem marks the item dirty. executeBindings then copies the item's fields into the
 * sub-bindings through their setters, sets the location text, and finally runs each sub-binding's
 * pass so they update in that same pass. The item's actionsVisibility ObservableBoolean is
 * observed as local field 0, so a later change to it re-runs only the selected-state part of the
 * pass. A long press on the root asks the item to toggle that state.
 */
package com.dorledor.databinding;

import android.view.View;

import com.dorledor.core.screens.messaging.multiadapter.models.LocationViewItem;

public class MultiListLocationMessageBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnLongClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the five binding slots. The three layouts included under view 0 land in slots
        // 2, 3 and 4, in the order they are listed.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"multi_list_item_common_info", "multi_list_item_one_photo", "multi_list_item_status_info"},
            new int[] {2, 3, 4},
            new int[] {com.dorledor.R.layout.multi_list_item_common_info, com.dorledor.R.layout.multi_list_item_one_photo,
                com.dorledor.R.layout.multi_list_item_status_info});
        sViewsWithIds = null;
    }
    // views
    private final com.dorledor.core.screens.messaging.MessageLayout mMessageLayout;
    private final com.dorledor.databinding.MultiListItemStatusInfoBinding mStatusInfo;
    private final com.dorledor.databinding.MultiListItemOnePhotoBinding mOnePhoto;
    private final android.widget.TextView mLocationText;
    private final com.dorledor.databinding.MultiListItemCommonInfoBinding mCommonInfo;
    // variables
    private LocationViewItem mItem;
    // listeners
    private final android.view.View.OnLongClickListener mLongClickCallback;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    // Constructor
    public MultiListLocationMessageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which updateRegistration(0, …) in executeBindings
        // fills with the item's actionsVisibility.
        super(bindingComponent, root, 1);
        // Slot 0 is the root MessageLayout, slot 1 is the location text and slots 2 to 4 are the
        // included bindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mCommonInfo = (com.dorledor.databinding.MultiListItemCommonInfoBinding) bindings[2];
        // Registers the included binding as a child of this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.mCommonInfo);
        this.mMessageLayout = (com.dorledor.core.screens.messaging.MessageLayout) bindings[0];
        this.mMessageLayout.setTag(null);
        this.mOnePhoto = (com.dorledor.databinding.MultiListItemOnePhotoBinding) bindings[3];
        setContainedBinding(this.mOnePhoto);
        this.mStatusInfo = (com.dorledor.databinding.MultiListItemStatusInfoBinding) bindings[4];
        setContainedBinding(this.mStatusInfo);
        this.mLocationText = (android.widget.TextView) bindings[1];
        this.mLocationText.setTag(null);
        setRootTag(root);
        // listeners
        mLongClickCallback = new android.databinding.generated.callback.OnLongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 actionsVisibility changed, 0x2 item replaced, 0x4 full rebind. The
                // children are invalidated as well, because a full pass here also has to rebuild
                // their views.
                mDirtyFlags = 0x4L;
        }
        mCommonInfo.invalidateAll();
        mOnePhoto.invalidateAll();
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
        // Counts as pending if this binding or any of its three children still has dirty bits.
        if (mCommonInfo.hasPendingBindings()) {
            return true;
        }
        if (mOnePhoto.hasPendingBindings()) {
            return true;
        }
        if (mStatusInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 53 is accepted. Any other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 53 :
                setItem((LocationViewItem) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    /**
     * Stores the item without observing its actionsVisibility. The observer is attached or swapped
     * during the next executeBindings.
     */
    public void setItem(LocationViewItem Item) {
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
                return onChangeItemActionsVisibility((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1. Any other field id is reported as not handled and causes no
     * rebind.
     */
    private boolean onChangeItemActionsVisibility(android.databinding.ObservableBoolean ItemActionsVisibility, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLocationText = null;
        int itemHeight = 0;
        android.databinding.ObservableBoolean itemActionsVisibility = null;
        com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler itemEventHandler = null;
        com.dorledor.core.screens.messaging.multiadapter.models.LocationViewItem item = mItem;
        java.lang.String itemImageUrl = null;
        java.lang.String itemStatusText = null;
        boolean itemIsError = false;
        boolean itemActionsVisibilityGet = false;
        boolean itemStatusTextVisibility = false;

        if ((dirtyFlags & 0x7L) != 0) {


                // The plain item fields are read again only when the item changed or a full rebind
                // is pending. A change to the observable alone skips them.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (item != null) {
                        // read item.locationText
                        itemLocationText = item.getLocationText();
                        // read item.height
                        itemHeight = item.getHeight();
                        // read item.eventHandler
                        itemEventHandler = item.eventHandler;
                        // read item.imageUrl
                        itemImageUrl = item.getImageUrl();
                        // read item.statusText
                        itemStatusText = item.getStatusText();
                        // read item.isError()
                        itemIsError = item.isError();
                        // read item.statusTextVisibility
                        itemStatusTextVisibility = item.isStatusTextVisibility();
                    }
                }
                // The observable is read on every dirty bit, including 0x1 alone, because its
                // value drives the selected state.
                if (item != null) {
                    // read item.actionsVisibility
                    itemActionsVisibility = item.actionsVisibility;
                }
                // Points observed slot 0 at the current item's ObservableBoolean. With a null item
                // this passes null, so changes in the previous item's observable no longer mark
                // this binding.
                updateRegistration(0, itemActionsVisibility);


                if (itemActionsVisibility != null) {
                    // read item.actionsVisibility.get()
                    itemActionsVisibilityGet = itemActionsVisibility.get();
                }
        }
        // Example: when only actionsVisibility toggled, the flags are 0x1 and 0x1 & 0x6 = 0. The
        // children and the text are left as they are, and only setSelected below runs.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mCommonInfo.setItem(item);
            // With a null item every local keeps its default: null strings, height 0 and false
            // flags. The children then receive null and false values.
            this.mMessageLayout.setError(itemIsError);
            this.mOnePhoto.setHeight(itemHeight);
            this.mOnePhoto.setImageUrl(itemImageUrl);
            this.mOnePhoto.setItem(item);
            this.mStatusInfo.setActions(itemEventHandler);
            this.mStatusInfo.setErrorVisibility(itemIsError);
            this.mStatusInfo.setStatusText(itemStatusText);
            this.mStatusInfo.setVisibility(itemStatusTextVisibility);
            // The location text is set directly on the TextView, while every other value goes
            // through a child binding's setter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mLocationText, itemLocationText);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind, so the listener is set once per invalidateAll.
            this.mMessageLayout.setOnLongClickListener(mLongClickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every dirty bit. A null item or a null observable leaves the root
            // unselected.
            this.mMessageLayout.setSelected(itemActionsVisibilityGet);
        }
        // The child setters above only mark the children dirty. These calls apply those values
        // now, in the same pass, instead of waiting for the children's own rebind.
        executeBindingsOn(mCommonInfo);
        executeBindingsOn(mOnePhoto);
        executeBindingsOn(mStatusInfo);
    }
    // Listener Stub Implementations


    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.longToggleActionsVisibility(view) != false
        boolean itemLongToggleActionsVisibilityViewJavaLangObjectNul = false;
        // item
        com.dorledor.core.screens.messaging.multiadapter.models.LocationViewItem item = mItem;
        // item.longToggleActionsVisibility(view)
        boolean itemLongToggleActionsVisibilityView = false;



        itemJavaLangObjectNull = (item) != (null);
        // Returns true only when an item is present and its longToggleActionsVisibility returns
        // true. Android reads that return value as the long click having been consumed, and false
        // lets the press fall through.
        if (itemJavaLangObjectNull) {




            itemLongToggleActionsVisibilityView = item.longToggleActionsVisibility(callbackArg_0);
            itemLongToggleActionsVisibilityViewJavaLangObjectNul = (itemLongToggleActionsVisibilityView) != (false);
        }
        return itemLongToggleActionsVisibilityViewJavaLangObjectNul;
    }
    public static MultiListLocationMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the row through DataBindingUtil, which builds this binding from the inflated
        // root.
        return (MultiListLocationMessageBinding) android.databinding.DataBindingUtil.inflate(inflater, im.hassmessenger.android.R.layout.multi_list_location_message, root, attachToRoot, bindingComponent);
    }
    public static MultiListLocationMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the overload above, but uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MultiListLocationMessageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view that carries this layout's root tag. Any other view throws an
        // exception whose message includes the tag that was found.
        if (!"layout/multi_list_location_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultiListLocationMessageBinding(bindingComponent, view);
    }
}
