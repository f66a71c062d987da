/*
 * Binds a sticker message row to a StickerViewItem, filling a StickerView and two included
 * sub-layouts for common info and status. setItem and changes to item.actionsVisibility raise bits
 * in mDirtyFlags: 0x1 actionsVisibility, 0x2 item, 0x4 full invalidation. executeBindings takes
 * and clears the bits and updates the matching views. A long click on the row reaches the item
 * through _internalCallbackOnLongClick.
 */
package com.dorledor.databinding;

import android.databinding.generated.callback.OnLongClickListener;
import android.view.View;

public class MultiListStickerMessageBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnLongClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the sticker at 1, and the two included bindings at 2 and 3,
        // both nested under the root.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"multi_list_item_common_info", "multi_list_item_status_info"},
            new int[] {2, 3},
            new int[] {com.dorledor.R.layout.multi_list_item_common_info,
                com.dorledor.R.layout.multi_list_item_status_info});
        sViewsWithIds = null;
    }
    // views
    private final com.dorledor.core.screens.messaging.MessageLayout messageLayout;
    /**
     * Public, unlike the other views, so callers can reach the sticker view directly.
     */
    public final com.dorledor.core.stickers.StickerView ivSticker;
    private final com.dorledor.databinding.MultiListItemCommonInfoBinding commonInfoBinding;
    private final com.dorledor.databinding.MultiListItemStatusInfoBinding statusInfoBinding;
    // variables
    private com.dorledor.core.screens.messaging.multiadapter.models.StickerViewItem mItem;
    /**
     * Every bit starts set, but the constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final android.view.View.OnLongClickListener mLongClickCallback1;

    public MultiListStickerMessageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable field is tracked: local id 0, for actionsVisibility.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivSticker = (com.dorledor.core.stickers.StickerView) bindings[1];
        // Captured views lose their tags; setRootTag then marks only the root.
        this.ivSticker.setTag(null);
        this.commonInfoBinding = (com.dorledor.databinding.MultiListItemCommonInfoBinding) bindings[2];
        setContainedBinding(this.commonInfoBinding);
        this.messageLayout = (com.dorledor.core.screens.messaging.MessageLayout) bindings[0];
        this.messageLayout.setTag(null);
        this.statusInfoBinding = (com.dorledor.databinding.MultiListItemStatusInfoBinding) bindings[3];
        setContainedBinding(this.statusInfoBinding);
        setRootTag(root);
        // listeners
        mLongClickCallback1 = new OnLongClickListener(this, 1);
        // The first pass attaches the long-click listener even before any item is set.
        invalidateAll();
    }

    /**
     * 0x4 is included in every mask in executeBindings, so the next pass redoes everything; both
     * included bindings are invalidated too.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        commonInfoBinding.invalidateAll();
        statusInfoBinding.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or either included binding still has dirty bits.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (statusInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 53 :
                setItem((com.dorledor.core.screens.messaging.multiadapter.models.StickerViewItem) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 matches masks 0x7 and 0x6, so the actionsVisibility registration and every
     * item-driven view are refreshed.
     */
    public void setItem(com.dorledor.core.screens.messaging.multiadapter.models.StickerViewItem item) {
        this.mItem = item;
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
    private boolean onChangeItemActionsVisibility(android.databinding.ObservableBoolean ItemActionsVisibility, int fieldId) {
        // fieldId 0 is what an ObservableBoolean reports when set. Bit 0x1 matches only mask 0x7,
        // so a selection change skips the sticker and status updates.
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
        // Taking and clearing under the lock means changes made during the pass schedule another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemStatusText = null;
        boolean itemStatusTextVisibility = false;
        java.lang.String itemStickerCode = null;
        boolean itemIsError = false;
        boolean itemActionsVisibilityGet = false;
        android.databinding.ObservableBoolean itemActionsVisibility = null;
        com.dorledor.core.screens.messaging.multiadapter.models.StickerViewItem item = mItem;

        // Any bit rereads actionsVisibility. For example, a lone 0x1 change refreshes the
        // selection but skips the 0x6 block below.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (item != null) {
                        // read item.actionsVisibility
                        itemActionsVisibility = item.actionsVisibility;
                    }
                    // Called even with null, so an old item's observable no longer triggers
                    // rebinds here.
                    updateRegistration(0, itemActionsVisibility);
                    if (itemActionsVisibility != null) {
                        // read item.actionsVisibility.get()
                        itemActionsVisibilityGet = itemActionsVisibility.get();
                    }
            // 0x6 covers a new item or full invalidation.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (item != null) {
                        // read item.isError()
                        itemIsError = item.isError();
                        // read item.getStatusText()
                        itemStatusText = item.getStatusText();
                        // read item.getStickerCode()
                        itemStickerCode = item.getStickerCode();
                        // read item.isStatusTextVisibility()
                        itemStatusTextVisibility = item.isStatusTextVisibility();
                    }
            }
        }
        // With a null item the sticker code and status text are null and both flags false.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivSticker.setStickerCode(itemStickerCode);
            this.commonInfoBinding.setItem(item);
            this.messageLayout.setError(itemIsError);
            this.statusInfoBinding.setErrorVisibility(itemIsError);
            this.statusInfoBinding.setStatusText(itemStatusText);
            this.statusInfoBinding.setVisibility(itemStatusTextVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.messageLayout.setSelected(itemActionsVisibilityGet);
        }
        // The listener never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

                this.messageLayout.setOnLongClickListener(mLongClickCallback1);
        }
        // Included bindings run last, after their values were set above.
        executeBindingsOn(commonInfoBinding);
        executeBindingsOn(statusInfoBinding);
    }
    // Listener Stub Implementations

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // item
        com.dorledor.core.screens.messaging.multiadapter.models.StickerViewItem item = mItem;
        // item != null
        boolean itemNotNull = false;
        // Returns false when there is no item, so the long click is not consumed; sourceId is not
        // checked because only one listener exists.
        boolean result = false;



        itemNotNull = item != null;
        // item != null ? item.longToggleActionsVisibility(callbackArg_0) : false
        result = itemNotNull ? item.longToggleActionsVisibility(callbackArg_0) : false;
        return result;
    }
    public static MultiListStickerMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MultiListStickerMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MultiListStickerMessageBinding>inflate(inflater, im.hassmessenger.android.R.layout.multi_list_sticker_message, root, attachToRoot, bindingComponent);
    }
    public static MultiListStickerMessageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag, including an untagged one, throws instead of being
        // bound.
        if (!"layout/multi_list_sticker_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultiListStickerMessageBinding(bindingComponent, view);
    }
}
