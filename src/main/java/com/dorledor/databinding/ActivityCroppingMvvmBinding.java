/*
 * Binds the crop screen: it locates a CropImageView, includes a toolbar binding and observes a
 * CroppingViewModel. Bits are 0x1 for the whole model, 0x2 for a title change, 0x4 for an
 * imagePath change and 0x8 for invalidate-all. executeBindings reads only the properties whose
 * bits are set. The title goes to the toolbar and the image path goes to
 * BindAdapters.bindCropLocalImage, with null turned into an empty string.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dorledor.R;
import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.screens.crop.CroppingViewModel;
import com.theartofdev.edmodo.cropper.CropImageView;

public class ActivityCroppingMvvmBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 root, 1 crop view, 2 included toolbar; no view is looked up by id alone.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar_mvvm"}, new int[]{2}, new int[]{R.layout.toolbar_mvvm});
        sViewsWithIds = null;
    }
    // views
    public final CropImageView cropView;
    private final ToolbarMvvmBinding toolbar;
    private final LinearLayout rootLayout;
    // variables
    private CroppingViewModel mViewModel;
    private long mDirtyFlags = -1;

    public ActivityCroppingMvvmBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field: the view model in slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cropView = (CropImageView) bindings[1];
        this.cropView.setTag(null);
        this.toolbar = (ToolbarMvvmBinding) bindings[2];
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // -1 at construction is narrowed here to the invalidate bit 0x8.
            mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 116 is also the id setViewModel notifies; any other id returns false.
            case 116:
                setViewModel((CroppingViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }


    public void setViewModel(CroppingViewModel ViewModel) {
        // Registering slot 0 makes property changes arrive in onChangeViewModel with their field
        // ids.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CroppingViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(CroppingViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Field id 0 means the whole model changed, so bit 0x1 is set.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // title
            case 107: {
                synchronized (this) {
                    // A title change sets 0x2 alone, so only the title is re-read.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // imagePath
            case 47: {
                synchronized (this) {
                    // An imagePath change sets 0x4 alone, so only the image is rebound.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; changes made during binding queue a fresh pass.
            mDirtyFlags = 0;
        }
        CroppingViewModel viewModel = mViewModel;
        String viewModelTitle = null;
        String viewModelImagePath = null;
        boolean viewModelImagePathNull = false;
        String viewModelImagePathEmptyViewModelImagePath = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x1|0x2|0x8. Example: flags 0x4 give 0x4 & 0xb = 0, so the title is skipped,
            // while 0x4 & 0xd = 4 reloads the image.
            if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.imagePath
                    viewModelImagePath = viewModel.getImagePath();
                }


                // read viewModel.imagePath == null
                viewModelImagePathNull = (viewModelImagePath) == (null);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelImagePathNull) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.imagePath == null ? "" : viewModel.imagePath
                viewModelImagePathEmptyViewModelImagePath = viewModelImagePathNull ? "" : viewModelImagePath;
            }
        }
        // 0xd is model, imagePath or invalidate; a null getImagePath() reaches the adapter as "".
        if ((dirtyFlags & 0xdL) != 0) {
            BindAdapters.bindCropLocalImage(this.cropView, viewModelImagePathEmptyViewModelImagePath);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The title is passed to the included toolbar, then its bindings run below.
            this.toolbar.setTitle(viewModelTitle);
        }
        executeBindingsOn(toolbar);
    }

    public static ActivityCroppingMvvmBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; otherwise a RuntimeException is thrown.
        if (!"layout/activity_cropping_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCroppingMvvmBinding(bindingComponent, view);
    }
}
