/*
 * Binds the contacts list screen's views to a ContactsListViewModel and to the shared network
 * observable held in NetworkService.observableNetwork. The constructor maps the inflated view tree
 * into fields, then invalidateAll marks everything dirty and asks for a rebind. Changes from
 * observables arrive through onFieldChange, which ORs one bit per source into mDirtyFlags, and
 * setViewModel does the same for a new model. executeBindings later takes and clears those bits
 * under the binding's lock, then refreshes only the views whose inputs changed.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorledor.core.bindadapters.RecyclerViewBindAdapters;
import com.dorledor.core.bindadapters.ScrollFlagsBindAdapters;
import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.binds.ObservableNetwork;
import com.dorledor.core.screens.adapters.ContactsAdapterBase;
import com.dorledor.core.screens.contacts.ContactsListViewModel;
import com.dorledor.core.websocket.NetworkService;

import im.hassmessenger.android.R;

public class LayoutContactsListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.info_text, 6);
    }

    @NonNull
    public final LinearLayout infoBox;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final CoordinatorLayout layoutContacts;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The frame whose visibility follows noContactsFound; mboundView5 is the list that receives
     * the model's adapter.
     */
    private final FrameLayout mboundView2;
    private final RecyclerView mboundView5;
    /**
     * Bit layout: 1 network observable, 2 noContactsFound, 4 loaderVisibility, 8 model replaced or
     * whole-model change, 16 model change with id 90, 32 full refresh. It starts at -1 (every bit)
     * until the constructor's invalidateAll replaces it with 32.
     */
    private long mDirtyFlags = -1L;
    private ContactsListViewModel mViewModel;

    public LayoutContactsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observable slots that updateRegistration uses here, 0 to 3, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 4);
        // Returns 7 views indexed by slot, found either through their binding tags or through
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.infoBox = (LinearLayout) bindings[3];
        // Tags on bound views only serve the lookup in mapBindings and are cleared afterwards;
        // infoText, found by id, keeps its tag.
        this.infoBox.setTag((Object) null);
        this.infoText = (TextView) bindings[6];
        this.layoutContacts = (CoordinatorLayout) bindings[0];
        this.layoutContacts.setTag((Object) null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView5 = (RecyclerView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
        this.swipeRefreshLayout.setTag((Object) null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Makes the first pass fill every view even before a model is set; with a null model the
        // views get the defaults false, null and 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 32 on its own is enough, because every mask tested in executeBindings (33, 62, 42,
            // 44, 40, 56) includes 32.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 116 is the only variable this binding accepts; any other id returns false so the
            // caller knows it was not applied.
            case 116:
                setViewModel((ContactsListViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ContactsListViewModel viewModel) {
        // Moves the slot 3 listener from the old model to the new one, so later notifications from
        // the model reach onChangeViewModel.
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in masks 62, 42, 44, 40 and 56, so a new model refreshes every view that
            // depends on the model.
            this.mDirtyFlags |= 8;
        }
        // Tells observers of this binding that the variable with id 116 changed.
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Nullable
    public ContactsListViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Dispatches by the slot passed to updateRegistration; returning true causes a rebind, false
     * ignores the notification.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNetworkServiceObservableNetwork((ObservableNetwork) object, fieldId);
            case 1:
                return onChangeViewModelNoContactsFound((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelLoaderVisibility((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((ContactsListViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeNetworkServiceObservableNetwork(ObservableNetwork networkServiceObservableNetwork, int fieldId) {
        // Only fieldId 0, a whole-value change, counts; other ids leave the flags alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelNoContactsFound(ObservableBoolean viewModelNoContactsFound, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelLoaderVisibility(ObservableBoolean viewModelLoaderVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModel(ContactsListViewModel viewModel, int fieldId) {
        // A whole-object change (0) is handled like a replacement and sets bit 8; id 90 sets bit
        // 16, which only re-reads scroll flags (mask 56); any other property id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 90) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelNoContactsFoundGet;
        ObservableBoolean viewModelNoContactsFound;
        boolean viewModelLoaderVisibilityGet;
        String viewModelToolbarTitle;
        boolean networkServiceAndroidDatabindingViewsVisibility;
        ContactsAdapterBase viewModelListAdapter;
        int viewModelScrollFlags;
        int noContactsFoundAndroidDatabindingViewsVisibilityViewGONEViewVISIBLE;
        ObservableBoolean viewModelLoaderVisibility;
        // Snapshot and clear under the lock, so a change arriving while the values below are
        // computed sets fresh bits and asks for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Defaults that are used when the model or an observable is null or when its branch is
        // skipped.
        networkServiceAndroidDatabindingViewsVisibility = false;
        viewModelNoContactsFoundGet = false;
        viewModelNoContactsFound = null;
        viewModelLoaderVisibility = null;
        viewModelLoaderVisibilityGet = false;
        noContactsFoundAndroidDatabindingViewsVisibilityViewGONEViewVISIBLE = 0;
        viewModelToolbarTitle = null;
        viewModelListAdapter = null;
        viewModelScrollFlags = 0;
        ContactsListViewModel viewModel = this.mViewModel;
        // 33 is bit 1 (network) or bit 32 (full refresh).
        if ((33 & dirtyFlags) != 0) {
            ObservableNetwork observableNetwork = NetworkService.observableNetwork;
            // The static field is re-read and registered on slot 0 on every such pass, so a
            // replaced instance is followed and its changes set bit 1.
            updateRegistration(0, observableNetwork);
            if (observableNetwork != null) {
                networkServiceAndroidDatabindingViewsVisibility = observableNetwork.get();
            }
            // The network value is inverted: get() returning true passes false to
            // convertBooleanToVisibility, and a null observable passes true.
            if (!networkServiceAndroidDatabindingViewsVisibility) {
                networkServiceAndroidDatabindingViewsVisibility = true;
            } else {
                networkServiceAndroidDatabindingViewsVisibility = false;
            }
        }
        // 62 covers every model-related bit (2, 4, 8, 16, 32), so a change from the network alone
        // (bit 1) skips all model reads.
        if ((62 & dirtyFlags) != 0) {
            // 42 is 2, 8 or 32: the noContactsFound value changed, the model was replaced, or a
            // full refresh.
            if ((42 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelNoContactsFound = viewModel.noContactsFound;
                }
                updateRegistration(1, viewModelNoContactsFound);
                if (viewModelNoContactsFound != null) {
                    viewModelNoContactsFoundGet = viewModelNoContactsFound.get();
                }
                if ((42 & dirtyFlags) != 0) {
                    if (viewModelNoContactsFoundGet) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // true gives 0 (View.VISIBLE) and false gives 8 (View.GONE) for mboundView2.
                if (viewModelNoContactsFoundGet) {
                    noContactsFoundAndroidDatabindingViewsVisibilityViewGONEViewVISIBLE = 0;
                } else {
                    noContactsFoundAndroidDatabindingViewsVisibilityViewGONEViewVISIBLE = 8;
                }
            }
            // 44 is 4, 8 or 32. Example: the loader flag flips, bit 4 is set, this branch and
            // bindRefreshing run, while 42 & 4 is 0, so the no-contacts frame is left alone.
            if ((44 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelLoaderVisibility = viewModel.loaderVisibility;
                }
                updateRegistration(2, viewModelLoaderVisibility);
                if (viewModelLoaderVisibility != null) {
                    viewModelLoaderVisibilityGet = viewModelLoaderVisibility.get();
                }
            }
            // 40 is 8 or 32, so the title and adapter are read again only on a model replacement
            // or a full refresh, not on a bit 16 notification.
            if ((40 & dirtyFlags) != 0 && viewModel != null) {
                viewModelToolbarTitle = viewModel.getToolbarTitle();
                viewModelListAdapter = viewModel.getListAdapter();
            }
            // 56 is 8, 16 or 32, so the change with id 90 re-reads the scroll flags and nothing
            // else.
            if ((56 & dirtyFlags) != 0 && viewModel != null) {
                viewModelScrollFlags = viewModel.getScrollFlags();
            }
        }
        // Each view is updated under the same mask that computed its value, so a skipped
        // computation never pushes its default into a view.
        if ((33 & dirtyFlags) != 0) {
            this.infoBox.setVisibility(BindAdapters.convertBooleanToVisibility(networkServiceAndroidDatabindingViewsVisibility));
        }
        if ((42 & dirtyFlags) != 0) {
            this.mboundView2.setVisibility(noContactsFoundAndroidDatabindingViewsVisibilityViewGONEViewVISIBLE);
        }
        if ((40 & dirtyFlags) != 0) {
            RecyclerViewBindAdapters.listBindAdapter(this.mboundView5, viewModelListAdapter);
            // The refresh listener is bound to the model itself and rebound with the adapter each
            // time the model is replaced.
            BindAdapters.bindOnRefreshListener(this.swipeRefreshLayout, viewModel);
            this.toolbar.setTitle(viewModelToolbarTitle);
        }
        if ((44 & dirtyFlags) != 0) {
            BindAdapters.bindRefreshing(this.swipeRefreshLayout, viewModelLoaderVisibilityGet);
        }
        if ((dirtyFlags & 56) != 0) {
            ScrollFlagsBindAdapters.setScrollFlags(this.toolbar, viewModelScrollFlags);
        }
    }

    @NonNull
    public static LayoutContactsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutContactsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then hands the root to bind, which
        // checks its layout tag.
        return bind(inflater.inflate(com.dorledor.R.layout.layout_contacts_list, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutContactsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view raises a RuntimeException that
        // includes the tag it found.
        if ("layout/layout_contacts_list_0".equals(view.getTag())) {
            return new LayoutContactsListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
