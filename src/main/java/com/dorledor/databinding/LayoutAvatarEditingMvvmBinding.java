/*
 * Binds an avatar-editing layout to nine settable values and forwards taps on its five clickable
 * views to an AvatarEventsHandler. Each setter stores its value, ORs a bit into mDirtyFlags under
 * the object lock and asks for a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose mask overlaps them. The editing flag drives several views at once:
 * the camera and picker buttons, the title's edit icon and clickability, and the delete button,
 * which also needs a non-empty avatar URL. The click listeners are created once in the constructor
 * and attached on a full rebind, while the handler is looked up at click time.
 */
package com.dorledor.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.screens.avatarediting.AvatarEventsHandler;
import com.dorledor.view.AvatarImageWrapper;

public class LayoutAvatarEditingMvvmBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar shadow's view id to slot 7 of the bindings array, so mapBindings finds that
     * view by id rather than by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_shadow, 7);
    }
    // views
    public final android.support.design.widget.FloatingActionButton avatarCamera;
    public final android.support.design.widget.FloatingActionButton avatarPicker;
    public final android.widget.FrameLayout blurBackground;
    public final android.widget.ImageView deleteAvatar;
    public final com.dorledor.view.AvatarImageView ivAvatar;
    public final android.support.v7.widget.AppCompatTextView subtitleText;
    public final android.support.v7.widget.AppCompatTextView titleText;
    public final View toolbarShadow;
    // variables
    private boolean mEditingAllowed;
    private AvatarEventsHandler mHandler;
    private String mEntityId;
    private String mTitle;
    private String mSubtitle;
    private String mAvatarUrl;
    private boolean mTitleVisibility;
    private boolean mSubtitleVisibility;
    private String mPlaceholderText;

    public LayoutAvatarEditingMvvmBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills an 8-slot array that the casts below index into. Slots 0 to 6 have
        // their tags cleared after lookup, while slot 7 (toolbarShadow) is reached through
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avatarCamera = (android.support.design.widget.FloatingActionButton) bindings[3];
        this.avatarCamera.setTag(null);
        this.avatarPicker = (android.support.design.widget.FloatingActionButton) bindings[1];
        this.avatarPicker.setTag(null);
        this.blurBackground = (android.widget.FrameLayout) bindings[0];
        this.blurBackground.setTag(null);
        this.deleteAvatar = (android.widget.ImageView) bindings[6];
        this.deleteAvatar.setTag(null);
        this.ivAvatar = (com.dorledor.view.AvatarImageView) bindings[2];
        this.ivAvatar.setTag(null);
        this.subtitleText = (android.support.v7.widget.AppCompatTextView) bindings[5];
        this.subtitleText.setTag(null);
        this.titleText = (android.support.v7.widget.AppCompatTextView) bindings[4];
        this.titleText.setTag(null);
        this.toolbarShadow = (View) bindings[7];
        setRootTag(root);
        // listeners
        mCallback141 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback144 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback145 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback142 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback143 = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-rebind bit. Every mask tested in executeBindings includes it,
                // so all views are refreshed and the click listeners are attached.
                mDirtyFlags = 0x200L;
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
     * Routes a variable id to its typed setter and returns false for any id this layout does not
     * take. A null Boolean passed for one of the boolean setters fails when it is unboxed.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 78 :
                setPlaceholderText((String) variable);
                break;
            case 42 :
                setEditingAllowed((Boolean) variable);
                break;
            case 45 :
                setHandler((com.dorledor.core.screens.avatarediting.AvatarEventsHandler) variable);
                break;
            case 43 :
                setEntityId((String) variable);
                break;
            case 107 :
                setTitle((String) variable);
                break;
            case 104 :
                setSubtitle((String) variable);
                break;
            case 10 :
                setAvatarUrl((String) variable);
                break;
            case 108 :
                setTitleVisibility((Boolean) variable);
                break;
            case 105 :
                setSubtitleVisibility((Boolean) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPlaceholderText(String PlaceholderText) {
        this.mPlaceholderText = PlaceholderText;
    }
    /**
     * Bit 0x2 is part of masks 0x202 and 0x242. Changing this one value therefore refreshes the
     * camera and picker buttons, the title icon and its click state, and the delete button.
     */
    public void setEditingAllowed(boolean EditingAllowed) {
        this.mEditingAllowed = EditingAllowed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in no mask of executeBindings, so swapping the handler redraws nothing. Clicks
     * still reach the new handler because _internalCallbackOnClick reads mHandler on every tap.
     */
    public void setHandler(AvatarEventsHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is only in mask 0x248, so a new entity id rebuilds the avatar wrapper together with
     * the current URL.
     */
    public void setEntityId(String EntityId) {
        this.mEntityId = EntityId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in both 0x242 and 0x248, so a URL change updates the avatar image and rechecks
     * the delete button's visibility.
     */
    public void setAvatarUrl(String AvatarUrl) {
        this.mAvatarUrl = AvatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setTitleVisibility(boolean TitleVisibility) {
        this.mTitleVisibility = TitleVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    public void setSubtitleVisibility(boolean SubtitleVisibility) {
        this.mSubtitleVisibility = SubtitleVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes 0 to super, so there
        // is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setter called during this pass then
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean editingAllowed = mEditingAllowed;
        AvatarEventsHandler handler = mHandler;
        AvatarImageWrapper avatarImageWrapper = null;
        String entityId = mEntityId;
        String title = mTitle;
        boolean deleteAvatarVisible = false;
        boolean avatarUrlNotEmpty = false;
        String subtitle = mSubtitle;
        Drawable titleEditIcon = null;
        String avatarUrl = mAvatarUrl;
        boolean titleVisibility = mTitleVisibility;
        boolean subtitleVisibility = mSubtitleVisibility;

        if ((dirtyFlags & 0x242L) != 0) {
            if ((dirtyFlags & 0x242L) != 0) {
                // Bit 0x800 marks that the URL emptiness check is needed. It is set only when
                // editing is allowed, because otherwise deleteAvatarVisible ignores the URL.
                if (editingAllowed) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x202L) != 0) {
                if (editingAllowed) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x202L) != 0) {
                // edit icon next to the title only while editing is allowed
                if (editingAllowed) {
                    titleEditIcon = getDrawableFromResource(titleText, R.drawable.ic_mode_edit_white_18dp);
                }
                else {
                    titleEditIcon = null;
                }
            }
        }
        if ((dirtyFlags & 0x248L) != 0) {
            // Rebuilt from both the URL and the entity id when either changes or on a full rebind.
            // Outside those cases the wrapper stays null, but it is not applied either.
            avatarImageWrapper = AvatarImageWrapper.create(avatarUrl, entityId);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // read !TextUtils.isEmpty(avatarUrl)
            avatarUrlNotEmpty = !TextUtils.isEmpty(avatarUrl);
        }
        // Example: setEditingAllowed(true) with avatarUrl "" sets 0x2, so 0x242 matches and 0x800
        // is added. isEmpty("") then gives avatarUrlNotEmpty false and the delete button is
        // hidden; with a non-empty URL it is shown.
        if ((dirtyFlags & 0x242L) != 0) {
            // delete button only when editing is allowed and an avatar is set
            if (editingAllowed) {
                deleteAvatarVisible = avatarUrlNotEmpty;
            }
            else {
                deleteAvatarVisible = false;
            }
        }

        // Listeners are attached only on a full rebind. The title's listener is set further down
        // because its clickable state follows editingAllowed.
        if ((dirtyFlags & 0x200L) != 0) {
            this.avatarCamera.setOnClickListener(mCallback143);
            this.avatarPicker.setOnClickListener(mCallback141);
            this.deleteAvatar.setOnClickListener(mCallback145);
            this.ivAvatar.setOnClickListener(mCallback142);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            this.avatarCamera.setVisibility(BindAdapters.convertBooleanToVisibility(editingAllowed));
            this.avatarPicker.setVisibility(BindAdapters.convertBooleanToVisibility(editingAllowed));
            BindAdapters.bindTextViewRightDrawable(this.titleText, titleEditIcon);
            // Sets mCallback144 on the title and makes the title clickable only while editing is
            // allowed, so title taps reach onTitleClicked only in editing mode.
            ViewBindingAdapter.setOnClick(this.titleText, mCallback144, editingAllowed);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            this.deleteAvatar.setVisibility(BindAdapters.convertBooleanToVisibility(deleteAvatarVisible));
        }
        if ((dirtyFlags & 0x248L) != 0) {
            this.ivAvatar.setAvatarUrl(avatarImageWrapper);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.subtitleText.setVisibility(BindAdapters.convertBooleanToVisibility(subtitleVisibility));
        }
        if ((dirtyFlags & 0x210L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.titleText.setVisibility(BindAdapters.convertBooleanToVisibility(titleVisibility));
        }
    }
    private final android.databinding.generated.callback.OnClickListener mCallback141 ;
    private final android.databinding.generated.callback.OnClickListener mCallback144 ;
    private final android.databinding.generated.callback.OnClickListener mCallback145 ;
    private final android.databinding.generated.callback.OnClickListener mCallback142 ;
    private final android.databinding.generated.callback.OnClickListener mCallback143 ;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Receives clicks by source id: 1 picker to gallery, 2 avatar image, 3 camera (which also
     * passes the tapped view), 4 title, 5 delete button. While the handler is null, any tap does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                AvatarEventsHandler handler = mHandler;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onChooseAvatarFromGalleryClicked();
                }
                break;
            }
            case 4: {
                AvatarEventsHandler handler = mHandler;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onTitleClicked();
                }
                break;
            }
            case 5: {
                AvatarEventsHandler handler = mHandler;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onDeleteAvatarClicked();
                }
                break;
            }
            case 2: {
                AvatarEventsHandler handler = mHandler;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onAvatarClicked();
                }
                break;
            }
            case 3: {
                AvatarEventsHandler handler = mHandler;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onShootAvatarClicked(callbackArg_0);
                }
                break;
            }
            default:
                break;
        }
    }

    public static LayoutAvatarEditingMvvmBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag is exactly this layout's marker string. Any other tag,
        // including null, throws before the binding is built.
        if (!"layout/layout_avatar_editing_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutAvatarEditingMvvmBinding(bindingComponent, view);
    }
}
