/*
 * Binds the main screen layout's views to a MainScreenNavigationViewModel. The views are an
 * included add-something binding, a bottom navigation bar, a content frame and a clickable image,
 * each found once in the constructor. setViewModel and onFieldChange turn changes into bits in
 * mDirtyFlags under the object's lock. executeBindings later takes and clears those bits and
 * updates only the views whose masks they hit. The included binding gets the same view model and
 * is invalidated, checked and executed together with this one, while image clicks reach the view
 * model through _internalCallbackOnClick.
 */
package com.dorledor.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.view.View;

/**
 * Implements OnClickListener.Listener so the click listener built in the constructor can call back
 * into _internalCallbackOnClick.
 */
public class LayoutMainScreenBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 5 is the number of views mapBindings walks, and slot 0 is the root that holds the
        // include.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        // Puts the included layout_add_something at bindings index 4, which the constructor casts
        // to LayoutAddSomethingBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_add_something"},
            new int[] {4},
            new int[] {com.dorledor.R.layout.layout_add_something});
        // No view is looked up by id; every bound view is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    public final com.dorledor.databinding.LayoutAddSomethingBinding addSomething;
    public final android.support.design.widget.BottomNavigationView bottom;
    public final android.widget.FrameLayout content;
    // variables
    private com.dorledor.core.screens.main.MainScreenNavigationViewModel mViewModel;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final android.view.View.OnClickListener mCallback21;

    public LayoutMainScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 reserves listener slots 0 to 2, matching the cases in onFieldChange: the rotate
        // observable, the included binding and the view model.
        super(bindingComponent, root, 3);
        // Fills an array of 5 where index 0 is the root, 1 the content frame, 2 the bottom bar, 3
        // the image and 4 the included binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.addSomething = (com.dorledor.databinding.LayoutAddSomethingBinding) bindings[4];
        setContainedBinding(this.addSomething);
        this.bottom = (android.support.design.widget.BottomNavigationView) bindings[2];
        // Clears the binding tag mapBindings used to find this view; the same is done for each
        // tagged view below.
        this.bottom.setTag(null);
        this.content = (android.widget.FrameLayout) bindings[1];
        this.content.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 1);
        // Replaces the all-ones starting value with 0x10 and schedules the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is set only here and is part of every mask in executeBindings, so a full
            // invalidate reruns every branch, including the one-time click listener setup.
            mDirtyFlags = 0x10L;
        }
        // Keeps the included binding in step, since its views are refreshed by executeBindingsOn
        // at the end of this binding's pass.
        addSomething.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work means either a dirty bit here or unfinished work in the included binding.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addSomething.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 116 is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast.
        if (116 == variableId) {
            setViewModel((com.dorledor.core.screens.main.MainScreenNavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.dorledor.core.screens.main.MainScreenNavigationViewModel ViewModel) {
        // Slot 2 now observes the new view model, so its property changes reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a replaced view model; it is in every executeBindings mask except the 0x10
            // listener one.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; a true result means a dirty
        // bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddDialogRotate((android.databinding.ObservableFloat) object, fieldId);
            case 1 :
                return onChangeAddSomething((com.dorledor.databinding.LayoutAddSomethingBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.dorledor.core.screens.main.MainScreenNavigationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAddDialogRotate(android.databinding.ObservableFloat ViewModelAddDialogRotate, int fieldId) {
        // Only field id 0 from the float counts; any other id returns false and sets no bit.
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
    private boolean onChangeAddSomething(com.dorledor.databinding.LayoutAddSomethingBinding AddSomething, int fieldId) {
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
    private boolean onChangeViewModel(com.dorledor.core.screens.main.MainScreenNavigationViewModel ViewModel, int fieldId) {
        // Field 0 is handled like a new view model (0x4). Field 36 sets only 0x8, which is in the
        // 0x1c mask but not in 0x15. So after 0x8 alone the current view is reread and placed in
        // the content frame, while the rotation and the include are left alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 36: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelAddDialogRotateFloat = 0;
        android.databinding.ObservableFloat viewModelAddDialogRotate = null;
        com.dorledor.core.screens.main.MainScreenNavigationViewModel viewModel = mViewModel;
        android.view.View viewModelCurrentView = null;

        // 0x1d is 0x1, 0x4, 0x8 and 0x10, the bits that need a read from the view model; 0x2
        // alone, a change in the included binding, skips these reads.
        if ((dirtyFlags & 0x1dL) != 0) {

            // 0x1c is 0x4, 0x8 and 0x10: a new view model, its field 36, or a full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentView
                    viewModelCurrentView = viewModel.getCurrentView();
                }
            }
            // 0x15 is 0x1, 0x4 and 0x10: the float itself changed, a new view model, or a full
            // invalidate.
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.addDialogRotate
                    viewModelAddDialogRotate = viewModel.addDialogRotate;
                }
                // Re-registering slot 0 each time points the listener at whichever ObservableFloat
                // the current view model holds.
                updateRegistration(0, viewModelAddDialogRotate);

                // With no view model or no observable, the rotation stays at 0.
                if (viewModelAddDialogRotate != null) {
                    // read viewModel.addDialogRotate.get()
                    viewModelAddDialogRotateFloat = viewModelAddDialogRotate.get();
                }
            }
        }

        // 0x14 fires only for a new view model or a full invalidate; a null view model is passed
        // through to both the include and the bottom bar adapter.
        if ((dirtyFlags & 0x14L) != 0) {

            this.addSomething.setViewModel(viewModel);
            com.dorledor.core.bindadapters.BottomNavigationBindAdapters.bindMenuNavigationListener(this.bottom, viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // viewModelCurrentView stays null when there is no view model.
            com.dorledor.core.bindadapters.ViewBindAdapters.bindSetChildViewToFrameLayout(this.content, viewModelCurrentView);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {

                    this.mboundView3.setRotation(viewModelAddDialogRotateFloat);
            }
        }
        // Only a full invalidate sets 0x10, so the listener is attached once and not on every
        // change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView3.setOnClickListener(mCallback21);
        }
        // Runs after the include received the view model above, so its views pick it up in this
        // same pass.
        executeBindingsOn(addSomething);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dorledor.core.screens.main.MainScreenNavigationViewModel viewModel = mViewModel;

        // mViewModel is read once into a local, so a concurrent setViewModel cannot null it
        // between the check and the call; with no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.showAddDialog(callbackArg_0);
        }
    }
    /**
     * The root frame and the image have no id, so they are kept private.
     */
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.ImageView mboundView3;

    public static com.dorledor.databinding.LayoutMainScreenBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout, naming the tag that was found.
        if (!"layout/layout_main_screen_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new com.dorledor.databinding.LayoutMainScreenBinding(bindingComponent, view);
    }
}
