/*
 * Binds the messaging activity layout to three view models: a messaging view model, a base
 * messaging view model and a voice-message view model. Setters and observed fields mark bits in a
 * shared dirty mask and request a rebind. executeBindings then takes and clears that mask under a
 * lock, re-reads only the observables whose bits are set, and pushes the values into this layout's
 * views and into two included child bindings (the avatar toolbar and the fragment container), then
 * runs the children's bindings. The play and close buttons call back into
 * _internalCallbackOnClick, which forwards each click to the messaging view model.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Also acts as the click target for the two listeners created in the constructor, which report
 * back through _internalCallbackOnClick with their source id.
 */
public class ActivityMessagingMvvmBinding extends ViewDataBinding implements OnClickListener.Listener  {

    /**
     * Slot 1 (the toolbar) hosts the avatar toolbar include at binding slot 8, and slot 3 (the
     * container frame) hosts the fragment include at slot 9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * info_text has no binding tag, so it is found by its id and placed in slot 10.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Size 11 matches the 11 slots passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_with_avatar_mvvm"},
            new int[] {8},
            new int[] {com.dorledor.R.layout.toolbar_with_avatar_mvvm});
        sIncludes.setIncludes(3, 
            new String[] {"fragment_messaging_mvvm"},
            new int[] {9},
            new int[] {com.dorledor.R.layout.fragment_messaging_mvvm});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(im.hassmessenger.android.R.id.info_text, 10);
    }
    // views
    public final com.dorledor.databinding.FragmentMessagingMvvmBinding container;
    public final android.widget.LinearLayout infoBox;
    public final android.widget.TextView infoText;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    private final android.widget.FrameLayout containerFrame;
    private final android.widget.LinearLayout voiceMessageBox;
    private final android.widget.ImageView voiceMessagePlayButton;
    private final android.widget.TextView voiceMessageText;
    private final android.widget.ImageView voiceMessageCloseButton;
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Child binding for the included toolbar; it receives main text, sub text and thumbnail from
     * the base view model.
     */
    public final com.dorledor.databinding.ToolbarWithAvatarMvvmBinding toolbarWithAvatarMvvm;
    // variables
    private com.dorledor.core.screens.messaging.MessagingViewModel mViewModel;
    private com.dorledor.core.screens.messaging.BaseMessagingViewModel mBaseViewModel;
    private com.dorledor.core.screens.messaging.VoiceMessageBoxViewModel mVoiceMessageViewModel;
    // listeners
    private final android.view.View.OnClickListener playClickListener;
    private final android.view.View.OnClickListener closeClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityMessagingMvvmBinding(DataBindingComponent bindingComponent, View root) {
        // The 10 is the number of observed-field slots, matching cases 0 to 9 in onFieldChange.
        super(bindingComponent, root, 10);
        // Returns the views and include bindings indexed by slot: 0 to 7 from tags, 8 and 9 from
        // the includes, 10 from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.container = (com.dorledor.databinding.FragmentMessagingMvvmBinding) bindings[9];
        setContainedBinding(this.container);
        this.infoBox = (android.widget.LinearLayout) bindings[2];
        // Clears the layout tag that mapBindings used to locate this view, here and for each
        // tagged view below.
        this.infoBox.setTag(null);
        this.infoText = (android.widget.TextView) bindings[10];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerFrame = (android.widget.FrameLayout) bindings[3];
        this.containerFrame.setTag(null);
        this.voiceMessageBox = (android.widget.LinearLayout) bindings[4];
        this.voiceMessageBox.setTag(null);
        this.voiceMessagePlayButton = (android.widget.ImageView) bindings[5];
        this.voiceMessagePlayButton.setTag(null);
        this.voiceMessageText = (android.widget.TextView) bindings[6];
        this.voiceMessageText.setTag(null);
        this.voiceMessageCloseButton = (android.widget.ImageView) bindings[7];
        this.voiceMessageCloseButton.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbar.setTag(null);
        this.toolbarWithAvatarMvvm = (com.dorledor.databinding.ToolbarWithAvatarMvvmBinding) bindings[8];
        setContainedBinding(this.toolbarWithAvatarMvvm);
        setRootTag(root);
        // listeners
        playClickListener = new OnClickListener(this, 1);
        closeClickListener = new OnClickListener(this, 2);
        // Must run after the listeners exist, because they are only attached during the
        // full-rebind pass this call schedules.
        invalidateAll();
    }

    /**
     * Overwrites the mask with the full-rebind bit instead of OR-ing it in. Every check in
     * executeBindings includes 0x1000, so the next pass re-reads every value, and both child
     * bindings are invalidated as well.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        toolbarWithAvatarMvvm.invalidateAll();
        container.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has any dirty bit or either child binding still has pending work;
     * own flags are checked under the same lock the writers use.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarWithAvatarMvvm.hasPendingBindings()) {
            return true;
        }
        if (container.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the variable id and returns false for any id it does not handle. A value of
     * the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 119 :
                setVoiceMessageViewModel((com.dorledor.core.screens.messaging.VoiceMessageBoxViewModel) variable);
                break;
            case 116 :
                setViewModel((com.dorledor.core.screens.messaging.MessagingViewModel) variable);
                break;
            case 11 :
                setBaseViewModel((com.dorledor.core.screens.messaging.BaseMessagingViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * This view model is not registered for change notifications; it is only handed to the
     * container when bit 0x400 or 0x1000 is set.
     */
    public void setVoiceMessageViewModel(com.dorledor.core.screens.messaging.VoiceMessageBoxViewModel voiceMessageViewModel) {
        this.mVoiceMessageViewModel = voiceMessageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    /**
     * Bit 0x800 gates the reads of thumbnailAva, mainToolbarText and secondaryToolbarText, and
     * forwarding this model to the container.
     */
    public void setBaseViewModel(com.dorledor.core.screens.messaging.BaseMessagingViewModel baseViewModel) {
        this.mBaseViewModel = baseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(com.dorledor.core.screens.messaging.MessagingViewModel viewModel) {
        // Registering at slot 9 means change notifications from the view model itself arrive
        // through onChangeViewModel, which sets the same 0x200 bit this setter sets.
        updateRegistration(9, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that was given to updateRegistration. Each handler sets bit 1 <<
     * slot only for fieldId 0 and returns true to ask for a rebind; any other fieldId returns
     * false and leaves the mask unchanged.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservableNetwork((com.dorledor.core.binds.ObservableNetwork) object, fieldId);
            case 1 :
                return onChangeThumbnailAva((android.databinding.ObservableField<com.dorledor.view.AvatarImageWrapper>) object, fieldId);
            case 2 :
                return onChangeVoiceMessagePlaying((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeMainToolbarText((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 4 :
                return onChangeToolbarWithAvatar((com.dorledor.databinding.ToolbarWithAvatarMvvmBinding) object, fieldId);
            case 5 :
                return onChangeSecondaryToolbarText((com.dorledor.core.screens.messaging.TypingObservable) object, fieldId);
            case 6 :
                return onChangeVoiceMessageText((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 7 :
                return onChangeVoiceMessagePlayBoxVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeContainer((com.dorledor.databinding.FragmentMessagingMvvmBinding) object, fieldId);
            case 9 :
                return onChangeViewModel((com.dorledor.core.screens.messaging.MessagingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservableNetwork(com.dorledor.core.binds.ObservableNetwork ObservableNetwork, int fieldId) {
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

    private boolean onChangeThumbnailAva(android.databinding.ObservableField<com.dorledor.view.AvatarImageWrapper> ObservableField, int fieldId) {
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

    private boolean onChangeVoiceMessagePlaying(android.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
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

    private boolean onChangeMainToolbarText(com.dorledor.core.binds.ObservableString ObservableString, int fieldId) {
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

    private boolean onChangeToolbarWithAvatar(com.dorledor.databinding.ToolbarWithAvatarMvvmBinding ToolbarWithAvatar, int fieldId) {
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

    private boolean onChangeSecondaryToolbarText(com.dorledor.core.screens.messaging.TypingObservable SecondaryToolbarText, int fieldId) {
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

    private boolean onChangeVoiceMessageText(com.dorledor.core.binds.ObservableString ObservableString, int fieldId) {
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

    private boolean onChangeVoiceMessagePlayBoxVisibility(android.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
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

    private boolean onChangeContainer(com.dorledor.databinding.FragmentMessagingMvvmBinding Container, int fieldId) {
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

    /**
     * Uses 0x200 like setViewModel, so a whole-object change on the view model re-reads every
     * value derived from it, for example voiceMessageText via mask 0x1240.
     */
    private boolean onChangeViewModel(com.dorledor.core.screens.messaging.MessagingViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed inside the lock, so a change arriving while this pass runs
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVoiceMessageTextGet = null;
        boolean viewModelVoiceMessagePlayingGet = false;
        boolean networkServiceObservableNetworkGet = false;
        com.dorledor.core.screens.messaging.VoiceMessageBoxViewModel voiceMessageViewModel = mVoiceMessageViewModel;
        java.lang.String baseViewModelMainToolbarTextGet = null;
        android.databinding.ObservableField<com.dorledor.view.AvatarImageWrapper> baseViewModelThumbnailAva = null;
        android.databinding.ObservableBoolean viewModelVoiceMessagePlaying = null;
        java.lang.String baseViewModelSecondaryToolbarTextGet = null;
        com.dorledor.view.AvatarImageWrapper baseViewModelThumbnailAvaGet = null;
        com.dorledor.core.binds.ObservableString baseViewModelMainToolbarText = null;
        com.dorledor.core.screens.messaging.TypingObservable baseViewModelSecondaryToolbarText = null;
        com.dorledor.core.binds.ObservableString viewModelVoiceMessageText = null;
        boolean viewModelVoiceMessagePlayBoxVisibilityGet = false;
        android.databinding.ObservableBoolean viewModelVoiceMessagePlayBoxVisibility = null;
        com.dorledor.core.screens.messaging.BaseMessagingViewModel baseViewModel = mBaseViewModel;
        android.graphics.drawable.Drawable voiceMessagePlayingDrawable = null;
        boolean negatedNetworkAvailable = false;
        com.dorledor.core.screens.messaging.MessagingViewModel viewModel = mViewModel;

        // 0x1001 is the network field bit or the full-rebind bit. The observable is read from a
        // static field and re-registered at slot 0 on each pass, so the listener follows whatever
        // instance is there now.
        if ((dirtyFlags & 0x1001L) != 0) {
                // read NetworkService.observableNetwork
                com.dorledor.core.binds.ObservableNetwork networkServiceObservableNetwork = com.dorledor.core.websocket.NetworkService.observableNetwork;
                updateRegistration(0, networkServiceObservableNetwork);

                // If the static observable is null the value stays false, so the negated flag is
                // true and the info box gets the visible-branch value.
                if (networkServiceObservableNetwork != null) {
                    // read NetworkService.observableNetwork.get()
                    networkServiceObservableNetworkGet = networkServiceObservableNetwork.get();
                }

                // the info box is shown while the network is unavailable
                negatedNetworkAvailable = !networkServiceObservableNetworkGet;
        }
        // 0x182a combines the thumbnail (0x2), main text (0x8) and secondary text (0x20) bits with
        // 0x800 and 0x1000. For example, with only 0x8 set, 0x1802 and 0x1820 test zero and only
        // the main text is re-read.
        if ((dirtyFlags & 0x182aL) != 0) {
            if ((dirtyFlags & 0x1802L) != 0) {
                if (baseViewModel != null) {
                    // read baseViewModel.thumbnailAva
                    baseViewModelThumbnailAva = baseViewModel.thumbnailAva;
                }
                updateRegistration(1, baseViewModelThumbnailAva);

                if (baseViewModelThumbnailAva != null) {
                    // read baseViewModel.thumbnailAva.get()
                    baseViewModelThumbnailAvaGet = baseViewModelThumbnailAva.get();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                if (baseViewModel != null) {
                    // read baseViewModel.mainToolbarText
                    baseViewModelMainToolbarText = baseViewModel.mainToolbarText;
                }
                updateRegistration(3, baseViewModelMainToolbarText);

                if (baseViewModelMainToolbarText != null) {
                    // read baseViewModel.mainToolbarText.get()
                    baseViewModelMainToolbarTextGet = baseViewModelMainToolbarText.get();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if (baseViewModel != null) {
                    // read baseViewModel.secondaryToolbarText
                    baseViewModelSecondaryToolbarText = baseViewModel.secondaryToolbarText;
                }
                updateRegistration(5, baseViewModelSecondaryToolbarText);

                if (baseViewModelSecondaryToolbarText != null) {
                    // read baseViewModel.secondaryToolbarText.get()
                    baseViewModelSecondaryToolbarTextGet = baseViewModelSecondaryToolbarText.get();
                }
            }
        }
        // 0x12c4 combines the playing (0x4), voice text (0x40) and play-box visibility (0x80) bits
        // with 0x200 and 0x1000.
        if ((dirtyFlags & 0x12c4L) != 0) {
            if ((dirtyFlags & 0x1204L) != 0) {
                if (viewModel != null) {
                    // read viewModel.voiceMessagePlaying
                    viewModelVoiceMessagePlaying = viewModel.voiceMessagePlaying;
                }
                updateRegistration(2, viewModelVoiceMessagePlaying);

                if (viewModelVoiceMessagePlaying != null) {
                    // read viewModel.voiceMessagePlaying.get()
                    viewModelVoiceMessagePlayingGet = viewModelVoiceMessagePlaying.get();
                }
                if((dirtyFlags & 0x1204L) != 0) {
                    if(viewModelVoiceMessagePlayingGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // pause icon while playing, play icon otherwise
                if (viewModelVoiceMessagePlayingGet) {
                    voiceMessagePlayingDrawable = getDrawableFromResource(this.voiceMessagePlayButton, com.dorledor.R.drawable.ic_pause);
                }
                else {
                    voiceMessagePlayingDrawable = getDrawableFromResource(this.voiceMessagePlayButton, com.dorledor.R.drawable.ic_play);
                }
            }
            // With only 0x40 set, this is the one inner block that runs, so only the voice message
            // text is re-read.
            if ((dirtyFlags & 0x1240L) != 0) {
                if (viewModel != null) {
                    // read viewModel.voiceMessageText
                    viewModelVoiceMessageText = viewModel.voiceMessageText;
                }
                updateRegistration(6, viewModelVoiceMessageText);

                if (viewModelVoiceMessageText != null) {
                    // read viewModel.voiceMessageText.get()
                    viewModelVoiceMessageTextGet = viewModelVoiceMessageText.get();
                }
            }
            if ((dirtyFlags & 0x1280L) != 0) {
                if (viewModel != null) {
                    // read viewModel.voiceMessagePlayBoxVisibility
                    viewModelVoiceMessagePlayBoxVisibility = viewModel.voiceMessagePlayBoxVisibility;
                }
                updateRegistration(7, viewModelVoiceMessagePlayBoxVisibility);

                if (viewModelVoiceMessagePlayBoxVisibility != null) {
                    // read viewModel.voiceMessagePlayBoxVisibility.get()
                    viewModelVoiceMessagePlayBoxVisibilityGet = viewModelVoiceMessagePlayBoxVisibility.get();
                }
            }
        }

        // Whole view models are forwarded on their own bit or a full rebind, so the container
        // rebinds from them itself.
        if ((dirtyFlags & 0x1800L) != 0) {
            this.container.setBaseViewModel(baseViewModel);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.container.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.container.setVoiceMessageViewModel(voiceMessageViewModel);
        }
        // Same 0x1001 mask as the read above, so the negated value is always fresh when it is
        // applied.
        if ((dirtyFlags & 0x1001L) != 0) {
            this.infoBox.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(negatedNetworkAvailable));
        }
        if ((dirtyFlags & 0x1280L) != 0) {
            this.voiceMessageBox.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelVoiceMessagePlayBoxVisibilityGet));
        }
        // Listeners are attached only on a full-rebind pass, that is after construction or an
        // explicit invalidateAll.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.voiceMessagePlayButton.setOnClickListener(playClickListener);
            this.voiceMessageCloseButton.setOnClickListener(closeClickListener);
        }
        // The mask equals the one guarding the drawable computation, so the drawable chosen above
        // is what gets set.
        if ((dirtyFlags & 0x1204L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.voiceMessagePlayButton, voiceMessagePlayingDrawable);
        }
        if ((dirtyFlags & 0x1240L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.voiceMessageText, viewModelVoiceMessageTextGet);
        }
        // Each toolbar value is pushed under the same mask that guarded its read, so a value left
        // null by a skipped read is never written.
        if ((dirtyFlags & 0x1808L) != 0) {
            this.toolbarWithAvatarMvvm.setMainText(baseViewModelMainToolbarTextGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.toolbarWithAvatarMvvm.setSubText(baseViewModelSecondaryToolbarTextGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            this.toolbarWithAvatarMvvm.setThumbnailAva(baseViewModelThumbnailAvaGet);
        }
        // Children run after their variables are set above, so they bind the new values in this
        // same pass.
        executeBindingsOn(toolbarWithAvatarMvvm);
        executeBindingsOn(container);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 is the play listener and case 2 the close listener. mViewModel is copied to a
        // local first so the null check and the call see the same object. With no view model set,
        // the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dorledor.core.screens.messaging.MessagingViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onVoiceMessagePlayClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dorledor.core.screens.messaging.MessagingViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onVoiceMessageCloseClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Accepts only a root view whose tag equals this layout's tag string; any other tag, null
     * included, throws a RuntimeException that names the tag.
     */
    public static ActivityMessagingMvvmBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_messaging_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessagingMvvmBinding(bindingComponent, view);
    }
}
