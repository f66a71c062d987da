/*
 * Drives a message action bar from four variables: report visibility, copy visibility, an event
 * handler and the bar's own visibility. Each setter sets its own dirty bit (0x1, 0x2, 0x4, 0x8)
 * and invalidateAll sets 0x10. executeBindings takes the bits and updates only the views whose
 * inputs changed. Clicks on the copy, delete and report image views go through small reusable
 * wrappers that hold the current handler and forward to its matching method.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorledor.R;
import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler;

public class MultiListItemActionsBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the three text views in slots 6 to 8 are found by
        // resource id rather than by tag and are exposed as public fields.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_copy, 6);
        sViewsWithIds.put(R.id.txt_remove, 7);
        sViewsWithIds.put(R.id.txt_report, 8);
    }
    // views
    private final LinearLayout mboundView1;
    private final AppCompatImageView mboundView2;
    private final AppCompatImageView mboundView3;
    private final LinearLayout mboundView4;
    private final AppCompatImageView mboundView5;
    private final FrameLayout mboundView0;
    public final AppCompatTextView txtCopy;
    public final AppCompatTextView txtRemove;
    public final AppCompatTextView txtReport;
    // variables
    private boolean mCopyVisibility;
    private BaseMessageItemEventHandler mActions;
    private boolean mReportVisibility;
    private boolean mVisibility;
    // listeners
    private OnClickListenerImpl mActionsDeleteActionClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActionsCopyActionClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActionsReportActionClickAndroidViewViewOnClickListener;

    /**
     * Bits: 0x1 report visibility, 0x2 copy visibility, 0x4 actions, 0x8 visibility, 0x10 full
     * invalidation. The initial -1 has every bit set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MultiListItemActionsBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange handles no ids.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.txtCopy = (AppCompatTextView) bindings[6];
        // These three are found by id, so there is no binding tag to clear.
        this.txtRemove = (AppCompatTextView) bindings[7];
        this.txtReport = (AppCompatTextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask in executeBindings, so a full invalidation refreshes
                // every bound view and listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 83 :
                setReportVisibility((boolean) variable);
                break;
            case 31 :
                setCopyVisibility((boolean) variable);
                break;
            case 1 :
                setActions((BaseMessageItemEventHandler) variable);
                break;
            case 117 :
                setVisibility((boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Each setter follows this pattern: store the value, set its own bit under the lock, notify
     * observers of its id, then schedule a rebind.
     */
    public void setReportVisibility(boolean ReportVisibility) {
        this.mReportVisibility = ReportVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    public void setCopyVisibility(boolean CopyVisibility) {
        this.mCopyVisibility = CopyVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setActions(BaseMessageItemEventHandler Actions) {
        this.mActions = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setVisibility(boolean Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock, so a setter that runs during binding sets bits for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean reportVisibility = false;
        boolean copyVisibility = false;
        android.view.View.OnClickListener actionsDeleteActionClickAndroidViewViewOnClickListener = null;
        boolean visibility = false;
        android.view.View.OnClickListener actionsCopyActionClickAndroidViewViewOnClickListener = null;
        BaseMessageItemEventHandler actions = null;
        android.view.View.OnClickListener actionsReportActionClickAndroidViewViewOnClickListener = null;

        // Some read masks are wider than the write masks below. Only the write masks decide which
        // views are touched; reportVisibility, for example, reaches a view only under 0x11.
        if ((dirtyFlags & 0x1dL) != 0) {
                // read reportVisibility
                reportVisibility = mReportVisibility;
        }
        if ((dirtyFlags & 0x1eL) != 0) {
                // read copyVisibility
                copyVisibility = mCopyVisibility;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // read actions
                actions = mActions;


                // Listeners are rebuilt only when actions changed (0x4) or on full invalidation.
                // Each wrapper is created once and then reused, and setValue swaps in the handler.
                // If setActions(null) was called, every listener local stays null and the three
                // image views have their listeners cleared.
                if((dirtyFlags & 0x14L) != 0) {
                    if(actions != null) {
                        // read actions::deleteActionClick
                        actionsDeleteActionClickAndroidViewViewOnClickListener = (((mActionsDeleteActionClickAndroidViewViewOnClickListener == null) ? (mActionsDeleteActionClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActionsDeleteActionClickAndroidViewViewOnClickListener).setValue(actions));
                        // read actions::copyActionClick
                        actionsCopyActionClickAndroidViewViewOnClickListener = (((mActionsCopyActionClickAndroidViewViewOnClickListener == null) ? (mActionsCopyActionClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActionsCopyActionClickAndroidViewViewOnClickListener).setValue(actions));
                        // read actions::reportActionClick
                        actionsReportActionClickAndroidViewViewOnClickListener = (((mActionsReportActionClickAndroidViewViewOnClickListener == null) ? (mActionsReportActionClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActionsReportActionClickAndroidViewViewOnClickListener).setValue(actions));
                    }
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // read visibility
                visibility = mVisibility;
        }
        // The whole bar is shown or hidden by the visibility variable through
        // convertBooleanToVisibility.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView0.setVisibility(BindAdapters.convertBooleanToVisibility(visibility));
        }
        // The copy group follows copyVisibility.
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView1.setVisibility(BindAdapters.convertBooleanToVisibility(copyVisibility));
        }
        // mboundView2 gets copy, mboundView3 delete and mboundView5 report; the wrapper classes
        // map the other way round, with Impl1 for copy, Impl for delete and Impl2 for report.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView2.setOnClickListener(actionsCopyActionClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(actionsDeleteActionClickAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(actionsReportActionClickAndroidViewViewOnClickListener);
        }
        // The report group follows reportVisibility.
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView4.setVisibility(BindAdapters.convertBooleanToVisibility(reportVisibility));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private BaseMessageItemEventHandler value;
        /**
         * Returns this only for a non-null handler, so a view is never given a wrapper whose
         * handler is null, and onClick calls the handler without a check. The same instance is
         * updated in place on each rebind.
         */
        public OnClickListenerImpl setValue(BaseMessageItemEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with its view, to the handler's delete action.
            this.value.deleteActionClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private BaseMessageItemEventHandler value;
        public OnClickListenerImpl1 setValue(BaseMessageItemEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the handler's copy action.
            this.value.copyActionClick(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private BaseMessageItemEventHandler value;
        public OnClickListenerImpl2 setValue(BaseMessageItemEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the handler's report action.
            this.value.reportActionClick(arg0);
        }
    }

    public static MultiListItemActionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MultiListItemActionsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag and binds through
        // bind.
        return bind(inflater.inflate(R.layout.multi_list_item_actions, null, false), bindingComponent);
    }
    public static MultiListItemActionsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view inflated from a different layout, reporting the tag it actually carries.
        if (!"layout/multi_list_item_actions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultiListItemActionsBinding(bindingComponent, view);
    }
}
