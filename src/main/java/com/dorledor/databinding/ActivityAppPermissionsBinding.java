/*
 * Binds a permissions settings screen to a view model of observable booleans and sends taps and
 * switch changes back to it. The constructor takes the 17 views and invalidates everything.
 * Observable changes reach onFieldChange, which sets one bit per field in mDirtyFlags.
 * executeBindings then reads the view model again and updates only the switches and rows whose
 * bits are set. Clicks come back through _internalCallbackOnClick, keyed by a numeric source id,
 * and call toggle methods on the current view model. Two switches also write their checked state
 * straight into the view model through inverse listeners.
 */
package com.dorledor.databinding;

import android.view.View;

/**
 * Implements the click Listener interface, so every OnClickListener built in the constructor
 * forwards its source id to _internalCallbackOnClick on this object.
 */
public class ActivityAppPermissionsBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so the layout has no included sub-layouts and no views found only by id;
     * every view is reached through the indexes of the bindings array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Public root view at bindings index 0; settingsButton is the only other view exposed outside
     * the class.
     */
    public final android.widget.LinearLayout activityNotificationsAndSounds;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView10;
    private final android.widget.Switch mboundView11;
    private final android.widget.LinearLayout mboundView12;
    private final android.widget.Switch mboundView13;
    private final android.widget.LinearLayout mboundView14;
    private final android.widget.Switch mboundView15;
    private final android.widget.Switch mboundView2;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.Switch mboundView4;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.Switch mboundView6;
    private final android.widget.LinearLayout mboundView7;
    private final android.widget.LinearLayout mboundView8;
    private final android.widget.Switch mboundView9;
    public final android.widget.TextView settingsButton;
    /**
     * Each callback wraps this binding with a fixed source id from 1 to 14, and the field number
     * is that id plus 23; for example mCallback24 carries id 1 and mCallback37 carries id 14.
     */
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback34;
    // variables
    private com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel mViewModel;

    /**
     * Observables registered through updateRegistration report here with the local field id they
     * were registered under. The switch turns that id into a dirty bit, and returning true asks
     * the base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableMic((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelReceiveNotifications((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelEnableStorage((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelEnableSounds((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelEnableLocation((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelEnableCamera((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelEnableOverlay((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelEnableContacts((android.databinding.ObservableBoolean) object, fieldId);
            // Id 8 is the view model itself, registered in setViewModel; ids 0 to 7 are its
            // observable booleans, registered in executeBindings.
            case 8 :
                return onChangeViewModel((com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel) object, fieldId);
        }
        // An id outside 0 to 8 was never registered, so it is ignored and no rebind follows.
        return false;
    }
    /**
     * fieldId 0 is the id an ObservableBoolean reports when set() is called, so any value change
     * sets bit 0x1; other property ids leave the flags alone and return false.
     */
    private boolean onChangeViewModelEnableMic(android.databinding.ObservableBoolean ViewModelEnableMic, int fieldId) {
        switch (fieldId) {
            case 0: {
                // The flags are read and cleared under the same lock in executeBindings, so an
                // update that lands during a binding pass is kept for the next pass and not lost.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelReceiveNotifications(android.databinding.ObservableBoolean ViewModelReceiveNotifications, int fieldId) {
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
    private boolean onChangeViewModelEnableStorage(android.databinding.ObservableBoolean ViewModelEnableStorage, int fieldId) {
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
    private boolean onChangeViewModelEnableSounds(android.databinding.ObservableBoolean ViewModelEnableSounds, int fieldId) {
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
    private boolean onChangeViewModelEnableLocation(android.databinding.ObservableBoolean ViewModelEnableLocation, int fieldId) {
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
    private boolean onChangeViewModelEnableCamera(android.databinding.ObservableBoolean ViewModelEnableCamera, int fieldId) {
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
    private boolean onChangeViewModelEnableOverlay(android.databinding.ObservableBoolean ViewModelEnableOverlay, int fieldId) {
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
    private boolean onChangeViewModelEnableContacts(android.databinding.ObservableBoolean ViewModelEnableContacts, int fieldId) {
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
    /**
     * Responds only to fieldId 0, a whole-object notification from the view model. Setting bit
     * 0x100 makes all eight observable groups in executeBindings re-read their getters, because
     * every group mask includes 0x100.
     */
    private boolean onChangeViewModel(com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel ViewModel, int fieldId) {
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
     * Needs a root whose tag passed the check in bind, or a caller that builds the binding
     * directly. The view array and callbacks must be ready before invalidateAll triggers the first
     * binding pass.
     */
    public ActivityAppPermissionsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 9 is the number of local field ids this binding can register, matching ids 0 to 8 in
        // onFieldChange.
        super(bindingComponent, root, 9);
        // Collects the 17 tagged views into an array indexed by their binding position; the casts
        // below assume index 0 is a LinearLayout, index 16 a TextView, and so on.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.activityNotificationsAndSounds = (android.widget.LinearLayout) bindings[0];
        // Clearing each view's tag after it has been collected keeps the binding tags from
        // remaining on the views.
        this.activityNotificationsAndSounds.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.Switch) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.Switch) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.Switch) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.Switch) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Switch) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Switch) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Switch) bindings[9];
        this.mboundView9.setTag(null);
        this.settingsButton = (android.widget.TextView) bindings[16];
        this.settingsButton.setTag(null);
        // Marks the root as owned by this binding, so later lookups of the binding for this view
        // can find it.
        setRootTag(root);
        // listeners
        mCallback27 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // The source ids given here decide which toggle runs in _internalCallbackOnClick: ids 3
        // and 4 go to camera, 6 and 7 to storage, 8 and 9 to location, 10 and 11 to mic, 12 and 13
        // to overlay, and 14 to settings.
        mCallback30 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback28 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback32 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback31 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback25 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback37 = new android.databinding.generated.callback.OnClickListener(this, 14);
        mCallback26 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback35 = new android.databinding.generated.callback.OnClickListener(this, 12);
        mCallback36 = new android.databinding.generated.callback.OnClickListener(this, 13);
        mCallback24 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback33 = new android.databinding.generated.callback.OnClickListener(this, 10);
        mCallback29 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback34 = new android.databinding.generated.callback.OnClickListener(this, 11);
        // Runs only after all final fields are assigned, so the first pass sees every view and
        // callback.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x200 rather than OR-ing it in. Nothing is lost, because every
     * mask tested in executeBindings includes 0x200, so that one bit forces every group and the
     * one-time listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment also replaces the all-ones value from the field initializer, so
                // after construction only bit 9 is pending.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * A pass is pending exactly when at least one bit in mDirtyFlags is set, whether from an
     * observable, a new view model or invalidateAll.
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
     * Only variable id 116 is accepted, and it is routed to setViewModel; any other id returns
     * false so the caller knows this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 116 :
                setViewModel((com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replacing the view model re-registers field id 8 on the new object, which drops the listener
     * on the old one. Bit 0x100 then makes executeBindings re-read all eight observables from the
     * new model.
     */
    public void setViewModel(com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel ViewModel) {
        // Passing null here unregisters id 8, and executeBindings then falls back to its
        // false/null defaults for every field.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that variable 116 changed, before the rebind is
        // requested.
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    /**
     * Copies and clears the dirty flags under the lock, then handles the work in two phases. The
     * first phase re-reads each observable whose bit, 0x100 or 0x200 is set, and re-registers it
     * under its field id. The second phase pushes those values into the views using the same
     * masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or an observable is null.
        // For example, with a null viewModel, viewModelEnableMicGet stays false and
        // viewModelEnableMic1 becomes true.
        boolean viewModelEnableMicGet = false;
        boolean viewModelEnableMic1 = false;
        android.databinding.ObservableBoolean viewModelReceiveNotifications = null;
        com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
        boolean viewModelEnableSoundsGet = false;
        boolean viewModelReceiveNotificationsGet = false;
        boolean viewModelEnableStorage1 = false;
        boolean viewModelEnableCamera1 = false;
        boolean viewModelEnableCameraGet = false;
        android.databinding.ObservableBoolean viewModelEnableCamera = null;
        boolean viewModelEnableContacts1 = false;
        android.databinding.ObservableBoolean viewModelEnableOverlay = null;
        android.databinding.ObservableBoolean viewModelEnableSounds = null;
        boolean viewModelEnableLocationGet = false;
        android.databinding.ObservableBoolean viewModelEnableContacts = null;
        android.databinding.ObservableBoolean viewModelEnableLocation = null;
        boolean viewModelEnableContactsGet = false;
        android.databinding.ObservableBoolean viewModelEnableMic = null;
        boolean viewModelEnableLocation1 = false;
        android.databinding.ObservableBoolean viewModelEnableStorage = null;
        boolean viewModelEnableOverlayGet = false;
        boolean viewModelEnableOverlay1 = false;
        boolean viewModelEnableStorageGet = false;



        // 0x3ff covers bits 0 to 9, so this outer test skips all reads when nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x301 is bit 0 for enableMic, plus 0x100 for a new view model and 0x200 for a full
            // invalidation. Each group below uses the same pattern with its own low bit.
            if ((dirtyFlags & 0x301L) != 0) {


                    // When the view model is null the local stays null, and the updateRegistration
                    // call below then clears any listener left on a previous enableMic observable.
                    if (viewModel != null) {
                        // read viewModel.enableMic
                        viewModelEnableMic = viewModel.getEnableMic();
                    }
                    // Registering under id 0 routes later enableMic changes to
                    // onChangeViewModelEnableMic, which sets bit 0x1 and brings control back to
                    // this group.
                    updateRegistration(0, viewModelEnableMic);
                    if (viewModelEnableMic != null) {
                        // read viewModel.enableMic.get()
                        viewModelEnableMicGet = viewModelEnableMic.get();
                    }


                    // read !viewModel.enableMic.get()
                    viewModelEnableMic1 = !viewModelEnableMicGet;
            }
            // The notifications group keeps only the raw value; no negated copy is computed,
            // because that switch is driven by setChecked and not by a clickable flag.
            if ((dirtyFlags & 0x302L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.receiveNotifications
                        viewModelReceiveNotifications = viewModel.getReceiveNotifications();
                    }
                    updateRegistration(1, viewModelReceiveNotifications);
                    if (viewModelReceiveNotifications != null) {
                        // read viewModel.receiveNotifications.get()
                        viewModelReceiveNotificationsGet = viewModelReceiveNotifications.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.enableStorage
                        viewModelEnableStorage = viewModel.getEnableStorage();
                    }
                    updateRegistration(2, viewModelEnableStorage);
                    if (viewModelEnableStorage != null) {
                        // read viewModel.enableStorage.get()
                        viewModelEnableStorageGet = viewModelEnableStorage.get();
                    }


                    // read !viewModel.enableStorage.get()
                    viewModelEnableStorage1 = !viewModelEnableStorageGet;
            }
            // Like the notifications group, the sounds group only needs the raw value for switch
            // mboundView2, which is also two-way bound.
            if ((dirtyFlags & 0x308L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.enableSounds
                        viewModelEnableSounds = viewModel.getEnableSounds();
                    }
                    updateRegistration(3, viewModelEnableSounds);
                    if (viewModelEnableSounds != null) {
                        // read viewModel.enableSounds.get()
                        viewModelEnableSoundsGet = viewModelEnableSounds.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.enableLocation
                        viewModelEnableLocation = viewModel.getEnableLocation();
                    }
                    updateRegistration(4, viewModelEnableLocation);
                    if (viewModelEnableLocation != null) {
                        // read viewModel.enableLocation.get()
                        viewModelEnableLocationGet = viewModelEnableLocation.get();
                    }


                    // read !viewModel.enableLocation.get()
                    viewModelEnableLocation1 = !viewModelEnableLocationGet;
            }
            if ((dirtyFlags & 0x320L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.enableCamera
                        viewModelEnableCamera = viewModel.getEnableCamera();
                    }
                    updateRegistration(5, viewModelEnableCamera);
                    if (viewModelEnableCamera != null) {
                        // read viewModel.enableCamera.get()
                        viewModelEnableCameraGet = viewModelEnableCamera.get();
                    }


                    // read !viewModel.enableCamera.get()
                    viewModelEnableCamera1 = !viewModelEnableCameraGet;
            }
            if ((dirtyFlags & 0x340L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.enableOverlay
                        viewModelEnableOverlay = viewModel.getEnableOverlay();
                    }
                    updateRegistration(6, viewModelEnableOverlay);
                    if (viewModelEnableOverlay != null) {
                        // read viewModel.enableOverlay.get()
                        viewModelEnableOverlayGet = viewModelEnableOverlay.get();
                    }


                    // read !viewModel.enableOverlay.get()
                    viewModelEnableOverlay1 = !viewModelEnableOverlayGet;
            }
            // Contacts keeps only the negated value, because below it drives the clickable flag of
            // row mboundView7 and no switch's checked state.
            if ((dirtyFlags & 0x380L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.enableContacts
                        viewModelEnableContacts = viewModel.getEnableContacts();
                    }
                    // This registration happens for every dirty pass of the group even when the
                    // observable object is the same; re-registering the same object under the same
                    // id leaves one listener in place.
                    updateRegistration(7, viewModelEnableContacts);

                    if (viewModelEnableContacts != null) {
                        // read viewModel.enableContacts.get()
                        viewModelEnableContactsGet = viewModelEnableContacts.get();
                    }


                    // read !viewModel.enableContacts.get()
                    viewModelEnableContacts1 = !viewModelEnableContactsGet;
            }
        }
        // Bit 0x200 is set only by invalidateAll, so these fixed listeners are installed on the
        // first pass and after any full invalidation. They do not depend on view model data.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView1.setOnClickListener(mCallback24);
            // Installs a checked-change listener on switch mboundView2 that forwards every change
            // to mboundView2androidCheckedAttrChanged; no extra user listener is attached.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
            this.mboundView3.setOnClickListener(mCallback25);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
            // The settings row uses source id 14, so a tap calls openSettings on whatever view
            // model is current at click time.
            this.settingsButton.setOnClickListener(mCallback37);
        }
        // setChecked leaves the switch alone when the value already matches, so a value that came
        // from the switch itself through the inverse listener does not loop back into it.
        if ((dirtyFlags & 0x308L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelEnableSoundsGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelReceiveNotificationsGet);
        }
        // Binding adapter setOnClick installs the listener and then sets clickable from the
        // negated value. With enableCamera true, viewModelEnableCamera1 is false, so row
        // mboundView5 and switch mboundView6 stop taking taps while the switch shows checked.
        if ((dirtyFlags & 0x320L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView5, mCallback26, viewModelEnableCamera1);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView6, mCallback27, viewModelEnableCamera1);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, viewModelEnableCameraGet);
        }
        // Contacts binds only row mboundView7, with source id 5; clickable follows
        // !enableContacts.get().
        if ((dirtyFlags & 0x380L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView7, mCallback28, viewModelEnableContacts1);
        }
        // Storage uses the same pattern as camera, for row mboundView8 (id 6) and switch
        // mboundView9 (id 7).
        if ((dirtyFlags & 0x304L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView8, mCallback29, viewModelEnableStorage1);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView9, mCallback30, viewModelEnableStorage1);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, viewModelEnableStorageGet);
        }
        // Overlay follows the same pattern for row mboundView14 (id 12) and switch mboundView15
        // (id 13).
        if ((dirtyFlags & 0x340L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView14, mCallback35, viewModelEnableOverlay1);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView15, mCallback36, viewModelEnableOverlay1);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView15, viewModelEnableOverlayGet);
        }
        // Location follows it for row mboundView10 (id 8) and switch mboundView11 (id 9).
        if ((dirtyFlags & 0x310L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView10, mCallback31, viewModelEnableLocation1);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView11, mCallback32, viewModelEnableLocation1);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView11, viewModelEnableLocationGet);
        }
        // Mic follows it for row mboundView12 (id 10) and switch mboundView13 (id 11); with a null
        // view model the value is true, so both stay clickable.
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView12, mCallback33, viewModelEnableMic1);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView13, mCallback34, viewModelEnableMic1);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView13, viewModelEnableMicGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from row mboundView1, whose switch mboundView2 shows enableSounds.
            case 1: {
                com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleEnableSound();
                }
                break;
            }
            // Id 2 comes from row mboundView3, whose switch mboundView4 shows
            // receiveNotifications.
            case 2: {
                com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleRecieveNotifications();
                }
                break;
            }
            // Ids 3 and 4 share one action, so a tap on the row or on its switch has the same
            // effect.
            case 3: {
                com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleEnableCamera();
                }
                break;
            }
            case 4: {
                com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleEnableCamera();
                }
                break;
            }
            case 5: {
                com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleEnableContacts();
                }
                break;
            }
            case 6: {
                com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleEnableStorage();
                }
                break;
            }
            case 7: {
                com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleEnableStorage();
                }
                break;
            }
            case 8: {
                com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleEnableLocation();
                }
                break;
            }
            case 9: {
                com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleEnableLocation();
                }
                break;
            }
            case 10: {
                com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleEnableMic();
                }
                break;
            }
            case 11: {
                com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleEnableMic();
                }
                break;
            }
            case 12: {
                com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleEnableOverlay();
                }
                break;
            }
            case 13: {
                com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleEnableOverlay();
                }
                break;
            }
            // Id 14 is the only case that does not toggle a flag; it comes from settingsButton.
            case 14: {
                com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openSettings();
                }
                break;
            }
        }
    }
    /**
     * Called by the checked-change listener installed on mboundView2 in the 0x200 block. It copies
     * the switch state into the view model's enableSounds.
     */
    private android.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.enableSounds.get()
            //         is viewModel.enableSounds.set((boolean) ?)
            boolean viewModelEnableSounds = mboundView2.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;
            // viewModel.enableSounds
            android.databinding.ObservableBoolean viewModelEnableSounds1 = null;

            // When there is no view model the user's change is not stored anywhere, and the switch
            // keeps whatever the user set.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // viewModel.enableSounds != null
                boolean viewModelEnableSounds1JavaLangObjectNull = false;

                // The observable is fetched fresh from the current view model, not from a cached
                // field, so it follows any view model set since the last pass.
                viewModelEnableSounds1 = viewModel.getEnableSounds();

                viewModelEnableSounds1JavaLangObjectNull = (viewModelEnableSounds1) != (null);
                if (viewModelEnableSounds1JavaLangObjectNull) {




                    // set() notifies with fieldId 0, so onChangeViewModelEnableSounds sets bit 0x8
                    // and a rebind calls setChecked with the same value. That call makes no
                    // change, which ends the round trip.
                    viewModelEnableSounds1.set(((boolean) (viewModelEnableSounds)));
                }
            }
        }
    };
    /**
     * Same reverse path as above for switch mboundView4, writing its checked state into
     * receiveNotifications. The change returns through field id 1 and bit 0x2.
     */
    private android.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.receiveNotifications.get()
            //         is viewModel.receiveNotifications.set((boolean) ?)
            boolean viewModelReceiveNotifications = mboundView4.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.receiveNotifications
            android.databinding.ObservableBoolean viewModelReceiveNotifications1 = null;
            // viewModel
            com.dorledor.core.screens.appsettings.permissions.AppPermissionsViewModel viewModel = mViewModel;

            // A null view model or a null receiveNotifications observable drops the write without
            // an error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // viewModel.receiveNotifications != null
                boolean viewModelReceiveNotifications1JavaLangObjectNull = false;

                viewModelReceiveNotifications1 = viewModel.getReceiveNotifications();

                viewModelReceiveNotifications1JavaLangObjectNull = (viewModelReceiveNotifications1) != (null);
                if (viewModelReceiveNotifications1JavaLangObjectNull) {




                    // Storing the value triggers onChangeViewModelReceiveNotifications, which
                    // marks bit 0x2 for the next pass.
                    viewModelReceiveNotifications1.set(((boolean) (viewModelReceiveNotifications)));
                }
            }
        }
    };

    /**
     * Attaches a binding to an inflated view tree whose root carries the expected layout tag.
     */
    public static ActivityAppPermissionsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check stops a binding from being attached to a view tree from another layout,
        // where the casts in the constructor would fail. A missing tag also throws, since null
        // never equals the string.
        if (!"layout/activity_app_permissions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Building the binding here runs the whole constructor, including invalidateAll, so a
        // first binding pass is requested at once.
        return new ActivityAppPermissionsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enableMic
        flag 1 (0x2L): viewModel.receiveNotifications
        flag 2 (0x4L): viewModel.enableStorage
        flag 3 (0x8L): viewModel.enableSounds
        flag 4 (0x10L): viewModel.enableLocation
        flag 5 (0x20L): viewModel.enableCamera
        flag 6 (0x40L): viewModel.enableOverlay
        flag 7 (0x80L): viewModel.enableContacts
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
