/*
 * Binds one contact row to a ContactEntityRealm. It shows the contact's name and an avatar built
 * from the thumbnail and user id, plus a blocked marker and a call button whose visibility follows
 * the item's isBlockedContact and isRadiusContact ObservableBooleans. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes those
 * bits and refreshes just the views they cover: 0x1 is the blocked flag, 0x2 the radius flag, 0x4
 * the item and 0x8 a full refresh. Both observables are registered again whenever the item
 * changes, so later toggles on the new item reach onFieldChange.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.view.AvatarImageView;
import com.dorledor.view.AvatarImageWrapper;

public class ListItemContactMainScreenBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // linear_layout has no bound expression, so it is found by id and given slot 5, after the
        // tagged views in slots 0 to 4.
        sViewsWithIds.put(R.id.linear_layout, 5);
    }
    // views
    public final ImageView buttonMakeCall;
    public final AvatarImageView imageViewAvatar;
    public final LinearLayout linearLayout;
    public final LinearLayout rootView;
    public final ImageView statusBlocked;
    public final TextView textViewContactName;
    // variables
    private ContactEntityRealm mItem;

    public ListItemContactMainScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observable slots: slot 0 holds isBlockedContact and slot 1 holds
        // isRadiusContact, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // The returned array has 6 entries, and the casts below depend on that fixed index layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.buttonMakeCall = (ImageView) bindings[3];
        this.buttonMakeCall.setTag(null);
        this.imageViewAvatar = (AvatarImageView) bindings[1];
        this.imageViewAvatar.setTag(null);
        this.linearLayout = (LinearLayout) bindings[5];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.statusBlocked = (ImageView) bindings[4];
        this.statusBlocked.setTag(null);
        this.textViewContactName = (TextView) bindings[2];
        this.textViewContactName.setTag(null);
        // Stores this binding on the root view, whose layout tag was cleared just above, so the
        // binding can be looked up from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if setItem is
        // never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings (0xf, 0xd, 0xe, 0xc), so it forces
                // all views to refresh; plain assignment is enough because it already covers the
                // other bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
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
            // 53 is the variable id for item; any other id returns false so the caller knows it
            // was not handled.
            case 53 :
                setItem((ContactEntityRealm) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ContactEntityRealm Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 is in the 0xd, 0xe and 0xc masks, so a new item refreshes the name, avatar, both
            // visibilities and both observable registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public ContactEntityRealm getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; returning true tells the base
        // class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsBlockedContact((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemIsRadiusContact((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsBlockedContact(ObservableBoolean ItemIsBlockedContact, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change that ObservableBoolean.set reports; any other
            // id is ignored.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeItemIsRadiusContact(ObservableBoolean ItemIsRadiusContact, int fieldId) {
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactEntityRealm item = mItem;
        String itemThumbnail = null;
        int statusBlockedContactVisibility = 0;
        ObservableBoolean itemIsRadiusContact = null;
        AvatarImageWrapper avatarImageWrapperCreateItemThumbnailItemUserId = null;
        String itemUserId = null;
        String itemName = null;
        boolean itemIsBlockedContactGet = false;
        ObservableBoolean itemIsBlockedContact = null;
        int callVisibility = 0;
        boolean itemIsRadiusContactGet = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x1 | 0x4 | 0x8: the blocked flag toggled, the item was replaced, or a full
            // refresh was requested.
            if ((dirtyFlags & 0xdL) != 0) {
                if (item != null) {
                    itemIsBlockedContact = item.isBlockedContact;
                }
                // observe item.isBlockedContact
                updateRegistration(0, itemIsBlockedContact);
                // A null item or a null field leaves the value false, which hides the blocked
                // marker.
                if (itemIsBlockedContact != null) {
                    itemIsBlockedContactGet = itemIsBlockedContact.get();
                }

                if(itemIsBlockedContactGet) {
                        // 0x80 and 0x40 only record which branch ran; nothing later in this method
                        // reads them.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift.
                statusBlockedContactVisibility = (itemIsBlockedContactGet) ? View.VISIBLE : View.INVISIBLE;
            }
            // 0xe = 0x2 | 0x4 | 0x8. Example: isRadiusContact true gives a VISIBLE call button,
            // while false or a null item gives INVISIBLE.
            if ((dirtyFlags & 0xeL) != 0) {
                if (item != null) {
                    itemIsRadiusContact = item.isRadiusContact;
                }
                // observe item.isRadiusContact
                updateRegistration(1, itemIsRadiusContact);
                if (itemIsRadiusContact != null) {
                    itemIsRadiusContactGet = itemIsRadiusContact.get();
                }

                if(itemIsRadiusContactGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                callVisibility = (itemIsRadiusContactGet) ? View.VISIBLE : View.INVISIBLE;
            }
            // 0xc is set only by a new item or a full refresh; toggling an observable alone never
            // rereads the name or thumbnail.
            if ((dirtyFlags & 0xcL) != 0) {
                if (item != null) {
                    itemThumbnail = item.getThumbnail();
                    itemUserId = item.getUserId();
                    itemName = item.getName();
                }
                // Called even when item is null, in which case both arguments are null.
                avatarImageWrapperCreateItemThumbnailItemUserId = AvatarImageWrapper.create(itemThumbnail, itemUserId);
            }
        }
        // Example: if only isBlockedContact toggles, dirtyFlags is 0x1; 0x1 & 0xe and 0x1 & 0xc
        // are both 0, so only statusBlocked below is updated.
        if ((dirtyFlags & 0xeL) != 0) {
            this.buttonMakeCall.setVisibility(callVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.imageViewAvatar.setAvatarUrl(avatarImageWrapperCreateItemThumbnailItemUserId);
            TextViewBindingAdapter.setText(this.textViewContactName, itemName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.statusBlocked.setVisibility(statusBlockedContactVisibility);
        }
    }

    public static ListItemContactMainScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemContactMainScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemContactMainScreenBinding) DataBindingUtil.inflate(inflater,
                R.layout.list_item_contact_main_screen, root, attachToRoot, bindingComponent);
    }

    public static ListItemContactMainScreenBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted; any other tag, including
        // null, throws.
        if (!"layout/list_item_contact_main_screen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemContactMainScreenBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
