/*
 * Binds the message actions layout to a MessagingViewModel, using only its moreActionsVisibility
 * to set the root LinearLayout's visibility. The five action views are found by id and exposed as
 * fields, but nothing here sets values on them. setViewModel and the ObservableBoolean listener
 * set bits in mDirtyFlags. executeBindings takes those bits and, when any is set, rereads the
 * boolean and applies it.
 */
package com.dorledor.databinding;

import android.view.View;

import com.dorledor.R;

public class LayoutMessageActionsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the five action ids to bindings indices 1 to 5; index 0 is the root, found by its
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_camera, 1);
        sViewsWithIds.put(R.id.action_gallery, 2);
        sViewsWithIds.put(im.hassmessenger.android.R.id.action_file, 3);
        sViewsWithIds.put(im.hassmessenger.android.R.id.action_location, 4);
        sViewsWithIds.put(R.id.action_location_image, 5);
    }
    // views
    public final android.widget.LinearLayout actionCamera;
    public final android.widget.LinearLayout actionFile;
    public final android.widget.LinearLayout actionGallery;
    public final android.widget.LinearLayout actionLocation;
    public final android.widget.ImageView actionLocationImage;
    // variables
    private com.dorledor.core.screens.messaging.MessagingViewModel mViewModel;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutMessageActionsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two listener slots: slot 0 for the visibility observable, slot 1 for the view model,
        // matching onFieldChange.
        super(bindingComponent, root, 2);
        // 6 is the root plus the five views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionCamera = (android.widget.LinearLayout) bindings[1];
        this.actionFile = (android.widget.LinearLayout) bindings[3];
        this.actionGallery = (android.widget.LinearLayout) bindings[2];
        this.actionLocation = (android.widget.LinearLayout) bindings[4];
        this.actionLocationImage = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carries a binding tag; the other views were found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-invalidate bit, and the 0x7 mask in executeBindings includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layouts, this binding's own flags decide alone.
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 116 is accepted; any other id returns false and changes nothing.
        if (116 == variableId) {
            setViewModel((com.dorledor.core.screens.messaging.MessagingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.dorledor.core.screens.messaging.MessagingViewModel ViewModel) {
        // Slot 1 now observes the new view model, so its field 0 changes reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a replaced view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMoreActionsVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((com.dorledor.core.screens.messaging.MessagingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMoreActionsVisibility(android.databinding.ObservableBoolean ViewModelMoreActionsVisibility, int fieldId) {
        // Only field id 0 from the boolean counts; any other id returns false.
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
    private boolean onChangeViewModel(com.dorledor.core.screens.messaging.MessagingViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes made during the pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMoreActionsVisibilityBoolean = false;
        com.dorledor.core.screens.messaging.MessagingViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelMoreActionsVisibility = null;

        // 0x7 covers all three bits, so any change rereads the value. For example, a toggle of
        // moreActionsVisibility sets 0x1, and 0x1 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.moreActionsVisibility
                    viewModelMoreActionsVisibility = viewModel.moreActionsVisibility;
                }
                // Re-registering slot 0 keeps the listener on the ObservableBoolean of whichever
                // view model is current.
                updateRegistration(0, viewModelMoreActionsVisibility);


                // With no view model or no observable, false is passed to the converter.
                if (viewModelMoreActionsVisibility != null) {
                    // read viewModel.moreActionsVisibility.get()
                    viewModelMoreActionsVisibilityBoolean = viewModelMoreActionsVisibility.get();
                }
        }

        // Uses the same 0x7 mask as the read above, so reading and applying always happen
        // together.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelMoreActionsVisibilityBoolean));
        }
    }
    private final android.widget.LinearLayout mboundView0;

    public static com.dorledor.databinding.LayoutMessageActionsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout, naming the tag that was found.
        if (!"layout/layout_message_actions_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new com.dorledor.databinding.LayoutMessageActionsBinding(bindingComponent, view);
    }
}
