/*
 * Binds one call-list row to a ContactCallItemViewModel. The constructor maps seven views out of
 * the inflated layout and creates five click and long-click forwarders, then marks everything
 * dirty. Setting the view model, or a change in its observed contextMenuVisibility, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits and
 * pushes only the affected icon, tint, text, visibility and listener values onto the views. Each
 * click comes back through _internalCallbackOnClick or _internalCallbackOnLongClick with the
 * source id its forwarder was built with, and reaches the matching view-model method when a view
 * model is set.
 */
package com.dorledor.databinding;

import android.databinding.adapters.Converters;
import android.view.View;

import com.dorledor.core.binds.BindAdapters;

public class ListItemContactCallBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {

    /**
     * Both are null, so mapBindings collects only the tagged views, and no included layouts or
     * id-only views are added to the bindings array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageButton deleteChatButton;
    /**
     * Each mboundViewN holds slot N of the array returned by mapBindings; deleteChatButton holds
     * slot 6.
     */
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.LinearLayout mboundView5;
    // variables
    private com.dorledor.core.screens.callslist.ContactCallItemViewModel mViewModel;

    // Callbacks
    private final android.view.View.OnClickListener mCallback89;
    /**
     * Every forwarder carries a source id from 1 to 5 that the _internalCallback methods switch
     * on; the fields are final, so a full rebind reattaches the same listener objects.
     */
    private final android.view.View.OnClickListener mCallback87;
    private final android.view.View.OnLongClickListener mCallback86;
    private final android.view.View.OnLongClickListener mCallback90;
    private final android.view.View.OnClickListener mCallback88;
    // Dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Passing 1 to super reserves one observable slot, which executeBindings fills with
     * contextMenuVisibility through updateRegistration(0, ...).
     */
    public ListItemContactCallBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Seven slots, indices 0 to 6, match the views assigned below; each view's tag is set to
        // null once it has been mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.deleteChatButton = (android.widget.ImageButton) bindings[6];
        this.deleteChatButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback89 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Source ids map as follows: 1 is the mboundView1 long click, 2 the mboundView1 click, 3
        // the mboundView5 click, 4 the deleteChatButton click and 5 the deleteChatButton long
        // click.
        mCallback87 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback86 = new android.databinding.generated.callback.OnLongClickListener(this, 1);
        mCallback90 = new android.databinding.generated.callback.OnLongClickListener(this, 5);
        mCallback88 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // The first bind goes through the same dirty-flag path as later changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, because 0x4 alone reaches every branch of
                // executeBindings: 0x4 & 0x7 = 0x4 and 0x4 & 0x6 = 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flags, and becomes
            // true again after any setViewModel or observable change.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 116 is accepted; any other id returns false, so the caller can tell
            // the value was not applied. A value of the wrong type fails the cast with
            // ClassCastException.
            if (116 == variableId) {
                setViewModel((com.dorledor.core.screens.callslist.ContactCallItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.dorledor.core.screens.callslist.ContactCallItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 reaches the view-model reads (0x6 mask) and the visibility block (0x7) but
            // not listener attachment, since 0x2 & 0x4 = 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot executeBindings registers contextMenuVisibility in; returning
        // true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContextMenuVisibility((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContextMenuVisibility(android.databinding.ObservableBoolean ViewModelContextMenuVisibility, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the id an ObservableBoolean reports a whole-value change with. It sets
            // 0x1 only, so the next pass skips the text and icon block (0x1 & 0x6 = 0) and reruns
            // the visibility block (0x1 & 0x7 = 0x1).
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // The flags are snapshotted and cleared under the lock, so a change that arrives while
            // views are updating sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCallStateDrawableId = 0;
        android.databinding.ObservableBoolean viewModelContextMenuVisibility = null;
        java.lang.String viewModelSecondaryText = null;
        java.lang.String viewModelMainText = null;
        // A local copy keeps the whole pass on one view model even if setViewModel runs meanwhile.
        com.dorledor.core.screens.callslist.ContactCallItemViewModel viewModel = mViewModel;
        int viewModelMainTextColor = 0;
        boolean viewModelContextMenuVisibilityGet = false;
        boolean viewModelContextMenuVisibilityGet1 = false;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.callStateDrawableId
                    viewModelCallStateDrawableId = viewModel.getCallStateDrawableId();
                    // read viewModel.secondaryText
                    viewModelSecondaryText = viewModel.getSecondaryText();
                    // read viewModel.mainTextColor
                    viewModelMainTextColor = viewModel.getMainTextColor();
                    // read viewModel.mainText
                    viewModelMainText = viewModel.getMainText();
                }
            }

                // Read outside the 0x6 check so that bit 0x1 alone still picks up the current
                // observable.
                if (viewModel != null) {
                    // read viewModel.contextMenuVisibility
                    viewModelContextMenuVisibility = viewModel.contextMenuVisibility;
                }
                // Re-points slot 0 at the current observable, so a replaced view model's flag
                // stops marking this row dirty; a null view model registers null.
                updateRegistration(0, viewModelContextMenuVisibility);


                // A missing view model or observable reads as false, which sends true to
                // mboundView1 and false to mboundView5.
                if (viewModelContextMenuVisibility != null) {
                    // read viewModel.contextMenuVisibility.get()
                    viewModelContextMenuVisibilityGet = viewModelContextMenuVisibility.get();
                }
                // read !(viewModel.contextMenuVisibility.get())
                viewModelContextMenuVisibilityGet1 = !viewModelContextMenuVisibilityGet;
        }
        // Listeners are attached only on a full rebind, because each callback reads mViewModel at
        // click time and needs no reattaching when the view model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.deleteChatButton.setOnClickListener(mCallback89);
            this.deleteChatButton.setOnLongClickListener(mCallback90);
            this.mboundView1.setOnLongClickListener(mCallback86);
            this.mboundView1.setOnClickListener(mCallback87);
            this.mboundView5.setOnClickListener(mCallback88);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The two views always receive opposite booleans, so when the menu flag flips they
            // swap.
            this.mboundView1.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelContextMenuVisibilityGet1));
            this.mboundView5.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelContextMenuVisibilityGet));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setImageTintList exists only from API 21. Below that, the icon keeps its own colors
            // while the text color is still applied.
            if(getBuildSdkInt() >= 21) {
                this.mboundView2.setImageTintList(Converters.convertColorToColorStateList(viewModelMainTextColor));
            }
            // Without a view model, drawable id 0 and color 0 are passed.
            this.mboundView2.setImageResource(viewModelCallStateDrawableId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMainText);
            this.mboundView3.setTextColor(viewModelMainTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelSecondaryText);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 5 belong to long clicks and are absent here, so an unmatched id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.dorledor.core.screens.callslist.ContactCallItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the click is ignored.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.dorledor.core.screens.callslist.ContactCallItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onContextMenuClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.dorledor.core.screens.callslist.ContactCallItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Passes along the view that was clicked.
                    viewModel.onDeleteClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // The view model's result decides whether the long click counts as handled; with no
            // view model it returns false, so the event is not consumed.
            case 1: {
                // viewModel.onLongClick()
                boolean viewModelOnLongClick = false;
                // localize variables for thread safety
                com.dorledor.core.screens.callslist.ContactCallItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelOnLongClick = viewModel.onLongClick();
                }
                return viewModelOnLongClick;
            }
            case 5: {
                // viewModel.onDeleteLongClick(callbackArg_0)
                boolean viewModelOnDeleteLongClickCallbackArg0 = false;
                // localize variables for thread safety
                com.dorledor.core.screens.callslist.ContactCallItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelOnDeleteLongClickCallbackArg0 = viewModel.onDeleteLongClick(callbackArg_0);
                }
                return viewModelOnDeleteLongClickCallbackArg0;
            }
        }
        // Click-only ids (2 to 4) fall through to false.
        return false;
    }
    public static ListItemContactCallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemContactCallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates list_item_contact_call under root and attaches it only when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<ListItemContactCallBinding>inflate(inflater, com.dorledor.R.layout.list_item_contact_call, root, attachToRoot, bindingComponent);
    }
    public static ListItemContactCallBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's root tag, so a view from another
        // layout cannot be wrapped.
        if (!"layout/list_item_contact_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemContactCallBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.contextMenuVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
