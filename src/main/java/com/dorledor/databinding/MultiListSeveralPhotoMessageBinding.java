/*
 * Binds a message row that shows one or two large photos and a horizontal photo list to a
 * SeveralPhotoViewItem, plus two included sub-layouts for common info and status. Setting the
 * item, or a change in one of its two ObservableBoolean fields, raises a bit in mDirtyFlags and
 * asks for a rebind: 0x1 actionsVisibility, 0x2 recyclerVisibility, 0x4 item, 0x8 full
 * invalidation. executeBindings later takes and clears those bits and updates only the views whose
 * mask matches. Long clicks on five views all reach the item through _internalCallbackOnLongClick,
 * and image taps go to the item's event handler.
 */
package com.dorledor.databinding;

import android.databinding.generated.callback.OnLongClickListener;
import android.view.View;

public class MultiListSeveralPhotoMessageBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnLongClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all; both included layouts hang under root index 0 and land in slots 5
        // and 6 of the array that mapBindings fills.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"multi_list_item_common_info", "multi_list_item_status_info"},
            new int[] {5, 6},
            new int[] {com.dorledor.R.layout.multi_list_item_common_info,
                com.dorledor.R.layout.multi_list_item_status_info});
        // No view is looked up by id; every view used has its own slot in the bindings array.
        sViewsWithIds = null;
    }
    // views
    private final com.dorledor.core.screens.messaging.MessageLayout messageLayout;
    private final android.widget.LinearLayout photosLayout;
    private final android.support.v7.widget.AppCompatImageView imageView1;
    private final android.support.v7.widget.AppCompatImageView imageView2;
    private final android.support.v7.widget.RecyclerView photosRecycler;
    private final com.dorledor.databinding.MultiListItemCommonInfoBinding commonInfoBinding;
    private final com.dorledor.databinding.MultiListItemStatusInfoBinding statusInfoBinding;
    // variables
    private OnClickListenerImpl mImageMediaClickListener;
    private com.dorledor.core.screens.messaging.multiadapter.models.SeveralPhotoViewItem mItem;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x8
     * before any bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final android.view.View.OnLongClickListener mLongClickCallback1;
    private final android.view.View.OnLongClickListener mLongClickCallback4;
    private final android.view.View.OnLongClickListener mLongClickCallback5;
    private final android.view.View.OnLongClickListener mLongClickCallback2;
    private final android.view.View.OnLongClickListener mLongClickCallback3;

    public MultiListSeveralPhotoMessageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the count of observable fields this binding listens to, matching local ids 0
        // and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        // Slot 0 is the root, 1 to 4 the photo views, 5 and 6 the included bindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.commonInfoBinding = (com.dorledor.databinding.MultiListItemCommonInfoBinding) bindings[5];
        // Attaches the included binding to this one as its container.
        setContainedBinding(this.commonInfoBinding);
        this.messageLayout = (com.dorledor.core.screens.messaging.MessageLayout) bindings[0];
        // Each captured view has its tag cleared, so after setRootTag only the root carries a
        // binding tag.
        this.messageLayout.setTag(null);
        this.statusInfoBinding = (com.dorledor.databinding.MultiListItemStatusInfoBinding) bindings[6];
        setContainedBinding(this.statusInfoBinding);
        this.photosLayout = (android.widget.LinearLayout) bindings[1];
        this.photosLayout.setTag(null);
        this.imageView1 = (android.support.v7.widget.AppCompatImageView) bindings[2];
        this.imageView1.setTag(null);
        this.imageView2 = (android.support.v7.widget.AppCompatImageView) bindings[3];
        this.imageView2.setTag(null);
        this.photosRecycler = (android.support.v7.widget.RecyclerView) bindings[4];
        this.photosRecycler.setTag(null);
        setRootTag(root);
        // listeners
        mLongClickCallback1 = new OnLongClickListener(this, 1);
        mLongClickCallback4 = new OnLongClickListener(this, 4);
        mLongClickCallback5 = new OnLongClickListener(this, 5);
        mLongClickCallback2 = new OnLongClickListener(this, 2);
        mLongClickCallback3 = new OnLongClickListener(this, 3);
        // Gives the first pass bit 0x8, so the long-click listeners are attached even before an
        // item is set.
        invalidateAll();
    }

    /**
     * Replaces the bits with 0x8 instead of OR-ing them; every mask in executeBindings includes
     * 0x8, so the next pass refreshes every view and reattaches the listeners. Both included
     * bindings are invalidated too.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        commonInfoBinding.invalidateAll();
        statusInfoBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work means dirty bits here or in either included binding; the own flags are read
     * under the same lock that writers use.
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
                setItem((com.dorledor.core.screens.messaging.multiadapter.models.SeveralPhotoViewItem) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item is stored before bit 0x4 is raised, so the next pass reads the new value. Bit 0x4
     * matches masks 0xd, 0xc and 0xe, so both observable registrations and all item-driven views
     * are redone.
     */
    public void setItem(com.dorledor.core.screens.messaging.multiadapter.models.SeveralPhotoViewItem item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemActionsVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemRecyclerVisibility((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemActionsVisibility(android.databinding.ObservableBoolean ItemActionsVisibility, int fieldId) {
        // fieldId 0 is what an ObservableBoolean reports when its value is set; other ids are
        // ignored. Bit 0x1 matches only masks 0xf and 0xd, so just the row's selected state is
        // redone.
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
    private boolean onChangeItemRecyclerVisibility(android.databinding.ObservableBoolean ItemRecyclerVisibility, int fieldId) {
        // Bit 0x2 matches only masks 0xf and 0xe, so a change here touches only the recycler's
        // visibility.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemActionsVisibilityGet = false;
        android.databinding.ObservableBoolean itemActionsVisibility = null;
        com.dorledor.core.screens.messaging.multiadapter.models.SeveralPhotoViewItem item = mItem;
        boolean itemRecyclerVisibilityGet = false;
        android.databinding.ObservableBoolean itemRecyclerVisibility = null;
        android.view.View.OnClickListener imageMediaClickListener = null;
        boolean itemIsError = false;
        boolean itemIsTwoImages = false;
        java.lang.String itemBigImageUrl0 = null;
        java.lang.String itemBigImageUrl1 = null;
        java.lang.String itemStatusText = null;
        boolean itemStatusTextVisibility = false;
        com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler itemEventHandler = null;
        com.dorledor.core.screens.messaging.multiadapter.HorizontalListPhotosAdapter itemAdapter = null;

        // 0xf means any bit. After setItem the flags are 0x4, which matches 0xd, 0xc and 0xe
        // below; a lone actionsVisibility change (0x1) matches only 0xd.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.actionsVisibility
                        itemActionsVisibility = item.actionsVisibility;
                    }
                    // Called even with null: local id 0 is tied to the current item's observable
                    // and any earlier one is dropped, so a replaced item stops triggering rebinds
                    // here.
                    updateRegistration(0, itemActionsVisibility);


                    if (itemActionsVisibility != null) {
                        // read item.actionsVisibility.get()
                        itemActionsVisibilityGet = itemActionsVisibility.get();
                    }
            }
            // 0xc is a new item or full invalidation. With a null item every value keeps its
            // default of null or false, so the views are blanked.
            if ((dirtyFlags & 0xcL) != 0) {


                    if (item != null) {
                        // read item.eventHandler
                        itemEventHandler = item.eventHandler;
                        // read item.isError()
                        itemIsError = item.isError();
                        // read item.isTwoImages()
                        itemIsTwoImages = item.isTwoImages();
                        // read item.getBigImageUrl(0)
                        itemBigImageUrl0 = item.getBigImageUrl(0);
                        // read item.getStatusText()
                        itemStatusText = item.getStatusText();
                        // read item.getBigImageUrl(1)
                        itemBigImageUrl1 = item.getBigImageUrl(1);
                        // read item.getAdapter()
                        itemAdapter = item.getAdapter();
                        // read item.isStatusTextVisibility()
                        itemStatusTextVisibility = item.isStatusTextVisibility();
                    }
                    // Without an event handler imageMediaClickListener stays null, and both images
                    // lose their click listener.
                    if (itemEventHandler != null) {
                        // one click listener instance is reused across rebinds
                        OnClickListenerImpl listenerImpl;
                        if (mImageMediaClickListener == null) {
                            listenerImpl = new OnClickListenerImpl();
                            mImageMediaClickListener = listenerImpl;
                        } else {
                            listenerImpl = mImageMediaClickListener;
                        }
                        // setValue returns the same instance, now pointing at the new handler.
                        imageMediaClickListener = listenerImpl.setValue(itemEventHandler);
                    }
            }
            // 0xe covers a new item, a recyclerVisibility change or full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (item != null) {
                        // read item.recyclerVisibility
                        itemRecyclerVisibility = item.recyclerVisibility;
                    }
                    updateRegistration(1, itemRecyclerVisibility);


                    if (itemRecyclerVisibility != null) {
                        // read item.recyclerVisibility.get()
                        itemRecyclerVisibilityGet = itemRecyclerVisibility.get();
                    }
            }
        }
        // imageView2 is shown only when isTwoImages is true. The included bindings only store
        // these values here; they apply them when executeBindingsOn runs at the end.
        if ((dirtyFlags & 0xcL) != 0) {

            this.commonInfoBinding.setItem(item);
            this.messageLayout.setError(itemIsError);
            this.statusInfoBinding.setActions(itemEventHandler);
            this.statusInfoBinding.setErrorVisibility(itemIsError);
            this.statusInfoBinding.setStatusText(itemStatusText);
            this.statusInfoBinding.setVisibility(itemStatusTextVisibility);
            this.imageView1.setOnClickListener(imageMediaClickListener);
            com.dorledor.core.screens.messaging.MessagingBinds.bindImageUrl(this.imageView1, itemBigImageUrl0);
            this.imageView2.setOnClickListener(imageMediaClickListener);
            this.imageView2.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(itemIsTwoImages));
            com.dorledor.core.screens.messaging.MessagingBinds.bindImageUrl(this.imageView2, itemBigImageUrl1);
            com.dorledor.core.bindadapters.RecyclerViewBindAdapters.bindMultiAdapterHorizontalPhotos(this.photosRecycler, itemAdapter);
        }
        // The long-click listeners are fixed objects, so they are attached only on full
        // invalidation and not on each item change.
        if ((dirtyFlags & 0x8L) != 0) {

                this.messageLayout.setOnLongClickListener(mLongClickCallback1);
                this.imageView1.setOnLongClickListener(mLongClickCallback3);
                this.imageView2.setOnLongClickListener(mLongClickCallback4);
                this.photosLayout.setOnLongClickListener(mLongClickCallback2);
                this.photosRecycler.setOnLongClickListener(mLongClickCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Row selection follows item.actionsVisibility; it is false when the item or that
            // field is null.
            this.messageLayout.setSelected(itemActionsVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.photosRecycler.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(itemRecyclerVisibilityGet));
        }
        // Runs the included bindings after their values were set above, so they update in this
        // same pass.
        executeBindingsOn(commonInfoBinding);
        executeBindingsOn(statusInfoBinding);
    }
    // Listener Stub Implementations

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // Every source id from 1 to 5 hands the pressed view to the item's
        // longToggleActionsVisibility. With no item, or an unknown id, the result stays false and
        // the long click is not consumed.
        boolean result = false;
        com.dorledor.core.screens.messaging.multiadapter.models.SeveralPhotoViewItem item = mItem;
        boolean itemNotNull = false;

        // item != null
        itemNotNull = item != null;
        switch(sourceId) {
            case 1: {
                // item != null ? item.longToggleActionsVisibility(callbackArg_0) : false
                result = itemNotNull ? item.longToggleActionsVisibility(callbackArg_0) : false;
                break;
            }
            case 4: {
                // item != null ? item.longToggleActionsVisibility(callbackArg_0) : false
                result = itemNotNull ? item.longToggleActionsVisibility(callbackArg_0) : false;
                break;
            }
            case 5: {
                // item != null ? item.longToggleActionsVisibility(callbackArg_0) : false
                result = itemNotNull ? item.longToggleActionsVisibility(callbackArg_0) : false;
                break;
            }
            case 2: {
                // item != null ? item.longToggleActionsVisibility(callbackArg_0) : false
                result = itemNotNull ? item.longToggleActionsVisibility(callbackArg_0) : false;
                break;
            }
            case 3: {
                // item != null ? item.longToggleActionsVisibility(callbackArg_0) : false
                result = itemNotNull ? item.longToggleActionsVisibility(callbackArg_0) : false;
                break;
            }
        }
        return result;
    }
    /**
     * Uses the default DataBindingComponent set through DataBindingUtil.
     */
    public static MultiListSeveralPhotoMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MultiListSeveralPhotoMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MultiListSeveralPhotoMessageBinding>inflate(inflater, im.hassmessenger.android.R.layout.multi_list_several_photo_message, root, attachToRoot, bindingComponent);
    }
    public static MultiListSeveralPhotoMessageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag can be bound; any other view, including one with
        // no tag, throws.
        if (!"layout/multi_list_several_photo_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultiListSeveralPhotoMessageBinding(bindingComponent, view);
    }
    /**
     * Keeps the event handler and forwards each image tap to its imageMediaClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler value;
        public OnClickListenerImpl setValue(com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler value) {
            this.value = value;
            // Returns null for a null handler, so the caller sets no listener at all.
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) 
        {
            this.value.imageMediaClick(arg0);
        }
    }
}
