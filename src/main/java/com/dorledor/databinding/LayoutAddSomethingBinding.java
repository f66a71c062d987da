/*
 * Binds a bottom-sheet menu to a MainScreenNavigationViewModel. The root FrameLayout and the first
 * inner LinearLayout each take a visibility and an animation from the view model, and three views
 * get click listeners. Five slots are observed: 0 addDialogVisibility, 1 addDialogBgVisibility, 2
 * dialogVisibilityAnimation, 3 dialogBgVisibilityAnimation and 4 the view model. A change in any
 * slot sets its own bit in mDirtyFlags, and executeBindings rereads only that value and updates
 * only the views that depend on it. Clicks route through _internalCallbackOnClick by source id to
 * hideDialog, startCreateChatActivity or startCreatePostActivity.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorledor.core.bindadapters.ViewBindAdapters;
import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.screens.main.MainScreenNavigationViewModel;

public class LayoutAddSomethingBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every bound view is found by its tag; none is looked up by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final FrameLayout bottomSheet;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    // variables
    private MainScreenNavigationViewModel mViewModel;
    // listeners
    private OnClickListener mCallback85;
    private OnClickListener mCallback83;
    private OnClickListener mCallback84;

    /**
     * Pending-update bits: 0x1 addDialogVisibility, 0x2 addDialogBgVisibility, 0x4
     * dialogVisibilityAnimation, 0x8 dialogBgVisibilityAnimation, 0x10 the view model and 0x20 a
     * full refresh.
     */
    private long mDirtyFlags = -1L;

    public LayoutAddSomethingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observed-object slots, ids 0 to 4.
        super(bindingComponent, root, 5);
        // Four views with indices 0 to 3. Index 0 is the root FrameLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bottomSheet = (FrameLayout) bindings[0];
        this.bottomSheet.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback85 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback83 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback84 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask below, so a full refresh rereads all four values and
                // attaches the three click listeners.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 116 is the variable id for viewModel. Other ids return false.
            case 116:
                setViewModel((MainScreenNavigationViewModel) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable MainScreenNavigationViewModel ViewModel) {
        // Slot 4 watches the view model object itself. onChangeViewModel reacts only to property
        // id 0.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in each of the four value masks, so a new view model rereads all four
            // observables and re-registers slots 0 to 3 against its fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which registered object fired. Slots 2 and 3 are only registered
        // with the animation fields, so those casts match what was stored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddDialogVisibility((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAddDialogBgVisibility((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelDialogVisibilityAnimation((ObservableField<Animation>) object, fieldId);
            case 3 :
                return onChangeViewModelDialogBgVisibilityAnimation((ObservableField<Animation>) object, fieldId);
            case 4 :
                return onChangeViewModel((MainScreenNavigationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAddDialogVisibility(ObservableBoolean ViewModelAddDialogVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddDialogBgVisibility(ObservableBoolean ViewModelAddDialogBgVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelDialogVisibilityAnimation(ObservableField<Animation> ViewModelDialogVisibilityAnimation, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelDialogBgVisibilityAnimation(ObservableField<Animation> ViewModelDialogBgVisibilityAnimation, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Only property id 0, meaning all properties, is accepted. This layout reads only observable
     * fields, and each of those has its own slot.
     */
    private boolean onChangeViewModel(MainScreenNavigationViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so changes arriving during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.animation.Animation viewModelDialogBgVisibilityAnimationGet = null;
        boolean viewModelAddDialogVisibilityGet = false;
        android.view.animation.Animation viewModelDialogVisibilityAnimationGet = null;
        ObservableBoolean viewModelAddDialogBgVisibility = null;
        ObservableBoolean viewModelAddDialogVisibility = null;
        ObservableField<Animation> viewModelDialogVisibilityAnimation = null;
        ObservableField<Animation> viewModelDialogBgVisibilityAnimation = null;
        boolean viewModelAddDialogBgVisibilityGet = false;
        MainScreenNavigationViewModel viewModel = mViewModel;

        // 0x3f spans all six bits; the inner checks pick which values to read.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 = addDialogVisibility (0x1) | view model (0x10) | full refresh (0x20).
                if ((dirtyFlags & 0x31L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.addDialogVisibility
                            viewModelAddDialogVisibility = viewModel.addDialogVisibility;
                        }
                        // Re-registers slot 0 with the current field, or with null when there is
                        // none, so a replaced ObservableBoolean is watched instead of the old one.
                        updateRegistration(0, viewModelAddDialogVisibility);



                        if(viewModelAddDialogVisibility != null) {
                            // read viewModel.addDialogVisibility.get()
                            viewModelAddDialogVisibilityGet = viewModelAddDialogVisibility.get();
                        }
                }
                // 0x32 = 0x2 | 0x10 | 0x20. A null view model or field leaves the value false,
                // which is then passed to convertBooleanToVisibility.
                if ((dirtyFlags & 0x32L) != 0) {

                        if(viewModel != null) {
                            // read viewModel.addDialogBgVisibility
                            viewModelAddDialogBgVisibility = viewModel.addDialogBgVisibility;
                        }
                        updateRegistration(1, viewModelAddDialogBgVisibility);


                        if(viewModelAddDialogBgVisibility != null) {
                            // read viewModel.addDialogBgVisibility.get()
                            viewModelAddDialogBgVisibilityGet = viewModelAddDialogBgVisibility.get();
                        }
                }
                // 0x34 = 0x4 | 0x10 | 0x20. A null view model or field yields a null animation for
                // setAnimation.
                if ((dirtyFlags & 0x34L) != 0) {

                        if(viewModel != null) {
                            // read viewModel.dialogVisibilityAnimation
                            viewModelDialogVisibilityAnimation = viewModel.dialogVisibilityAnimation;
                        }
                        updateRegistration(2, viewModelDialogVisibilityAnimation);


                        if(viewModelDialogVisibilityAnimation != null) {
                            // read viewModel.dialogVisibilityAnimation.get()
                            viewModelDialogVisibilityAnimationGet = viewModelDialogVisibilityAnimation.get();
                        }
                }
                // 0x38 = 0x8 | 0x10 | 0x20, reread the same way for the background animation.
                if ((dirtyFlags & 0x38L) != 0) {

                        if(viewModel != null) {
                            // read viewModel.dialogBgVisibilityAnimation
                            viewModelDialogBgVisibilityAnimation = viewModel.dialogBgVisibilityAnimation;
                        }
                        updateRegistration(3, viewModelDialogBgVisibilityAnimation);


                        if(viewModelDialogBgVisibilityAnimation != null) {
                            // read viewModel.dialogBgVisibilityAnimation.get()
                            viewModelDialogBgVisibilityAnimationGet = viewModelDialogBgVisibilityAnimation.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            this.bottomSheet.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelAddDialogBgVisibilityGet));
        }
        // For example, dialogBgVisibilityAnimation.set(anim) sets only 0x8. Since 0x8 & 0x38 is
        // nonzero, setAnimation runs on bottomSheet, while the 0x32 visibility block is skipped.
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            ViewBindAdapters.setAnimation(this.bottomSheet, viewModelDialogBgVisibilityAnimationGet);
        }
        // The three listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.bottomSheet.setOnClickListener(mCallback83);
            this.mboundView2.setOnClickListener(mCallback84);
            this.mboundView3.setOnClickListener(mCallback85);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelAddDialogVisibilityGet));
        }
        // Together with the 0x31 block above, this updates mboundView1 independently. A change to
        // addDialogVisibility alone does not restart its animation.
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            ViewBindAdapters.setAnimation(this.mboundView1, viewModelDialogVisibilityAnimationGet);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number each OnClickListener was built with in the constructor. In every
        // case, a null view model makes the click do nothing.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MainScreenNavigationViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source 3 is mboundView3, and the clicked view is passed on to the view
                    // model.
                    viewModel.startCreatePostActivity(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewModel
                MainScreenNavigationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 1 is the root FrameLayout, whose click calls hideDialog without
                    // passing the view.
                    viewModel.hideDialog();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MainScreenNavigationViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source 2 is mboundView2, and the clicked view is passed on.
                    viewModel.startCreateChatActivity(callbackArg_0);
                }
                break;
            }
        }
    }


    @NonNull
    public static LayoutAddSomethingBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
         // The root must carry this layout's tag, otherwise binding fails with a RuntimeException.
         if (!"layout/layout_add_something_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new LayoutAddSomethingBinding(bindingComponent, view);
    }
   }
