/*
 * Binds the contacts screen layout to a ContactsHandler and a ContactsListViewModel, whose three
 * ObservableBoolean fields drive the refresh spinner, the empty view and the public-profile panel.
 * Setters and observable change callbacks OR bits into mDirtyFlags and request a rebind, and
 * executeBindings later takes those bits and refreshes only the views whose inputs changed. Bits
 * 0x1 to 0x8 track the model and its loaderVisibility, emptyViewVisibility and profileCreated
 * fields, 0x10 tracks the handler, and 0x20 forces a full refresh. The handler is read only when
 * the create-public-profile button is clicked.
 */
package com.dorledor.databinding;

import android.databinding.generated.callback.OnClickListener;

import com.dorledor.R;

public class FragmentContactsBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding tag, which is
     * why the views in slots 6 and 7 keep their tags in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_contacts, 6);
        sViewsWithIds.put(R.id.empty_view_text, 7);
    }
    // views
    public final android.support.v4.widget.SwipeRefreshLayout activityMainSwipeRefreshLayout;
    public final android.widget.FrameLayout content;
    public final android.support.v7.widget.AppCompatTextView createPublicProfileButton;
    public final android.widget.LinearLayout emptyView;
    public final android.widget.TextView emptyViewText;
    public final android.support.v7.widget.RecyclerView listContacts;
    // variables
    private com.dorledor.core.screens.contacts.ContactsHandler mHandler;
    private com.dorledor.core.screens.contacts.ContactsListViewModel mModel;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout boundRootLayout;
    public final android.widget.LinearLayout publicUserEmpty;
    public FragmentContactsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 4 reserves observable registration slots 0 to 3, which updateRegistration fills and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 4);
        // Collects the layout's 8 views into an array indexed by tag suffix or by the
        // sViewsWithIds entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityMainSwipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        // Clearing the binding tags on the tagged views, and tagging the root afterwards, lets
        // later bind calls recognise the root without mistaking children for it.
        this.activityMainSwipeRefreshLayout.setTag(null);
        this.content = (android.widget.FrameLayout) bindings[1];
        this.content.setTag(null);
        this.createPublicProfileButton = (android.support.v7.widget.AppCompatTextView) bindings[5];
        this.createPublicProfileButton.setTag(null);
        this.emptyView = (android.widget.LinearLayout) bindings[3];
        this.emptyView.setTag(null);
        this.emptyViewText = (android.widget.TextView) bindings[7];
        this.listContacts = (android.support.v7.widget.RecyclerView) bindings[6];
        this.boundRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        this.publicUserEmpty = (android.widget.LinearLayout) bindings[4];
        this.publicUserEmpty.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Schedules the first pass so every view, including the button listener, is set up before
        // the screen shows.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is part of every mask in executeBindings, so this
                // one bit reaches each branch.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or field change until executeBindings has copied and cleared
        // the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 45 goes to setHandler and 70 to setModel; any other id leaves the binding untouched
        // and returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 45 :
                setHandler((com.dorledor.core.screens.contacts.ContactsHandler) variable);
                break;
            case 70 :
                setModel((com.dorledor.core.screens.contacts.ContactsListViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(com.dorledor.core.screens.contacts.ContactsHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x10 appears in no mask in executeBindings, so a new handler changes no view;
            // the click callback simply reads the new value.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setModel(com.dorledor.core.screens.contacts.ContactsListViewModel Model) {
        // Moves the slot 0 listener from the old model to the new one, so changes on the new model
        // reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the registration slot: 0 is the model and 1 to 3 are its three
        // ObservableBoolean fields as registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.dorledor.core.screens.contacts.ContactsListViewModel) observable, fieldId);
            case 1 :
                return onChangeModelLoaderVisibility((android.databinding.ObservableBoolean) observable, fieldId);
            case 2 :
                return onChangeModelEmptyViewVisibility((android.databinding.ObservableBoolean) observable, fieldId);
            case 3 :
                return onChangeModelProfileCreated((android.databinding.ObservableBoolean) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.dorledor.core.screens.contacts.ContactsListViewModel Model, int fieldId) {
        // Only field id 0, a change of the whole object, marks the binding dirty; other ids return
        // false and trigger nothing.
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
    private boolean onChangeModelLoaderVisibility(android.databinding.ObservableBoolean ModelLoaderVisibility, int fieldId) {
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
    private boolean onChangeModelEmptyViewVisibility(android.databinding.ObservableBoolean ModelEmptyViewVisibility, int fieldId) {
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
    private boolean onChangeModelProfileCreated(android.databinding.ObservableBoolean ModelProfileCreated, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means any change arriving while views
            // are updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelEmptyViewVisibilityGet = false;
        int modelProfileCreatedViewGONEViewVISIBLE = 0;
        int modelEmptyViewVisibilityViewVISIBLEViewGONE = 0;
        boolean modelProfileCreatedGet = false;
        boolean notModelEmptyViewVisibility = false;
        com.dorledor.core.screens.contacts.ContactsHandler handler = mHandler;
        com.dorledor.core.screens.contacts.ContactsListViewModel model = mModel;
        boolean notModelProfileCreated = false;
        android.databinding.ObservableBoolean modelLoaderVisibility = null;
        android.databinding.ObservableBoolean modelEmptyViewVisibility = null;
        int modelEmptyViewVisibilityViewGONEViewVISIBLE = 0;
        boolean modelLoaderVisibilityGet = false;
        android.databinding.ObservableBoolean modelProfileCreated = null;

        // 0x2f covers the model, all three fields and a full refresh; a handler-only change (0x10)
        // skips all reads.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x23 is loaderVisibility, model or full refresh.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (model != null) {
                        // read model.loaderVisibility
                        modelLoaderVisibility = model.loaderVisibility;
                    }
                    // Registers slot 1 even when the value is null, which drops any listener left
                    // on a previous model's field.
                    updateRegistration(1, modelLoaderVisibility);


                    if (modelLoaderVisibility != null) {
                        // read model.loaderVisibility.get()
                        modelLoaderVisibilityGet = modelLoaderVisibility.get();
                    }
            }
            // 0x2d is emptyViewVisibility, profileCreated, model or full refresh, since the
            // empty-view decision needs both booleans.
            if ((dirtyFlags & 0x2dL) != 0) {

                    if (model != null) {
                        // read model.emptyViewVisibility
                        modelEmptyViewVisibility = model.emptyViewVisibility;
                    }
                    updateRegistration(2, modelEmptyViewVisibility);


                    if (modelEmptyViewVisibility != null) {
                        // read model.emptyViewVisibility.get()
                        modelEmptyViewVisibilityGet = modelEmptyViewVisibility.get();
                    }


                    // read !model.emptyViewVisibility.get()
                    notModelEmptyViewVisibility = !modelEmptyViewVisibilityGet;
                    // Bits from 0x40 upward exist only in this local copy and record which branch
                    // was taken; 0x400 means the empty view was requested and profileCreated must
                    // be read.
                    if ((dirtyFlags & 0x2dL) != 0) {
                        if (notModelEmptyViewVisibility) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
            }
            // 0x29 is profileCreated, model or full refresh, for the public-profile panel.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (model != null) {
                        // read model.profileCreated
                        modelProfileCreated = model.profileCreated;
                    }
                    updateRegistration(3, modelProfileCreated);


                    if (modelProfileCreated != null) {
                        // read model.profileCreated.get()
                        modelProfileCreatedGet = modelProfileCreated.get();
                    }
                    if ((dirtyFlags & 0x29L) != 0) {
                        if (modelProfileCreatedGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read model.profileCreated.get() ? View.GONE : View.VISIBLE
                    if (modelProfileCreatedGet) {
                            // 8 is View.GONE and 0 is View.VISIBLE: once a profile exists,
                            // publicUserEmpty is hidden.
                            modelProfileCreatedViewGONEViewVISIBLE = 8;
                    } else {
                            modelProfileCreatedViewGONEViewVISIBLE = 0;
                    }
            }
        }
        // profileCreated is only needed when the empty view is requested
        if ((dirtyFlags & 0x400L) != 0) {

                if (model != null) {
                    // read model.profileCreated
                    modelProfileCreated = model.profileCreated;
                }
                // Registers slot 3 again; when the 0x29 block already ran this re-registers the
                // same field.
                updateRegistration(3, modelProfileCreated);


                if (modelProfileCreated != null) {
                    // read model.profileCreated.get()
                    modelProfileCreatedGet = modelProfileCreated.get();
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    if (modelProfileCreatedGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read !model.profileCreated.get()
                notModelProfileCreated = !modelProfileCreatedGet;
        }

        // Example: emptyViewVisibility true and profileCreated true give
        // notModelEmptyViewVisibility false and notModelProfileCreated false, so showEmptyView is
        // true. If emptyViewVisibility is false, the block above is skipped and showEmptyView is
        // false whatever profileCreated holds.
        if ((dirtyFlags & 0x2dL) != 0) {

                boolean notModelEmptyViewVisibilityOrNotModelProfileCreated;
                if (notModelEmptyViewVisibility) {
                        notModelEmptyViewVisibilityOrNotModelProfileCreated = true;
                } else {
                        notModelEmptyViewVisibilityOrNotModelProfileCreated = notModelProfileCreated;
                }


                // the empty view is shown only when it is requested and the profile exists
                boolean showEmptyView = !notModelEmptyViewVisibilityOrNotModelProfileCreated;
                // 0x200/0x2000 or 0x100/0x1000 record the chosen branch and are read nowhere
                // below.
                if ((dirtyFlags & 0x2dL) != 0) {
                    if (showEmptyView)
                    {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else
                    {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                // The empty view and the content frame always get opposite visibilities: showing
                // one hides the other.
                if (showEmptyView)
                {
                        modelEmptyViewVisibilityViewVISIBLEViewGONE = 0;
                } else {
                        modelEmptyViewVisibilityViewVISIBLEViewGONE = 8;
                }
                if (showEmptyView) {
                        modelEmptyViewVisibilityViewGONEViewVISIBLE = 8;
                } else {
                        modelEmptyViewVisibilityViewGONEViewVISIBLE = 0;
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Passes the raw boolean to ContactsBindAdapters, which decides how the swipe layout's
            // refreshing state reflects it.
            com.dorledor.core.screens.contacts.ContactsBindAdapters.setRefreshingBinding(this.activityMainSwipeRefreshLayout, modelLoaderVisibilityGet);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            this.content.setVisibility(modelEmptyViewVisibilityViewGONEViewVISIBLE);
            this.emptyView.setVisibility(modelEmptyViewVisibilityViewVISIBLEViewGONE);
        }
        // Only a full refresh attaches the listener; mCallback never changes, so later passes
        // leave it in place.
        if ((dirtyFlags & 0x20L) != 0) {

            this.createPublicProfileButton.setOnClickListener(mCallback);
        }
        // Runs on the same 0x29 mask as the read above, so modelProfileCreatedViewGONEViewVISIBLE
        // is always freshly computed here.
        if ((dirtyFlags & 0x29L) != 0) {

            this.publicUserEmpty.setVisibility(modelProfileCreatedViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // The handler is read at click time, so the click uses whatever setHandler last stored,
        // with no rebind needed. sourceId is ignored because 1 is the only callback id created.
        com.dorledor.core.screens.contacts.ContactsHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler set the click is dropped silently.
        if (handlerJavaLangObjectNull) {


            handler.createPublicProfile(callbackArg_0);
        }
    }

    public static FragmentContactsBinding inflate(android.view.LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentContactsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the caller must add the returned root to a
        // container.
        return bind(inflater.inflate(R.layout.fragment_contacts, null, false), bindingComponent);
    }

    public static FragmentContactsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag marks the view as inflated from this layout; any other view, or one whose
        // tag was cleared, throws instead of binding.
        if (!"layout/fragment_contacts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContactsBinding(bindingComponent, view);
    }
}
