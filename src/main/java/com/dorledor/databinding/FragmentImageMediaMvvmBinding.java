/*
 * Binds the image-media screen's layout to an ImageMediaViewModel. The layout holds a FrameLayout
 * root, a PhotoView and a ProgressBar. Changes are kept as bits in mDirtyFlags: 0x1 when the view
 * model's loaderVisibility value changes, 0x2 when the view model is replaced or reports a
 * whole-object change, and 0x4 for a full invalidation. setViewModel and the change handlers only
 * set bits and request a rebind. executeBindings later takes and clears those bits under the lock
 * and pushes the new values to the views.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dorledor.core.screens.imagemedia.ImageMediaViewModel;

import uk.co.senab.photoview.PhotoView;

public class FragmentImageMediaMvvmBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final PhotoView imageMedia;
    private final FrameLayout mboundView0;
    private final ProgressBar mboundView2;
    // variables
    private ImageMediaViewModel mViewModel;

    // runtime flags
    private long mDirtyFlags = -1L;


    public FragmentImageMediaMvvmBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: slot 0 watches loaderVisibility and slot 1 the
        // view model itself, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageMedia = (PhotoView) bindings[1];
        this.imageMedia.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The flags are replaced, not ORed. 0x4 alone is enough because both checks in
            // executeBindings accept it.
            mDirtyFlags = 0x4l;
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

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 116 is the variable id this layout takes as its view model; any other id returns
            // false, so the caller knows it was not accepted.
            case 116 :
                setViewModel(((ImageMediaViewModel) variable));
                return true;
            default:
            return false;
        }
    }

    public void setViewModel(ImageMediaViewModel ViewModel) {
        // Points slot 1 at the new view model, or drops the old one when null, so the view model's
        // whole-object notifications reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoaderVisibility((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((ImageMediaViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoaderVisibility(ObservableBoolean ViewModelLoaderVisibility, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change (field id 0) marks bit 0x1. Returning true makes the base
            // class schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1l;
                    return true;
                }
            }
        }
        return false;
    }
    private boolean onChangeViewModel(ImageMediaViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2l;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        boolean ViewModelLoaderVisibilityGet = false;
        android.databinding.ObservableBoolean ViewModelLoaderVisibility = null;
        com.dorledor.core.screens.imagemedia.ImageMediaViewModel ViewModel = mViewModel;

        // Example: a loaderVisibility change leaves only 0x1. Since 0x1 & 0x7 is nonzero, the
        // value is reread and the ProgressBar updated; since 0x1 & 0x4 is zero, the transition
        // name is skipped.
        if ((dirtyFlags & 0x7l) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.loaderVisibility
                    ViewModelLoaderVisibility = ViewModel.loaderVisibility;
                }
                // Runs even when the view model is null: null drops the old loaderVisibility
                // observer, and otherwise the current field is observed in its place.
                updateRegistration(0, ViewModelLoaderVisibility);


                if (ViewModelLoaderVisibility != null) {
                    // read ViewModel.loaderVisibility.get()
                    ViewModelLoaderVisibilityGet = ViewModelLoaderVisibility.get();
                }
        }
        if ((dirtyFlags & 0x4l) != 0) {

                // setTransitionName exists only from API 21, so older builds skip this step.
                if (getBuildSdkInt() >= 21) {
                    imageMedia.setTransitionName("media");
                }
        }
        if ((dirtyFlags & 0x7l) != 0) {

            this.mboundView2.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(ViewModelLoaderVisibilityGet));
        }
    }
    public static FragmentImageMediaMvvmBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other tag, including none, ends in a
        // RuntimeException.
        if (!"layout/fragment_image_media_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentImageMediaMvvmBinding(bindingComponent, view);
    }
}
