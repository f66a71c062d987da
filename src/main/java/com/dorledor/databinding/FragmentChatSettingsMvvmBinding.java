/*
 * Binds a chat-settings layout to a ChatSettingsViewModel. The constructor caches the views from
 * the inflated tree, builds five click callbacks and calls invalidateAll, and each rebind runs
 * executeBindings, which copies view-model values into the views. Changes are tracked as bits in
 * mDirtyFlags: setViewModel, onFieldChange and invalidateAll only set bits under the object lock
 * and request a rebind, while executeBindings takes and clears the bits and refreshes just the
 * views whose masks match. Clicks come back through _internalCallbackOnClick, which forwards them
 * to a view-model handler chosen by source id, and toggling the notifications checkbox is written
 * back into viewModel.notifyChecked by an inverse listener.
 */
package com.dorledor.databinding;

import android.databinding.ViewDataBinding;

import com.dorledor.R;
import com.dorledor.view.AvatarImageWrapper;

/**
 * Acts as its own click dispatcher: each OnClickListener built in the constructor carries a source
 * id and calls back into _internalCallbackOnClick with that id.
 */
public class FragmentChatSettingsMvvmBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings resolves every view from this layout alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views found only by resource id, not by binding tag; each maps to a fixed index in the
     * array returned by mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 12 to 15 follow the tagged views at 0 to 11, which is why the constructor sizes
        // the array at 16 and reads these four without clearing a tag.
        sViewsWithIds.put(R.id.linear_layout_me, 12);
        sViewsWithIds.put(R.id.linear_layout, 13);
        sViewsWithIds.put(R.id.buttons, 14);
        sViewsWithIds.put(R.id.pending_block, 15);
    }
    // views
    public final android.widget.TextView addToContacts;
    public final android.widget.TextView addUserButton;
    public final android.widget.TextView blockUserButton;
    /**
     * buttons, linearLayout, linearLayoutMe and pendingBlock are only exposed as fields;
     * executeBindings never writes to any of them.
     */
    public final android.widget.LinearLayout buttons;
    /**
     * Two-way bound: executeBindings sets it from viewModel.notifyChecked, and the inverse
     * listener below writes its state back.
     */
    public final android.support.v7.widget.AppCompatCheckBox chNotifications;
    public final com.dorledor.view.AvatarImageView imageViewAvatar;
    public final com.dorledor.view.AvatarImageView imageViewAvatarMe;
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.LinearLayout linearLayoutMe;
    public final android.widget.TextView markSpam;
    /**
     * Root NestedScrollView at index 0; it is private and is only touched to clear its tag.
     */
    private final android.support.v4.widget.NestedScrollView mboundView0;
    public final android.support.v7.widget.AppCompatTextView myBlockStatus;
    public final android.widget.LinearLayout pendingBlock;
    public final android.widget.TextView textViewContactName;
    public final android.widget.TextView textViewContactNameMe;
    public final android.widget.LinearLayout userCell;
    // variables
    private com.dorledor.core.screens.dialogsettings.chatsettings.ChatSettingsViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback118;
    /**
     * Each callback field wraps one source id (mCallback118 uses 1, mCallback119 uses 2,
     * mCallback120 uses 3, mCallback121 uses 4, mCallback122 uses 5); executeBindings attaches
     * them to their views only on the invalidate-all bit.
     */
    private final android.view.View.OnClickListener mCallback122;
    private final android.view.View.OnClickListener mCallback119;
    private final android.view.View.OnClickListener mCallback120;
    private final android.view.View.OnClickListener mCallback121;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener chNotificationsandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the checkbox's checked state changes; the new state is read from the view
        // itself rather than passed in.
        @Override
        public void onChange() {
            // Inverse of viewModel.notifyChecked.get()
            //         is viewModel.notifyChecked.set((observable.booleanValue()))
            boolean callbackArg_0 = chNotifications.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dorledor.core.screens.dialogsettings.chatsettings.ChatSettingsViewModel viewModel = mViewModel;
            // viewModel.notifyChecked
            android.databinding.ObservableBoolean viewModelNotifyChecked = null;
            // viewModel.notifyChecked != null
            boolean viewModelNotifyCheckedJavaLangObjectNull = false;



            // A null view model or a null notifyChecked field drops the toggle without storing it;
            // a later rebind covering the checkbox mask sets the box from the model again, or to
            // false when the model is absent.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNotifyChecked = viewModel.notifyChecked;

                viewModelNotifyCheckedJavaLangObjectNull = (viewModelNotifyChecked) != (null);
                if (viewModelNotifyCheckedJavaLangObjectNull) {




                    // When this changes the value, the ObservableBoolean notifies slot 0, so
                    // onChangeViewModelNotifyChecked sets bit 0x1 and a rebind calls setChecked
                    // with the value just stored.
                    viewModelNotifyChecked.set((((boolean) callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentChatSettingsMvvmBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 2 reserves two observable slots: slot 0 for viewModel.notifyChecked and slot 1 for
        // the view model itself, matching the two updateRegistration calls in this class.
        super(bindingComponent, root, 2);
        // Walks the inflated tree once into a 16-entry array: tagged bound views land at 0 to 11
        // and the id-only views at the indexes set in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.addToContacts = (android.widget.TextView) bindings[9];
        // Each tagged bound view has its tag reset to null once it is mapped; the id-only views at
        // 12 to 15 are left as they are.
        this.addToContacts.setTag(null);
        this.addUserButton = (android.widget.TextView) bindings[2];
        this.addUserButton.setTag(null);
        this.blockUserButton = (android.widget.TextView) bindings[11];
        this.blockUserButton.setTag(null);
        this.buttons = (android.widget.LinearLayout) bindings[14];
        this.chNotifications = (android.support.v7.widget.AppCompatCheckBox) bindings[1];
        this.chNotifications.setTag(null);
        this.imageViewAvatar = (com.dorledor.view.AvatarImageView) bindings[6];
        this.imageViewAvatar.setTag(null);
        this.imageViewAvatarMe = (com.dorledor.view.AvatarImageView) bindings[3];
        this.imageViewAvatarMe.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[13];
        this.linearLayoutMe = (android.widget.LinearLayout) bindings[12];
        this.markSpam = (android.widget.TextView) bindings[10];
        this.markSpam.setTag(null);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.myBlockStatus = (android.support.v7.widget.AppCompatTextView) bindings[8];
        this.myBlockStatus.setTag(null);
        this.pendingBlock = (android.widget.LinearLayout) bindings[15];
        this.textViewContactName = (android.widget.TextView) bindings[7];
        this.textViewContactName.setTag(null);
        this.textViewContactNameMe = (android.widget.TextView) bindings[4];
        this.textViewContactNameMe.setTag(null);
        this.userCell = (android.widget.LinearLayout) bindings[5];
        this.userCell.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback118 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback122 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback119 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback120 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback121 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Must run last: it sets the invalidate-all bit and requests the first rebind only after
        // every view field and callback exists, because that first executeBindings attaches all
        // five click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs into the flag set. Bit 0x200000 is included in every
                // mask in executeBindings, so on its own it refreshes every view and also attaches
                // the listeners. The field starts with all bits set, and the constructor's call
                // here replaces that value.
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is waiting, including a bit set by a change that arrived after
            // the last executeBindings took its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 116 is the variable id this binding treats as viewModel; any other id returns false
            // without a cast or any change.
            case 116 :
                setViewModel((com.dorledor.core.screens.dialogsettings.chatsettings.ChatSettingsViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.dorledor.core.screens.dialogsettings.chatsettings.ChatSettingsViewModel viewModel) {
        // Moves the slot-1 listener to the new view model, so its property notifications reach
        // onFieldChange with localFieldId 1 and the previous model's notifications stop arriving.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is part of every view-model mask, so replacing the model rereads every
            // property, including notifyChecked and both avatars.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its viewModel variable changed; the rebind is
        // requested right after.
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 for notifyChecked, 1 for
        // the view model. The return value says whether a rebind is needed, and any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotifyChecked((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((com.dorledor.core.screens.dialogsettings.chatsettings.ChatSettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotifyChecked(android.databinding.ObservableBoolean ViewModelNotifyChecked, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the checkbox bit 0x1; any other id from this observable
            // returns false and triggers nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.dorledor.core.screens.dialogsettings.chatsettings.ChatSettingsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets 0x2, the same bit as setViewModel, so every property is reread.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Each property id maps to one bit, and that bit appears only in the masks of the
            // views that property feeds. For example, id 2 sets 0x400, which only the
            // addContactAvailability mask 0x200402 tests, so only addToContacts.setEnabled reruns.
            case 2: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 5: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 6: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 13: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 14: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
            case 15: {
                synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
            // Ids 17 and 18 both feed myBlockStatus: 0x100 its text, 0x200 its visibility.
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 18: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 51: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 52: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 61: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 62: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 63: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 64: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 71: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // Id 111 sets 0x100000, which sits in the block-button visibility mask 0x380002,
            // because the unblock getter can change that button's visibility even when
            // blockButtonVisibility has not changed.
            case 111: {
                synchronized(this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        // Unlisted property ids return false and leave the views as they are.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a change arriving during this pass
        // sets fresh bits in mDirtyFlags and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean viewModelBlockButtonVisibility = false;
        java.lang.String viewModelInterlocutorThumbnail = null;
        java.lang.String viewModelMeId = null;
        boolean viewModelBlockButtonAvailability = false;
        java.lang.String viewModelInterlocutorId = null;
        int viewModelBlockButtonTextStyle = 0;
        java.lang.String viewModelBlockStatusInformerText = null;
        boolean viewModelAddInterlocutorsVisibility = false;
        boolean viewModelUnblockButtonVisibility = false;
        boolean viewBlockButtonOrUnblockVisibility = false;
        java.lang.String viewModelMeThumbnail = null;
        com.dorledor.view.AvatarImageWrapper viewModelMeAvatarImageWrapper = null;
        java.lang.String viewModelMyName = null;
        java.lang.String viewModelMarkSpamText = null;
        ua.my.im.android.myua.objects.roster.UserEntity viewModelMe = null;
        // Read once for the whole pass. If it is null, every local below keeps its default (false,
        // null or 0), and those defaults are what the setters push: null texts, false enabled
        // states and visibilities converted from false.
        com.dorledor.core.screens.dialogsettings.chatsettings.ChatSettingsViewModel viewModel = mViewModel;
        ua.my.im.android.myua.objects.roster.UserEntity viewModelInterlocutor = null;
        boolean viewModelMarkAsSpamVisibility = false;
        boolean viewModelNotifyCheckedGet = false;
        boolean viewModelAddContactVisibility = false;
        java.lang.String viewModelBlockButtonText = null;
        android.databinding.ObservableBoolean viewModelNotifyChecked = null;
        boolean viewModelAddInterlocutorsAvailability = false;
        java.lang.String viewModelInterlocutorName = null;
        com.dorledor.view.AvatarImageWrapper viewModelInterlocutorAvatarImageWrapper = null;
        boolean viewModelMarkSpamAvailability = false;
        java.lang.String viewModelAddContactText = null;
        boolean viewModelAddContactAvailability = false;
        boolean viewModelBlockStatusInformerVisibility = false;

        // 0x3fffff covers bits 0 to 21, every bit that can be set outside this method; bits
        // 0x400000 and 0x800000 are only added during this pass.
        if ((dirtyFlags & 0x3fffffL) != 0) {


            // Each block reads one getter when its own property bit, 0x2 (model replaced) or
            // 0x200000 (invalidate all) is set; here 0x240002 rereads blockButtonTextStyle on
            // property bit 0x40000.
            if ((dirtyFlags & 0x240002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.blockButtonTextStyle
                        viewModelBlockButtonTextStyle = viewModel.getBlockButtonTextStyle();
                    }
            }
            if ((dirtyFlags & 0x204002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.markSpamText
                        viewModelMarkSpamText = viewModel.getMarkSpamText();
                    }
            }
            if ((dirtyFlags & 0x200006L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.addInterlocutorsAvailability
                        viewModelAddInterlocutorsAvailability = viewModel.getAddInterlocutorsAvailability();
                    }
            }
            // Block-button visibility depends on two getters, so mask 0x380002 covers the block
            // bit 0x80000, the unblock bit 0x100000, the model bit and the invalidate-all bit.
            if ((dirtyFlags & 0x380002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.blockButtonVisibility
                        viewModelBlockButtonVisibility = viewModel.getBlockButtonVisibility();
                    }


                    // Adds a bit that exists only in this local copy: 0x800000 when the block flag
                    // is true, 0x400000 otherwise, which later decides whether
                    // unblockButtonVisibility is read at all.
                    if ((dirtyFlags & 0x380002L) != 0) {
                        if(viewModelBlockButtonVisibility) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
            }
            if ((dirtyFlags & 0x200102L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.blockStatusInformerText
                        viewModelBlockStatusInformerText = viewModel.getBlockStatusInformerText();
                    }
            }
            if ((dirtyFlags & 0x220002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.blockButtonText
                        viewModelBlockButtonText = viewModel.getBlockButtonText();
                    }
            }
            if ((dirtyFlags & 0x202002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.markSpamAvailability
                        viewModelMarkSpamAvailability = viewModel.getMarkSpamAvailability();
                    }
            }
            if ((dirtyFlags & 0x200402L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.addContactAvailability
                        viewModelAddContactAvailability = viewModel.getAddContactAvailability();
                    }
            }
            // Bit 0x1 lets a change in the ObservableBoolean alone refresh the checkbox without
            // rereading any other property.
            if ((dirtyFlags & 0x200003L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.notifyChecked
                        viewModelNotifyChecked = viewModel.notifyChecked;
                    }
                    // Re-points slot 0 at whichever notifyChecked the current model holds, so a
                    // replaced model or field keeps feeding onFieldChange; with a null model this
                    // passes null.
                    updateRegistration(0, viewModelNotifyChecked);


                    // A null field leaves viewModelNotifyCheckedGet false, so the box is
                    // unchecked.
                    if (viewModelNotifyChecked != null) {
                        // read viewModel.notifyChecked.get()
                        viewModelNotifyCheckedGet = viewModelNotifyChecked.get();
                    }
            }
            if ((dirtyFlags & 0x200202L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.blockStatusInformerVisibility
                        viewModelBlockStatusInformerVisibility = viewModel.getBlockStatusInformerVisibility();
                    }
            }
            if ((dirtyFlags & 0x200022L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.myName
                        viewModelMyName = viewModel.getMyName();
                    }
            }
            if ((dirtyFlags & 0x200802L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.addContactText
                        viewModelAddContactText = viewModel.getAddContactText();
                    }
            }
            if ((dirtyFlags & 0x208002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.markAsSpamVisibility
                        viewModelMarkAsSpamVisibility = viewModel.getMarkAsSpamVisibility();
                    }
            }
            if ((dirtyFlags & 0x200082L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.interlocutorName
                        viewModelInterlocutorName = viewModel.getInterlocutorName();
                    }
            }
            // Bit 0x10 marks the me property; a null me still yields a wrapper, built from a null
            // thumbnail and a null id.
            if ((dirtyFlags & 0x200012L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.me
                        viewModelMe = viewModel.getMe();
                    }


                    if (viewModelMe != null) {
                        // read viewModel.me.id
                        viewModelMeId = viewModelMe.id;
                        // read viewModel.me.thumbnail
                        viewModelMeThumbnail = viewModelMe.thumbnail;
                    }


                    // read com.dorledor.view.AvatarImageWrapper.create(viewModel.me.thumbnail, viewModel.me.id)
                    viewModelMeAvatarImageWrapper = AvatarImageWrapper.create(viewModelMeThumbnail, viewModelMeId);
            }
            if ((dirtyFlags & 0x20000aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.addInterlocutorsVisibility
                        viewModelAddInterlocutorsVisibility = viewModel.getAddInterlocutorsVisibility();
                    }
            }
            if ((dirtyFlags & 0x201002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.addContactVisibility
                        viewModelAddContactVisibility = viewModel.getAddContactVisibility();
                    }
            }
            if ((dirtyFlags & 0x210002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.blockButtonAvailability
                        viewModelBlockButtonAvailability = viewModel.getBlockButtonAvailability();
                    }
            }
            // Same pattern as the me avatar, driven by bit 0x40 for the interlocutor and fed to
            // imageViewAvatar.
            if ((dirtyFlags & 0x200042L) != 0) {




                    if (viewModel != null) {
                        // read viewModel.interlocutor
                        viewModelInterlocutor = viewModel.getInterlocutor();
                    }


                    if (viewModelInterlocutor != null) {
                        // read viewModel.interlocutor.id
                        viewModelInterlocutorId = viewModelInterlocutor.id;
                        // read viewModel.interlocutor.thumbnail
                        viewModelInterlocutorThumbnail = viewModelInterlocutor.thumbnail;
                    }


                    // read com.dorledor.view.AvatarImageWrapper.create(viewModel.interlocutor.thumbnail, viewModel.interlocutor.id)
                    viewModelInterlocutorAvatarImageWrapper = AvatarImageWrapper.create(viewModelInterlocutorThumbnail, viewModelInterlocutorId);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x400000L) != 0) {

                // Reached only when the block flag was false, so the unblock getter is skipped
                // whenever the block flag alone already makes the button visible.
                if (viewModel != null) {
                    // read viewModel.unblockButtonVisibility
                    viewModelUnblockButtonVisibility = viewModel.getUnblockButtonVisibility();
                }
        }
        // Example: block false and unblock true gives true; block true gives true without reading
        // unblock; both false gives false. A null model makes both false.
        if ((dirtyFlags & 0x380002L) != 0) {

                // read viewModel.blockButtonVisibility ? true : viewModel.unblockButtonVisibility
                viewBlockButtonOrUnblockVisibility = viewModelBlockButtonVisibility ? true : viewModelUnblockButtonVisibility;
        }

        // Setters run in the same masks as the reads above, so each view is touched only when one
        // of its inputs was marked.
        if ((dirtyFlags & 0x200402L) != 0) {
            // api target 1

            this.addToContacts.setEnabled(viewModelAddContactAvailability);
        }
        // Listeners are attached only on the invalidate-all bit, which the constructor sets, so
        // later partial rebinds leave them in place.
        if ((dirtyFlags & 0x200000L) != 0) {
            // api target 1

            this.addToContacts.setOnClickListener(mCallback120);
            this.addUserButton.setOnClickListener(mCallback118);
            this.blockUserButton.setOnClickListener(mCallback122);
            // The plain change listener is null; only the inverse listener is attached, carrying
            // checkbox changes back into notifyChecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chNotifications, (android.widget.CompoundButton.OnCheckedChangeListener)null, chNotificationsandroidCheckedAttrChanged);
            this.markSpam.setOnClickListener(mCallback121);
            this.userCell.setOnClickListener(mCallback119);
        }
        if ((dirtyFlags & 0x200802L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.addToContacts, viewModelAddContactText);
        }
        if ((dirtyFlags & 0x201002L) != 0) {
            // api target 1

            this.addToContacts.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelAddContactVisibility));
        }
        if ((dirtyFlags & 0x200006L) != 0) {
            // api target 1

            this.addUserButton.setEnabled(viewModelAddInterlocutorsAvailability);
        }
        if ((dirtyFlags & 0x20000aL) != 0) {
            // api target 1

            this.addUserButton.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelAddInterlocutorsVisibility));
        }
        if ((dirtyFlags & 0x210002L) != 0) {
            // api target 1

            this.blockUserButton.setEnabled(viewModelBlockButtonAvailability);
        }
        if ((dirtyFlags & 0x220002L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.blockUserButton, viewModelBlockButtonText);
        }
        if ((dirtyFlags & 0x240002L) != 0) {
            // api target 23

            if (getBuildSdkInt() >= 23) {

                    // setTextAppearance(int) exists only from API 23, so on older devices the
                    // style id is read but never applied.
                    this.blockUserButton.setTextAppearance(viewModelBlockButtonTextStyle);
            }
        }
        // Uses the combined block-or-unblock flag, so this one button is visible when either
        // getter returns true.
        if ((dirtyFlags & 0x380002L) != 0) {
            // api target 1

            this.blockUserButton.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewBlockButtonOrUnblockVisibility));
        }
        // Mask 0x200003 includes bit 0x1, which the inverse listener's write sets, so a toggle
        // that changes the model comes back here as a setChecked with the stored value.
        if ((dirtyFlags & 0x200003L) != 0) {
            // api target 1

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chNotifications, viewModelNotifyCheckedGet);
        }
        // The wrapper is rebuilt on each interlocutor change and passed on even when both of its
        // inputs are null.
        if ((dirtyFlags & 0x200042L) != 0) {
            // api target 1

            this.imageViewAvatar.setAvatarUrl(viewModelInterlocutorAvatarImageWrapper);
        }
        if ((dirtyFlags & 0x200012L) != 0) {
            // api target 1

            this.imageViewAvatarMe.setAvatarUrl(viewModelMeAvatarImageWrapper);
        }
        if ((dirtyFlags & 0x202002L) != 0) {
            // api target 1

            this.markSpam.setEnabled(viewModelMarkSpamAvailability);
        }
        if ((dirtyFlags & 0x204002L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.markSpam, viewModelMarkSpamText);
        }
        if ((dirtyFlags & 0x208002L) != 0) {
            // api target 1

            this.markSpam.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelMarkAsSpamVisibility));
        }
        if ((dirtyFlags & 0x200102L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.myBlockStatus, viewModelBlockStatusInformerText);
        }
        if ((dirtyFlags & 0x200202L) != 0) {
            // api target 1

            this.myBlockStatus.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelBlockStatusInformerVisibility));
        }
        if ((dirtyFlags & 0x200082L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewContactName, viewModelInterlocutorName);
        }
        if ((dirtyFlags & 0x200022L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewContactNameMe, viewModelMyName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dorledor.core.screens.dialogsettings.chatsettings.ChatSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids match the constructor: 1 addUserButton, 2 userCell, 3 addToContacts, 4
        // markSpam, 5 blockUserButton; a null view model turns any click into a no-op.
        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAddUserClicked();
                }
                break;
            }
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // This is blockUserButton's only click handler, used whether the block flag or
                    // only the unblock flag made the button visible.
                    viewModel.onBlockInterlocutorClicked();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onInterlocutorClicked();
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAddToContactsClicked();
                }
                break;
            }
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMarkAsSpamClicked();
                }
                break;
            }
        }
    }

    /**
     * Accepts only a root whose tag equals this layout's tag string and otherwise throws
     * RuntimeException with the actual tag in the message; a null tag also fails the equals check.
     */
    public static FragmentChatSettingsMvvmBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_chat_settings_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChatSettingsMvvmBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
