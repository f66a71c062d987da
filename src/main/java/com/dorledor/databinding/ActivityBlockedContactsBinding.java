/*
 * Binds the blocked-contacts layout: it locates the root, contact list, empty view and its text,
 * plus an included loading-indicator binding. It observes the model and its emptyViewVisibility
 * ObservableBoolean and shows the empty view and the list as opposites. Dirty bits are 0x1 for the
 * model, 0x2 for emptyViewVisibility and 0x4 for invalidate-all. Setters and change callbacks set
 * bits and request a rebind. executeBindings takes and clears the bits under the lock, applies the
 * visibilities, then runs the included binding.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.screens.appsettings.blockedcontacts.BlockedContactsViewModel;

public class ActivityBlockedContactsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Five binding slots: 0 root, 1 contact list, 2 empty view, 3 included loading indicator,
        // 4 empty-view text.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"loading_indicator"}, new int[]{3}, new int[]{R.layout.loading_indicator});
        sViewsWithIds = new SparseIntArray();
        // The empty-view text is located by its id and placed in slot 4.
        sViewsWithIds.put(R.id.empty_view_text, 4);
    }
    // views
    public final RelativeLayout blockedContactsRootLayout;
    public final LinearLayout emptyView;
    public final TextView emptyViewText;
    public final RecyclerView listContacts;
    private final LoadingIndicatorBinding loadingIndicator;
    // variables
    private BlockedContactsViewModel mModel;
    /**
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1;

    public ActivityBlockedContactsBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: 0 is the model and 1 is its emptyViewVisibility, matching
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.blockedContactsRootLayout = (RelativeLayout) bindings[0];
        this.blockedContactsRootLayout.setTag(null);
        this.emptyView = (LinearLayout) bindings[2];
        this.emptyView.setTag(null);
        this.emptyViewText = (TextView) bindings[4];
        this.listContacts = (RecyclerView) bindings[1];
        this.listContacts.setTag(null);
        this.loadingIndicator = (LoadingIndicatorBinding) bindings[3];
        setContainedBinding(this.loadingIndicator);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate bit is kept, and the included binding is invalidated too.
            mDirtyFlags = 0x4L;
        }
        loadingIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading indicator also counts as pending here.
        if (loadingIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 70 is the same id setModel passes to notifyPropertyChanged; any other id returns
            // false.
            case 70:
                setModel((BlockedContactsViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }


    public void setModel(BlockedContactsViewModel Model) {
        // Registers the new model in slot 0 so its change callbacks reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((BlockedContactsViewModel) object, fieldId);
            case 1:
                return onChangeModelEmptyViewVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(BlockedContactsViewModel Model, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole model changed, so the model bit is set.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelEmptyViewVisibility(ObservableBoolean emptyViewVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A change of the ObservableBoolean sets bit 0x2.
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
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during binding sets fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelEmptyViewVisibilityEmptyViewVisibility = false;
        boolean modelEmptyViewVisibilityEmptyViewVisibilityEmptyViewInvisibleListContactsVisible = false;
        BlockedContactsViewModel model = mModel;
        ObservableBoolean modelEmptyViewVisibility = null;

        // 0x7 covers all three bits. Example: a null model leaves visibility false, so the empty
        // view is hidden and the list is shown.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                // read model.emptyViewVisibility
                modelEmptyViewVisibility = model.emptyViewVisibility;
            }
            // Re-registers slot 1 with the current ObservableBoolean, or with null, so a replaced
            // field object is followed.
            updateRegistration(1, modelEmptyViewVisibility);


            if (modelEmptyViewVisibility != null) {
                modelEmptyViewVisibilityEmptyViewVisibility = modelEmptyViewVisibility.get();
            }

            // the list is visible only while the empty view is hidden
            modelEmptyViewVisibilityEmptyViewVisibilityEmptyViewInvisibleListContactsVisible = (modelEmptyViewVisibilityEmptyViewVisibility) ? false : true;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // emptyViewVisibility true gives an empty view converted from true and a list
            // converted from false.
            this.emptyView.setVisibility(BindAdapters.convertBooleanToVisibility(modelEmptyViewVisibilityEmptyViewVisibility));
            this.listContacts.setVisibility(BindAdapters.convertBooleanToVisibility(modelEmptyViewVisibilityEmptyViewVisibilityEmptyViewInvisibleListContactsVisible));
        }
        // The included loading indicator's bindings run after this binding's own.
        executeBindingsOn(loadingIndicator);
    }

    public static ActivityBlockedContactsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag throws a RuntimeException.
        if (!"layout/activity_blocked_contacts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBlockedContactsBinding(bindingComponent, view);
    }
}
