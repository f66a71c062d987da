/*
 * Fills the avatar and two text views of a toolbar from three plain variables. Each setter stores
 * its value, sets its own bit, announces its variable id and schedules a pass. executeBindings
 * copies and clears the flags under the lock and updates only the views whose own bit or the
 * full-rebind bit is set. No observable is registered, so values change only through the setters
 * or invalidateAll.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds the messaging toolbar's avatar, main text and sub text. Dirty bits: 0x1 mainText, 0x2
 * subText, 0x4 thumbnailAva, 0x8 full rebind.
 */
public class ToolbarWithAvatarMvvmBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.dorledor.view.AvatarImageView avatar;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    // variables
    private java.lang.String mMainText;
    private java.lang.String mSubText;
    private com.dorledor.view.AvatarImageWrapper mThumbnailAva;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ToolbarWithAvatarMvvmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four views are mapped: the root at 0, the avatar at 1, the main text at 2 and the sub
        // text at 3. The binding tags are cleared after each view is stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.avatar = (com.dorledor.view.AvatarImageView) bindings[1];
        this.avatar.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 58, 103 and 106 match the ids the three setters announce. Any other id returns
        // false.
        switch(variableId) {
            case 58 :
                setMainText((java.lang.String) variable);
                break;
            case 103 :
                setSubText((java.lang.String) variable);
                break;
            case 106 :
                setThumbnailAva((com.dorledor.view.AvatarImageWrapper) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The new text reaches the view on the next pass, not during this call.
     */
    public void setMainText(java.lang.String mainText) {
        this.mMainText = mainText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setSubText(java.lang.String subText) {
        this.mSubText = subText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    public void setThumbnailAva(com.dorledor.view.AvatarImageWrapper thumbnailAva) {
        this.mThumbnailAva = thumbnailAva;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(106);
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
        java.lang.String mainText = mMainText;
        java.lang.String subText = mSubText;
        com.dorledor.view.AvatarImageWrapper thumbnailAva = mThumbnailAva;

        // Each mask pairs one variable's bit with the full-rebind bit 0x8: 0xc is 0x4|0x8 for the
        // avatar, 0x9 is 0x1|0x8 for the main text and 0xa is 0x2|0x8 for the sub text. For
        // example, calling only setSubText leaves 0x2, so only the sub text view is written.
        if ((dirtyFlags & 0xcL) != 0) {

            // AvatarImageView.setAvatarUrl returns at once for a null wrapper, so with no
            // thumbnailAva the avatar keeps whatever it showed before.
            this.avatar.setAvatarUrl(thumbnailAva);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mainText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, subText);
        }
    }

    public static ToolbarWithAvatarMvvmBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/toolbar_with_avatar_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarWithAvatarMvvmBinding(bindingComponent, view);
    }
}
