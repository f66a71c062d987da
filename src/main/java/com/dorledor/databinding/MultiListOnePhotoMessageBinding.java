/*
 * Binds a single-photo message row: a MessageLayout root holding three included sub-bindings
 * (common info, one photo, status info), all fed from one OnePhotoViewItem. setItem marks the item
 * dirty. executeBindings then pushes the item's image URL, height, status text, error flag and
 * event handler into the children through their setters, and finishes by running each child's
 * pass. The item's actionsVisibility ObservableBoolean is observed as local field 0, so a change
 * to it later updates only the root's selected state. A long press on the root asks the item to
 * toggle that state.
 */
package com.dorledor.databinding;

import android.view.View;

import com.dorledor.core.screens.messaging.multiadapter.models.OnePhotoViewItem;

public class MultiListOnePhotoMessageBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnLongClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the four binding slots. The three layouts included under view 0 land in slots
        // 1, 2 and 3, in the order they are listed.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"multi_list_item_common_info", "multi_list_item_one_photo", "multi_list_item_status_info"},
            new int[] {1, 2, 3},
            new int[] {com.dorledor.R.layout.multi_list_item_common_info, com.dorledor.R.layout.multi_list_item_one_photo,
                com.dorledor.R.layout.multi_list_item_status_info});
        sViewsWithIds = null;
    }
    // views
    private final com.dorledor.core.screens.messaging.MessageLayout mMessageLayout;
    private final com.dorledor.databinding.MultiListItemStatusInfoBinding mStatusInfo;
    private final com.dorledor.databinding.MultiListItemOnePhotoBinding mOnePhoto;
    private final com.dorledor.databinding.MultiListItemCommonInfoBinding mCommonInfo;
    // variables
    private OnePhotoViewItem mItem;
    // listeners
    private final android.view.View.OnLongClickListener mLongClickCallback;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    // Constructor
    public MultiListOnePhotoMessageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which updateRegistration(0, …) fills with the item's
        // actionsVisibility.
        super(bindingComponent, root, 1);
        // Slot 0 is the root MessageLayout and slots 1 to 3 are the included bindings. This row
        // has no views of its own besides the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mCommonInfo = (com.dorledor.databinding.MultiListItemCommonInfoBinding) bindings[1];
        // Registers the included binding as a child of this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.mCommonInfo);
        this.mMessageLayout = (com.dorledor.core.screens.messaging.MessageLayout) bindings[0];
        this.mMessageLayout.setTag(null);
        this.mOnePhoto = (com.dorledor.databinding.MultiListItemOnePhotoBinding) bindings[2];
        setContainedBinding(this.mOnePhoto);
        this.mStatusInfo = (com.dorledor.databinding.MultiListItemStatusInfoBinding) bindings[3];
        setContainedBinding(this.mStatusInfo);
        setRootTag(root);
        // listeners
        mLongClickCallback = new android.databinding.generated.callback.OnLongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 actionsVisibility changed, 0x2 item replaced, 0x4 full rebind. The
                // children are invalidated too, so a full pass rebuilds every view in the row.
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
        // Counts as pending if this binding or any child still has dirty bits.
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
     * Only id 53 is accepted. A value that is not a OnePhotoViewItem throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 53 :
                setItem((OnePhotoViewItem) variable);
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
    public void setItem(OnePhotoViewItem Item) {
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
     * Only fieldId 0 marks bit 0x1. Any other field id returns false and causes no rebind.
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
        java.lang.String itemImageUrl = null;
        com.dorledor.core.screens.messaging.multiadapter.models.OnePhotoViewItem item = mItem;
        int itemHeight = 0;
        android.databinding.ObservableBoolean itemActionsVisibility = null;
        java.lang.String itemStatusText = null;
        com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler itemEventHandler = null;
        boolean itemActionsVisibilityGet = false;
        boolean itemIsError = false;
        boolean itemStatusTextVisibility = false;

        if ((dirtyFlags & 0x7L) != 0) {


                // The item fields are read again only when the item changed or a full rebind is
                // pending. A toggle of the observable alone skips them.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (item != null) {
                        // read item.imageUrl
                        itemImageUrl = item.getImageUrl();
                        // read item.height
                        itemHeight = item.getHeight();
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
                // Read on every dirty bit, because the observable's value drives the selected
                // state even when the item itself is unchanged.
                if (item != null) {
                    // read item.actionsVisibility
                    itemActionsVisibility = item.actionsVisibility;
                }
                // Points observed slot 0 at the current item's observable. A null item passes null
                // here, so the previous item's observable stops marking this binding.
                updateRegistration(0, itemActionsVisibility);


                if (itemActionsVisibility != null) {
                    // read item.actionsVisibility.get()
                    itemActionsVisibilityGet = itemActionsVisibility.get();
                }
        }
        // Example: after setItem the flags are 0x2 and 0x2 & 0x6 = 0x2, so all child setters run.
        // After only a toggle the flags are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mCommonInfo.setItem(item);
            // The same isError value marks the root layout and drives the status child's error
            // layout, so the two always reflect one reading of the item.
            this.mMessageLayout.setError(itemIsError);
            this.mOnePhoto.setHeight(itemHeight);
            this.mOnePhoto.setImageUrl(itemImageUrl);
            this.mOnePhoto.setItem(item);
            this.mStatusInfo.setActions(itemEventHandler);
            this.mStatusInfo.setErrorVisibility(itemIsError);
            this.mStatusInfo.setStatusText(itemStatusText);
            this.mStatusInfo.setVisibility(itemStatusTextVisibility);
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
        // Applies the values just handed to the children in this same pass, instead of waiting for
        // their own rebind requests.
        executeBindingsOn(mCommonInfo);
        executeBindingsOn(mOnePhoto);
        executeBindingsOn(mStatusInfo);
    }
    // Listener Stub Implementations


    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // item.longToggleActionsVisibility(view)
        boolean itemLongToggleActionsVisibilityView = false;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.dorledor.core.screens.messaging.multiadapter.models.OnePhotoViewItem item = mItem;
        // item.longToggleActionsVisibility(view) != false
        boolean itemLongToggleActionsVisibilityViewJavaLangObjectNul = false;



        itemJavaLangObjectNull = (item) != (null);
        // Returns true only when an item is present and its longToggleActionsVisibility returns
        // true. Android reads that result as the long click being consumed.
        if (itemJavaLangObjectNull) {




            itemLongToggleActionsVisibilityView = item.longToggleActionsVisibility(callbackArg_0);
            itemLongToggleActionsVisibilityViewJavaLangObjectNul = (itemLongToggleActionsVisibilityView) != (false);
        }
        return itemLongToggleActionsVisibilityViewJavaLangObjectNul;
    }
    public static MultiListOnePhotoMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the row through DataBindingUtil, which builds this binding from the inflated
        // root.
        return (MultiListOnePhotoMessageBinding) android.databinding.DataBindingUtil.inflate(inflater, im.hassmessenger.android.R.layout.multi_list_one_photo_message, root, attachToRoot, bindingComponent);
    }
    public static MultiListOnePhotoMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the overload above, but uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MultiListOnePhotoMessageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view that carries this layout's root tag. Any other view throws an
        // exception whose message includes the tag that was found.
        if (!"layout/multi_list_one_photo_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultiListOnePhotoMessageBinding(bindingComponent, view);
    }
}
