/*
 * Binds a CreateChatViewModel and a CreateChatHandler to the create-group fragment layout. It
 * keeps panel visibility, the swipe-refresh spinner and the done button in step with the model's
 * observable fields. Setters and change callbacks each OR a bit into mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits, re-reads only the model fields
 * whose bits are set, and pushes the results into the views. Three click listeners forward taps to
 * whatever handler is current at click time, and the included loading indicator binding is
 * invalidated, checked and executed along with this one.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.screens.contacts.ContactsBindAdapters;
import com.dorledor.core.screens.createchat.CreateChatHandler;
import com.dorledor.core.screens.createchat.CreateChatViewModel;
import com.dorledor.view.CounterFloatingButton;

/**
 * Implements the callback Listener so that the three shared OnClickListener instances, each built
 * with its own source id, all land in _internalCallbackOnClick.
 */
public class FragmentCreateGroupBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Slot 0 (the root) includes the loading_indicator layout, whose binding is placed in slot 9
     * of the mapped views array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final SwipeRefreshLayout activityMainSwipeRefreshLayout;
    public final LinearLayout content;
    public final AppCompatTextView createChatIviteButton;
    public final RelativeLayout createChatMainProfile;
    public final AppCompatTextView createPublicProfileButton;
    public final LinearLayout emptyView;
    public final TextView emptyViewText;
    public final CounterFloatingButton fabDoneCreateGroup;
    private final FrameLayout mboundView3;
    /**
     * Bit map: 1 showInviteButton, 2 multiselected list, 4 model, 8 noContactsFound, 16
     * loaderVisibility, 32 emptyViewVisibility, 64 profileCreated, 128 handler, 256 full rebind.
     * Bits above 256 appear only on the local copy inside executeBindings.
     */
    private long mDirtyFlags;
    /**
     * Never pushed into a view; it is read only when a click arrives.
     */
    private CreateChatHandler mHandler;
    private final View.OnClickListener mCallback94;
    private final View.OnClickListener mCallback92;
    private final View.OnClickListener mCallback93;
    private CreateChatViewModel mModel;
    private final LoadingIndicatorBinding mboundView0;
    public final RecyclerView listContacts;
    public final LinearLayout publicUserEmpty;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"loading_indicator"}, new int[]{9}, new int[]{R.layout.loading_indicator});
        // list_contacts and empty_view_text are found by id into slots 10 and 11, since neither
        // view has a binding expression of its own.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_contacts, 10);
        sViewsWithIds.put(R.id.empty_view_text, 11);
    }

    public FragmentCreateGroupBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the number of local observable slots, ids 0 to 6, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 7);
        // All bits stay set until invalidateAll at the end of the constructor narrows the value to
        // 256.
        mDirtyFlags = -1;
        // Fills 12 slots from the view tree, using the binding tags, the include table and the id
        // table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.activityMainSwipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        // Clears the binding marker tag once the view is captured, leaving the tag free for other
        // uses.
        this.activityMainSwipeRefreshLayout.setTag(null);
        this.content = (LinearLayout) bindings[1];
        this.content.setTag(null);
        this.createChatIviteButton = (AppCompatTextView) bindings[5];
        this.createChatIviteButton.setTag(null);
        this.createChatMainProfile = (RelativeLayout) bindings[0];
        this.createChatMainProfile.setTag(null);
        this.createPublicProfileButton = (AppCompatTextView) bindings[7];
        this.createPublicProfileButton.setTag(null);
        this.emptyView = (LinearLayout) bindings[4];
        this.emptyView.setTag(null);
        // No setTag here or for listContacts, because both were found by id rather than by binding
        // tag.
        this.emptyViewText = (TextView) bindings[11];
        this.fabDoneCreateGroup = (CounterFloatingButton) bindings[8];
        this.fabDoneCreateGroup.setTag(null);
        this.listContacts = (RecyclerView) bindings[10];
        this.mboundView0 = (LoadingIndicatorBinding) bindings[9];
        // Registers the included loading indicator binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.publicUserEmpty = (LinearLayout) bindings[6];
        this.publicUserEmpty.setTag(null);
        setRootTag(root);
        // Source ids map as 1 to the invite button, 2 to the public profile button and 3 to the
        // done button, as wired in executeBindings.
        this.mCallback94 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback92 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback93 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 256 matches every mask in executeBindings, so the next pass
            // refreshes every view and attaches the click listeners, which are set only on this
            // bit.
            mDirtyFlags = 256;
        }
        // Keeps the included layout in step, so a full rebind also refreshes the loading
        // indicator.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, even when this binding's own flags are
        // clear.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id it does not route, so a caller can tell the variable was not taken
     * by this layout.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 45:
                setHandler((CreateChatHandler) variable);
                break;
            case 70:
                setModel((CreateChatViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 128 matches no mask in executeBindings, so the rebind changes no view. A new handler
     * takes effect on the next tap, because each callback reads mHandler at click time.
     */
    public void setHandler(CreateChatHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public void setModel(CreateChatViewModel Model) {
        // Registers the model itself as local field 2 before storing it, so its own change
        // notifications come back through onChangeModel as bit 4.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    /**
     * Each local id maps to bit 1 << id (id 3 gives 8, id 6 gives 64). Returning true asks for a
     * rebind; an unknown id returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelShowInviteButton((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelObservableMultiselected((ObservableList) object, fieldId);
            case 2:
                return onChangeModel((CreateChatViewModel) object, fieldId);
            case 3:
                return onChangeModelNoContactsFound((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeModelLoaderVisibility((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeModelEmptyViewVisibility((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeModelProfileCreated((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks the bit; any other property id leaves the flags untouched and returns
     * false.
     */
    private boolean onChangeModelShowInviteButton(ObservableBoolean ModelShowInviteButton, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Bit 2 appears only in mask 262, so a list change refreshes just the done button's list
     * binding.
     */
    private boolean onChangeModelObservableMultiselected(ObservableList<String> ModelObservableMultiselected, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Bit 4 is part of every model mask, so this notification refreshes all model-driven views at
     * once.
     */
    private boolean onChangeModel(CreateChatViewModel Model, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeModelNoContactsFound(ObservableBoolean ModelNoContactsFound, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeModelLoaderVisibility(ObservableBoolean ModelLoaderVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeModelEmptyViewVisibility(ObservableBoolean ModelEmptyViewVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeModelProfileCreated(ObservableBoolean ModelProfileCreated, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Reads and zeroes the flags under one lock, so a change that arrives during this pass sets
     * fresh bits and schedules another pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableBoolean modelShowInviteButton = null;
        boolean modelEmptyViewVisibilityGet = false;
        int modelProfileCreatedViewGONEViewVISIBLE = 0;
        int modelEmptyViewVisibilityBooleanTrueModelProfileCreatedViewVISIBLEViewGONE = 0;
        boolean modelProfileCreatedGet = false;
        boolean modelNoContactsFoundGet = false;
        boolean modelEmptyViewVisibility = false;
        CreateChatHandler mHandler = this.mHandler;
        ObservableList<String> modelObservableMultiselected = null;
        int modelListType = 0;
        CreateChatViewModel model = this.mModel;
        int modelListTypeEnumConstantsPROFILETYPEMAINViewVISIBLEViewGONE = 0;
        ObservableBoolean modelNoContactsFound = null;
        boolean modelProfileCreated = false;
        ObservableBoolean modelLoaderVisibility = null;
        ObservableBoolean ModelEmptyViewVisibility1 = null;
        boolean modelShowInviteButtonGet = false;
        int modelEmptyViewVisibilityBooleanTrueModelProfileCreatedViewGONEViewVISIBLE = 0;
        boolean modelLoaderVisibilityGet = false;
        int modelNoContactsFoundViewVISIBLEViewGONE = 0;
        ObservableBoolean ModelProfileCreated1 = null;
        // 383 is 256|64|32|16|8|4|2|1: every bit except the handler bit 128.
        if ((dirtyFlags & 383) != 0) {
            // Each mask is 256|4 plus the field's own bit. For example 261 = 256+4+1, so the
            // invite flag is re-read on a full rebind, a model change or its own change.
            if ((dirtyFlags & 261) != 0) {
                if (model != null) {
                    modelShowInviteButton = model.getShowInviteButton();
                }
                // Re-points local id 0 at the current ObservableBoolean, so after a model swap the
                // invite button follows the new model's field.
                updateRegistration(0, modelShowInviteButton);
                if (modelShowInviteButton != null) {
                    modelShowInviteButtonGet = modelShowInviteButton.get();
                }
            }
            if ((dirtyFlags & 262) != 0) {
                if (model != null) {
                    modelObservableMultiselected = model.getObservableMultiselected();
                }
                updateRegistration(1, modelObservableMultiselected);
            }
            if ((dirtyFlags & 260) != 0) {
                if (model != null) {
                    modelListType = model.getListType();
                }
                // listType 1 makes the done button VISIBLE. Any other value, including the default
                // 0 when the model is null, hides it.
                boolean modelListTypeEnumConstantsPROFILETYPEMAIN = modelListType == 1;
                if ((dirtyFlags & 260) != 0) {
                    if (modelListTypeEnumConstantsPROFILETYPEMAIN) {
                        // These high bits exist only on the local copy and record which branch was
                        // taken; of all of them, only 32768 is tested later.
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                modelListTypeEnumConstantsPROFILETYPEMAINViewVISIBLEViewGONE = modelListTypeEnumConstantsPROFILETYPEMAIN ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 268) != 0) {
                if (model != null) {
                    modelNoContactsFound = model.noContactsFound;
                }
                updateRegistration(3, modelNoContactsFound);
                if (modelNoContactsFound != null) {
                    modelNoContactsFoundGet = modelNoContactsFound.get();
                }
                if ((dirtyFlags & 268) != 0) {
                    if (modelNoContactsFoundGet) {
                        dirtyFlags |= 1048576;
                    } else {
                        dirtyFlags |= 524288;
                    }
                }
                // The FrameLayout in slot 3 is VISIBLE only while noContactsFound is true, and
                // GONE for a null model or field.
                modelNoContactsFoundViewVISIBLEViewGONE = modelNoContactsFoundGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 276) != 0) {
                if (model != null) {
                    modelLoaderVisibility = model.loaderVisibility;
                }
                updateRegistration(4, modelLoaderVisibility);
                if (modelLoaderVisibility != null) {
                    modelLoaderVisibilityGet = modelLoaderVisibility.get();
                }
            }
            // 356 = 256+64+32+4. The content/empty pair depends on both emptyViewVisibility and
            // profileCreated, so either change reruns it.
            if ((dirtyFlags & 356) != 0) {
                if (model != null) {
                    ModelEmptyViewVisibility1 = model.emptyViewVisibility;
                }
                updateRegistration(5, ModelEmptyViewVisibility1);
                if (ModelEmptyViewVisibility1 != null) {
                    modelEmptyViewVisibilityGet = ModelEmptyViewVisibility1.get();
                }
                // Holds the negation. When emptyViewVisibility is true, this is false and bit
                // 32768 is set, which enables the profileCreated read further down.
                modelEmptyViewVisibility = !modelEmptyViewVisibilityGet;
                if ((dirtyFlags & 356) != 0) {
                    if (modelEmptyViewVisibility) {
                        dirtyFlags |= 65536;
                    } else {
                        dirtyFlags |= 32768;
                    }
                }
            }
            if ((dirtyFlags & 324) != 0) {
                if (model != null) {
                    ModelProfileCreated1 = model.profileCreated;
                }
                updateRegistration(6, ModelProfileCreated1);
                if (ModelProfileCreated1 != null) {
                    modelProfileCreatedGet = ModelProfileCreated1.get();
                }
                if ((dirtyFlags & 324) != 0) {
                    if (modelProfileCreatedGet) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                // The public-user empty panel is GONE once profileCreated is true and VISIBLE
                // otherwise, including when the model is null.
                modelProfileCreatedViewGONEViewVISIBLE = modelProfileCreatedGet ? View.GONE : View.VISIBLE;
            }
        }
        // profileCreated is only evaluated when the empty view flag is set
        if ((dirtyFlags & 32768) != 0) {
            if (model != null) {
                ModelProfileCreated1 = model.profileCreated;
            }
            updateRegistration(6, ModelProfileCreated1);
            if (ModelProfileCreated1 != null) {
                modelProfileCreatedGet = ModelProfileCreated1.get();
            }
            if ((dirtyFlags & 324) != 0) {
                if (modelProfileCreatedGet) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            modelProfileCreated = !modelProfileCreatedGet;
        }
        if ((dirtyFlags & 356) != 0) {
            // The final flag is true only when emptyViewVisibility and profileCreated are both
            // true. Trace with true and false: the negation is false, modelProfileCreated is true,
            // so this is true and the final flag false, giving content VISIBLE and emptyView GONE.
            // With true and true it flips to emptyView VISIBLE and content GONE.
            boolean ModelEmptyViewVisibilityBooleanTrueModelProfileCreated1 = modelEmptyViewVisibility ? true : modelProfileCreated;
            boolean modelEmptyViewVisibilityBooleanTrueModelProfileCreated = !ModelEmptyViewVisibilityBooleanTrueModelProfileCreated1;
            if ((dirtyFlags & 356) != 0) {
                if (modelEmptyViewVisibilityBooleanTrueModelProfileCreated) {
                    dirtyFlags = dirtyFlags | 4096 | 262144;
                } else {
                    dirtyFlags = dirtyFlags | 2048 | 131072;
                }
            }
            modelEmptyViewVisibilityBooleanTrueModelProfileCreatedViewVISIBLEViewGONE = modelEmptyViewVisibilityBooleanTrueModelProfileCreated ? View.VISIBLE : View.GONE;
            modelEmptyViewVisibilityBooleanTrueModelProfileCreatedViewGONEViewVISIBLE = modelEmptyViewVisibilityBooleanTrueModelProfileCreated ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 276) != 0) {
            // The refresh spinner follows loaderVisibility, passing false when the model or field
            // is null.
            ContactsBindAdapters.setRefreshingBinding(this.activityMainSwipeRefreshLayout, modelLoaderVisibilityGet);
        }
        if ((dirtyFlags & 356) != 0) {
            this.content.setVisibility(modelEmptyViewVisibilityBooleanTrueModelProfileCreatedViewGONEViewVISIBLE);
            this.emptyView.setVisibility(modelEmptyViewVisibilityBooleanTrueModelProfileCreatedViewVISIBLEViewGONE);
        }
        // The listener instances never change, so they are attached only on the full-rebind bit
        // set by invalidateAll.
        if ((dirtyFlags & 256) != 0) {
            this.createChatIviteButton.setOnClickListener(this.mCallback92);
            this.createPublicProfileButton.setOnClickListener(this.mCallback93);
            this.fabDoneCreateGroup.setOnClickListener(this.mCallback94);
        }
        if ((dirtyFlags & 261) != 0) {
            // Mapping the flag to a visibility constant is left to BindAdapters.
            this.createChatIviteButton.setVisibility(BindAdapters.convertBooleanToVisibility(modelShowInviteButtonGet));
        }
        if ((dirtyFlags & 260) != 0) {
            this.fabDoneCreateGroup.setVisibility(modelListTypeEnumConstantsPROFILETYPEMAINViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 262) != 0) {
            // Hands the adapter the list object itself, which is null for a null model, on a full
            // rebind, a model change or a list change.
            ContactsBindAdapters.bindFloatingButtonWithObservableList(this.fabDoneCreateGroup, modelObservableMultiselected);
        }
        if ((dirtyFlags & 268) != 0) {
            this.mboundView3.setVisibility(modelNoContactsFoundViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 324) != 0) {
            this.publicUserEmpty.setVisibility(modelProfileCreatedViewGONEViewVISIBLE);
        }
        // Runs the included loading indicator's pending bindings after this layout's own views are
        // set.
        executeBindingsOn(this.mboundView0);
    }

    /**
     * Dispatches by the source id given at construction. When no handler is set, the tap is
     * dropped with no error.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean handlerNotNull = true;
        CreateChatHandler createChatHandler;
        switch (sourceId) {
            case 1:
                createChatHandler = this.mHandler;
                if (createChatHandler == null) {
                    handlerNotNull = false;
                }
                if (handlerNotNull) {
                    createChatHandler.inviteToRadius();
                    return;
                }
                return;
            case 2:
                createChatHandler = this.mHandler;
                if (createChatHandler == null) {
                    handlerNotNull = false;
                }
                if (handlerNotNull) {
                    createChatHandler.createPublicProfile();
                    return;
                }
                return;
            case 3:
                createChatHandler = this.mHandler;
                if (createChatHandler == null) {
                    handlerNotNull = false;
                }
                if (handlerNotNull) {
                    // Only the done button passes the clicked view on to the handler.
                    createChatHandler.onFabClick(callbackArg_0);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static FragmentCreateGroupBinding inflate(LayoutInflater inflater) {
        // Uses the process-wide default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCreateGroupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller gets a detached view and
        // must add it to a container.
        return bind(inflater.inflate(R.layout.fragment_create_group, null, false), bindingComponent);
    }

    public static FragmentCreateGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root that carries this layout's tag. Any other view, including one with a
        // null tag, throws a RuntimeException naming the tag found.
        if ("layout/fragment_create_group_0".equals(view.getTag())) {
            return new FragmentCreateGroupBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
