/*
 * Binds a single image view for a one-photo message row from three inputs: the item, an image URL
 * and a height. Each setter sets its own bit in mDirtyFlags (0x1 for the item, 0x2 for the URL,
 * 0x4 for the height) and requests a rebind, while 0x8 marks a full invalidate. executeBindings
 * takes and clears the bits and applies only the matching updates: the click listener from the
 * item's event handler, the layout height, the image URL, and, on a full invalidate only, the
 * transition name and long-click listener. No field is observed, so onFieldChange returns false.
 */
package com.dorledor.databinding;

import android.view.View;

public class MultiListItemOnePhotoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnLongClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.support.v7.widget.AppCompatImageView mImage;
    private com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem mItem;
    private java.lang.String mImageUrl;
    private OnClickListenerImpl mItemEventHandlerImageMediaClickAndroidViewViewOnClickListener;
    private int mHeight;

    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    public MultiListItemOnePhotoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, because nothing here is watched for changes.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mImage = (android.support.v7.widget.AppCompatImageView) bindings[0];
        this.mImage.setTag(null);
        setRootTag(root);
        // listeners
        mImageLongClickCallback = new android.databinding.generated.callback.OnLongClickListener(this, 1);
        // Sets bit 0x8 so the first pass runs every branch, including the one-time listener setup.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Variable ids 53, 48 and 46 route to setItem, setImageUrl and setHeight. setHeight unboxes
     * the Integer, so a null passed for id 46 throws NullPointerException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 53 :
                setItem((com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem) variable);
                break;
            case 48 :
                setImageUrl((java.lang.String) variable);
                break;
            case 46 :
                setHeight((Integer) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setImageUrl(java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setHeight(int Height) {
        this.mHeight = Height;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock and copies the three inputs to locals, so
        // setter calls made during this pass set fresh bits for a following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem item = mItem;
        java.lang.String ImageUrl = mImageUrl;
        int Height = mHeight;
        com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler ItemEventHandler = null;
        android.view.View.OnClickListener ItemEventHandlerImageMediaClickAndroidViewViewOnClickListener = null;

        // 0x9 means the item was replaced or a full invalidate happened; with a null item or null
        // eventHandler the listener stays null, which clears any earlier listener from the image.
        if ((dirtyFlags & 0x9L) != 0) {


                    if (item != null) {
                        // read item.eventHandler
                        ItemEventHandler = item.eventHandler;
                    }


                    if (ItemEventHandler != null) {
                        // read item.eventHandler != null ? this::imageMediaClick : null
                        OnClickListenerImpl ItemEventHandlerImageMediaClickAndroidViewViewOnClickListener1 = (mItemEventHandlerImageMediaClickAndroidViewViewOnClickListener == null) ? (mItemEventHandlerImageMediaClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemEventHandlerImageMediaClickAndroidViewViewOnClickListener;
                        // read item.eventHandler != null ? this::imageMediaClick : null
                        ItemEventHandlerImageMediaClickAndroidViewViewOnClickListener = ItemEventHandlerImageMediaClickAndroidViewViewOnClickListener1.setValue(ItemEventHandler);
                    }
        }
        // 0xc means the height changed or a full invalidate happened; before any setHeight call
        // mHeight is 0, so the first pass passes 0.
        if ((dirtyFlags & 0xcL) != 0) {

            com.dorledor.core.screens.messaging.MessagingBinds.bindLayoutHeightPixels(this.mImage, Height);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mImage.setOnClickListener(ItemEventHandlerImageMediaClickAndroidViewViewOnClickListener);
        }
        // 0xa means the URL changed or a full invalidate happened, and a null URL is passed on as
        // it is.
        if ((dirtyFlags & 0xaL) != 0) {

            com.dorledor.core.screens.messaging.MessagingBinds.bindImageUrl(this.mImage, ImageUrl);
        }
        // setTransitionName exists only from API 21, hence the version check; the long-click
        // listener never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            if (getBuildSdkInt() >= 21) {
                this.mImage.setTransitionName("media");
            }
            this.mImage.setOnLongClickListener(mImageLongClickCallback);
        }
    }
    // callback impls
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        boolean result = false;

        // localize variables for thread safety
        // item
        com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem item = mItem;
        // item != null
        boolean ItemJavaLangObjectNull = false;



        // Only long-click id 1 exists here, so sourceId is ignored, and with no item bound the
        // press returns false.
        ItemJavaLangObjectNull = (item) != (null);
        if (ItemJavaLangObjectNull) {



                result = item.longToggleActionsVisibility(callbackArg_0);
        }
        return result;
    }
    // Listeners
    private final View.OnLongClickListener mImageLongClickCallback;
    /**
     * Throws RuntimeException unless the root's tag is exactly this layout's marker string, and a
     * null tag also throws.
     */
    public static MultiListItemOnePhotoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/multi_list_item_one_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultiListItemOnePhotoBinding(bindingComponent, view);
    }
    /**
     * setValue returns null for a null handler so the image gets no listener, but executeBindings
     * only passes a non-null handler, whose imageMediaClick receives the tapped view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler value;
        public OnClickListenerImpl setValue(com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.imageMediaClick(arg0); 
        }
    }
}
