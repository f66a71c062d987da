/*
 * Binds an add-channel row to an AddChannelIdViewModel. It shows a name text and two image views
 * whose visibilities are always opposite, and a click on the first image calls showSearchChannels.
 * No observable objects are registered, so the views change only when setData or invalidateAll
 * sets bits in mDirtyFlags and executeBindings runs. The views therefore show the view model as
 * read at the last such pass.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.screens.channels.AddChannelIdViewModel;

public class LayoutAddChannelBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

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
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    // variables
    private AddChannelIdViewModel mData;
    // listeners
    private OnClickListener mCallback5;

    /**
     * Pending-update bits: 0x1 means data was set and 0x2 means a full refresh, which also
     * attaches the click listener.
     */
    private long mDirtyFlags = -1L;

    public LayoutAddChannelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed-object slots, matching the fact that updateRegistration is never called
        // here.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets 0x2, which lies inside the 0x3 mask, so the first pass also reads the data.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // 37 is the variable id for data. Other ids return false.
            case 37:
                setData((AddChannelIdViewModel) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setData(@Nullable AddChannelIdViewModel Data) {
        // There is no updateRegistration here: the view model is stored but not observed.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change is ever accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataGetAddCloseBtnVisibilityBooleanTrueDataGetAddCloseBtnVisibility = false;
        boolean dataGetAddCloseBtnVisibility = false;
        java.lang.String dataGetName = null;
        AddChannelIdViewModel data = mData;

        // With null data, the name stays null and the flag stays false. Its negation then gives
        // the second image true, so the two images always receive opposite values.
        if ((dirtyFlags & 0x3L) != 0) {
                if(data != null) {
                    // read data.getAddCloseBtnVisibility
                    dataGetAddCloseBtnVisibility = data.getAddCloseBtnVisibility();
                    // read data.getName
                    dataGetName = data.getName();
                }


                // read !data.getAddCloseBtnVisibility
                dataGetAddCloseBtnVisibilityBooleanTrueDataGetAddCloseBtnVisibility = !dataGetAddCloseBtnVisibility;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(BindAdapters.convertBooleanToVisibility(dataGetAddCloseBtnVisibility));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataGetName);
            this.mboundView3.setVisibility(BindAdapters.convertBooleanToVisibility(dataGetAddCloseBtnVisibilityBooleanTrueDataGetAddCloseBtnVisibility));
        }
        // mCallback5 never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback5);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // data
        AddChannelIdViewModel data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;


        dataJavaLangObjectNull = (data) != (null);
        // Clicks made while no data is set do nothing.
        if (dataJavaLangObjectNull) {

            data.showSearchChannels();
        }
    }


    @NonNull
    public static LayoutAddChannelBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
         // The root must carry this layout's tag, otherwise binding fails with a RuntimeException.
         if (!"layout/layout_add_channel_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new LayoutAddChannelBinding(bindingComponent, view);
    }
   }
