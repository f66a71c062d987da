/*
 * Connects a PublishPostViewModel to a layout whose root CoordinatorLayout holds a ViewSwitcher
 * with a Toolbar, a search EditText, two clickable ImageViews, a FlexboxLayout of channel entries
 * and a results TextView. All pending work lives in one bitmask: changes to the view model's
 * observable fields set bits 0x1–0x10 through onFieldChange, setViewModel sets 0x20 and
 * invalidateAll sets 0x40. executeBindings takes and clears that mask, re-reads and re-registers
 * only the observables it covers, then pushes the values into the views. Clicks on the two images
 * go through _internalCallbackOnClick to hideChannelSearch or doneChannelSearch on whichever view
 * model is current at click time.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.screens.channels.PublishPostViewModel;

public class LayoutPublishPostBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 resultsVisibility, 0x2 title, 0x4 toolbarSwitcher, 0x8 channelEntries, 0x10
     * channelSearch, 0x20 view model replaced, 0x40 full invalidation; the constructor's
     * invalidateAll overwrites this starting value with 0x40 before any bind runs.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private PublishPostViewModel mViewModel;
    @Nullable
    private final android.support.design.widget.CoordinatorLayout boundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final android.widget.ViewSwitcher rootView;
    @Nullable
    private final android.widget.ImageView boundView3;
    @Nullable
    private final com.google.android.flexbox.FlexboxLayout boundView6;
    @Nullable
    private final android.widget.TextView boundView7;
    @Nullable
    private final android.widget.EditText boundView4;
    @Nullable
    private final android.widget.ImageView boundView5;
    /**
     * The list and layout id handed to setEntries on the previous pass, kept so the adapter sees
     * both the old and the new values.
     */
    @Nullable
    private android.databinding.ObservableList<com.dorledor.core.screens.channels.AddChannelIdViewModel> oldViewModelChannelEntries;
    private int oldLayoutAddChannel;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public LayoutPublishPostBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observable slots, matching local field ids 0–4 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 5);
        // Collects the eight tagged views of the layout into slots 0–7; with no includes and no
        // id-only views, every reference below comes from this array.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.boundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView3 = (android.widget.ImageView) bindings[3];
        this.boundView3.setTag(null);
        this.boundView4 = (android.widget.EditText) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (android.widget.ImageView) bindings[5];
        this.boundView5.setTag(null);
        this.boundView6 = (com.google.android.flexbox.FlexboxLayout) bindings[6];
        this.boundView6.setTag(null);
        this.boundView7 = (android.widget.TextView) bindings[7];
        this.boundView7.setTag(null);
        this.rootView = (android.widget.ViewSwitcher) bindings[1];
        this.rootView.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.toolbar.setTag(null);
        // Marks the root as belonging to this binding once all views have been captured.
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed; since every mask in executeBindings contains 0x40,
                // this single bit refreshes all views and also attaches the click listeners and
                // animations.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            switch (variableId) {
            
                // 116 is the id this binding maps to setViewModel, the same id passed to
                // notifyPropertyChanged; any other id returns false so the caller knows the
                // variable does not belong here.
                case 116 :
                    setViewModel((PublishPostViewModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    /**
     * The view model itself is not registered as an observable, only its fields are, during
     * executeBindings; bit 0x20 lies in every per-field mask, so a new or null model causes all
     * fields to be re-read, falling back to null, false or 0.
     */
    public void setViewModel(@Nullable PublishPostViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here must match the updateRegistration calls in executeBindings, or a
        // change would reach the wrong handler.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResultsVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 2 :
                return onChangeViewModelToolbarSwitcher((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelChannelEntries((android.databinding.ObservableList<com.dorledor.core.screens.channels.AddChannelIdViewModel>) object, fieldId);
            case 4 :
                return onChangeViewModelChannelSearch((com.dorledor.core.binds.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResultsVisibility(android.databinding.ObservableBoolean ViewModelResultsVisibility, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the observable's whole value changed; any other id returns false
            // and marks nothing dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(com.dorledor.core.binds.ObservableString ViewModelTitle, int fieldId) {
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
    private boolean onChangeViewModelToolbarSwitcher(android.databinding.ObservableInt ViewModelToolbarSwitcher, int fieldId) {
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
    private boolean onChangeViewModelChannelEntries(android.databinding.ObservableList<com.dorledor.core.screens.channels.AddChannelIdViewModel> ViewModelChannelEntries, int fieldId) {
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
    private boolean onChangeViewModelChannelSearch(com.dorledor.core.binds.ObservableString ViewModelChannelSearch, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that a change arriving mid-bind sets fresh bits for
        // the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelResultsVisibilityGet = false;
        java.lang.String viewModelTitleGet = null;
        com.dorledor.core.binds.ObservableString viewModelChannelSearch = null;
        android.databinding.ObservableInt viewModelToolbarSwitcher = null;
        com.dorledor.core.binds.ObservableString viewModelTitle = null;
        com.dorledor.core.screens.channels.PublishPostViewModel viewModel = mViewModel;
        android.databinding.ObservableList<com.dorledor.core.screens.channels.AddChannelIdViewModel> viewModelChannelEntries = null;
        android.databinding.ObservableBoolean viewModelResultsVisibility = null;
        int viewModelToolbarSwitcherGet = 0;
        java.lang.String viewModelChannelSearchGet = null;

        // 0x7f covers every bit, so the reads below are skipped only when nothing is pending.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: when only resultsVisibility changed the flags are 0x1, this is the only
            // read block that matches, and only boundView7's visibility is updated below.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel.resultsVisibility
                    viewModelResultsVisibility = viewModel != null ? viewModel.resultsVisibility : null;
                    // Moves slot 0's listener to the current observable (or clears it when null),
                    // so a replaced view model stops driving this binding.
                    updateRegistration(0, viewModelResultsVisibility);


                    if (viewModelResultsVisibility != null) {
                        // read viewModel.resultsVisibility.get()
                        viewModelResultsVisibilityGet = viewModelResultsVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    // read viewModel.title
                    viewModelTitle = viewModel != null ? viewModel.title : null;
                    updateRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel.toolbarSwitcher
                    viewModelToolbarSwitcher = viewModel != null ? viewModel.toolbarSwitcher : null;
                    updateRegistration(2, viewModelToolbarSwitcher);


                    if (viewModelToolbarSwitcher != null) {
                        // read viewModel.toolbarSwitcher.get()
                        viewModelToolbarSwitcherGet = viewModelToolbarSwitcher.get();
                    }
            }
            // No get() here: the observable list itself is passed on to setEntries.
            if ((dirtyFlags & 0x68L) != 0) {
                    // read viewModel.channelEntries
                    viewModelChannelEntries = viewModel != null ? viewModel.channelEntries : null;
                    updateRegistration(3, viewModelChannelEntries);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    // read viewModel.channelSearch
                    viewModelChannelSearch = viewModel != null ? viewModel.channelSearch : null;
                    updateRegistration(4, viewModelChannelSearch);


                    if (viewModelChannelSearch != null) {
                        // read viewModel.channelSearch.get()
                        viewModelChannelSearchGet = viewModelChannelSearch.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
                // Runs only on full invalidation, so listeners and the slide-in-up and
                // slide-out-down animations are set once, not on every field change.
                this.boundView3.setOnClickListener(mCallback1);
                this.boundView5.setOnClickListener(mCallback2);
                this.rootView.setInAnimation(android.view.animation.AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.sp_slide_in_up));
                this.rootView.setOutAnimation(android.view.animation.AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.sp_slide_out_down));
        }
        if ((dirtyFlags & 0x70L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.boundView4, viewModelChannelSearchGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
                // Receives the previous list and layout id alongside the current ones.
                com.dorledor.core.bindadapters.ViewBindAdapters.setEntries(this.boundView6, oldViewModelChannelEntries, oldLayoutAddChannel, viewModelChannelEntries, R.layout.layout_add_channel);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                // The boolean is converted to a View visibility constant; with no view model it is
                // false.
                this.boundView7.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelResultsVisibilityGet));
        }
        if ((dirtyFlags & 0x64L) != 0) {
                // The integer from toolbarSwitcher, or 0 without a view model, selects what the
                // ViewSwitcher shows.
                com.dorledor.core.bindadapters.ViewSwitcherBindAdapters.setSwitcher(this.rootView, viewModelToolbarSwitcherGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                this.toolbar.setTitle(viewModelTitleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

                    // Recorded only after the views are updated, so the next setEntries call gets
                    // this pass's values as its old arguments.
                    oldViewModelChannelEntries = viewModelChannelEntries;
                    oldLayoutAddChannel = R.layout.layout_add_channel;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.dorledor.core.screens.channels.PublishPostViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.hideChannelSearch();
                }
                break;
            }
            case 2: {
                com.dorledor.core.screens.channels.PublishPostViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.doneChannelSearch();
                }
                break;
            }
        }
    }
	@NonNull
    public static LayoutPublishPostBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Rejects any view whose tag does not equal this layout's tag string, for example a root
        // inflated from another layout, with a RuntimeException.
        if(!"layout/layout_publish_post_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // Create the binding.
        return new LayoutPublishPostBinding(bindingComponent, view);
    }

}
