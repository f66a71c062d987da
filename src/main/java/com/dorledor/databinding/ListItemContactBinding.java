/*
 * Binds one contact row to a ContactEntityRealm item: the constructor finds the avatar, name and
 * two status icons, and setItem or a change to the item's isBlockedContact or isRadiusContact
 * observable sets a bit in mDirtyFlags and schedules a rebind. executeBindings then groups the
 * work by bit so that each change touches only its own views: bit 1 drives the blocked icon, bit 2
 * drives the radius icon, bit 4 marks a new item, and bit 8 a full invalidation. A new item or an
 * invalidation refreshes all three groups. Both observables are re-registered on each pass that
 * touches them, so later toggles keep reaching onFieldChange.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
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

public class ListItemContactBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 5 follows the five tagged views in slots 0 to 4 of the six-entry bindings array.
        sViewsWithIds.put(R.id.linear_layout, 5);
    }
    // views
    public final AvatarImageView imageViewAvatar;
    public final LinearLayout linearLayout;
    public final LinearLayout rootView;
    public final ImageView statusBlocked;
    public final ImageView statusRadius;
    public final TextView textViewContactName;
    // variables
    private ContactEntityRealm mItem;

    public ListItemContactBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable fields are watched: isBlockedContact under local id 0 and isRadiusContact
        // under local id 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageViewAvatar = (AvatarImageView) bindings[1];
        this.imageViewAvatar.setTag(null);
        // Located by id, so it carries no binding tag to clear.
        this.linearLayout = (LinearLayout) bindings[5];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.statusBlocked = (ImageView) bindings[3];
        this.statusBlocked.setTag(null);
        this.statusRadius = (ImageView) bindings[4];
        this.statusRadius.setTag(null);
        this.textViewContactName = (TextView) bindings[2];
        this.textViewContactName.setTag(null);
        setRootTag(root);
        // Puts the invalidation bit in place so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 alone matches the 0xc, 0xd and 0xe tests in executeBindings, so every
                // group is recomputed.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // item
            case 53 :
                // Id 53 is the item variable; a value of any other type fails this cast with a
                // ClassCastException.
                setItem((ContactEntityRealm) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(ContactEntityRealm Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 4 falls inside 0xc, 0xd and 0xe, so a new item refreshes the avatar, the name
            // and both status icons.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The local ids match the slots given to updateRegistration in executeBindings: 0
                // for isBlockedContact and 1 for isRadiusContact.
                return onChangeItemIsBlockedContact((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemIsRadiusContact((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsBlockedContact(ObservableBoolean ItemIsBlockedContact, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 1 belongs only to the 0xd group, so a blocked toggle updates
                        // statusBlocked alone.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemIsRadiusContact(ObservableBoolean ItemIsRadiusContact, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 2 belongs only to the 0xe group, so a radius toggle updates
                        // statusRadius alone.
                        mDirtyFlags |= 0x2L;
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
            // Reading and clearing under the lock means a toggle during this pass sets new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.databinding.ObservableBoolean itemIsBlockedContact = null;
        boolean itemIsRadiusContactGet = false;
        android.databinding.ObservableBoolean itemIsRadiusContact = null;
        java.lang.String itemThumbnail = null;
        int itemIsBlockedContactViewVISIBLEViewINVISIBLE = 0;
        boolean itemIsBlockedContactGet = false;
        int itemIsRadiusContactViewVISIBLEViewINVISIBLE = 0;
        com.dorledor.view.AvatarImageWrapper itemAvatar = null;
        com.dorledor.core.realm.objects.ContactEntityRealm item = mItem;
        java.lang.String itemUserId = null;
        java.lang.String itemName = null;

        // 0xf covers all four bits, so any pending change enters this block.
        if ((dirtyFlags & 0xfL) != 0) {


                // For example, a radius toggle gives dirtyFlags 0x2: 0x2 & 0xd is 0, so this group
                // is skipped; 0x2 & 0xe is non-zero, so the radius group runs; 0x2 & 0xc is 0, so
                // the avatar and name stay as they are.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (item != null) {
                            // read item.isBlockedContact
                            itemIsBlockedContact = item.isBlockedContact;
                        }
                        // Registering at slot 0 routes later changes of this observable to
                        // onChangeItemIsBlockedContact; a null item or field drops the old
                        // registration.
                        updateRegistration(0, itemIsBlockedContact);


                        // A missing item or observable leaves the value false, which hides the
                        // icon.
                        if (itemIsBlockedContact != null) {
                            // read item.isBlockedContact.get()
                            itemIsBlockedContactGet = itemIsBlockedContact.get();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(itemIsBlockedContactGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read itemIsBlockedContact.get() ? View.VISIBLE : View.INVISIBLE
                        itemIsBlockedContactViewVISIBLEViewINVISIBLE = ((itemIsBlockedContactGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // Runs for a radius toggle, a new item or an invalidation, that is bits 2, 4 or 8.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (item != null) {
                            // read item.isRadiusContact
                            itemIsRadiusContact = item.isRadiusContact;
                        }
                        // Slot 1 routes changes of this observable to onChangeItemIsRadiusContact.
                        updateRegistration(1, itemIsRadiusContact);


                        if (itemIsRadiusContact != null) {
                            // read item.isRadiusContact.get()
                            itemIsRadiusContactGet = itemIsRadiusContact.get();
                        }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(itemIsRadiusContactGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read itemIsRadiusContact.get() ? View.VISIBLE : View.INVISIBLE
                        itemIsRadiusContactViewVISIBLEViewINVISIBLE = ((itemIsRadiusContactGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // The name and avatar do not depend on either observable, so only a new item or an
                // invalidation (bits 4 and 8) recomputes them.
                if ((dirtyFlags & 0xcL) != 0) {

                        // With a null item, the thumbnail, user id and name all stay null, and the
                        // name view receives null text.
                        if (item != null) {
                            // read item.thumbnail
                            itemThumbnail = item.getThumbnail();
                            // read item.userId
                            itemUserId = item.getUserId();
                            // read item.name
                            itemName = item.getName();
                        }


                        // wrap item.thumbnail and item.userId
                        itemAvatar = com.dorledor.view.AvatarImageWrapper.create(itemThumbnail, itemUserId);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // The wrapper is built from the thumbnail and user id even when both are null.
            this.imageViewAvatar.setAvatarUrl(itemAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewContactName, itemName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses INVISIBLE rather than GONE, so a hidden icon still takes up its space and the
            // row layout does not shift.
            this.statusBlocked.setVisibility(itemIsBlockedContactViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.statusRadius.setVisibility(itemIsRadiusContactViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ListItemContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemContactBinding)DataBindingUtil.<ListItemContactBinding>inflate(inflater, R.layout.list_item_contact, root, attachToRoot, bindingComponent);
    }

    public static ListItemContactBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not mark it as the root of this layout, before the
        // constructor casts any of its children.
        if (!"layout/list_item_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ListItemContactBinding(bindingComponent, view);
    }
}
