/*
 * Binds one row of a selectable contact list to four inputs: a ContactEntityRealm, a
 * CreateChatViewModel, a CreateChatHandler and an Integer list type. The name and avatar follow
 * the item. List type 1 shows the checkbox and hides the open-chat hint, and any other value does
 * the reverse. The row's enabled state comes from ContactsBindAdapters, using the item and the
 * model seen as a PickContactViewModel. Setters set bits in mDirtyFlags and request a rebind, and
 * executeBindings then applies only the views those bits cover: 0x1 observed PickContactViewModel,
 * 0x2 model, 0x4 item, 0x8 list type, 0x10 handler, 0x20 full refresh. Clicks on the row and on
 * the checkbox both go through _internalCallbackOnClick to the handler's onItemClick with the
 * current item.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.contacts.ContactsBindAdapters;
import com.dorledor.core.screens.createchat.CreateChatHandler;
import com.dorledor.core.screens.createchat.CreateChatViewModel;
import com.dorledor.core.screens.pickcontact.PickContactViewModel;
import com.dorledor.view.AvatarImageView;
import com.dorledor.view.AvatarImageWrapper;

public class ListItemContactMultiselectBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linear_layout, 5);
    }
    // views
    public final AvatarImageView imageViewAvatar;
    public final TextView infoOpenChat;
    public final LinearLayout linearLayout;
    public final LinearLayout rootView;
    public final AppCompatCheckBox selectedIndicator;
    public final TextView textViewContactName;
    // variables
    private ContactEntityRealm mItem;
    private CreateChatViewModel mModel;
    private CreateChatHandler mHandler;
    private Integer mListType;

    public ListItemContactMultiselectBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: slot 1 is the model registered in setModel, and slot 0 is the same
        // object registered again as a PickContactViewModel in executeBindings.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // mapBindings fills 6 entries: indexes 0 to 4 are the tagged views and index 5 is
        // linear_layout, found through sViewsWithIds.
        this.imageViewAvatar = (AvatarImageView) bindings[2];
        this.imageViewAvatar.setTag(null);
        this.infoOpenChat = (TextView) bindings[4];
        this.infoOpenChat.setTag(null);
        this.linearLayout = (LinearLayout) bindings[5];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.selectedIndicator = (AppCompatCheckBox) bindings[1];
        this.selectedIndicator.setTag(null);
        this.textViewContactName = (TextView) bindings[3];
        this.textViewContactName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 2);
        mCallback22 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask, and it is the only bit that attaches the click listeners,
                // so they are set on the first pass after this call.
                mDirtyFlags = 0x20L;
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
            case 53 :
                setItem((ContactEntityRealm) variable);
                break;
            // 55 is the list type, 45 the handler and 70 the model; the casts throw
            // ClassCastException if a value of another type is passed.
            case 55 :
                setListType((Integer) variable);
                break;
            case 45 :
                setHandler((CreateChatHandler) variable);
                break;
            case 70 :
                setModel((CreateChatViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ContactEntityRealm Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    public void setListType(Integer ListType) {
        this.mListType = ListType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setHandler(CreateChatHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x10 is in none of the masks in executeBindings, so a new handler redraws nothing;
            // the click callbacks read mHandler each time a click happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public void setModel(CreateChatViewModel Model) {
        // Registers the new model in slot 1 before storing it, so later notifications from this
        // object reach onChangeModel.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePickContactViewModel((PickContactViewModel) object, fieldId);
            case 1 :
                return onChangeModel((CreateChatViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change, marks the row dirty; changes to a single property
     * return false and are ignored.
     */
    private boolean onChangePickContactViewModel(PickContactViewModel PickContactViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeModel(CreateChatViewModel Model, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactEntityRealm item = mItem;
        String itemThumbnail = null;
        Integer listType = mListType;
        int infoOpenChatVisibility = 0;
        String itemUserId = null;
        String itemName = null;
        int checkboxVisibility = 0;
        CreateChatViewModel model = mModel;
        PickContactViewModel pickContactViewModel = null;
        AvatarImageWrapper avatarImageWrapperCreateItemThumbnailItemUserId = null;

        // 0x27 = 0x1 | 0x2 | 0x4 | 0x20: any change to the observed view model, the model or the
        // item, or a full refresh.
        if ((dirtyFlags & 0x27L) != 0) {
            // 0x24 is the item or a full refresh; when item is null, create receives two nulls and
            // the name is set to null.
            if ((dirtyFlags & 0x24L) != 0) {
                if (item != null) {
                    itemThumbnail = item.getThumbnail();
                    itemUserId = item.getUserId();
                    itemName = item.getName();
                }
                avatarImageWrapperCreateItemThumbnailItemUserId = AvatarImageWrapper.create(itemThumbnail, itemUserId);
            }
            if (model != null) {
                // The cast throws ClassCastException unless the model is also a
                // PickContactViewModel; a null model leaves this null and clears slot 0 below.
                pickContactViewModel = (PickContactViewModel) model;
            }
            // observe the model as a PickContactViewModel
            updateRegistration(0, pickContactViewModel);
        }
        // 0x28 is a list type change or a full refresh.
        if ((dirtyFlags & 0x28L) != 0) {
            // list type 1 is the main contact list
            boolean listTypeMain = DynamicUtil.safeUnbox(listType) == 1;

            if(listTypeMain) {
                    // These branch bits (0x40 to 0x200) are recorded but never read later in this
                    // method.
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }

            // Example: listType 1 gives a GONE hint and a VISIBLE checkbox; listType 2 or null
            // gives a VISIBLE hint and a GONE checkbox.
            infoOpenChatVisibility = ((listTypeMain) ? (View.GONE) : (View.VISIBLE));
            checkboxVisibility = ((listTypeMain) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.imageViewAvatar.setAvatarUrl(avatarImageWrapperCreateItemThumbnailItemUserId);
            TextViewBindingAdapter.setText(this.textViewContactName, itemName);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.infoOpenChat.setVisibility(infoOpenChatVisibility);
            this.selectedIndicator.setVisibility(checkboxVisibility);
        }
        // The listeners are attached only on a full refresh; because they read mHandler and mItem
        // at click time, later setter calls need no re-attach.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootView.setOnClickListener(mCallback22);
            this.selectedIndicator.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // Runs after any change in the 0x27 group; pickContactViewModel is null when no model
            // is set.
            ContactsBindAdapters.setItemNotEnabledIfAlreadyInRoom(this.rootView, item, pickContactViewModel);
        }
    }
    // callback impls
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback22;
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both source ids behave the same way; if no handler is set, the click is dropped.
        switch(sourceId) {
            case 2: {
                CreateChatHandler itemHandler = mHandler;
                // The item is read at click time, so it is the current one and may be null.
                ContactEntityRealm itemModel = mItem;
                boolean itemHandlerJavaLangObjectNull = false;

                itemHandlerJavaLangObjectNull = (itemHandler) != (null);
                if (itemHandlerJavaLangObjectNull) {
                    itemHandler.onItemClick(callbackArg_0, itemModel);
                }
                break;
            }
            case 1: {
                CreateChatHandler itemHandler = mHandler;
                ContactEntityRealm itemModel = mItem;
                boolean itemHandlerJavaLangObjectNull = false;

                itemHandlerJavaLangObjectNull = (itemHandler) != (null);
                if (itemHandlerJavaLangObjectNull) {
                    itemHandler.onItemClick(callbackArg_0, itemModel);
                }
                break;
            }
        }
    }

    public static ListItemContactMultiselectBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemContactMultiselectBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemContactMultiselectBinding) DataBindingUtil.inflate(inflater,
                R.layout.list_item_contact_multiselect, root, attachToRoot, bindingComponent);
    }

    public static ListItemContactMultiselectBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's marker; any other tag, including null,
        // throws.
        if (!"layout/list_item_contact_multiselect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemContactMultiselectBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
