/*
 * Binds one FileViewItem to a file-message row: a MessageLayout root with two included sub-layouts
 * (common info and status info), a tinted file-type icon, a download button, two progress views
 * and three text views. Three dirty bits drive rebinding: 0x1 when the item's actionsVisibility
 * observable changes, 0x2 when a new item is set, and 0x4 on full invalidation. executeBindings
 * takes and clears those bits under the lock, pushes item values into the views and the included
 * bindings, and then runs the included bindings' own pending work. The four listeners are built
 * once in the constructor and read mItem only when an event fires, so a new item needs no new
 * listeners.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rey.material.widget.ProgressView;
import com.dorledor.R;
import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.screens.messaging.MessageLayout;
import com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler;
import com.dorledor.core.screens.messaging.multiadapter.models.FileViewItem;

public class MultiListFileMessageBinding extends ViewDataBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots match the twelve bindings mapped in the constructor; the root (slot 0)
        // includes the two sub-layouts in slots 10 and 11, which the constructor casts to their
        // binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
                new String[] {"multi_list_item_common_info", "multi_list_item_status_info"},
                new int[] {10, 11},
                new int[] {R.layout.multi_list_item_common_info,
                        R.layout.multi_list_item_status_info});
        // With no id-only views, every view here is located by its binding tag.
        sViewsWithIds = null;
    }
    // views
    private final MessageLayout mboundView01;
    private final LinearLayout mboundView1;
    private final ImageView mboundView2;
    private final FrameLayout mboundView3;
    private final AppCompatImageView mboundView4;
    private final ProgressView mboundView5;
    private final ProgressView mboundView6;
    private final AppCompatTextView mboundView7;
    private final AppCompatTextView mboundView8;
    private final AppCompatTextView mboundView9;
    private final MultiListItemCommonInfoBinding mboundView0;
    private final MultiListItemStatusInfoBinding mboundView02;
    // variables
    private FileViewItem mItem;
    // listeners
    private final android.view.View.OnLongClickListener mCallback116;
    private final android.view.View.OnClickListener mCallback117;
    private final android.view.View.OnLongClickListener mCallback114;
    private final android.view.View.OnClickListener mCallback115;

    /**
     * Bits: 0x1 actionsVisibility changed, 0x2 item replaced, 0x4 full invalidation. The initial
     * -1 has every bit set until the constructor's invalidateAll sets it to exactly 0x4.
     */
    private long mDirtyFlags = -1L;

    public MultiListFileMessageBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which executeBindings registers for
        // item.actionsVisibility.
        super(bindingComponent, root, 1);
        // Fills 12 slots from the tagged views; slots 10 and 11 hold the included bindings rather
        // than plain views.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (MultiListItemCommonInfoBinding) bindings[10];
        // Makes the included common-info binding a child of this one, so its rebinding is driven
        // from here.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (MessageLayout) bindings[0];
        // The tag only served to locate the view during mapBindings, so it is cleared once mapped;
        // the same applies to each view below.
        this.mboundView01.setTag(null);
        this.mboundView02 = (MultiListItemStatusInfoBinding) bindings[11];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ProgressView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ProgressView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // listeners
        mCallback116 = new OnLongClickListener(this, 3);
        mCallback117 = new OnClickListener(this, 4);
        mCallback114 = new OnLongClickListener(this, 1);
        mCallback115 = new OnClickListener(this, 2);
        // Sets 0x4 so that the first executeBindings attaches the listeners and reads every item
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x7 and 0x6 masks, so this one bit makes
                // executeBindings read and push every value as well as attach listeners.
                mDirtyFlags = 0x4L;
        }
        // The included bindings are invalidated as well, so a full refresh also reaches their
        // views.
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 53 :
                setItem((FileViewItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * A null item is allowed: executeBindings then pushes the defaults (null texts, false
     * visibilities, color 0), and the click callbacks do nothing.
     */
    public void setItem(FileViewItem Item) {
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
                return onChangeItemActionsVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks a change to the whole observable. Returning true tells the base class to
     * schedule a rebind. Bit 0x1 reaches only the 0x7 steps, so for dirty = 0x1 just
     * actionsVisibility is reread and setSelected is called; the 0x6 and 0x4 work is skipped.
     */
    private boolean onChangeItemActionsVisibility(ObservableBoolean ItemActionsVisibility, int fieldId) {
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
        // Taking and clearing the bits under one lock means a change made while binding sets fresh
        // bits and is picked up on the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemFileName = null;
        int itemFileTypeColor = 0;
        ObservableBoolean itemActionsVisibility = null;
        boolean itemIsError = false;
        boolean itemDownloadProgressVisibility = false;
        String itemFileSize = null;
        FileViewItem item = mItem;
        boolean itemStatusTextVisibility = false;
        boolean itemDownloadButtonVisibility = false;
        boolean itemActionsVisibilityGet = false;
        boolean itemUploadProgressVisibility = false;
        float itemDownloadProgress = 0f;
        BaseMessageItemEventHandler itemEventHandler = null;
        String itemDocExtension = null;
        Drawable itemDownloadButtonIcon = null;
        String itemStatusText = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The plain getters are not observed, so they are reread only when the item was
            // replaced (0x2) or everything was invalidated (0x4).
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.fileName
                    itemFileName = item.getFileName();
                    // read item.fileTypeColor
                    itemFileTypeColor = item.getFileTypeColor();
                    // read item.isError
                    itemIsError = item.isError();
                    // read item.downloadProgressVisibility
                    itemDownloadProgressVisibility = item.getDownloadProgressVisibility();
                    // read item.fileSize
                    itemFileSize = item.getFileSize();
                    // read item.statusTextVisibility
                    itemStatusTextVisibility = item.isStatusTextVisibility();
                    // read item.downloadButtonVisibility
                    itemDownloadButtonVisibility = item.getDownloadButtonVisibility();
                    // read item.uploadProgressVisibility
                    itemUploadProgressVisibility = item.getUploadProgressVisibility();
                    // read item.downloadProgress
                    itemDownloadProgress = item.getDownloadProgress();
                    // read item.eventHandler
                    itemEventHandler = item.eventHandler;
                    // read item.docExtension
                    itemDocExtension = item.getDocExtension();
                    // read item.downloadButtonIcon
                    itemDownloadButtonIcon = item.getDownloadButtonIcon();
                    // read item.statusText
                    itemStatusText = item.getStatusText();
                }
            }

                // actionsVisibility is reread on any dirty bit, because a 0x1 change means its
                // value moved. Re-registering local field 0 moves the watch to the current item's
                // observable, or drops it when that is null.
                if (item != null) {
                    // read item.actionsVisibility
                    itemActionsVisibility = item.actionsVisibility;
                }
                // watch item.actionsVisibility as local field 0
                updateRegistration(0, itemActionsVisibility);

                // read item.actionsVisibility.get()
                itemActionsVisibilityGet = itemActionsVisibility != null ? itemActionsVisibility.get() : false;
        }
        // The item goes to the common-info binding, while its error flag, event handler and status
        // fields go to the status-info binding.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setItem(item);
            this.mboundView01.setError(itemIsError);
            this.mboundView02.setActions(itemEventHandler);
            this.mboundView02.setErrorVisibility(itemIsError);
            this.mboundView02.setStatusText(itemStatusText);
            this.mboundView02.setVisibility(itemStatusTextVisibility);
            // A null item leaves itemFileTypeColor at 0, and that value is still passed as the
            // tint.
            BindAdapters.setColorTint(this.mboundView2, itemFileTypeColor);
            this.mboundView3.setVisibility(BindAdapters.convertBooleanToVisibility(itemDownloadButtonVisibility));
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, itemDownloadButtonIcon);
            this.mboundView5.setVisibility(BindAdapters.convertBooleanToVisibility(itemDownloadProgressVisibility));
            // The progress value is applied by a static helper on FileViewItem after the progress
            // view's visibility is set.
            FileViewItem.bindDownLoadProgress(this.mboundView5, itemDownloadProgress);
            this.mboundView6.setVisibility(BindAdapters.convertBooleanToVisibility(itemUploadProgressVisibility));
            TextViewBindingAdapter.setText(this.mboundView7, itemDocExtension);
            TextViewBindingAdapter.setText(this.mboundView8, itemFileName);
            TextViewBindingAdapter.setText(this.mboundView9, itemFileSize);
        }
        // Listeners are attached only on full invalidation; they read mItem when they fire, so
        // later item changes need no new listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView01.setOnLongClickListener(mCallback114);
            this.mboundView1.setOnClickListener(mCallback115);
            this.mboundView1.setOnLongClickListener(mCallback116);
            this.mboundView4.setOnClickListener(mCallback117);
        }
        // The root's selected state follows actionsVisibility; a null item or observable gives
        // false.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView01.setSelected(itemActionsVisibilityGet);
        }
        // Runs the included bindings' pending work in this same pass, after their variables were
        // set above.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
    }
    // Listener Stub Implementations
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        FileViewItem item = mItem;

        // Ids 1 and 3 both hand the long press to the item's toggle, and its result says whether
        // the event was consumed. With no item, or an unknown id, this returns false and the press
        // is left unconsumed.
        switch(sourceId) {
            case 1: {
                // item.longToggleActionsVisibility(v)
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    return item.longToggleActionsVisibility(callbackArg_0);
                }
                return false;
            }
            case 3: {
                // item.longToggleActionsVisibility(v)
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    return item.longToggleActionsVisibility(callbackArg_0);
                }
                return false;
            }
            default: {
            }
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // itemEventHandler != null
        boolean itemEventHandlerJavaLangObjectNull_1 = false;
        // itemEventHandler != null
        boolean itemEventHandlerJavaLangObjectNull = false;
        // item.eventHandler
        BaseMessageItemEventHandler itemEventHandler = null;
        // itemEventHandler
        BaseMessageItemEventHandler itemEventHandler_1 = null;
        // item
        FileViewItem item = mItem;

        // Id 2 opens the file and id 4 reports a download click. Both read eventHandler from the
        // current item when the click happens and do nothing when the item or the handler is null;
        // other ids are ignored.
        switch(sourceId) {
            case 2: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // item.eventHandler
                    itemEventHandler = item.eventHandler;
                    // itemEventHandler != null
                    itemEventHandlerJavaLangObjectNull_1 = (itemEventHandler) != (null);
                    if (itemEventHandlerJavaLangObjectNull_1) {
                        itemEventHandler_1 = itemEventHandler;
                        itemEventHandler_1.openFile(callbackArg_0);
                    }
                }
                break;
            }
            case 4: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // item.eventHandler
                    itemEventHandler = item.eventHandler;
                    // itemEventHandler != null
                    itemEventHandlerJavaLangObjectNull = (itemEventHandler) != (null);
                    if (itemEventHandlerJavaLangObjectNull) {
                        itemEventHandler.onDownLoadClick(callbackArg_0);
                    }
                }
                break;
            }
        }
    }

    /**
     * Uses the default binding component.
     */
    public static MultiListFileMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MultiListFileMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the file-message layout through DataBindingUtil with the given component,
        // attaching it to root only when attachToRoot is true.
        return (MultiListFileMessageBinding)DataBindingUtil.<MultiListFileMessageBinding>inflate(inflater, im.hassmessenger.android.R.layout.multi_list_file_message, root, attachToRoot, bindingComponent);
    }
    public static MultiListFileMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view inflated from a different layout, reporting the tag it actually carries.
        if (!"layout/multi_list_file_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultiListFileMessageBinding(bindingComponent, view);
    }
}
