/*
 * Binds the views of a profile-creation screen to a ProfileCreateViewModel. The constructor looks
 * the views up once, the binding then watches twelve observable fields of the view model, and each
 * rebind writes their current values into the views. Each observable change arrives in
 * onFieldChange, which sets one bit of mDirtyFlags. executeBindings later takes a snapshot of
 * those bits, clears them, and refreshes only the views whose mask overlaps them. Clicks return
 * through _internalCallbackOnClick by source id, and text typed into the two edit fields flows
 * back into the view model through the two inverse listeners.
 */
package com.dorledor.databinding;

import android.view.View;

import im.hassmessenger.android.R;

/**
 * Implements the click Listener interface so that the five click callbacks built in the
 * constructor can call back into this object with their own source id.
 */
public class ProfileCreateLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null means this layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are found by resource id instead of by tag; the value is the slot each one
     * fills in the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar lands in bindings[11] and the progress bar in bindings[12], the two highest
        // slots, after the tagged views in slots 0 to 10.
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.loading_progress, 12);
    }
    // views
    public final com.dorledor.view.RadiusEditText editMain;
    /**
     * editPublic shows and edits the public username; its visibility is true only while editing
     * equals 1.
     */
    public final com.dorledor.view.RadiusEditText editPublic;
    /**
     * Its visibility follows viewModel.loaderVisibility.
     */
    public final android.widget.RelativeLayout loadingIndicator;
    public final android.widget.ProgressBar loadingProgress;
    /**
     * The root view, bindings[0]; it is never written to after construction.
     */
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    /**
     * Its visibility follows viewModel.mainProfileVisible.
     */
    private final android.widget.LinearLayout mainProfileLayout;
    /**
     * Receives the AvatarImageWrapper from viewModel.avatarUrl and is the source of click id 1.
     */
    private final com.dorledor.view.AvatarImageView mainAvatar;
    private final android.widget.LinearLayout mainNameLayout;
    private final android.widget.ImageView publicAvatar;
    private final android.widget.LinearLayout publicNameLayout;
    /**
     * Shows publicUsernameLabel and is visible whenever editing is not 1, the reverse of
     * editPublic.
     */
    private final android.widget.TextView publicNameText;
    /**
     * Its visibility follows viewModel.continueVisibility, and its clicks go to onContinueClick.
     */
    private final android.widget.Button continueButton;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private com.dorledor.view.ProfileCreateViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    /**
     * The numeric suffixes do not match the source ids given in the constructor; for example
     * mCallback9 carries id 5, which _internalCallbackOnClick routes to onContinueClick.
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;

    /**
     * Binds to an already inflated root view; bind() checks the root tag before calling this.
     */
    public ProfileCreateLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is the number of observable slots the binding may register, matching local ids 0 to
        // 11 in onFieldChange.
        super(bindingComponent, root, 12);
        // 13 is the size of the lookup array, slots 0 to 12, covering the tagged views and the two
        // views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.editMain = (com.dorledor.view.RadiusEditText) bindings[4];
        // Clearing the lookup tag once the view is found leaves the tag free for other uses; the
        // toolbar and loadingProgress are found by id, so their tags are left alone.
        this.editMain.setTag(null);
        this.editPublic = (com.dorledor.view.RadiusEditText) bindings[8];
        this.editPublic.setTag(null);
        this.loadingIndicator = (android.widget.RelativeLayout) bindings[10];
        this.loadingIndicator.setTag(null);
        this.loadingProgress = (android.widget.ProgressBar) bindings[12];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mainProfileLayout = (android.widget.LinearLayout) bindings[1];
        this.mainProfileLayout.setTag(null);
        this.mainAvatar = (com.dorledor.view.AvatarImageView) bindings[2];
        this.mainAvatar.setTag(null);
        this.mainNameLayout = (android.widget.LinearLayout) bindings[3];
        this.mainNameLayout.setTag(null);
        this.publicAvatar = (android.widget.ImageView) bindings[5];
        this.publicAvatar.setTag(null);
        this.publicNameLayout = (android.widget.LinearLayout) bindings[6];
        this.publicNameLayout.setTag(null);
        this.publicNameText = (android.widget.TextView) bindings[7];
        this.publicNameText.setTag(null);
        this.continueButton = (android.widget.Button) bindings[9];
        this.continueButton.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[11];
        // Marks the root view so that this binding can be retrieved from it later.
        setRootTag(root);
        // listeners
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Schedules the first full pass of executeBindings, which also attaches the click
        // listeners.
        invalidateAll();
    }

    /**
     * Requests that every view be refreshed and the click listeners be attached again.
     */
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough: bit 0x2000 is inside every mask in
                // executeBindings, so any bits it overwrites would be handled anyway.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings; the lock matches the one
     * under which executeBindings reads and clears the flags.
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
     * Generic setter used by callers that only know a variable id; 116 selects the view model, and
     * any other id returns false so the caller can tell that this layout has no such variable.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 116 :
                setViewModel((com.dorledor.view.ProfileCreateViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view model and marks bit 0x1000, which is inside every value mask but not
     * inside the listener-only 0x2000 block. The next pass therefore re-reads and re-registers all
     * twelve observables from the new model, while the existing click listeners stay attached.
     */
    public void setViewModel(com.dorledor.view.ProfileCreateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that the variable with id 116 has changed.
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    /**
     * Entry point when a registered observable changes; localFieldId is the slot passed to
     * updateRegistration. For example, a change to mainUsername arrives as id 1 and sets bit 0x2,
     * so the next pass runs only the 0x3002 blocks and rewrites editMain's text. Unknown ids
     * return false and mark nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPublicUsernameLabel((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 1 :
                return onChangeViewModelMainUsername((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 2 :
                return onChangeViewModelMainValidationHelper((android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper>) object, fieldId);
            case 3 :
                return onChangeViewModelLoaderVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelPublicEntityId((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 5 :
                return onChangeViewModelContinueVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelAvatarUrl((android.databinding.ObservableField<com.dorledor.view.AvatarImageWrapper>) object, fieldId);
            case 7 :
                return onChangeViewModelMainProfileVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelPublicUsername((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 9 :
                return onChangeViewModelPublicAvatarUrl((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 10 :
                return onChangeViewModelEditing((android.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeViewModelPublicValidationHelper((android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper>) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, it reacts only to fieldId 0, which is the change event for the
     * whole observable value. Any other fieldId returns false and leaves the flags untouched.
     */
    private boolean onChangeViewModelPublicUsernameLabel(com.dorledor.core.binds.ObservableString ViewModelPublicUsernameLabel, int fieldId) {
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
    private boolean onChangeViewModelMainUsername(com.dorledor.core.binds.ObservableString ViewModelMainUsername, int fieldId) {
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
    private boolean onChangeViewModelMainValidationHelper(android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> ViewModelMainValidationHelper, int fieldId) {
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
     * Bit 0x8 limits the next pass to the loaderVisibility read and the loadingIndicator
     * visibility update.
     */
    private boolean onChangeViewModelLoaderVisibility(android.databinding.ObservableBoolean ViewModelLoaderVisibility, int fieldId) {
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
    private boolean onChangeViewModelPublicEntityId(com.dorledor.core.binds.ObservableString ViewModelPublicEntityId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelContinueVisibility(android.databinding.ObservableBoolean ViewModelContinueVisibility, int fieldId) {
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
    private boolean onChangeViewModelAvatarUrl(android.databinding.ObservableField<com.dorledor.view.AvatarImageWrapper> ViewModelAvatarUrl, int fieldId) {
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
    private boolean onChangeViewModelMainProfileVisible(android.databinding.ObservableBoolean ViewModelMainProfileVisible, int fieldId) {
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
    private boolean onChangeViewModelPublicUsername(com.dorledor.core.binds.ObservableString ViewModelPublicUsername, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPublicAvatarUrl(com.dorledor.core.binds.ObservableString ViewModelPublicAvatarUrl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x400 re-runs the editing comparisons, which drive the visibility of three views at
     * once.
     */
    private boolean onChangeViewModelEditing(android.databinding.ObservableInt ViewModelEditing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPublicValidationHelper(android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> ViewModelPublicValidationHelper, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the rebind request. It reads only the observables whose bits are dirty, registers
     * them again, and then pushes each value into its view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing under the lock means that a change arriving during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEditingCoercedCompareEMAIN0J0 = false;
        java.lang.String viewModelMainUsernameGet = null;
        boolean viewModelEditingCompare1Int1 = false;
        java.lang.String viewModelPublicEntityIdGet = null;
        com.dorledor.view.RadiusEditTextValidationHelper viewModelPublicValidationHelperGet = null;
        boolean viewModelContinueVisibilityGet = false;
        android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> viewModelMainValidationHelper = null;
        com.dorledor.core.binds.ObservableString viewModelPublicEntityId = null;
        android.databinding.ObservableBoolean viewModelLoaderVisibility = null;
        java.lang.String viewModelPublicUsernameGet = null;
        boolean viewModelEditingCoercedCompareEMAINCoercedCompareEMAIN0J0 = false;
        android.databinding.ObservableField<com.dorledor.view.AvatarImageWrapper> viewModelAvatarUrl = null;
        com.dorledor.view.RadiusEditTextValidationHelper viewModelMainValidationHelperGet = null;
        boolean viewModelMainProfileVisibleGet = false;
        // Read once so that every block in this pass sees the same view model, even if
        // setViewModel runs at the same time.
        com.dorledor.view.ProfileCreateViewModel viewModel = mViewModel;
        com.dorledor.view.AvatarImageWrapper viewModelAvatarUrlGet = null;
        com.dorledor.core.binds.ObservableString viewModelPublicUsername = null;
        android.databinding.ObservableBoolean viewModelContinueVisibility = null;
        java.lang.String viewModelPublicAvatarUrlGet = null;
        android.databinding.ObservableBoolean viewModelMainProfileVisible = null;
        java.lang.String viewModelPublicUsernameLabelGet = null;
        boolean viewModelLoaderVisibilityGet = false;
        android.databinding.ObservableInt viewModelEditing = null;
        int viewModelEditingGet = 0;
        android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> viewModelPublicValidationHelper = null;
        com.dorledor.core.binds.ObservableString viewModelPublicAvatarUrl = null;
        com.dorledor.core.binds.ObservableString viewModelPublicUsernameLabel = null;
        com.dorledor.core.binds.ObservableString viewModelMainUsername = null;

        // 0x3fff covers all fourteen bits. The outer check skips all reads when nothing is dirty,
        // although the listener block further down is tested separately.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // The label, entity id and avatar url are read together because bindAvatarImage needs
            // all three at once. This mask also contains the 0x3001 mask used for the name text,
            // so the label is always read before it is shown.
            if ((dirtyFlags & 0x3211L) != 0) {
                // With no view model every local stays null, false or 0, and the views below
                // receive those defaults.
                if (viewModel != null) {
                    // read viewModel.publicUsernameLabel
                    viewModelPublicUsernameLabel = viewModel.publicUsernameLabel;
                    // read viewModel.publicEntityId
                    viewModelPublicEntityId = viewModel.publicEntityId;
                    // read viewModel.publicAvatarUrl
                    viewModelPublicAvatarUrl = viewModel.publicAvatarUrl;
                }
                // Ties the current observables to slots 0, 4 and 9, so that their later changes
                // reach onFieldChange under the matching ids.
                updateRegistration(0, viewModelPublicUsernameLabel);
                updateRegistration(4, viewModelPublicEntityId);
                updateRegistration(9, viewModelPublicAvatarUrl);

                if (viewModelPublicUsernameLabel != null) {
                    // read viewModel.publicUsernameLabel.get()
                    viewModelPublicUsernameLabelGet = viewModelPublicUsernameLabel.get();
                }
                if (viewModelPublicEntityId != null) {
                    // read viewModel.publicEntityId.get()
                    viewModelPublicEntityIdGet = viewModelPublicEntityId.get();
                }
                if (viewModelPublicAvatarUrl != null) {
                    // read viewModel.publicAvatarUrl.get()
                    viewModelPublicAvatarUrlGet = viewModelPublicAvatarUrl.get();
                }
            }
            // The read and apply phases use identical masks for each value, so a view is only
            // updated in a pass where its value was just read.
            if ((dirtyFlags & 0x3002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mainUsername
                    viewModelMainUsername = viewModel.mainUsername;
                }
                updateRegistration(1, viewModelMainUsername);

                if (viewModelMainUsername != null) {
                    // read viewModel.mainUsername.get()
                    viewModelMainUsernameGet = viewModelMainUsername.get();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mainValidationHelper
                    viewModelMainValidationHelper = viewModel.mainValidationHelper;
                }
                updateRegistration(2, viewModelMainValidationHelper);

                if (viewModelMainValidationHelper != null) {
                    // read viewModel.mainValidationHelper.get()
                    viewModelMainValidationHelperGet = viewModelMainValidationHelper.get();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loaderVisibility
                    viewModelLoaderVisibility = viewModel.loaderVisibility;
                }
                updateRegistration(3, viewModelLoaderVisibility);

                if (viewModelLoaderVisibility != null) {
                    // read viewModel.loaderVisibility.get()
                    viewModelLoaderVisibilityGet = viewModelLoaderVisibility.get();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.continueVisibility
                    viewModelContinueVisibility = viewModel.continueVisibility;
                }
                updateRegistration(5, viewModelContinueVisibility);

                if (viewModelContinueVisibility != null) {
                    // read viewModel.continueVisibility.get()
                    viewModelContinueVisibilityGet = viewModelContinueVisibility.get();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.avatarUrl;
                }
                updateRegistration(6, viewModelAvatarUrl);

                if (viewModelAvatarUrl != null) {
                    // read viewModel.avatarUrl.get()
                    viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mainProfileVisible
                    viewModelMainProfileVisible = viewModel.mainProfileVisible;
                }
                updateRegistration(7, viewModelMainProfileVisible);

                if (viewModelMainProfileVisible != null) {
                    // read viewModel.mainProfileVisible.get()
                    viewModelMainProfileVisibleGet = viewModelMainProfileVisible.get();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.publicUsername
                    viewModelPublicUsername = viewModel.publicUsername;
                }
                updateRegistration(8, viewModelPublicUsername);

                if (viewModelPublicUsername != null) {
                    // read viewModel.publicUsername.get()
                    viewModelPublicUsernameGet = viewModelPublicUsername.get();
                }
            }
            // Bit 0x400, a new view model or a full invalidate recomputes the three editing
            // comparisons.
            if ((dirtyFlags & 0x3400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.editing
                    viewModelEditing = viewModel.editing;
                }
                updateRegistration(10, viewModelEditing);

                // A missing editing observable leaves the value at 0. For 0 the comparisons give
                // ==0 true, !=1 true, ==1 false; for 1 they give false, false, true; for 2 they
                // give false, true, false.
                if (viewModelEditing != null) {
                    // read viewModel.editing.get()
                    viewModelEditingGet = viewModelEditing.get();
                }

                // read (viewModel.editing.get()) == (0)
                viewModelEditingCoercedCompareEMAIN0J0 = ((viewModelEditingGet) == (0));
                // read (viewModel.editing.get()) != (1)
                viewModelEditingCoercedCompareEMAINCoercedCompareEMAIN0J0 = ((viewModelEditingGet) != (1));
                // read (viewModel.editing.get()) == (1)
                viewModelEditingCompare1Int1 = ((viewModelEditingGet) == (1));
            }
            // Reads the validation helper for editPublic, kept separate from the main one under
            // slot 11.
            if ((dirtyFlags & 0x3800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.publicValidationHelper
                    viewModelPublicValidationHelper = viewModel.publicValidationHelper;
                }
                updateRegistration(11, viewModelPublicValidationHelper);

                if (viewModelPublicValidationHelper != null) {
                    // read viewModel.publicValidationHelper.get()
                    viewModelPublicValidationHelperGet = viewModelPublicValidationHelper.get();
                }
            }
        }
        // The apply phase begins here; each check repeats the mask of the block that read the
        // value it uses.
        if ((dirtyFlags & 0x3004L) != 0) {
            this.editMain.setValidationHelper(viewModelMainValidationHelperGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            this.editPublic.setValidationHelper(viewModelPublicValidationHelperGet);
        }
        // Passes the three comparisons on: editMain gets editing == 0, editPublic gets editing ==
        // 1, and publicNameText gets editing != 1.
        if ((dirtyFlags & 0x3400L) != 0) {
            this.editMain.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelEditingCoercedCompareEMAIN0J0));
            this.editPublic.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelEditingCompare1Int1));
            this.publicNameText.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelEditingCoercedCompareEMAINCoercedCompareEMAIN0J0));
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            this.mainAvatar.setAvatarUrl(viewModelAvatarUrlGet);
        }
        // Only bit 0x2000 attaches the click listeners, so they are set on invalidateAll but not
        // on setViewModel alone.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.mainAvatar.setOnClickListener(mCallback5);
            this.mainNameLayout.setOnClickListener(mCallback8);
            this.publicAvatar.setOnClickListener(mCallback6);
            this.publicNameLayout.setOnClickListener(mCallback7);
            this.continueButton.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x3211L) != 0) {
            // Loads the public avatar from its url, sized by the image_final_width dimension, with
            // the entity id and label passed along for the image.
            im.radius.android.voip.binds.BindAdapters.bindAvatarImage(this.publicAvatar, viewModelPublicAvatarUrlGet, this.publicAvatar.getResources().getDimension(R.dimen.image_final_width), viewModelPublicEntityIdGet, viewModelPublicUsernameLabelGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // Passing editPublicTextAttrChanged lets user edits in this field flow back into
            // viewModel.publicUsername.
            com.dorledor.view.RadiusEditText.bindEditTextData(this.editPublic, (com.dorledor.view.RadiusEditText.OnTextChangeListener) null, viewModelPublicUsernameGet, editPublicTextAttrChanged);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.continueButton.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelContinueVisibilityGet));
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // Runs for bit 0x1 and also for the 0x3000 bits, using the label read in the 0x3211
            // block.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publicNameText, viewModelPublicUsernameLabelGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.mainProfileLayout.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelMainProfileVisibleGet));
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // Passes editMainTextAttrChanged so that text typed into editMain is written back into
            // viewModel.mainUsername.
            com.dorledor.view.RadiusEditText.bindEditTextData(this.editMain, (com.dorledor.view.RadiusEditText.OnTextChangeListener) null, viewModelMainUsernameGet, editMainTextAttrChanged);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.loadingIndicator.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelLoaderVisibilityGet));
        }
    }
    /**
     * All five click callbacks end here with the id they were built with; the view model is read
     * at click time.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel
        com.dorledor.view.ProfileCreateViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull4 = false;



        // Ids map to mainAvatar 1, mainNameLayout 2, publicAvatar 3, publicNameLayout 4 and
        // continueButton 5. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the click is dropped.
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMainAvatarClick(callbackArg_0);
                }
                break;
            }
            // Source id 2 comes from mainNameLayout through mCallback8.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel.onMainNameClick(callbackArg_0);
                }
                break;
            }
            // Source id 3 comes from publicAvatar through mCallback6.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {


                    viewModel.onPublicAvatarClick(callbackArg_0);
                }
                break;
            }
            // Source id 4 comes from publicNameLayout through mCallback7.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {


                    viewModel.onPublicNameClick(callbackArg_0);
                }
                break;
            }
            // Source id 5 comes from continueButton through mCallback9.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull4 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull4) {


                    viewModel.onContinueClick(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * Binds to a view that is already inflated, but only if its tag marks it as this layout.
     */
    public static ProfileCreateLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root with any other tag, or with no tag, throws instead of binding views that do not
        // match.
        if (!"layout/profile_create_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileCreateLayoutBinding(bindingComponent, view);
    }

    /**
     * Called when editMain's text changes. It copies the text into viewModel.mainUsername, which
     * in turn raises slot 1 and schedules a rebind of editMain.
     */
    private android.databinding.InverseBindingListener editMainTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mainUsername.get()
            //         is viewModel.mainUsername.set(RadiusEditText.getText(editMain))
            // viewModel
            com.dorledor.view.ProfileCreateViewModel viewModel = mViewModel;
            // editMain.getText()
            java.lang.String activityEditMainGetText = com.dorledor.view.RadiusEditText.getText(editMain);

            // When either the view model or its mainUsername field is missing, the typed text is
            // not stored anywhere.
            if (viewModel != null) {
                // viewModel.mainUsername
                com.dorledor.core.binds.ObservableString viewModelMainUsername = viewModel.mainUsername;
                if (viewModelMainUsername != null) {
                    viewModelMainUsername.set(activityEditMainGetText);
                }
            }
        }
    };
    /**
     * Mirror of the main listener for editPublic and viewModel.publicUsername, which report
     * through slot 8 and bit 0x100.
     */
    private android.databinding.InverseBindingListener editPublicTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.publicUsername.get()
            //         is viewModel.publicUsername.set(RadiusEditText.getText(editPublic))
            // viewModel
            com.dorledor.view.ProfileCreateViewModel viewModel = mViewModel;
            // editPublic.getText()
            java.lang.String activityEditPublicGetText = com.dorledor.view.RadiusEditText.getText(editPublic);

            // When either the view model or its publicUsername field is missing, the typed text is
            // dropped.
            if (viewModel != null) {
                // viewModel.publicUsername
                com.dorledor.core.binds.ObservableString viewModelPublicUsername = viewModel.publicUsername;
                if (viewModelPublicUsername != null) {
                    viewModelPublicUsername.set(activityEditPublicGetText);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.publicUsernameLabel
        flag 1 (0x2L): viewModel.mainUsername
        flag 2 (0x4L): viewModel.mainValidationHelper
        flag 3 (0x8L): viewModel.loaderVisibility
        flag 4 (0x10L): viewModel.publicEntityId
        flag 5 (0x20L): viewModel.continueVisibility
        flag 6 (0x40L): viewModel.avatarUrl
        flag 7 (0x80L): viewModel.mainProfileVisible
        flag 8 (0x100L): viewModel.publicUsername
        flag 9 (0x200L): viewModel.publicAvatarUrl
        flag 10 (0x400L): viewModel.editing
        flag 11 (0x800L): viewModel.publicValidationHelper
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
    flag mapping end*/
}
