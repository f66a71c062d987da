/*
 * Binds one BaseViewItem to an eleven-view message row made of a header date, an avatar, a user
 * name, two dates and body text. setItem and the item's two ObservableBoolean fields
 * (actionsVisibility and headerDateVisibility) set bits in mDirtyFlags under the instance lock and
 * ask for a rebind. executeBindings then takes and clears those bits and applies only the view
 * updates they cover. Bit 0x1 stands for actionsVisibility, 0x2 for headerDateVisibility, 0x4 for
 * the item, and 0x8 for a full invalidate, which every branch mask contains. Clicks and long
 * clicks come back through numbered callbacks to the item's toggle methods, while avatar and name
 * taps go to the item's event handler.
 */
package com.dorledor.databinding;

import android.view.View;

public class MultiListItemCommonInfoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mContainer;
    private final android.widget.FrameLayout mHeaderDateContainer;
    private final android.support.v7.widget.AppCompatTextView mHeaderDateText;
    private final android.widget.FrameLayout mAvatarFrame;
    private final com.dorledor.view.AvatarImageView mAvatarView;
    private final android.widget.LinearLayout mUserInfoContainer;
    private final android.widget.FrameLayout mAvatarStatusContainer;
    private final android.support.v7.widget.AppCompatTextView mUserNameText;
    private final android.support.v7.widget.AppCompatTextView mDateText;
    private final android.support.v7.widget.AppCompatTextView mActionsDateText;
    public final android.support.v7.widget.AppCompatTextView text;
    private com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem mItem;
    /**
     * Created on the first bind that has a non-null eventHandler and reused after that, so
     * rebinding the same row does not allocate a new listener.
     */
    private OnClickListenerImpl mItemEventHandlerOnAvatarClickAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * the first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // With no included layouts and no id-only views, mapBindings fills the bindings array from
        // the tagged views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }


    public MultiListItemCommonInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots, matching the two updateRegistration calls
        // (slots 0 and 1) in executeBindings.
        super(bindingComponent, root, 2);
        // Collects the layout's 11 views as indexes 0 to 10, and each cast below depends on that
        // index order.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mHeaderDateContainer = (android.widget.FrameLayout) bindings[1];
        this.mHeaderDateContainer.setTag(null);
        this.mHeaderDateText = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.mHeaderDateText.setTag(null);
        this.mAvatarFrame = (android.widget.FrameLayout) bindings[3];
        this.mAvatarFrame.setTag(null);
        this.mAvatarView = (com.dorledor.view.AvatarImageView) bindings[4];
        this.mAvatarView.setTag(null);
        this.mUserInfoContainer = (android.widget.LinearLayout) bindings[5];
        this.mUserInfoContainer.setTag(null);
        this.mAvatarStatusContainer = (android.widget.FrameLayout) bindings[6];
        this.mAvatarStatusContainer.setTag(null);
        this.mUserNameText = (android.support.v7.widget.AppCompatTextView) bindings[7];
        this.mUserNameText.setTag(null);
        this.mDateText = (android.support.v7.widget.AppCompatTextView) bindings[8];
        this.mDateText.setTag(null);
        this.mActionsDateText = (android.support.v7.widget.AppCompatTextView) bindings[9];
        this.mActionsDateText.setTag(null);
        this.text = (android.support.v7.widget.AppCompatTextView) bindings[10];
        this.text.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mRootClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        mUserNameLongClickCallback = new android.databinding.generated.callback.OnLongClickListener(this, 6);
        mTextLongClickCallback = new android.databinding.generated.callback.OnLongClickListener(this, 7);
        mAvatarLongClickCallback = new android.databinding.generated.callback.OnLongClickListener(this, 4);
        mUserInfoLongClickCallback = new android.databinding.generated.callback.OnLongClickListener(this, 5);
        mContainerLongClickCallback = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        mAvatarFrameLongClickCallback = new android.databinding.generated.callback.OnLongClickListener(this, 3);
        // Sets the full-invalidate bit so the first executeBindings attaches the fixed listeners
        // and reads every item value.
        invalidateAll();
    }

    /**
     * Replaces the flags instead of ORing them, because 0x8 is in every mask that executeBindings
     * tests (0xc, 0xd, 0xe and 0x8), so this one bit forces every branch to run.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings, which clears all of
     * them in one step.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 53 is accepted, and it goes to setItem; any other id returns false so the
     * caller knows this layout has no such variable.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 53 :
                setItem((com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The item field is written outside the lock, and executeBindings copies it to a local before
     * using it; bit 0x4 makes the next pass reread every item value.
     */
    public void setItem(com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem Item) {
        this.mItem = Item;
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
                return onChangeItemHeaderDateVisibility((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true; any other fieldId leaves the flags unchanged
     * and returns false.
     */
    private boolean onChangeItemActionsVisibility(android.databinding.ObservableBoolean ItemActionsVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule as for actionsVisibility, but it sets bit 0x2.
     */
    private boolean onChangeItemHeaderDateVisibility(android.databinding.ObservableBoolean ItemHeaderDateVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // this pass sets fresh bits and leads to another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem item = mItem;
        java.lang.String ItemHeaderDate = null;
        boolean ItemHeaderDateVisibilityGet = false;
        android.databinding.ObservableBoolean ItemActionsVisibility = null;
        com.dorledor.view.AvatarImageWrapper ItemAvatarUrl = null;
        java.lang.String ItemDate = null;
        android.graphics.drawable.Drawable ItemUserAvatarRing = null;
        com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler ItemEventHandler = null;
         boolean ItemActionsVisibilityGet = false;
        java.lang.String ItemUserNameText = null;
        boolean ItemTheSame = false;
        java.lang.String ItemText = null;
        int ItemUserNameTextColor = 0;
        int ItemTextColor = 0;
        android.databinding.ObservableBoolean ItemHeaderDateVisibility = null;
        boolean ItemActionsVisibilityItemTheSameBooleanFalse = false;
        boolean ItemTextVisibility = false;
        android.view.View.OnClickListener ItemEventHandlerOnAvatarClickAndroidViewViewOnClickListener = null;
        boolean ItemIsTheSame = false;

        // 0xf covers the four input bits; bits 0x10 and 0x20 are only ever set further down, as
        // local markers of the actionsVisibility value.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means the item was replaced or a full invalidate happened, and every item value
            // except the two observables is refreshed here.
            if ((dirtyFlags & 0xcL) != 0) {

                    // With a null item every local keeps its default: texts and listener are null,
                    // colours are 0 and ItemTextVisibility is false, and because ItemIsTheSame
                    // stays false, ItemTheSame becomes true.
                    if (item != null) {
                        // read item.headerDate
                        ItemHeaderDate = item.getHeaderDate();
                        // read item.avatarUrl
                        ItemAvatarUrl = item.getAvatarUrl();
                        // read item.date
                        ItemDate = item.getDate();
                        // read item.userAvatarRing
                        ItemUserAvatarRing = item.getUserAvatarRing();
                        // read item.eventHandler
                        ItemEventHandler = item.eventHandler;
                        // read item.userNameText
                        ItemUserNameText = item.getUserNameText();
                        // read item.text
                        ItemText = item.getText();
                        // read item.userNameTextColor
                        ItemUserNameTextColor = item.getUserNameTextColor();
                        // read item.textColor
                        ItemTextColor = item.getTextColor();
                        // read item.textVisibility
                        ItemTextVisibility = item.getTextVisibility();
                        // read item.isTheSame
                        ItemIsTheSame = item.isTheSame();
                    }


                    // A null eventHandler leaves the avatar and name listener null, which removes
                    // any listener left from a previous item; otherwise the shared
                    // OnClickListenerImpl is pointed at the new handler.
                    if (ItemEventHandler != null) {
                        // read item.eventHandler != null ? this::onAvatarClick : null
                        OnClickListenerImpl ItemEventHandlerOnAvatarClickAndroidViewViewOnClickListener1 = (mItemEventHandlerOnAvatarClickAndroidViewViewOnClickListener == null) ? (mItemEventHandlerOnAvatarClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemEventHandlerOnAvatarClickAndroidViewViewOnClickListener;
                        // read item.eventHandler != null ? this::onAvatarClick : null
                        ItemEventHandlerOnAvatarClickAndroidViewViewOnClickListener = ItemEventHandlerOnAvatarClickAndroidViewViewOnClickListener1.setValue(ItemEventHandler);
                    }



                // ItemTheSame is the negation of item.isTheSame() and drives the visibility of
                // both the avatar and the avatar status container; for example, isTheSame()
                // returning true passes false for both views.
                if (!ItemIsTheSame) {

                    ItemTheSame = true;
                }
                else {
                    ItemTheSame = false;
                }
            }
            // 0xd means actionsVisibility changed (0x1), the item was replaced, or a full
            // invalidate happened.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (item != null) {
                        // read item.actionsVisibility
                        ItemActionsVisibility = item.actionsVisibility;
                    }
                // Registers the current observable in slot 0 so its later changes reach
                // onFieldChange; this runs even when the item or its field is null.
                updateRegistration(0, ItemActionsVisibility);


                if (ItemActionsVisibility != null) {
                    // read item.actionsVisibility.get()
                    ItemActionsVisibilityGet = ItemActionsVisibility.get();
                }
                // Records the value read as bit 0x20 (true) or 0x10 (false), in the local flags
                // only; bit 0x20 decides below whether isTheSame must be read.
                if((dirtyFlags & 0xdL) != 0) {
                    if(ItemActionsVisibilityGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
            // 0xe means headerDateVisibility changed (0x2), the item was replaced, or a full
            // invalidate happened; slot 1 is registered the same way as slot 0.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (item != null) {
                        // read item.headerDateVisibility
                        ItemHeaderDateVisibility = item.headerDateVisibility;
                    }
                updateRegistration(1, ItemHeaderDateVisibility);


                if (ItemHeaderDateVisibility != null) {
                    // read item.headerDateVisibility.get()
                    ItemHeaderDateVisibilityGet = ItemHeaderDateVisibility.get();
                }
            }
        }
        // isTheSame is read again here because a pass triggered by bit 0x1 alone skipped the 0xc
        // block, which would leave ItemIsTheSame false. Example: flags 0x1 with actionsVisibility
        // true become 0x21, so isTheSame is read and decides whether the actions date is shown.
        if ((dirtyFlags & 0x20L) != 0) {

                if (item != null) {
                    // read item.isTheSame
                    ItemIsTheSame = item.isTheSame();
                }
        }
        // The actions date gets true only when actionsVisibility is true and isTheSame() is true;
        // a false actionsVisibility gives false without consulting isTheSame.
        if((dirtyFlags & 0xdL) != 0) {
                if(ItemActionsVisibilityGet) {
                        ItemActionsVisibilityItemTheSameBooleanFalse = ItemIsTheSame;
                }
                else {
                        ItemActionsVisibilityItemTheSameBooleanFalse = false;
                }
        }

        // The listeners held in final fields never change, so they are attached only on a full
        // invalidate, which the constructor triggers once.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mContainer.setOnClickListener(mRootClickCallback);
            this.mContainer.setOnLongClickListener(mContainerLongClickCallback);
            this.mAvatarFrame.setOnLongClickListener(mAvatarFrameLongClickCallback);
            this.mAvatarView.setOnLongClickListener(mAvatarLongClickCallback);
            this.mUserInfoContainer.setOnLongClickListener(mUserInfoLongClickCallback);
            this.mUserNameText.setOnLongClickListener(mUserNameLongClickCallback);
            this.text.setOnLongClickListener(mTextLongClickCallback);
        }
        // The header date container follows headerDateVisibility.get(), and a null item or null
        // field passes false.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mHeaderDateContainer.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(ItemHeaderDateVisibilityGet));
        }
        // The avatar and the user name share one click listener, so tapping either one calls
        // onAvatarClick on the item's handler; mDateText and mActionsDateText show the same date
        // string.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mHeaderDateText, ItemHeaderDate);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mAvatarView, ItemUserAvatarRing);
            this.mAvatarView.setOnClickListener(ItemEventHandlerOnAvatarClickAndroidViewViewOnClickListener);
            this.mAvatarView.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(ItemTheSame));
            this.mAvatarView.setAvatarUrl(ItemAvatarUrl);
            this.mAvatarStatusContainer.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(ItemTheSame));
            this.mUserNameText.setOnClickListener(ItemEventHandlerOnAvatarClickAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mUserNameText, ItemUserNameText);
            this.mUserNameText.setTextColor(ItemUserNameTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mDateText, ItemDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mActionsDateText, ItemDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, ItemText);
            this.text.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(ItemTextVisibility));
            com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem.bindColorFilter(this.text, ItemTextColor);
        }
        // Applied last because its value needs both the 0xd step and the 0x20 step above.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mActionsDateText.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(ItemActionsVisibilityItemTheSameBooleanFalse));
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem item = mItem;
        // item != null
        boolean ItemJavaLangObjectNull = false;



        // Only source id 1 uses this click path, so sourceId is not checked, and a click while no
        // item is bound does nothing.
        ItemJavaLangObjectNull = (item) != (null);
        if (ItemJavaLangObjectNull) {



            item.toggleActionsVisibility();
        }
    }
    /**
     * Each long-click id from 2 to 7 does the same thing: it calls longToggleActionsVisibility
     * with the pressed view and returns its result. With no item bound the result stays false, so
     * the long press is reported as not handled.
     */
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        boolean result = false;

        // An id outside 2 to 7 matches no case and returns false.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // item
                com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem item = mItem;
                // item != null
                boolean ItemJavaLangObjectNull = false;



                ItemJavaLangObjectNull = (item) != (null);
                if (ItemJavaLangObjectNull) {



                    result = item.longToggleActionsVisibility(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // item
                com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem item = mItem;
                // item != null
                boolean ItemJavaLangObjectNull = false;



                ItemJavaLangObjectNull = (item) != (null);
                if (ItemJavaLangObjectNull) {



                    result = item.longToggleActionsVisibility(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // item
                com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem item = mItem;
                // item != null
                boolean ItemJavaLangObjectNull = false;



                ItemJavaLangObjectNull = (item) != (null);
                if (ItemJavaLangObjectNull) {



                    result = item.longToggleActionsVisibility(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // item
                com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem item = mItem;
                // item != null
                boolean ItemJavaLangObjectNull = false;



                ItemJavaLangObjectNull = (item) != (null);
                if (ItemJavaLangObjectNull) {



                    result = item.longToggleActionsVisibility(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // item
                com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem item = mItem;
                // item != null
                boolean ItemJavaLangObjectNull = false;



                ItemJavaLangObjectNull = (item) != (null);
                if (ItemJavaLangObjectNull) {



                    result = item.longToggleActionsVisibility(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // item
                com.dorledor.core.screens.messaging.multiadapter.models.BaseViewItem item = mItem;
                // item != null
                boolean ItemJavaLangObjectNull = false;



                ItemJavaLangObjectNull = (item) != (null);
                if (ItemJavaLangObjectNull) {



                    result = item.longToggleActionsVisibility(callbackArg_0);
                }
                break;
            }
        }
        return result;
    }
    // Listeners
    private final View.OnClickListener mRootClickCallback;
    private final View.OnLongClickListener mContainerLongClickCallback;
    private final View.OnLongClickListener mAvatarFrameLongClickCallback;
    private final View.OnLongClickListener mAvatarLongClickCallback;
    private final View.OnLongClickListener mUserInfoLongClickCallback;
    private final View.OnLongClickListener mUserNameLongClickCallback;
    private final View.OnLongClickListener mTextLongClickCallback;
    /**
     * Accepts only a root view whose tag equals this layout's marker string; any other tag,
     * including null, throws RuntimeException instead of binding the wrong layout.
     */
    public static MultiListItemCommonInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/multi_list_item_common_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultiListItemCommonInfoBinding(bindingComponent, view);
    }
    /**
     * Holds the current event handler for the avatar and name views. setValue returns null for a
     * null handler, so the view gets no listener, and returns this otherwise; executeBindings
     * calls it only with a non-null handler.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler value;
        public OnClickListenerImpl setValue(com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAvatarClick(arg0); 
        }
    }
}
