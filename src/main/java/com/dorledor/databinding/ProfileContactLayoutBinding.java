/*
 * Binds a contact-profile screen's views to two observable view models, a click handler and an
 * included app-bar binding, and routes view clicks back to them. Setters and observable change
 * callbacks set bits in the shared mDirtyFlags mask under the object's lock and ask for a rebind.
 * executeBindings then snapshots and clears that mask, recomputes only the expressions whose bits
 * are set, and pushes the results into the views. The contact's status code, its user id and the
 * model's edit-block, saving and blocking flags combine into visibility rules for the action
 * buttons, status text, edit box and floating button. Text typed into the name field flows back
 * into the app-bar model's name, and each click reaches the handler or model that is set when the
 * click happens.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.contactprofile.ContactProfileHandler;
import com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel;
import com.dorledor.core.screens.contactprofile.ProfileContactViewModel;
import com.dorledor.view.RadiusEditText;
import com.dorledor.view.RadiusEditTextValidationHelper;

/**
 * Implementing the click Listener lets the eight click wrappers built in the constructor call back
 * into _internalCallbackOnClick with their own source id.
 */
public class ProfileContactLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the 15 view slots and puts the app-bar layout at slot 13
        // under the root at slot 0. The scroll view, found by its id, takes slot 14. The
        // constructor reads views from the mapped array by these same slot numbers.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"profile_appbar_layout"},
            new int[] {13},
            new int[] {com.dorledor.R.layout.profile_appbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 14);
    }
    public final android.support.v7.widget.AppCompatTextView blockMeStatus;
    public final android.support.v7.widget.AppCompatButton btnSave;
    public final android.widget.LinearLayout editBox;
    public final com.dorledor.view.RadiusEditText editName;
    public final android.support.design.widget.FloatingActionButton fab;
    public final android.widget.LinearLayout mainBlock;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    /**
     * The six profile buttons at slots 4 to 9 have no public fields. Each gets a click callback,
     * and most get a visibility rule in executeBindings; slots 4 and 8 share the pending rule.
     */
    private final com.dorledor.view.ContactProfileButton mboundView4;
    private final com.dorledor.view.ContactProfileButton mboundView5;
    private final com.dorledor.view.ContactProfileButton mboundView6;
    private final com.dorledor.view.ContactProfileButton mboundView7;
    private final com.dorledor.view.ContactProfileButton mboundView8;
    private final com.dorledor.view.ContactProfileButton mboundView9;
    public final com.dorledor.databinding.ProfileAppbarLayoutBinding profileAppbar;
    public final android.support.v4.widget.NestedScrollView scroll;
    // variables
    private ContactEntityRealm mContact;
    /**
     * mAppbar and mModel are observed under local field ids 3 and 4. mHandler is never observed
     * and is read only when a click arrives.
     */
    private ProfileAppbarViewModel mAppbar;
    private ContactProfileHandler mHandler;
    private ProfileContactViewModel mModel;
    // listeners
    private android.databinding.InverseBindingListener editNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of appbar.name.get()
            //         is appbar.name.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = com.dorledor.view.RadiusEditText.getText(editName);
            // appbar.name
            com.dorledor.core.binds.ObservableString appbarName = null;
            // appbar != null
            boolean appbarJavaLangObjectNull = false;
            // appbar.name != null
            boolean appbarNameJavaLangObjectNull = false;
            // appbar
            com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel appbar = mAppbar;

            appbarJavaLangObjectNull = (appbar) != (null);
            if (appbarJavaLangObjectNull) {

                appbarName = appbar.name;

                appbarNameJavaLangObjectNull = (appbarName) != (null);
                if (appbarNameJavaLangObjectNull) {

                    appbarName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // state
    private long mDirtyFlags = -1L;
    // callbacks
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each wrapper holds this binding and a source id from 1 to 8, assigned in the constructor. A
     * click on the view it is attached to arrives at _internalCallbackOnClick with that id.
     */
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback41;

    /**
     * The 8 given to the superclass is the number of observable slots. It matches local field ids
     * 0 to 7, which onFieldChange switches on.
     */
    public ProfileContactLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 8);
        // mapBindings fills 15 slots from the root using the include table and the id table. Slot
        // 13 comes back as the included app-bar binding and is cast to that type.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.blockMeStatus = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.blockMeStatus.setTag(null);
        this.btnSave = (android.support.v7.widget.AppCompatButton) bindings[12];
        this.btnSave.setTag(null);
        this.editBox = (android.widget.LinearLayout) bindings[10];
        this.editBox.setTag(null);
        this.editName = (com.dorledor.view.RadiusEditText) bindings[11];
        this.editName.setTag(null);
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[1];
        this.fab.setTag(null);
        this.mainBlock = (android.widget.LinearLayout) bindings[2];
        this.mainBlock.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.dorledor.view.ContactProfileButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.dorledor.view.ContactProfileButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.dorledor.view.ContactProfileButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.dorledor.view.ContactProfileButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.dorledor.view.ContactProfileButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.dorledor.view.ContactProfileButton) bindings[9];
        this.mboundView9.setTag(null);
        this.profileAppbar = (com.dorledor.databinding.ProfileAppbarLayoutBinding) bindings[13];
        // The included binding becomes observable slot 0, so its changes arrive in onFieldChange
        // with local field id 0.
        setContainedBinding(this.profileAppbar);
        this.scroll = (android.support.v4.widget.NestedScrollView) bindings[14];
        setRootTag(root);
        // listeners
        mCallback39 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback45 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback46 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback43 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback42 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback44 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback40 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback41 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Called last so the first pass runs only after every field and callback is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2000 is the full-refresh bit. Every mask tested in executeBindings includes
            // it, so the next pass recomputes everything and also attaches the click listeners,
            // which happens only under this bit.
            mDirtyFlags = 0x2000L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        // hasPendingBindings likewise asks it as well as checking this object's mask.
        profileAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 8:
                setAppbar((ProfileAppbarViewModel) variable);
                break;
            case 28:
                setContact((ContactEntityRealm) variable);
                break;
            case 45:
                setHandler((ContactProfileHandler) variable);
                break;
            case 70:
                setModel((ProfileContactViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setContact(ContactEntityRealm Contact) {
        this.mContact = Contact;
    }
    public void setAppbar(ProfileAppbarViewModel Appbar) {
        // Moves the observer from the previous app-bar model to the new one in slot 3, so later
        // changes on it reach onChangeAppbar.
        updateRegistration(3, Appbar);
        this.mAppbar = Appbar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is set, but no mask in executeBindings tests it, so a new handler changes no view.
     * Clicks still use it, because each callback reads mHandler when it fires.
     */
    public void setHandler(ContactProfileHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is part of most masks in executeBindings, so a new model refreshes nearly every
     * view. For example, with dirtyFlags 0x10 both 0x3c76 and 0x2810 match, so status and contact
     * are read again.
     */
    public void setModel(ProfileContactViewModel Model) {
        updateRegistration(4, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileAppbar((com.dorledor.databinding.ProfileAppbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeModelBlockingContact((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelSavingContact((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeAppbar((ProfileAppbarViewModel) object, fieldId);
            case 4 :
                return onChangeModel((ProfileContactViewModel) object, fieldId);
            case 5 :
                return onChangeModelUsernameValidationHelper((android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper>) object, fieldId);
            case 6 :
                return onChangeModelShowEditBlock((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeAppbarName((com.dorledor.core.binds.ObservableString) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a whole-object notification, is handled. Bit 0x1 appears in no mask here,
     * but it keeps hasPendingBindings true until the next pass.
     */
    private boolean onChangeProfileAppbar(com.dorledor.databinding.ProfileAppbarLayoutBinding ProfileAppbar, int fieldId) {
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
    /**
     * Bit 0x2 matches mask 0x3012, so a change in blocking state refreshes only the block button's
     * text.
     */
    private boolean onChangeModelBlockingContact(android.databinding.ObservableBoolean ModelBlockingContact, int fieldId) {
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
    /**
     * Bit 0x4 reaches only mask 0x2014, so a change refreshes just the save button's enabled state
     * and label.
     */
    private boolean onChangeModelSavingContact(android.databinding.ObservableBoolean ModelSavingContact, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Shares bit 0x8 with setAppbar. It matches 0x2088 and 0x2008, so the name is read again and
     * the model is passed once more to the included binding.
     */
    private boolean onChangeAppbar(ProfileAppbarViewModel Appbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Three property ids select narrower bits. 0x400 refreshes only the block-me status text (mask
     * 0x2410). 0x800 refreshes the status-driven visibilities (masks 0x2810 and 0x2850). 0x1000
     * refreshes the block button text (mask 0x3012). Id 0 marks the whole model as changed with
     * 0x10.
     */
    private boolean onChangeModel(ProfileContactViewModel Model, int fieldId) {
        switch (fieldId) {
            case 16: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 101: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 13: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 reaches only mask 0x2030, so only the name field's validation helper is rebound.
     */
    private boolean onChangeModelUsernameValidationHelper(android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> ModelUsernameValidationHelper, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 matches 0x2850 and 0x2050. That recomputes the edit box and main block, plus every
     * button and status-text rule that depends on whether the edit block is shown.
     */
    private boolean onChangeModelShowEditBlock(android.databinding.ObservableBoolean ModelShowEditBlock, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 matches 0x2088, so the current name is read and written into the edit field.
     */
    private boolean onChangeAppbarName(com.dorledor.core.binds.ObservableString AppbarName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // updating sets fresh bits for the next pass. Locally, dirtyFlags then gains high bits
        // above 0x2000 that record which branch each condition took. Later steps use them to
        // compute only the operands a short-circuited && or || still needs.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int status = 0;
        boolean notBlocking = false;
        String saveButtonText = null;
        String blockButtonDisplayText = null;
        boolean editHiddenNotFromDialog = false;
        boolean blockedOrIamBlocked = false;
        ObservableBoolean blockingContact = null;
        boolean isIamSpammer = false;
        ContactEntityRealm contactEntityRealm = null;
        Drawable fabDrawable = null;
        boolean blockedOrIamBlockedOrSpammer = false;
        int startChatVisibility = 0;
        boolean isIamBlocked = false;
        int freeCallVisibility = 0;
        int blockMeStatusVisibility = 0;
        ObservableBoolean savingContact = null;
        boolean isSpammer = false;
        String userId = null;
        boolean fromDialog = false;
        int blockButtonVisibility = 0;
        boolean editHiddenNotFromDialogFriend = false;
        boolean saveEnabled = false;
        int favoriteVisibility = 0;
        ProfileAppbarViewModel appbar = mAppbar;
        boolean blockedOrIamBlockedOrSpammerOrIamSpammer = false;
        boolean isFriend = false;
        boolean showEditBlockValue = false;
        RadiusEditTextValidationHelper usernameValidationHelperValue = null;
        String blockButtonText = null;
        boolean savingContactValue = false;
        boolean isBlocked = false;
        String blockMeStatusText = null;
        int pendingVisibility = 0;
        boolean userIdIsNull = false;
        ProfileContactViewModel model = mModel;
        int mainBlockVisibility = 0;
        boolean notFromDialog = false;
        boolean notPending = false;
        boolean hasUserId = false;
        ObservableField<RadiusEditTextValidationHelper> usernameValidationHelper = null;
        String appbarNameValue = null;
        ObservableBoolean showEditBlock = null;
        boolean blockingContactValue = false;
        boolean userIdNullOrSpammerOrIamSpammer = false;
        boolean editBlockHidden = false;
        boolean userIdNullOrSpammer = false;
        ObservableString appbarName = null;

        // Status codes: 1 pending, 2 friend, 3 blocked, 4 blocked me, 6 spammer, 7 marked me as spammer
        if ((dirtyFlags & 0x2088L) != 0) {
            if (appbar != null) {
                // read appbar.name
                appbarName = appbar.name;
            }
            updateRegistration(7, appbarName);
            if (appbarName != null) {
                appbarNameValue = appbarName.get();
            }
        }
        if ((dirtyFlags & 0x3c76L) != 0) {
            // Status and user id feed the pending, free-call and favorite visibilities. For
            // example, status 1 makes pendingVisibility VISIBLE for the buttons at slots 4 and 8;
            // any other code gives GONE.
            if ((dirtyFlags & 0x2810L) != 0) {
                if (model != null) {
                    status = model.getStatus();
                    contactEntityRealm = model.getContactEntityRealm();
                }
                boolean isPending = status == 1;
                if (isPending) {
                    dirtyFlags |= 0x8000000000000L;
                }
                else {
                    dirtyFlags |= 0x4000000000000L;
                }
                if (contactEntityRealm != null) {
                    userId = contactEntityRealm.getUserId();
                }
                pendingVisibility = isPending ? View.VISIBLE : View.GONE;
                // A non-null user id sets 0x200000000 and 0x2000000000000. These later enable the
                // friend and not-pending checks. With a null id they stay unset, because hasUserId
                // && ... is already false.
                hasUserId = userId != null;
                if (hasUserId) {
                    dirtyFlags = dirtyFlags | 0x200000000L | 0x2000000000000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x100000000L | 0x1000000000000L;
                }
                // The floating button icon follows the user id: the add-person drawable when it is
                // null, the chat drawable otherwise.
                if ((dirtyFlags & 0x2010L) != 0) {
                    userIdIsNull = userId == null;
                    if (userIdIsNull) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                    if ((dirtyFlags & 0x1000000000L) != 0) {
                        if (userIdIsNull) {
                            dirtyFlags |= 0x800000000000000L;
                        }
                        else {
                            dirtyFlags |= 0x400000000000000L;
                        }
                    }
                    if (userIdIsNull) {
                        fabDrawable = getDrawableFromResource(fab, R.drawable.ic_person_add_white);
                    }
                    else {
                        fabDrawable = getDrawableFromResource(fab, R.drawable.ic_chat_bubble_white_48dp);
                    }
                }
            }
            if ((dirtyFlags & 0x3012L) != 0) {
                if (model != null) {
                    blockingContact = model.blockingContact;
                }
                // Slot 1 follows the model's current blockingContact observable, so replacing the
                // model also moves the subscription.
                updateRegistration(1, blockingContact);
                if (blockingContact != null) {
                    blockingContactValue = blockingContact.get();
                }
                notBlocking = !blockingContactValue;
                // notBlocking sets 0x80000, which later makes the model's block button text be
                // fetched. While a block request runs, that text is never used, because the button
                // shows the please-wait string.
                if (notBlocking) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x2014L) != 0) {
                if (model != null) {
                    savingContact = model.savingContact;
                }
                updateRegistration(2, savingContact);
                if (savingContact != null) {
                    savingContactValue = savingContact.get();
                }
                // While a save is running, the save button is disabled and labelled please-wait.
                // Otherwise it is enabled and labelled with the save string.
                if (savingContactValue) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x80000000000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x40000000000L;
                }
                if (savingContactValue) {
                    saveButtonText = btnSave.getResources().getString(im.hassmessenger.android.R.string.informer_please_wait);
                }
                else {
                    saveButtonText = btnSave.getResources().getString(R.string.common_save);
                }
                saveEnabled = !savingContactValue;
            }
            // fromDialog is a plain field, not an observable, so it is read again only when the
            // model or everything is invalidated.
            if ((dirtyFlags & 0x2010L) != 0) {
                if (model != null) {
                    fromDialog = model.fromDialog;
                }
                notFromDialog = !fromDialog;
            }
            if ((dirtyFlags & 0x2410L) != 0 && model != null) {
                blockMeStatusText = model.getBlockMeStatusText();
            }
            if ((dirtyFlags & 0x2030L) != 0) {
                if (model != null) {
                    usernameValidationHelper = model.usernameValidationHelper;
                }
                // Slot 5 follows the model's validation-helper observable; its held value is what
                // reaches the name field.
                updateRegistration(5, usernameValidationHelper);
                if (usernameValidationHelper != null) {
                    usernameValidationHelperValue = usernameValidationHelper.get();
                }
            }
            // When the edit block is hidden, bits 0x1000000000, 0x200000 and 0x2000000000000000
            // are set. They enable the user-id and spammer checks for the block button, the
            // fromDialog read, and the blocked-status chain for the status text. When the edit
            // block is shown, those results are not needed: the block button and status text are
            // hidden anyway.
            if ((dirtyFlags & 0x2850L) != 0) {
                if (model != null) {
                    showEditBlock = model.showEditBlock;
                }
                updateRegistration(6, showEditBlock);
                if (showEditBlock != null) {
                    showEditBlockValue = showEditBlock.get();
                }
                if (showEditBlockValue) {
                    dirtyFlags |= 0x2000000000L;
                }
                else {
                    dirtyFlags |= 0x1000000000L;
                }
                editBlockHidden = !showEditBlockValue;
                if (editBlockHidden) {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x2000000000000000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x100000L | 0x1000000000000000L;
                }
                if ((dirtyFlags & 0x2050L) != 0) {
                    if (editBlockHidden) {
                        dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000000000L;
                    }
                    // The main block is the reverse of the edit box: VISIBLE only while the edit
                    // block is hidden.
                    mainBlockVisibility = editBlockHidden ? View.VISIBLE : View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x2000001000280000L) != 0) {
            // Blocked (3) is checked first. Only when it fails does 0x400000 ask for the
            // blocked-me check, following the short circuit of isBlocked || isIamBlocked.
            if ((dirtyFlags & 0x2000000000000000L) != 0) {
                if (model != null) {
                    status = model.getStatus();
                }
                isBlocked = status == 3;
                if (isBlocked) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
            // This runs when the edit block is hidden, because the earlier user-id read happens
            // only under mask 0x2810. A non-null id sets 0x400000000000000 so the spammer check
            // runs. A null id already hides the block button.
            if ((dirtyFlags & 0x1000000000L) != 0) {
                if (model != null) {
                    contactEntityRealm = model.getContactEntityRealm();
                }
                if (contactEntityRealm != null) {
                    userId = contactEntityRealm.getUserId();
                }
                userIdIsNull = userId == null;
                if ((dirtyFlags & 0x2010L) != 0) {
                    if (userIdIsNull) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if (userIdIsNull) {
                    dirtyFlags |= 0x800000000000000L;
                }
                else {
                    dirtyFlags |= 0x400000000000000L;
                }
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                if (model != null) {
                    fromDialog = model.fromDialog;
                }
                notFromDialog = !fromDialog;
            }
            if ((dirtyFlags & 0x80000L) != 0 && model != null) {
                blockButtonText = model.getBlockButtonText();
            }
        }
        // The block button shows the model's text unless a block request is running, in which case
        // it shows please-wait.
        if ((dirtyFlags & 0x3012L) != 0) {
            if (notBlocking) {
                blockButtonDisplayText = blockButtonText;
            }
            else {
                blockButtonDisplayText = mboundView9.getResources().getString(im.hassmessenger.android.R.string.informer_please_wait);
            }
        }
        // When the edit block is hidden and the screen is not from a dialog, 0x20000000000 asks
        // for the friend check needed by the start-chat rule.
        if ((dirtyFlags & 0x2850L) != 0) {
            editHiddenNotFromDialog = editBlockHidden && notFromDialog;
            if (editHiddenNotFromDialog) {
                dirtyFlags |= 0x20000000000L;
            }
            else {
                dirtyFlags |= 0x10000000000L;
            }
        }
        // One status read serves three checks. Each check runs only if the bit saying its result
        // is still needed is set.
        if ((dirtyFlags & 0x400020000400000L) != 0) {
            if (model != null) {
                status = model.getStatus();
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                isIamBlocked = status == 4;
            }
            if ((dirtyFlags & 0x400000000000000L) != 0) {
                isSpammer = status == 6;
            }
            if ((dirtyFlags & 0x20000000000L) != 0) {
                isFriend = status == 2;
            }
        }
        // Failing both blocked checks sets 0x4000000, which asks for the spammer check. Such bits
        // let the status-text rule evaluate blocked || blocked-me || spammer ||
        // marked-me-as-spammer one term at a time.
        if ((dirtyFlags & 0x2000000000000000L) != 0) {
            blockedOrIamBlocked = isBlocked || isIamBlocked;
            if (blockedOrIamBlocked) {
                dirtyFlags |= 0x8000000L;
            }
            else {
                dirtyFlags |= 0x4000000L;
            }
        }
        if ((dirtyFlags & 0x2850L) != 0) {
            editHiddenNotFromDialogFriend = editHiddenNotFromDialog && isFriend;
            if (editHiddenNotFromDialogFriend) {
                dirtyFlags |= 0x80000000000000L;
            }
            else {
                dirtyFlags |= 0x40000000000000L;
            }
        }
        // When the id is present and the contact is not a spammer, 0x100000000000000 asks whether
        // the contact marked this user as a spammer.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            userIdNullOrSpammer = userIdIsNull || isSpammer;
            if (userIdNullOrSpammer) {
                dirtyFlags |= 0x200000000000000L;
            }
            else {
                dirtyFlags |= 0x100000000000000L;
            }
        }
        if ((dirtyFlags & 0x100000004000000L) != 0) {
            if (model != null) {
                status = model.getStatus();
            }
            if ((dirtyFlags & 0x100000000000000L) != 0) {
                isIamSpammer = status == 7;
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                isSpammer = status == 6;
            }
        }
        // The user id is read again only when the start-chat condition holds so far, because start
        // chat also needs hasUserId.
        if ((dirtyFlags & 0x80000000000000L) != 0) {
            if (model != null) {
                contactEntityRealm = model.getContactEntityRealm();
            }
            if (contactEntityRealm != null) {
                userId = contactEntityRealm.getUserId();
            }
            hasUserId = userId != null;
            if ((dirtyFlags & 0x2810L) != 0) {
                if (hasUserId) {
                    dirtyFlags = dirtyFlags | 0x200000000L | 0x2000000000000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x100000000L | 0x1000000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x2000000000000000L) != 0) {
            blockedOrIamBlockedOrSpammer = blockedOrIamBlocked || isSpammer;
            if (blockedOrIamBlockedOrSpammer) {
                dirtyFlags |= 0x800000000000L;
            }
            else {
                dirtyFlags |= 0x400000000000L;
            }
        }
        // Example: edit block hidden, not from a dialog, status 2 and a non-null user id give
        // VISIBLE. If any one of these fails, the result is GONE.
        if ((dirtyFlags & 0x2850L) != 0) {
            boolean startChatVisible = editHiddenNotFromDialogFriend && hasUserId;
            if (startChatVisible) {
                dirtyFlags |= 0x20000000L;
            }
            else {
                dirtyFlags |= 0x10000000L;
            }
            startChatVisibility = startChatVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x1000000000L) != 0) {
            userIdNullOrSpammerOrIamSpammer = userIdNullOrSpammer || isIamSpammer;
        }
        // Example: edit block hidden, user id present and status 7. userIdNullOrSpammer is false,
        // so the marked-me-as-spammer check runs, returns true, and the block button is GONE. With
        // status 2 every term is false and the button stays VISIBLE.
        if ((dirtyFlags & 0x2850L) != 0) {
            boolean blockButtonHidden = showEditBlockValue || userIdNullOrSpammerOrIamSpammer;
            if (blockButtonHidden) {
                dirtyFlags |= 0x8000000000L;
            }
            else {
                dirtyFlags |= 0x4000000000L;
            }
            blockButtonVisibility = blockButtonHidden ? View.GONE : View.VISIBLE;
        }
        // status here holds the value read in the blocked chain, because 0x400000000000 is only
        // ever set inside that chain.
        if ((dirtyFlags & 0x400000000000L) != 0) {
            isIamSpammer = status == 7;
        }
        if ((dirtyFlags & 0x200000000L) != 0) {
            isFriend = status == 2;
        }
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            notPending = status != 1;
        }
        // Free call is shown only for a friend with a known id. Status 2 with a non-null user id
        // gives VISIBLE; status 2 with a null id gives GONE.
        if ((dirtyFlags & 0x2810L) != 0) {
            boolean friendWithUserId = hasUserId && isFriend;
            boolean notPendingWithUserId = hasUserId && notPending;
            if (friendWithUserId) {
                dirtyFlags |= 0x80000000L;
            }
            else {
                dirtyFlags |= 0x40000000L;
            }
            if (notPendingWithUserId) {
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x10000L;
            }
            freeCallVisibility = friendWithUserId ? View.VISIBLE : View.GONE;
            // the layout expression for the favorite button yields false either way
            boolean favoriteVisible = false;
            if (favoriteVisible) {
                dirtyFlags |= 0x200000000000L;
            }
            else {
                dirtyFlags |= 0x100000000000L;
            }
            favoriteVisibility = favoriteVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x2000000000000000L) != 0) {
            blockedOrIamBlockedOrSpammerOrIamSpammer = blockedOrIamBlockedOrSpammer || isIamSpammer;
        }
        if ((dirtyFlags & 0x2850L) != 0) {
            // Example: edit block hidden and status 4. isBlocked is false and isIamBlocked is
            // true, so the whole OR holds and the status text is shown.
            boolean blockMeStatusVisible = editBlockHidden && blockedOrIamBlockedOrSpammerOrIamSpammer;
            if (blockMeStatusVisible) {
                dirtyFlags |= 0x800000000L;
            }
            else {
                dirtyFlags |= 0x400000000L;
            }
            blockMeStatusVisibility = blockMeStatusVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x2410L) != 0) {
            TextViewBindingAdapter.setText(this.blockMeStatus, blockMeStatusText);
        }
        if ((dirtyFlags & 0x2850L) != 0) {
            this.blockMeStatus.setVisibility(blockMeStatusVisibility);
            this.mboundView5.setVisibility(startChatVisibility);
            this.mboundView9.setVisibility(blockButtonVisibility);
        }
        if ((dirtyFlags & 0x2014L) != 0) {
            this.btnSave.setEnabled(saveEnabled);
            TextViewBindingAdapter.setText(this.btnSave, saveButtonText);
        }
        // Listeners are attached only on a full refresh, such as the one the constructor triggers.
        // They never need replacing, because they look up the handler and model at click time.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.btnSave.setOnClickListener(mCallback46);
            this.fab.setOnClickListener(mCallback39);
            this.mboundView4.setOnClickListener(mCallback40);
            this.mboundView5.setOnClickListener(mCallback41);
            this.mboundView6.setOnClickListener(mCallback42);
            this.mboundView7.setOnClickListener(mCallback43);
            this.mboundView8.setOnClickListener(mCallback44);
            this.mboundView9.setOnClickListener(mCallback45);
        }
        if ((dirtyFlags & 0x2050L) != 0) {
            this.editBox.setVisibility(BindAdapters.convertBooleanToVisibility(showEditBlockValue));
            this.mainBlock.setVisibility(mainBlockVisibility);
        }
        if ((dirtyFlags & 0x2030L) != 0) {
            this.editName.setValidationHelper(usernameValidationHelperValue);
        }
        if ((dirtyFlags & 0x2088L) != 0) {
            // Writes the name into the field and attaches the inverse listener, so typing in the
            // field goes back into appbar.name.
            RadiusEditText.bindEditTextData(this.editName, (RadiusEditText.OnTextChangeListener) null, appbarNameValue, editNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.fab, fabDrawable);
            this.fab.setVisibility(BindAdapters.convertBooleanToVisibility(notFromDialog));
        }
        if ((dirtyFlags & 0x2810L) != 0) {
            this.mboundView4.setVisibility(pendingVisibility);
            this.mboundView6.setVisibility(freeCallVisibility);
            this.mboundView7.setVisibility(favoriteVisibility);
            this.mboundView8.setVisibility(pendingVisibility);
        }
        if ((dirtyFlags & 0x3012L) != 0) {
            this.mboundView9.setText(blockButtonDisplayText);
        }
        // The included binding receives the app-bar model whenever it is replaced or everything is
        // refreshed.
        if ((dirtyFlags & 0x2008L) != 0) {
            profileAppbar.setMainViewModel(appbar);
        }
        // Runs the included binding's pending updates in this same pass, so both layouts change
        // together.
        executeBindingsOn(profileAppbar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the constructor. Id 1 is the floating button and calls the model.
        // Ids 2 to 7 are the buttons at slots 4 to 9, and id 8 is the save button; all of these
        // call the handler. A null model or handler makes the click do nothing. Only freeCall and
        // addToFavorite receive the clicked view.
        switch(sourceId) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.dorledor.core.screens.contactprofile.ProfileContactViewModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onFABClick();
                }
                break;
            }
            case 7: {
                // handler
                com.dorledor.core.screens.contactprofile.ContactProfileHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.blockButtonClick();
                }
                break;
            }
            case 8: {
                // handler
                com.dorledor.core.screens.contactprofile.ContactProfileHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.saveChanges();
                }
                break;
            }
            case 5: {
                // handler
                com.dorledor.core.screens.contactprofile.ContactProfileHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.addToFavorite(callbackArg_0);
                }
                break;
            }
            case 4: {
                // handler
                com.dorledor.core.screens.contactprofile.ContactProfileHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.freeCall(callbackArg_0);
                }
                break;
            }
            case 6: {
                // handler
                com.dorledor.core.screens.contactprofile.ContactProfileHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.addUserToSpam();
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.dorledor.core.screens.contactprofile.ContactProfileHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.addUserToContacts();
                }
                break;
            }
            case 3: {
                // handler
                com.dorledor.core.screens.contactprofile.ContactProfileHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.startChatWithRadiusUser();
                }
                break;
            }
        }
    }

    public static ProfileContactLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout expects. Any other tag, or none, throws before a
        // binding is built.
        if (!"layout/profile_contact_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileContactLayoutBinding(bindingComponent, view);
    }
}
