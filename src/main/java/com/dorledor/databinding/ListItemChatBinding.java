/*
 * Keeps one chat-list row's views in step with a ChatUpdateItemViewModel. Changes from the view
 * model and from three of its ObservableBoolean fields set bits in one long of dirty flags, and
 * requestRebind schedules executeBindings. That method copies and clears the flags under the
 * object lock, reads only the view-model values whose bits are set, and writes them to the views.
 * Click and long-click listeners, each tagged with a source id, call back into
 * _internalCallbackOnClick and _internalCallbackOnLongClick, which forward to the current view
 * model when it is not null. The constructor must map every view and create every listener before
 * invalidateAll requests the first full bind.
 */
package com.dorledor.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.binds.BindAdapters;

/**
 * It implements both listener callback interfaces so that each OnClickListener and
 * OnLongClickListener built in the constructor can call back into this binding, passing the source
 * id it was given.
 */
public class ListItemChatBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener, OnLongClickListener.Listener {

    /**
     * This is passed to mapBindings as null, so no included layouts are resolved for this row.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * It maps view ids to binding slots for views that have an id but no binding tag. Only
     * R.id.linear_layout is listed, and it goes to slot 14.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linear_layout, 14);
    }
    // views
    public final com.dorledor.view.AvatarImageView chatAvatar;
    public final ImageButton deleteChatButton;
    public final LinearLayout itemContentView;
    public final LinearLayout linearLayout;
    public final ImageButton markAllChatsReadButton;
    public final ImageButton markChatReadButton;
    /**
     * These views are held privately and are reached only through their slot number in the
     * bindings array.
     */
    private final android.widget.LinearLayout mboundView10;
    private final android.widget.ImageView mboundView3;
    private final android.widget.ImageView mboundView4;
    private final com.dorledor.view.AvatarImageView mboundView7;
    private final android.widget.TextView mboundView8;
    /**
     * rootView is slot 0 of the mapped array, the FrameLayout at the top of the row.
     */
    public final android.widget.FrameLayout rootView;
    public final TextView textViewChatName;
    public final TextView textViewDate;
    public final TextView unreadCountText;
    // variables
    private com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback124;
    /**
     * Each listener carries a source id from 1 to 8, set in the constructor, which selects a case
     * in the matching _internalCallback method. Click ids (2, 3, 5, 7) and long-click ids (1, 4,
     * 6, 8) never overlap, so each id stands for exactly one view action.
     */
    private final View.OnClickListener mCallback125;
    private final View.OnLongClickListener mCallback123;
    private final View.OnLongClickListener mCallback128;
    private final View.OnClickListener mCallback129;
    private final View.OnLongClickListener mCallback126;
    private final View.OnLongClickListener mCallback130;
    private final View.OnClickListener mCallback127;

    public ListItemChatBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of local observable slots that updateRegistration uses: 0 is typing
        // progress, 1 the context menu, 2 mark-all visibility and 3 the view model itself.
        super(bindingComponent, root, 4);
        // This fills a 15-entry array, slots 0 to 14, with the root and the child views found by
        // their layout tags or through sViewsWithIds. Each cast below depends on its slot holding
        // the view type the layout puts there.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.chatAvatar = (com.dorledor.view.AvatarImageView) bindings[2];
        // Once a view is held in a field, its layout tag is set to null.
        this.chatAvatar.setTag(null);
        this.deleteChatButton = (ImageButton) bindings[13];
        this.deleteChatButton.setTag(null);
        this.itemContentView = (LinearLayout) bindings[1];
        this.itemContentView.setTag(null);
        // linearLayout is found through the id map rather than a tag, so its tag is left
        // untouched.
        this.linearLayout = (LinearLayout) bindings[14];
        this.markAllChatsReadButton = (ImageButton) bindings[12];
        this.markAllChatsReadButton.setTag(null);
        this.markChatReadButton = (ImageButton) bindings[11];
        this.markChatReadButton.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (com.dorledor.view.AvatarImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.textViewChatName = (TextView) bindings[5];
        this.textViewChatName.setTag(null);
        this.textViewDate = (TextView) bindings[6];
        this.textViewDate.setTag(null);
        this.unreadCountText = (TextView) bindings[9];
        this.unreadCountText.setTag(null);
        // This links the root view to this binding, so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback124 = new OnClickListener(this, 2);
        mCallback125 = new OnClickListener(this, 3);
        mCallback123 = new OnLongClickListener(this, 1);
        mCallback128 = new OnLongClickListener(this, 6);
        mCallback129 = new OnClickListener(this, 7);
        mCallback126 = new OnLongClickListener(this, 4);
        mCallback130 = new OnLongClickListener(this, 8);
        mCallback127 = new OnClickListener(this, 5);
        // This runs last because the bind it requests touches every field and listener assigned
        // above. It also replaces the all-ones starting value of mDirtyFlags with the single bit
        // 0x20000.
        invalidateAll();
    }

    /**
     * This assigns 0x20000 to the dirty flags instead of ORing it in. That bit is part of every
     * mask executeBindings checks, so the next pass rewrites every view and reattaches all
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * This returns true while any bit is set, including a change that arrived after the last
     * executeBindings cleared the flags.
     */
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
     * Id 116 is the viewModel variable. Any other id returns false, so the caller knows this
     * layout does not declare that variable. A value of the wrong type fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 116: viewModel
            if (116 == variableId) {
                setViewModel((com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * This registers the new view model in local slot 3 so its property changes reach
     * onFieldChange, stores it, and sets bit 0x8. Bit 0x8 appears in every view-model mask of
     * executeBindings, so every derived value is read again. A null view model is accepted; the
     * next pass then writes null text, false flags and zero padding.
     */
    public void setViewModel(com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel ViewModel) {
        // Registering before the field is stored replaces whatever object was registered in slot 3
        // before.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // This tells anything observing this binding's viewModel property that it changed;
        // requestRebind then schedules the pass.
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    public com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * This receives change events from the four registered observables. localFieldId is the slot
     * given to updateRegistration and picks the handler. Each handler sets a dirty bit and returns
     * true only when the change needs a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTypingProgressVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelContextMenuVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelMarkAllAsReadVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * For each ObservableBoolean, only fieldId 0, the whole-object change, counts. Typing progress
     * maps to bit 0x1, which controls only mboundView8's visibility.
     */
    private boolean onChangeViewModelTypingProgressVisibility(android.databinding.ObservableBoolean ViewModelTypingProgressVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x2 controls mboundView10's visibility and, through the pending check, itemContentView's
     * visibility too.
     */
    private boolean onChangeViewModelContextMenuVisibility(android.databinding.ObservableBoolean ViewModelContextMenuVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x4 affects only markAllChatsReadButton's visibility.
     */
    private boolean onChangeViewModelMarkAllAsReadVisibility(android.databinding.ObservableBoolean ViewModelMarkAllAsReadVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Each view-model property id maps to its own dirty bit, so only the views that read that
     * property rebind. For example, a dateText change (id 38) sets 0x200, which matches only the
     * 0x20208 mask and rewrites textViewDate alone. Ids not listed return false and cause no
     * rebind.
     */
    private boolean onChangeViewModel(com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole view model changed. Bit 0x8 is in every view-model mask,
            // so every value, including the three observable fields, is read again.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // avatarUrl
            case 10: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // chatNameText
            case 24: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // dateText
            case 38: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // dimen30
            case 39: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // dimen51
            case 40: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // markAsReadVisibility
            case 60: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            // pending
            case 77: {
                // The pending bit 0x40 shares the mask 0x2004a with the context-menu bit 0x2,
                // because both feed itemContentView's visibility.
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // secondaryText
            case 91: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            // secondaryTextColor
            case 92: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            // smallAvatarUrl
            case 99: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            // smallAvatarVisibility
            case 100: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            // unreadCount
            case 112: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            // unreadCountVisibility
            case 113: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside one lock. A change that arrives during this pass
        // then sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when viewModel is null. Each write below uses
        // the same mask as the read that would have replaced its default.
        java.lang.String viewModelUnreadCount = null;
        boolean viewModelGroupChatIndicatorVisibility = false;
        int viewModelDimen51 = 0;
        boolean viewModelPending = false;
        boolean viewModelIsPending = false;
        com.dorledor.view.AvatarImageWrapper viewModelSmallAvatarUrl = null;
        boolean viewModelContextMenuVisibilityGet = false;
        int viewModelDimen30 = 0;
        android.databinding.ObservableBoolean viewModelTypingProgressVisibility = null;
        boolean viewModelUnreadCountVisibility = false;
        int viewModelSecondaryTextColor = 0;
        boolean viewModelTypingProgressVisibilityGet = false;
        java.lang.String viewModelChatNameText = null;
        java.lang.String viewModelDateText = null;
        boolean viewModelSmallAvatarVisibility = false;
        java.lang.String viewModelSecondaryText = null;
        boolean viewModelMarkAsReadVisibility = false;
        com.dorledor.view.AvatarImageWrapper viewModelAvatarUrl = null;
        boolean viewModelAnonIndicatorVisibility = false;
        android.databinding.ObservableBoolean viewModelContextMenuVisibility = null;
        boolean viewModelMarkAllAsReadVisibilityGet = false;
        boolean viewModelContextMenuVisibilityGet1 = false;
        android.databinding.ObservableBoolean viewModelMarkAllAsReadVisibility = null;
        boolean contextMenuVisibleIfNotPending = false;

        // The field is read once, so the whole pass works on a single view model even if
        // setViewModel runs in the meantime.
        com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel viewModel = mViewModel;

        // 0x3ffff covers every bit from 0x1 through 0x20000 that mDirtyFlags can hold. Bits
        // 0x40000 and 0x80000 are only ever set in the local copy below.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // Each block reads a value when its own property bit, the view-model bit 0x8 or the
            // full-rebind bit 0x20000 is set. Here 0x24008 is unreadCount's 0x4000 plus those two.
            if (((dirtyFlags & 0x24008L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.unreadCount
                        viewModelUnreadCount = viewModel.getUnreadCount();
                    }
            }
            if (((dirtyFlags & 0x20008L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.groupChatIndicatorVisibility
                        viewModelGroupChatIndicatorVisibility = viewModel.getGroupChatIndicatorVisibility();
                        // read viewModel.anonIndicatorVisibility
                        viewModelAnonIndicatorVisibility = viewModel.getAnonIndicatorVisibility();
                    }
            }
            if (((dirtyFlags & 0x20028L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.dimen51
                        viewModelDimen51 = viewModel.getDimen51();
                    }
            }
            // itemContentView's visibility depends on pending (0x40), the context-menu flag (0x2),
            // the view model (0x8) and the full rebind (0x20000), hence the mask 0x2004a.
            if (((dirtyFlags & 0x2004aL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isPending()
                        viewModelPending = viewModel.isPending();
                    }


                    // read !viewModel.isPending
                    viewModelIsPending = !viewModelPending;
                // This adds a local-only bit: 0x80000 when the row is not pending, which tells a
                // later block to read the context-menu flag, and 0x40000 otherwise. Neither bit is
                // stored back into mDirtyFlags.
                if((dirtyFlags & 0x2004aL) != 0) {
                    if(viewModelIsPending) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            if (((dirtyFlags & 0x20808L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.smallAvatarUrl
                        viewModelSmallAvatarUrl = viewModel.getSmallAvatarUrl();
                    }
            }
            if (((dirtyFlags & 0x20018L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.dimen30
                        viewModelDimen30 = viewModel.getDimen30();
                    }
            }
            // For each observable field, the field object is registered again in its slot whenever
            // its mask matches. A new view model, or a field that has become null, therefore moves
            // the listener to the current object.
            if (((dirtyFlags & 0x20009L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.typingProgressVisibility
                        viewModelTypingProgressVisibility = viewModel.typingProgressVisibility;
                    }
                    // Registering null clears slot 0, so a null view model leaves no listener on
                    // the previous ObservableBoolean.
                    updateRegistration(0, viewModelTypingProgressVisibility);


                    if (viewModelTypingProgressVisibility != null) {
                        // read viewModel.typingProgressVisibility.get()
                        viewModelTypingProgressVisibilityGet = viewModelTypingProgressVisibility.get();
                    }
            }
            if (((dirtyFlags & 0x22008L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.secondaryTextColor
                        viewModelSecondaryTextColor = viewModel.getSecondaryTextColor();
                    }
            }
            if (((dirtyFlags & 0x20108L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.chatNameText
                        viewModelChatNameText = viewModel.getChatNameText();
                    }
            }
            if (((dirtyFlags & 0x21008L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.secondaryText
                        viewModelSecondaryText = viewModel.getSecondaryText();
                    }
            }
            if (((dirtyFlags & 0x2000aL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.contextMenuVisibility
                        viewModelContextMenuVisibility = viewModel.contextMenuVisibility;
                    }
                    // Slot 1 follows the context-menu flag; when the row is not pending, the block
                    // after this section registers the same object again.
                    updateRegistration(1, viewModelContextMenuVisibility);


                    if (viewModelContextMenuVisibility != null) {
                        // read viewModel.contextMenuVisibility.get()
                        viewModelContextMenuVisibilityGet = viewModelContextMenuVisibility.get();
                    }
            }
            if (((dirtyFlags & 0x28008L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.unreadCountVisibility
                        viewModelUnreadCountVisibility = viewModel.getUnreadCountVisibility();
                    }
            }
            if (((dirtyFlags & 0x20208L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.dateText
                        viewModelDateText = viewModel.getDateText();
                    }
            }
            if (((dirtyFlags & 0x20408L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.smallAvatarVisibility
                        viewModelSmallAvatarVisibility = viewModel.getSmallAvatarVisibility();
                    }
            }
            if (((dirtyFlags & 0x20088L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.getAvatarUrl();
                    }
            }
            if (((dirtyFlags & 0x30008L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.markAsReadVisibility
                        viewModelMarkAsReadVisibility = viewModel.getMarkAsReadVisibility();
                    }
            }
            // The mark-all flag uses slot 2 and mask 0x2000c, which joins its own bit 0x4 with the
            // view-model bit and the full-rebind bit.
            if (((dirtyFlags & 0x2000cL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.markAllAsReadVisibility
                        viewModelMarkAllAsReadVisibility = viewModel.markAllAsReadVisibility;
                    }
                    updateRegistration(2, viewModelMarkAllAsReadVisibility);


                    if (viewModelMarkAllAsReadVisibility != null) {
                        // read viewModel.markAllAsReadVisibility.get()
                        viewModelMarkAllAsReadVisibilityGet = viewModelMarkAllAsReadVisibility.get();
                    }
            }
        }

        // This is reached only when the row is not pending. It reads contextMenuVisibility again,
        // registers it in slot 1 again, and then inverts the value it read.
        if ((dirtyFlags & 0x80000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contextMenuVisibility
                    viewModelContextMenuVisibility = viewModel.contextMenuVisibility;
                }
                updateRegistration(1, viewModelContextMenuVisibility);


                if (viewModelContextMenuVisibility != null) {
                    // read viewModel.contextMenuVisibility.get()
                    viewModelContextMenuVisibilityGet1 = viewModelContextMenuVisibility.get();
                }


                // read !viewModel.contextMenuVisibility.get()
                viewModelContextMenuVisibilityGet1 = !viewModelContextMenuVisibilityGet1;
        }
        // Worked case: not pending with the context menu hidden gives true, so itemContentView is
        // set from true. Pending gives false whatever the menu shows. With a null view model,
        // pending reads false and the menu reads false, so the result is true.
        if ((dirtyFlags & 0x2004aL) != 0) {

                // read viewModel.isPending == false ? !viewModel.contextMenuVisibility.get() : false
                contextMenuVisibleIfNotPending = ((viewModelIsPending)) ? (viewModelContextMenuVisibilityGet1) : (false);
        }
        // Only bit 0x80, 0x8 or 0x20000 rewrites the large avatar image.
        if ((dirtyFlags & 0x20088L) != 0) {

            this.chatAvatar.setAvatarUrl(viewModelAvatarUrl);
        }
        // Listeners are attached only on a full rebind. They never change after construction and
        // look up mViewModel at the moment of each click.
        if ((dirtyFlags & 0x20000L) != 0) {

            this.deleteChatButton.setOnClickListener(mCallback129);
            this.deleteChatButton.setOnLongClickListener(mCallback130);
            this.itemContentView.setOnLongClickListener(mCallback123);
            this.markAllChatsReadButton.setOnClickListener(mCallback127);
            this.markAllChatsReadButton.setOnLongClickListener(mCallback128);
            this.markChatReadButton.setOnClickListener(mCallback125);
            this.markChatReadButton.setOnLongClickListener(mCallback126);
            this.mboundView10.setOnClickListener(mCallback124);
        }
        // dimen30 pads the top and bottom and dimen51 the left and right. Each pair is rewritten
        // only when its own bit (0x10 or 0x20) or a broader bit is set.
        if ((dirtyFlags & 0x20018L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.itemContentView, viewModelDimen30);
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.itemContentView, viewModelDimen30);
        }
        if ((dirtyFlags & 0x20028L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.itemContentView, viewModelDimen51);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.itemContentView, viewModelDimen51);
        }
        if ((dirtyFlags & 0x2004aL) != 0) {

            // BindAdapters.convertBooleanToVisibility turns each boolean into a visibility value;
            // the mapping is defined there.
            this.itemContentView.setVisibility(BindAdapters.convertBooleanToVisibility(contextMenuVisibleIfNotPending));
        }
        if ((dirtyFlags & 0x2000cL) != 0) {

            this.markAllChatsReadButton.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelMarkAllAsReadVisibilityGet));
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            this.markChatReadButton.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelMarkAsReadVisibility));
        }
        // mboundView10 shows the context-menu flag directly, while itemContentView uses its
        // inverse when not pending. When the row is not pending, one of the two is set from true
        // and the other from false.
        if ((dirtyFlags & 0x2000aL) != 0) {

            this.mboundView10.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelContextMenuVisibilityGet));
        }
        if ((dirtyFlags & 0x20008L) != 0) {

            this.mboundView3.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelGroupChatIndicatorVisibility));
            this.mboundView4.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelAnonIndicatorVisibility));
        }
        if ((dirtyFlags & 0x20408L) != 0) {

            this.mboundView7.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelSmallAvatarVisibility));
        }
        // mboundView7 gets its visibility (0x400) and its image (0x800) under separate masks, so a
        // change to one leaves the other untouched.
        if ((dirtyFlags & 0x20808L) != 0) {

            this.mboundView7.setAvatarUrl(viewModelSmallAvatarUrl);
        }
        // mboundView8 gets its text, color and visibility from three separate bits. Its visibility
        // follows typingProgressVisibility, not the secondary text.
        if ((dirtyFlags & 0x21008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelSecondaryText);
        }
        if ((dirtyFlags & 0x22008L) != 0) {

            this.mboundView8.setTextColor(viewModelSecondaryTextColor);
        }
        if ((dirtyFlags & 0x20009L) != 0) {

            this.mboundView8.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelTypingProgressVisibilityGet));
        }
        if ((dirtyFlags & 0x20108L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewChatName, viewModelChatNameText);
        }
        if ((dirtyFlags & 0x20208L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDate, viewModelDateText);
        }
        if ((dirtyFlags & 0x24008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.unreadCountText, viewModelUnreadCount);
        }
        if ((dirtyFlags & 0x28008L) != 0) {

            this.unreadCountText.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelUnreadCountVisibility));
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Dispatches click source ids set in the constructor: 2 is mboundView10, 3
        // markChatReadButton, 5 markAllChatsReadButton and 7 deleteChatButton. Each case reads
        // mViewModel at click time and does nothing when it is null.
        switch(sourceId) {
            case 2: {
                // viewModel
                com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onContextMenuClick();
                }
                break;
            }
            // mViewModel is read into two locals, each checked for null. One supplies
            // getChatModel() and the other receives onMarkReadClicked, so the chat model passed is
            // whatever the view model returns at click time.
            case 3: {
                // viewModel
                com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel viewModel1 = mViewModel;
                // viewModel.getChatModel()
                com.dorledor.core.realm.objects.ChatUpdateRealm viewModelChatModel = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                    if (viewModelJavaLangObjectNull1) {

                        viewModelChatModel = viewModel1.getChatModel();

                        viewModel.onMarkReadClicked(viewModelChatModel);
                    }
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The clicked view itself is passed on to the view model.
                    viewModel.onMarkAllReadClicked(callbackArg_0);
                }
                break;
            }
            case 7: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel viewModel = mViewModel;
                // viewModel.getId()
                java.lang.String viewModelId = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The id is read at click time and passed, with the clicked view, to
                    // onDeleteClicked.
                    viewModelId = viewModel.getId();

                    viewModel.onDeleteClicked(callbackArg_0, viewModelId);
                }
                break;
            }
        }
    }
    /**
     * Long-click ids are 1 for itemContentView, 4 for markChatReadButton, 6 for
     * markAllChatsReadButton and 8 for deleteChatButton. The boolean the view model returns is
     * passed back as the consumed flag.
     */
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onLongClick()
                boolean viewModelOnLongClick = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelOnLongClick = viewModel.onLongClick();
                    return viewModelOnLongClick;
                }
                // With a null view model, the case falls through to return false, so the long
                // press counts as not handled.
                break;
            }
            case 4: {
                // viewModel
                com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onMarkReadLongClick(callbackArg_0)
                boolean viewModelOnMarkReadLongClickCallbackArg0 = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelOnMarkReadLongClickCallbackArg0 = viewModel.onMarkReadLongClick(callbackArg_0);
                    return viewModelOnMarkReadLongClickCallbackArg0;
                }
                break;
            }
            case 6: {
                // viewModel
                com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onMarkAllReadLongClick(callbackArg_0)
                boolean viewModelOnMarkAllReadLongClickCallbackArg0 = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelOnMarkAllReadLongClickCallbackArg0 = viewModel.onMarkAllReadLongClick(callbackArg_0);
                    return viewModelOnMarkAllReadLongClickCallbackArg0;
                }
                break;
            }
            case 8: {
                // viewModel
                com.dorledor.core.screens.chatslist.ChatUpdateItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onDeleteLongClick(callbackArg_0)
                boolean viewModelOnDeleteLongClickCallbackArg0 = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelOnDeleteLongClickCallbackArg0 = viewModel.onDeleteLongClick(callbackArg_0);
                    return viewModelOnDeleteLongClickCallbackArg0;
                }
                break;
            }
        }
        return false;
    }
    /**
     * This uses the default DataBindingComponent held by DataBindingUtil; the four-argument
     * overload lets a caller supply its own.
     */
    public static ListItemChatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemChatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the list_item_chat layout and returns this binding for it;
        // attachToRoot works as it does in LayoutInflater.inflate.
        return android.databinding.DataBindingUtil.<ListItemChatBinding>inflate(inflater, im.hassmessenger.android.R.layout.list_item_chat, root, attachToRoot, bindingComponent);
    }
    /**
     * This binds an already inflated view whose tag must equal the layout's marker string. Any
     * other tag, including null, throws a RuntimeException that names the tag found.
     */
    public static ListItemChatBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/list_item_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor then maps the child views and requests the first full bind.
        return new ListItemChatBinding(bindingComponent, view);
    }
}
