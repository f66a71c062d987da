/*
 * Binds a profile app bar layout to a ProfileAppbarViewModel: the constructor finds the eight
 * views, setMainViewModel stores the model and watches it, and executeBindings copies the model's
 * observable values into the views. Each of the thirteen watched objects owns one bit in
 * mDirtyFlags. onFieldChange sets that bit when the object reports a change, and executeBindings
 * takes and clears the whole set under the object's lock, then refreshes only the views whose
 * masks share a bit with it. Bit 0x2000 marks everything stale. The view model bit 0x40 is in
 * every mask except the click listener's, so replacing the model refreshes every bound property.
 * Avatar clicks go through one fixed callback that looks up the current model at click time.
 */
package com.dorledor.databinding;

import com.dorledor.R;

/**
 * Implementing OnClickListener.Listener lets the callback built in the constructor hand clicks
 * back to _internalCallbackOnClick, tagged with the source id given at construction (1).
 */
public class ProfileAppbarLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag; only the collapsing toolbar is listed, at slot 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.collapsing_toolbar, 7);
    }
    // views
    public final android.widget.TextView additional;
    /**
     * Root of the layout (slot 0); it receives the offset-changed listener that is wired to the
     * view model.
     */
    public final android.support.design.widget.AppBarLayout appBarLayout;
    /**
     * Takes its URL, its layout params and the click callback from this binding.
     */
    public final com.dorledor.view.AvatarImageView avatar;
    /**
     * Kept only as a reference for callers; no binding expression writes to it.
     */
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.TextView mainText;
    /**
     * Title and navigation icon are refreshed together under the 0x2040 mask.
     */
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Shows the model's background bitmap through ImageViewBindAdapters.setBitmap.
     */
    public final android.widget.ImageView toolbarBackgrouund;
    /**
     * Receives both layout params and paddings from the model, under separate masks.
     */
    public final android.widget.LinearLayout userInfoLayout;
    // variables
    private com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel mMainViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback52;

    // one bit per observed field (0x1..0x1000), 0x2000 forces a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Pulls the eight views out of the root in one pass and stores them; the closing invalidateAll
     * schedules a first full bind, so no view shows model data before executeBindings runs.
     */
    public ProfileAppbarLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 13 is the number of observable slots, matching local field ids 0 through 12 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 13);
        // 8 is the size of the returned array; the views at slots 0 to 6 have their tags cleared
        // once found, while the collapsing toolbar at slot 7 comes from sViewsWithIds and keeps
        // its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Each index must match the slot numbering of mapBindings; a wrong index fails the cast
        // with ClassCastException during construction.
        this.additional = (android.widget.TextView) bindings[6];
        this.additional.setTag(null);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[0];
        this.appBarLayout.setTag(null);
        this.avatar = (com.dorledor.view.AvatarImageView) bindings[4];
        this.avatar.setTag(null);
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[7];
        this.mainText = (android.widget.TextView) bindings[5];
        this.mainText.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.toolbar.setTag(null);
        this.toolbarBackgrouund = (android.widget.ImageView) bindings[1];
        this.toolbarBackgrouund.setTag(null);
        this.userInfoLayout = (android.widget.LinearLayout) bindings[3];
        this.userInfoLayout.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // listeners
        mCallback52 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must come after every view field is assigned, because a rebind reads them.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them; 0x2000 alone is enough because every mask
     * tested in executeBindings contains it.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // Only schedules the rebind; the views change when executeBindings runs.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, from the first change until executeBindings takes the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 59, so the caller can tell that this layout has no
        // such variable.
        boolean variableSet = true;
        switch(variableId) {
            case 59 :
                // A value that is neither a ProfileAppbarViewModel nor null fails this cast with
                // ClassCastException.
                setMainViewModel((com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the new model and marks it dirty; the views are updated only when the scheduled pass
     * runs.
     */
    public void setMainViewModel(com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel MainViewModel) {
        // Registers the model in slot 6, so its own change notices with fieldId 0 set bit 0x40.
        updateRegistration(6, MainViewModel);
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x40 is in every property mask, so a new model, or null, refreshes all bound
            // values on the next pass; with null they fall back to 0, false or null.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable 59 changed.
        notifyPropertyChanged(59);
        // Several setter calls or field changes before the pass are folded into one
        // executeBindings run over the combined flags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, and the thirteen cases map
        // slot n to bit 1 << n; for example, slot 9 (background) maps to 0x200 and slot 12 maps to
        // 0x1000.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelUserInfoParams((android.databinding.ObservableField<android.support.design.widget.CollapsingToolbarLayout.LayoutParams>) object, fieldId);
            case 1 :
                return onChangeMainViewModelMainTextMaxLines((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeMainViewModelAdditionalAlphaObs((android.databinding.ObservableFloat) object, fieldId);
            case 3 :
                return onChangeMainViewModelName((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 4 :
                return onChangeMainViewModelAdditionalVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeMainViewModelAdditionalInfo((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 6 :
                return onChangeMainViewModel((com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel) object, fieldId);
            case 7 :
                return onChangeMainViewModelAdditionalHeightObs((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeMainViewModelAvatarLayoutParams((android.databinding.ObservableField<android.widget.LinearLayout.LayoutParams>) object, fieldId);
            case 9 :
                return onChangeMainViewModelBackground((android.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 10 :
                return onChangeMainViewModelAdditionalMaxLines((android.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeMainViewModelAvatarUrl((android.databinding.ObservableField<com.dorledor.view.AvatarImageWrapper>) object, fieldId);
            case 12 :
                return onChangeMainViewModelUserInfoPaddings((android.databinding.ObservableField<int[]>) object, fieldId);
        }
        // Unknown slots report no change and leave the flags alone.
        return false;
    }
    /**
     * This handler, like the twelve below it, marks its bit only when fieldId is 0; any other
     * fieldId returns false and the change is ignored.
     */
    private boolean onChangeMainViewModelUserInfoParams(android.databinding.ObservableField<android.support.design.widget.CollapsingToolbarLayout.LayoutParams> MainViewModelUserInfoParams, int fieldId) {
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
    private boolean onChangeMainViewModelMainTextMaxLines(android.databinding.ObservableInt MainViewModelMainTextMaxLines, int fieldId) {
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
    private boolean onChangeMainViewModelAdditionalAlphaObs(android.databinding.ObservableFloat MainViewModelAdditionalAlphaObs, int fieldId) {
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
    private boolean onChangeMainViewModelName(com.dorledor.core.binds.ObservableString MainViewModelName, int fieldId) {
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
    private boolean onChangeMainViewModelAdditionalVisibility(android.databinding.ObservableBoolean MainViewModelAdditionalVisibility, int fieldId) {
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
    private boolean onChangeMainViewModelAdditionalInfo(com.dorledor.core.binds.ObservableString MainViewModelAdditionalInfo, int fieldId) {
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
     * fieldId 0 on the model marks 0x40, the same bit setMainViewModel sets, so any whole-model
     * change rereads every observable field.
     */
    private boolean onChangeMainViewModel(com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel MainViewModel, int fieldId) {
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
    private boolean onChangeMainViewModelAdditionalHeightObs(android.databinding.ObservableInt MainViewModelAdditionalHeightObs, int fieldId) {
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
    private boolean onChangeMainViewModelAvatarLayoutParams(android.databinding.ObservableField<android.widget.LinearLayout.LayoutParams> MainViewModelAvatarLayoutParams, int fieldId) {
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
    private boolean onChangeMainViewModelBackground(android.databinding.ObservableField<android.graphics.Bitmap> MainViewModelBackground, int fieldId) {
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
    private boolean onChangeMainViewModelAdditionalMaxLines(android.databinding.ObservableInt MainViewModelAdditionalMaxLines, int fieldId) {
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
    private boolean onChangeMainViewModelAvatarUrl(android.databinding.ObservableField<com.dorledor.view.AvatarImageWrapper> MainViewModelAvatarUrl, int fieldId) {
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
    private boolean onChangeMainViewModelUserInfoPaddings(android.databinding.ObservableField<int[]> MainViewModelUserInfoPaddings, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the pending refresh. It reads the model's observables only for groups whose mask shares
     * a bit with the snapshot, re-registers each observable it read in its slot, then writes to
     * the views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a change that arrives during
            // this pass sets a fresh bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float mainViewModelAdditionalAlphaObsGet = 0;
        android.widget.LinearLayout.LayoutParams mainViewModelAvatarLayoutParamsGet = null;
        boolean mainViewModelAdditionalVisibilityGet = false;
        com.dorledor.view.AvatarImageWrapper mainViewModelAvatarUrlGet = null;
        int mainViewModelMainTextMaxLinesGet = 0;
        android.support.design.widget.CollapsingToolbarLayout.LayoutParams mainViewModelUserInfoParamsGet = null;
        android.databinding.ObservableInt mainViewModelAdditionalHeightObs = null;
        java.lang.String mainViewModelAdditionalInfoGet = null;
        android.databinding.ObservableFloat mainViewModelAdditionalAlphaObs = null;
        android.databinding.ObservableField<android.support.design.widget.CollapsingToolbarLayout.LayoutParams> mainViewModelUserInfoParams = null;
        java.lang.String mainViewModelTitle = null;
        android.databinding.ObservableField<com.dorledor.view.AvatarImageWrapper> mainViewModelAvatarUrl = null;
        int mainViewModelAdditionalHeightObsGet = 0;
        android.databinding.ObservableInt mainViewModelAdditionalMaxLines = null;
        android.databinding.ObservableField<android.widget.LinearLayout.LayoutParams> mainViewModelAvatarLayoutParams = null;
        int[] mainViewModelUserInfoPaddingsGet = null;
        android.databinding.ObservableField<android.graphics.Bitmap> mainViewModelBackground = null;
        android.databinding.ObservableField<int[]> mainViewModelUserInfoPaddings = null;
        int mainViewModelAdditionalMaxLinesGet = 0;
        com.dorledor.core.binds.ObservableString mainViewModelName = null;
        android.graphics.Bitmap mainViewModelBackgroundGet = null;
        // The model is read once, so the whole pass works on one model even if setMainViewModel
        // runs meanwhile.
        com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel mainViewModel = mMainViewModel;
        java.lang.String mainViewModelNameGet = null;
        android.databinding.ObservableBoolean mainViewModelAdditionalVisibility = null;
        android.databinding.ObservableInt mainViewModelMainTextMaxLines = null;
        com.dorledor.core.binds.ObservableString mainViewModelAdditionalInfo = null;
        android.graphics.drawable.Drawable mainViewModelNavigationIcon = null;

        // 0x3fff covers all fourteen bits, 0x1 through 0x2000; when it gives zero, nothing is read
        // and every view test below also fails.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Each mask is 0x2000 (full) plus 0x40 (model) plus the field's own bit, so 0x2041
            // adds 0x1 for userInfoParams. If only additionalAlphaObs changed, dirtyFlags is 0x4
            // and only the 0x2044 group reads and writes.
            if ((dirtyFlags & 0x2041L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.userInfoParams
                        mainViewModelUserInfoParams = mainViewModel.userInfoParams;
                    }
                // Re-registering keeps slot 0 listening to the observable the current model holds;
                // with no model, null is registered.
                updateRegistration(0, mainViewModelUserInfoParams);


                if (mainViewModelUserInfoParams != null) {
                    // read mainViewModel.userInfoParams.get()
                    mainViewModelUserInfoParamsGet = mainViewModelUserInfoParams.get();
                }
            }
            // This group has no bit of its own, because title and navigation icon come from plain
            // getters; they refresh only on a full rebind or a model change (0x40).
            if ((dirtyFlags & 0x2040L) != 0) {



                    if (mainViewModel != null) {
                        // read mainViewModel.navigationIcon
                        mainViewModelNavigationIcon = mainViewModel.getNavigationIcon();
                        // read mainViewModel.title
                        mainViewModelTitle = mainViewModel.getTitle();
                    }
            }
            // 0x2042 adds bit 0x2, so a mainTextMaxLines change updates only the max lines of
            // mainText.
            if ((dirtyFlags & 0x2042L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.mainTextMaxLines
                        mainViewModelMainTextMaxLines = mainViewModel.mainTextMaxLines;
                    }
                updateRegistration(1, mainViewModelMainTextMaxLines);


                if (mainViewModelMainTextMaxLines != null) {
                    // read mainViewModel.mainTextMaxLines.get()
                    mainViewModelMainTextMaxLinesGet = mainViewModelMainTextMaxLines.get();
                }
            }
            if ((dirtyFlags & 0x2044L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.additionalAlphaObs
                        mainViewModelAdditionalAlphaObs = mainViewModel.additionalAlphaObs;
                    }
                updateRegistration(2, mainViewModelAdditionalAlphaObs);


                if (mainViewModelAdditionalAlphaObs != null) {
                    // read mainViewModel.additionalAlphaObs.get()
                    mainViewModelAdditionalAlphaObsGet = mainViewModelAdditionalAlphaObs.get();
                }
            }
            // 0x2048 adds bit 0x8; the name feeds the text of mainText.
            if ((dirtyFlags & 0x2048L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.name
                        mainViewModelName = mainViewModel.name;
                    }
                updateRegistration(3, mainViewModelName);


                if (mainViewModelName != null) {
                    // read mainViewModel.name.get()
                    mainViewModelNameGet = mainViewModelName.get();
                }
            }
            if ((dirtyFlags & 0x2050L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.additionalVisibility
                        mainViewModelAdditionalVisibility = mainViewModel.additionalVisibility;
                    }
                updateRegistration(4, mainViewModelAdditionalVisibility);


                if (mainViewModelAdditionalVisibility != null) {
                    // read mainViewModel.additionalVisibility.get()
                    mainViewModelAdditionalVisibilityGet = mainViewModelAdditionalVisibility.get();
                }
            }
            if ((dirtyFlags & 0x2060L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.additionalInfo
                        mainViewModelAdditionalInfo = mainViewModel.additionalInfo;
                    }
                updateRegistration(5, mainViewModelAdditionalInfo);


                if (mainViewModelAdditionalInfo != null) {
                    // read mainViewModel.additionalInfo.get()
                    mainViewModelAdditionalInfoGet = mainViewModelAdditionalInfo.get();
                }
            }
            // 0x20c0 is 0x2000 plus 0x80 (additionalHeightObs) plus 0x40.
            if ((dirtyFlags & 0x20c0L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.additionalHeightObs
                        mainViewModelAdditionalHeightObs = mainViewModel.additionalHeightObs;
                    }
                updateRegistration(7, mainViewModelAdditionalHeightObs);


                if (mainViewModelAdditionalHeightObs != null) {
                    // read mainViewModel.additionalHeightObs.get()
                    mainViewModelAdditionalHeightObsGet = mainViewModelAdditionalHeightObs.get();
                }
            }
            if ((dirtyFlags & 0x2140L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.avatarLayoutParams
                        mainViewModelAvatarLayoutParams = mainViewModel.avatarLayoutParams;
                    }
                updateRegistration(8, mainViewModelAvatarLayoutParams);


                if (mainViewModelAvatarLayoutParams != null) {
                    // read mainViewModel.avatarLayoutParams.get()
                    mainViewModelAvatarLayoutParamsGet = mainViewModelAvatarLayoutParams.get();
                }
            }
            if ((dirtyFlags & 0x2240L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.background
                        mainViewModelBackground = mainViewModel.background;
                    }
                updateRegistration(9, mainViewModelBackground);


                if (mainViewModelBackground != null) {
                    // read mainViewModel.background.get()
                    mainViewModelBackgroundGet = mainViewModelBackground.get();
                }
            }
            if ((dirtyFlags & 0x2440L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.additionalMaxLines
                        mainViewModelAdditionalMaxLines = mainViewModel.additionalMaxLines;
                    }
                updateRegistration(10, mainViewModelAdditionalMaxLines);


                if (mainViewModelAdditionalMaxLines != null) {
                    // read mainViewModel.additionalMaxLines.get()
                    mainViewModelAdditionalMaxLinesGet = mainViewModelAdditionalMaxLines.get();
                }
            }
            if ((dirtyFlags & 0x2840L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.avatarUrl
                        mainViewModelAvatarUrl = mainViewModel.avatarUrl;
                    }
                updateRegistration(11, mainViewModelAvatarUrl);


                if (mainViewModelAvatarUrl != null) {
                    // read mainViewModel.avatarUrl.get()
                    mainViewModelAvatarUrlGet = mainViewModelAvatarUrl.get();
                }
            }
            // 0x3040 is 0x2000 plus 0x1000 (userInfoPaddings) plus 0x40.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.userInfoPaddings
                        mainViewModelUserInfoPaddings = mainViewModel.userInfoPaddings;
                    }
                updateRegistration(12, mainViewModelUserInfoPaddings);


                if (mainViewModelUserInfoPaddings != null) {
                    // read mainViewModel.userInfoPaddings.get()
                    mainViewModelUserInfoPaddingsGet = mainViewModelUserInfoPaddings.get();
                }
            }
        }
        // From here on the views are written. Each write uses the same mask as its read group, so
        // a value is written only when it was read in this pass.
        if ((dirtyFlags & 0x20c0L) != 0) {

            this.additional.setHeight(mainViewModelAdditionalHeightObsGet);
        }
        if ((dirtyFlags & 0x2044L) != 0) {

            // setAlpha exists from API level 11, so on older platforms the alpha binding is
            // skipped.
            if (getBuildSdkInt() >= 11) {
                this.additional.setAlpha(mainViewModelAdditionalAlphaObsGet);
            }
        }
        if ((dirtyFlags & 0x2440L) != 0) {

            this.additional.setMaxLines(mainViewModelAdditionalMaxLinesGet);
        }
        if ((dirtyFlags & 0x2060L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.additional, mainViewModelAdditionalInfoGet);
        }
        if ((dirtyFlags & 0x2050L) != 0) {

            // The boolean passes through BindAdapters.convertBooleanToVisibility; with no model,
            // the false default is converted.
            this.additional.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(mainViewModelAdditionalVisibilityGet));
        }
        if ((dirtyFlags & 0x2040L) != 0) {

            // The model itself is handed to the offset listener adapter, so the listener is
            // rebound on each model change or full rebind, including with null.
            com.dorledor.core.bindadapters.AppBarLayoutBindAdapters.bindOnOffsetChangedListener(this.appBarLayout, mainViewModel);
            this.toolbar.setTitle(mainViewModelTitle);
            this.toolbar.setNavigationIcon(mainViewModelNavigationIcon);
        }
        // The callback object never changes, so it is attached only on a full rebind. Model
        // changes need no reattachment because the callback reads mMainViewModel when the click
        // happens.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.avatar.setOnClickListener(mCallback52);
        }
        if ((dirtyFlags & 0x2840L) != 0) {

            this.avatar.setAvatarUrl(mainViewModelAvatarUrlGet);
        }
        if ((dirtyFlags & 0x2140L) != 0) {

            this.avatar.setLayoutParams(mainViewModelAvatarLayoutParamsGet);
        }
        if ((dirtyFlags & 0x2042L) != 0) {

            this.mainText.setMaxLines(mainViewModelMainTextMaxLinesGet);
        }
        if ((dirtyFlags & 0x2048L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mainText, mainViewModelNameGet);
        }
        if ((dirtyFlags & 0x2240L) != 0) {

            com.dorledor.core.bindadapters.ImageViewBindAdapters.setBitmap(this.toolbarBackgrouund, mainViewModelBackgroundGet);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            this.userInfoLayout.setLayoutParams(mainViewModelUserInfoParamsGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            com.dorledor.core.bindadapters.ViewBindAdapters.setPaddings(this.userInfoLayout, mainViewModelUserInfoPaddingsGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The field is read at click time, so clicks go to whichever model is current. sourceId is
        // not checked because this layout has a single callback (id 1).
        com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel mainViewModel = mMainViewModel;
        // mainViewModel != null
        boolean mainViewModelJavaLangObjectNull = false;



        mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
        // With no model the click is dropped.
        if (mainViewModelJavaLangObjectNull) {




            // callbackArg_0 is the clicked view, passed on as given.
            mainViewModel.onAvatarClick(callbackArg_0);
        }
    }

    /**
     * Wraps a view that is already inflated. The root must carry the layout tag, which is checked
     * before any view lookup.
     */
    public static ProfileAppbarLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/profile_appbar_layout_0".equals(view.getTag())) {
            // A missing tag also fails, because equals returns false for a null argument; the
            // message then shows null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileAppbarLayoutBinding(bindingComponent, view);
    }
}
