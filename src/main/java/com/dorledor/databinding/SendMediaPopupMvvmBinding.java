/*
 * Binds a media-sending popup to two view models: the popup model supplies the selected-count
 * text, the gallery adapter and the actionSend flag, and the messaging model supplies profileType
 * and moreActionsVisibility. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits, re-reads only the values
 * whose bits are set, re-points observers at the current fields and writes the results into the
 * views. Taps on the file, location and close rows reach _internalCallbackOnClick through numbered
 * listeners, which forward to the popup model when one is set.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.bindadapters.RecyclerViewBindAdapters;
import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.screens.adapters.SendMediaPopupGalleryAdapter;
import com.dorledor.core.screens.messaging.MessagingViewModel;
import com.dorledor.core.screens.messaging.SendMediaPopupViewModel;

public class SendMediaPopupMvvmBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * This layout has no included layouts, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that carry no expression, so mapBindings can fill
     * slots 8 and 9 by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_actions_layout, 8);
        sViewsWithIds.put(R.id.action_location_image, 9);
    }
    public final TextView actionCancelCount;
    public final LinearLayout actionClose;
    public final ImageView actionCloseImage;
    public final AppCompatTextView actionCloseText;
    public final LinearLayout actionFile;
    public final LinearLayout actionLocation;
    public final ImageView actionLocationImage;
    public final RecyclerView additionalRecyclerView;
    private final FrameLayout mboundView0;
    /**
     * Each callback wraps this binding with a source id that _internalCallbackOnClick switches on:
     * 131 uses 1 (file), 132 uses 2 (location) and 133 uses 3 (close).
     */
    private final View.OnClickListener mCallback132;
    private final View.OnClickListener mCallback133;
    private final View.OnClickListener mCallback131;
    /**
     * Observed through local field slot 3; the messaging model below uses slot 5.
     */
    private SendMediaPopupViewModel mSendMediaPopupViewModel;
    private MessagingViewModel mViewModel;
    public final LinearLayout messageActionsLayout;
    /**
     * One bit per dependency, as in the flag mapping at the end of the class; bit 0x40 forces a
     * full pass.
     */
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public SendMediaPopupMvvmBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 reserves observer slots 0 to 5, the localFieldId values that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 6);
        // Fills 10 slots: 0 to 7 come from tagged views and 8 to 9 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        actionCancelCount = (TextView) bindings[6];
        // Only views found by their binding tag get it cleared; actionLocationImage and
        // messageActionsLayout were matched by id and are left as they are.
        actionCancelCount.setTag(null);
        actionClose = (LinearLayout) bindings[4];
        actionClose.setTag(null);
        actionCloseImage = (ImageView) bindings[5];
        actionCloseImage.setTag(null);
        actionCloseText = (AppCompatTextView) bindings[7];
        actionCloseText.setTag(null);
        actionFile = (LinearLayout) bindings[2];
        actionFile.setTag(null);
        actionLocation = (LinearLayout) bindings[3];
        actionLocation.setTag(null);
        actionLocationImage = (ImageView) bindings[9];
        additionalRecyclerView = (RecyclerView) bindings[1];
        additionalRecyclerView.setTag(null);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        messageActionsLayout = (LinearLayout) bindings[8];
        // Links the root view to this binding so a later lookup from the view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback132 = new OnClickListener(this, 2);
        mCallback133 = new OnClickListener(this, 3);
        mCallback131 = new OnClickListener(this, 1);
        // Schedules the first pass, which writes every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // This replaces any pending bits rather than adding to them, which is enough
                    // because every mask in executeBindings includes 0x40. The next pass therefore
                    // recomputes every view.
                    mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bits are cleared only at the start of executeBindings, so this stays true until a
            // pass begins.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller learns that this layout has no such variable,
        // and no state changes.
        switch (variableId) {
            case 93 :
                setSendMediaPopupViewModel((SendMediaPopupViewModel) variable);
                break;
            case 116 :
                setViewModel((MessagingViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSendMediaPopupViewModel(SendMediaPopupViewModel SendMediaPopupViewModel) {
        // Moves observer slot 3 onto the new model, so its own change notifications arrive as
        // onFieldChange with localFieldId 3.
        updateRegistration(3, SendMediaPopupViewModel);
        this.mSendMediaPopupViewModel = SendMediaPopupViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x49, 0x4a and 0x4c, so the count, the adapter and the
            // actionSend-driven views are all re-read.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding under variable id 93, the same id that setVariable
        // accepts.
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    public void setViewModel(MessagingViewModel ViewModel) {
        // Observer slot 5 follows the messaging model; bit 0x20 falls in masks 0x60 and 0x70, so
        // both profileType and moreActionsVisibility are re-read.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each handler sets the matching
        // dirty bit. An unmatched slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSendMediaPopupViewModelSelectedCount((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSendMediaPopupViewModelRecyclerViewAdapter((ObservableField<SendMediaPopupGalleryAdapter>) object, fieldId);
            case 2 :
                return onChangeSendMediaPopupViewModelActionSend((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeSendMediaPopupViewModel((SendMediaPopupViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelMoreActionsVisibility((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((MessagingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSendMediaPopupViewModelSelectedCount(ObservableField<String> SendMediaPopupViewModelSelectedCount, int fieldId) {
        // Only fieldId 0 marks the count dirty. Bit 0x1 appears only in mask 0x49, so a count
        // change rewrites actionCancelCount's text and nothing else.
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
    private boolean onChangeSendMediaPopupViewModelRecyclerViewAdapter(ObservableField<SendMediaPopupGalleryAdapter> SendMediaPopupViewModelRecyclerViewAdapter, int fieldId) {
        // Bit 0x2 appears only in mask 0x4a, so an adapter swap rebinds the RecyclerView alone.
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
    private boolean onChangeSendMediaPopupViewModelActionSend(ObservableField<Boolean> SendMediaPopupViewModelActionSend, int fieldId) {
        // Bit 0x4 appears only in mask 0x4c, which covers the count visibility and the close
        // button's image, background and label.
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
    private boolean onChangeSendMediaPopupViewModel(SendMediaPopupViewModel SendMediaPopupViewModel, int fieldId) {
        // A whole-object notification from the popup model is treated like reassigning it, so it
        // sets bit 0x8.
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
    private boolean onChangeViewModelMoreActionsVisibility(ObservableBoolean ViewModelMoreActionsVisibility, int fieldId) {
        // Bit 0x10 falls in mask 0x70 but not in 0x60, so only the root visibility is recomputed
        // and profileType is not read again.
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
    private boolean onChangeViewModel(MessagingViewModel ViewModel, int fieldId) {
        // Same bit as setViewModel, so both the location row and the root visibility are
        // refreshed.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when a model or field is null: the text is null, the booleans are
        // false and profileType is 0.
        java.lang.String sendMediaPopupViewModelSelectedCountGet = null;
        boolean actionSendValueBoolean = false;
        com.dorledor.core.screens.adapters.SendMediaPopupGalleryAdapter sendMediaPopupViewModelRecyclerViewAdapterGet = null;
        int viewModelProfileType = 0;
        boolean viewModelMoreActionsVisibilityGet = false;
        java.lang.Boolean actionSendValue = null;
        android.databinding.ObservableBoolean viewModelMoreActionsVisibility = null;
        android.databinding.ObservableField<java.lang.String> sendMediaPopupViewModelSelectedCount = null;
        android.databinding.ObservableField<com.dorledor.core.screens.adapters.SendMediaPopupGalleryAdapter> sendMediaPopupViewModelRecyclerViewAdapter = null;
        android.databinding.ObservableField<java.lang.Boolean> sendMediaPopupViewModelActionSend = null;
        android.graphics.drawable.Drawable actionCloseImageActionSendValue4Cancel2ViewModelTypeDrawableActionCloseImageAndroidDrawableMessageActionsCircleGrayActionCloseImageAndroidDrawableMessageActionsCircle = null;
        com.dorledor.core.screens.messaging.SendMediaPopupViewModel sendMediaPopupViewModel = mSendMediaPopupViewModel;
        android.graphics.drawable.Drawable actionCloseImageActionSendValue2AndroidDrawableIcSendWhiteActionCloseImageViewModelTypeDrawableActionCloseImageAndroidDrawableIc_close_white_36dp = null;
        boolean viewModelProfileTypeViewModelTypeMain = false;
        com.dorledor.core.screens.messaging.MessagingViewModel viewModel = mViewModel;
        java.lang.String actionCloseTextActionSendValue = null;

        // 0x4f covers bits 0x1 to 0x8 plus 0x40, meaning any popup-model dependency or a full
        // pass.
        if ((dirtyFlags & 0x4fL) != 0) {


            // 0x49 is selectedCount (0x1), the popup model (0x8) or a full pass (0x40); for
            // example, flags 0x8 give 0x8 & 0x49 = 0x8, which is nonzero, so the count is re-read.
            if ((dirtyFlags & 0x49L) != 0) {

                if (sendMediaPopupViewModel != null) {
                    // read sendMediaPopupViewModel.selectedCount
                    sendMediaPopupViewModelSelectedCount = sendMediaPopupViewModel.selectedCount;
                }
                // Re-points slot 0 at the current field, possibly null, so later changes to that
                // field come back through onFieldChange.
                updateRegistration(0, sendMediaPopupViewModelSelectedCount);


                if (sendMediaPopupViewModelSelectedCount != null) {
                    // read sendMediaPopupViewModel.selectedCount.get()
                    sendMediaPopupViewModelSelectedCountGet = sendMediaPopupViewModelSelectedCount.get();
                }
            }
            // 0x4a is recyclerViewAdapter (0x2), the popup model or a full pass.
            if ((dirtyFlags & 0x4aL) != 0) {

                if (sendMediaPopupViewModel != null) {
                    // read sendMediaPopupViewModel.recyclerViewAdapter
                    sendMediaPopupViewModelRecyclerViewAdapter = sendMediaPopupViewModel.recyclerViewAdapter;
                }
                // Slot 1 now observes the current adapter field.
                updateRegistration(1, sendMediaPopupViewModelRecyclerViewAdapter);


                if (sendMediaPopupViewModelRecyclerViewAdapter != null) {
                    // read sendMediaPopupViewModel.recyclerViewAdapter.get()
                    sendMediaPopupViewModelRecyclerViewAdapterGet = sendMediaPopupViewModelRecyclerViewAdapter.get();
                }
            }
            // 0x4c is actionSend (0x4), the popup model or a full pass.
            if ((dirtyFlags & 0x4cL) != 0) {

                if (sendMediaPopupViewModel != null) {
                    // read sendMediaPopupViewModel.actionSend
                    sendMediaPopupViewModelActionSend = sendMediaPopupViewModel.actionSend;
                }
                // Slot 2 now observes the current actionSend field.
                updateRegistration(2, sendMediaPopupViewModelActionSend);


                if (sendMediaPopupViewModelActionSend != null) {
                    // read sendMediaPopupViewModel.actionSend.get()
                    actionSendValue = sendMediaPopupViewModelActionSend.get();
                }
                // read DynamicUtil.safeUnbox(sendMediaPopupViewModelActionSend.get())
                actionSendValueBoolean = DynamicUtil.safeUnbox(actionSendValue);

                if ((dirtyFlags & 0x4cL) != 0) {
                    if(actionSendValueBoolean) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    } else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                // read DynamicUtil.safeUnbox(sendMediaPopupViewModelActionSend.get()) ? report_button_title : common_cancel
                actionCloseTextActionSendValue = ((actionSendValueBoolean) ? (actionCloseText.getResources().getString(R.string.report_button_title)) : (actionCloseText.getResources().getString(im.hassmessenger.android.R.string.common_cancel)));
                // read DynamicUtil.safeUnbox(sendMediaPopupViewModelActionSend.get()) ? message_actions_circle : message_actions_circle_gray
                actionCloseImageActionSendValue4Cancel2ViewModelTypeDrawableActionCloseImageAndroidDrawableMessageActionsCircleGrayActionCloseImageAndroidDrawableMessageActionsCircle = ((actionSendValueBoolean) ? (getDrawableFromResource(actionCloseImage, R.drawable.message_actions_circle)) : (getDrawableFromResource(actionCloseImage, R.drawable.message_actions_circle_gray)));
                // read DynamicUtil.safeUnbox(sendMediaPopupViewModelActionSend.get()) ? ic_send_white : ic_close_white_36dp
                actionCloseImageActionSendValue2AndroidDrawableIcSendWhiteActionCloseImageViewModelTypeDrawableActionCloseImageAndroidDrawableIc_close_white_36dp = ((actionSendValueBoolean) ? (getDrawableFromResource(actionCloseImage, R.drawable.ic_send_white)) : (getDrawableFromResource(actionCloseImage, im.hassmessenger.android.R.drawable.ic_close_white_36dp)));
            }
        }

        // 0x70 is moreActionsVisibility (0x10), the messaging model (0x20) or a full pass.
        if ((dirtyFlags & 0x70L) != 0) {
            // 0x60 leaves out 0x10, so a change to the visibility field alone skips re-reading
            // profileType.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.profileType
                    viewModelProfileType = viewModel.profileType;
                }


                // read viewModel.profileType == 1 (main profile)
                viewModelProfileTypeViewModelTypeMain = (viewModelProfileType) == (1);
            }
                // This read runs for every bit in 0x70, because the visibility observable belongs
                // to viewModel and must follow it when the model changes.
                if (viewModel != null) {
                    // read viewModel.moreActionsVisibility
                    viewModelMoreActionsVisibility = viewModel.moreActionsVisibility;
                }
                // Slot 4 now observes the current moreActionsVisibility field.
                updateRegistration(4, viewModelMoreActionsVisibility);


                if (viewModelMoreActionsVisibility != null) {
                    // read viewModel.moreActionsVisibility.get()
                    viewModelMoreActionsVisibilityGet = viewModelMoreActionsVisibility.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x49L) != 0) {

            // Writes the count text only when one of its own bits is set, so unrelated changes
            // leave the text alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionCancelCount, sendMediaPopupViewModelSelectedCountGet);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // The count's visibility is driven by actionSend, so it shows with the send state and
            // hides with the cancel state.
            this.actionCancelCount.setVisibility(BindAdapters.convertBooleanToVisibility(actionSendValueBoolean));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.actionCloseImage, actionCloseImageActionSendValue4Cancel2ViewModelTypeDrawableActionCloseImageAndroidDrawableMessageActionsCircleGrayActionCloseImageAndroidDrawableMessageActionsCircle);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.actionCloseImage, actionCloseImageActionSendValue2AndroidDrawableIcSendWhiteActionCloseImageViewModelTypeDrawableActionCloseImageAndroidDrawableIc_close_white_36dp);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionCloseText, actionCloseTextActionSendValue);
        }
        // Listeners are attached only on a full pass (0x40), because the callback objects never
        // change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.actionClose.setOnClickListener(mCallback133);
            this.actionFile.setOnClickListener(mCallback131);
            this.actionLocation.setOnClickListener(mCallback132);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // A null viewModel leaves profileType at 0, which makes the flag false, so the
            // location row is hidden in that case.
            this.actionLocation.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelProfileTypeViewModelTypeMain));
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // The adapter stays null when the model or its field is absent, and that null is
            // passed to bindAdapter.
            RecyclerViewBindAdapters.bindAdapter(this.additionalRecyclerView, sendMediaPopupViewModelRecyclerViewAdapterGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Visibility of the whole popup root follows moreActionsVisibility; a null model or
            // field gives false.
            this.mboundView0.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelMoreActionsVisibilityGet));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with in the constructor: 1 is file, 2 is
        // location and 3 is close.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // sendMediaPopupViewModel
                com.dorledor.core.screens.messaging.SendMediaPopupViewModel sendMediaPopupViewModel = mSendMediaPopupViewModel;
                // sendMediaPopupViewModel != null
                boolean sendMediaPopupViewModelJavaLangObjectNull = false;



                // When no popup model is set, the tap is ignored.
                sendMediaPopupViewModelJavaLangObjectNull = (sendMediaPopupViewModel) != (null);
                if (sendMediaPopupViewModelJavaLangObjectNull) {


                    sendMediaPopupViewModel.onFileClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // sendMediaPopupViewModel
                com.dorledor.core.screens.messaging.SendMediaPopupViewModel sendMediaPopupViewModel = mSendMediaPopupViewModel;
                // sendMediaPopupViewModel != null
                boolean sendMediaPopupViewModelJavaLangObjectNull = false;



                // Same null check as the file tap, so a location tap without a model does nothing.
                sendMediaPopupViewModelJavaLangObjectNull = (sendMediaPopupViewModel) != (null);
                if (sendMediaPopupViewModelJavaLangObjectNull) {


                    sendMediaPopupViewModel.onLocationClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // sendMediaPopupViewModel
                com.dorledor.core.screens.messaging.SendMediaPopupViewModel sendMediaPopupViewModel = mSendMediaPopupViewModel;
                // sendMediaPopupViewModel != null
                boolean sendMediaPopupViewModelJavaLangObjectNull = false;



                // The close row calls onCloseSendClick whichever label and icon it currently
                // shows.
                sendMediaPopupViewModelJavaLangObjectNull = (sendMediaPopupViewModel) != (null);
                if (sendMediaPopupViewModelJavaLangObjectNull) {


                    sendMediaPopupViewModel.onCloseSendClick(callbackArg_0);
                }
                break;
            }
        }
    }
    public static SendMediaPopupMvvmBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag string, otherwise a RuntimeException reports the
        // tag it actually has.
        if (!"layout/send_media_popup_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SendMediaPopupMvvmBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): sendMediaPopupViewModel.selectedCount
        flag 1 (0x2L): sendMediaPopupViewModel.recyclerViewAdapter
        flag 2 (0x4L): sendMediaPopupViewModel.actionSend
        flag 3 (0x8L): sendMediaPopupViewModel
        flag 4 (0x10L): viewModel.moreActionsVisibility
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
