/*
 * Binds an emoji bar layout, a LinearLayout holding a RecyclerView, to two view models. The bar's
 * visibility follows the messaging view model's emojiVisibility flag. The recycler's adapter and
 * layout manager come from the emoji bar view model's observable fields. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits and reapplies just the views they affect. The superclass is given a count of 4
 * registration slots, numbered 0 to 3, and each ties one observed object to its own dirty bit.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.screens.messaging.EmojiAdapter;
import com.dorledor.core.screens.messaging.EmojiBarViewModel;
import com.dorledor.core.screens.messaging.MessagingViewModel;

public class EmojiBarBinding extends ViewDataBinding {
    
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final RecyclerView emojiRecycler;
    /**
     * Mapped at index 0; its visibility is the only property bound on it.
     */
    private final LinearLayout rootLayout;
    
    // variables
    private MessagingViewModel mMainViewModel;
    /**
     * No slot observes this object itself, so replacing it is seen only through setViewModel's
     * 0x10 bit, while its two fields are watched in slots 1 and 2.
     */
    private EmojiBarViewModel mViewModel;
    
    // dirty flag
    private  long mDirtyFlags = -1L;

    public EmojiBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        // Two views are found by their binding tags, the root at index 0 and the recycler at index
        // 1; their tags are then cleared so the views no longer carry binding markers.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.emojiRecycler = (RecyclerView) bindings[1];
        this.emojiRecycler.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 alone suffices because every mask tested in executeBindings
                // (0x29, 0x36, 0x32, 0x34) contains 0x20, so the next pass rebinds all views.
                mDirtyFlags = 0x20L;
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
    
    /**
     * Returns false for ids this layout does not declare so the caller can tell the variable was
     * not taken; a value of the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        
            // variable id of mainViewModel
            case 59 :
                setMainViewModel((com.dorledor.core.screens.messaging.MessagingViewModel) variable);
                break;
            // variable id of viewModel
            case 116 :
                setViewModel((com.dorledor.core.screens.messaging.EmojiBarViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
                }
        return variableSet;
    }

    public void setMainViewModel(MessagingViewModel mainViewModel) {
        // Slot 0 watches the whole main view model, so its property changes come back through
        // onFieldChange with local id 0.
        updateRegistration(0, mainViewModel);
        this.mMainViewModel = mainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(EmojiBarViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot number passed to updateRegistration, which is what makes each
        // cast below match the object registered there.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModel((MessagingViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelLayoutManager((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            case 2 :
                return onChangeViewModelAdapterObservable((ObservableField<EmojiAdapter>) object, fieldId);
            case 3 :
                return onChangeMainViewModelEmojiVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModel(MessagingViewModel MainViewModel, int fieldId) {
        // Only field id 0 marks the binding dirty; a change reported for any specific property id
        // returns false and causes no rebind, and the three handlers below follow the same rule.
        switch (fieldId) {
            // any property changed
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLayoutManager(ObservableField<RecyclerView.LayoutManager> ViewModelLayoutManager, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAdapterObservable(ObservableField<EmojiAdapter> ViewModelAdapterObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMainViewModelEmojiVisibility(ObservableBoolean MainViewModelEmojiVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        // Copying and clearing under the lock means a change arriving while views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutManagerGet = null;
        com.dorledor.core.screens.messaging.MessagingViewModel mainViewModel = mMainViewModel;
        boolean mainViewModelEmojiVisibilityGet = false;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> viewModelLayoutManager = null;
        com.dorledor.core.screens.messaging.EmojiAdapter viewModelAdapterObservableGet = null;
        android.databinding.ObservableField<com.dorledor.core.screens.messaging.EmojiAdapter> viewModelAdapterObservable = null;
        android.databinding.ObservableBoolean mainViewModelEmojiVisibility = null;
        com.dorledor.core.screens.messaging.EmojiBarViewModel viewModel = mViewModel;


        // 0x29 is 0x20|0x8|0x1. For example, toggling emojiVisibility sets only 0x8, which passes
        // here but fails 0x36, so the recycler is left untouched.
        if ((dirtyFlags & 0x29L) != 0) {


                    if (mainViewModel != null) {
                        // read mainViewModel.emojiVisibility
                        mainViewModelEmojiVisibility = mainViewModel.emojiVisibility;
                    }
                    // With no main view model this registers null, dropping any earlier
                    // observation in slot 3; the visibility value then stays false.
                    updateRegistration(3, mainViewModelEmojiVisibility);


                    if (mainViewModelEmojiVisibility != null) {
                        // read mainViewModel.emojiVisibility.get()
                        mainViewModelEmojiVisibilityGet = mainViewModelEmojiVisibility.get();
                    }
        }
        if ((dirtyFlags & 0x36L) != 0) {


                    // 0x32 is 0x20|0x10|0x2, so the layout manager is reread only on full
                    // invalidation, a new view model or a change of that field; 0x34 does the same
                    // for the adapter using 0x4.
                    if ((dirtyFlags & 0x32L) != 0) {


                            if (viewModel != null) {
                                // read viewModel.layoutManager
                                viewModelLayoutManager = viewModel.layoutManager;
                            }
                            updateRegistration(1, viewModelLayoutManager);


                            if (viewModelLayoutManager != null) {
                                // read viewModel.layoutManager.get()
                                viewModelLayoutManagerGet = viewModelLayoutManager.get();
                            }
                    }
                    if ((dirtyFlags & 0x34L) != 0) {


                            if (viewModel != null) {
                                // read viewModel.adapterObservable
                                viewModelAdapterObservable = viewModel.adapterObservable;
                            }
                            updateRegistration(2, viewModelAdapterObservable);


                            if (viewModelAdapterObservable != null) {
                                // read viewModel.adapterObservable.get()
                                viewModelAdapterObservableGet = viewModelAdapterObservable.get();
                            }
                    }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The adapter is applied through the view model's static helper rather than
            // setAdapter; a null from a missing view model or empty field is passed on as is.
            EmojiBarViewModel.setEmojiAdapter(this.emojiRecycler, viewModelAdapterObservableGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.emojiRecycler.setLayoutManager(viewModelLayoutManagerGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // False, including the default when no main view model is set, is turned into a
            // visibility constant by BindAdapters.
            this.rootLayout.setVisibility(BindAdapters.convertBooleanToVisibility(mainViewModelEmojiVisibilityGet));
        }
    }
    public static EmojiBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, throwing before it is cast
        // into the wrong view types.
        if (!"layout/emoji_bar_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new EmojiBarBinding(bindingComponent, view);
    }
}
