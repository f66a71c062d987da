/*
 * Binds one department contact row to a DepartmentContactItemViewModel set through setItem. Two
 * observable booleans on the item's contact, isRadiusContact and isBlockedContact, are registered
 * in slots 0 and 1. Their changes set bits 0x1 and 0x2, setItem sets 0x4, and invalidateAll sets
 * 0x8. executeBindings snapshots and clears the bits, reads only the values those bits need, and
 * then updates the call button, blocked badge, avatar, name, department label and three divider
 * views.
 */
package com.dorledor.databinding;

import android.view.View;

import com.dorledor.R;
import com.dorledor.core.binds.BindAdapters;

public class ListItemContactDepartmentsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two views are mapped by id alone, into slots 9 and 10; they get no data bound to them.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.root_view, 9);
        sViewsWithIds.put(R.id.linear_layout, 10);
    }
    // views
    public final android.widget.ImageView buttonMakeCall;
    public final com.dorledor.view.AvatarImageView imageViewAvatar;
    public final android.widget.LinearLayout linearLayout;
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View mboundView1;
    private final android.widget.FrameLayout mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.view.View mboundView4;
    public final android.widget.LinearLayout rootView;
    public final android.widget.ImageView statusBlocked;
    public final android.widget.TextView textViewContactName;
    // variables
    private com.dorledor.core.screens.contacts.DepartmentContactItemViewModel mItem;

    // Dirty flag
    private  long mDirtyFlags = -1L;

    public ListItemContactDepartmentsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for isRadiusContact and 1 for isBlockedContact.
        super(bindingComponent, root, 2);
        // Eleven slots: 0 to 8 are tagged views and 9 to 10 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.buttonMakeCall = (android.widget.ImageView) bindings[7];
        this.buttonMakeCall.setTag(null);
        this.imageViewAvatar = (com.dorledor.view.AvatarImageView) bindings[5];
        this.imageViewAvatar.setTag(null);
        // Slots 9 and 10 come from sViewsWithIds, so their tags are left as they are.
        this.linearLayout = (android.widget.LinearLayout) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[9];
        this.statusBlocked = (android.widget.ImageView) bindings[8];
        this.statusBlocked.setTag(null);
        this.textViewContactName = (android.widget.TextView) bindings[6];
        this.textViewContactName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone enters every group: 0x8 & 0xc, 0x8 & 0xd and 0x8 & 0xe are all 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only id 53 is accepted; other ids return false, and a value of the wrong type fails
            // the cast.
            if (53 == variableId) {
                setItem((com.dorledor.core.screens.contacts.DepartmentContactItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItem(com.dorledor.core.screens.contacts.DepartmentContactItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 enters all three groups (0x4 & 0xc, 0x4 & 0xd and 0x4 & 0xe are all 0x4),
            // because a new item can bring a different contact and different observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public com.dorledor.core.screens.contacts.DepartmentContactItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot number given to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeItemContactIsRadiusContact((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemContactIsBlockedContact((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemContactIsRadiusContact(android.databinding.ObservableBoolean ItemContactIsRadiusContact, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x1 alone only refreshes buttonMakeCall: 0x1 & 0xc = 0 and 0x1 & 0xe = 0,
                    // while 0x1 & 0xd = 0x1.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemContactIsBlockedContact(android.databinding.ObservableBoolean ItemContactIsBlockedContact, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x2 alone only refreshes statusBlocked, since of the three masks only 0xe
                    // contains it.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemDeviderShow = false;
        // A local copy keeps the pass on one item even if setItem runs concurrently.
        com.dorledor.core.screens.contacts.DepartmentContactItemViewModel item = mItem;
        com.dorledor.view.AvatarImageWrapper itemAvatar = null;
        java.lang.String itemName = null;
        boolean itemContactIsBlockedContactGet = false;
        boolean itemContactIsRadiusContactGet = false;
        com.dorledor.core.realm.objects.ContactEntityRealm itemContact = null;
        android.databinding.ObservableBoolean itemContactIsRadiusContact = null;
        java.lang.String itemDepartmantName = null;
        android.databinding.ObservableBoolean itemContactIsBlockedContact = null;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                if (item != null) {
                    // read item.avatar
                    itemAvatar = item.getAvatar();
                    // read item.deviderShow
                    itemDeviderShow = item.isDeviderShow();
                    // read item.departmantName
                    itemDepartmantName = item.getDepartmantName();
                    // read item.name
                    itemName = item.getName();
                }
            }

                // item.contact is read for any dirty bit, because both observable branches need it
                // even when only 0x1 or 0x2 is set.
                if (item != null) {
                    // read item.contact
                    itemContact = item.getContact();
                }

            // 0xd is 0x1, 0x4 and 0x8 combined, so the blocked flag's own change (0x2) leaves this
            // registration alone.
            if ((dirtyFlags & 0xdL) != 0) {

                if (itemContact != null) {
                    // read item.contact.isRadiusContact
                    itemContactIsRadiusContact = itemContact.isRadiusContact;
                }
                // Re-points slot 0 at the current contact's observable; with no item or contact it
                // registers null and the flag reads as false.
                updateRegistration(0, itemContactIsRadiusContact);


                if (itemContactIsRadiusContact != null) {
                    // read item.contact.isRadiusContact.get()
                    itemContactIsRadiusContactGet = itemContactIsRadiusContact.get();
                }
            }
            // 0xe is 0x2, 0x4 and 0x8 combined.
            if ((dirtyFlags & 0xeL) != 0) {

                if (itemContact != null) {
                    // read item.contact.isBlockedContact
                    itemContactIsBlockedContact = itemContact.isBlockedContact;
                }
                updateRegistration(1, itemContactIsBlockedContact);


                if (itemContactIsBlockedContact != null) {
                    // read item.contact.isBlockedContact.get()
                    itemContactIsBlockedContactGet = itemContactIsBlockedContact.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.buttonMakeCall.setVisibility(BindAdapters.convertBooleanToVisibility(itemContactIsRadiusContactGet));
        }
        // One value, itemDeviderShow, drives the three views mboundView1, mboundView2 and
        // mboundView4 together.
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null item, the avatar and both texts receive null and the dividers receive
            // false.
            this.imageViewAvatar.setAvatarUrl(itemAvatar);
            this.mboundView1.setVisibility(BindAdapters.convertBooleanToVisibility(itemDeviderShow));
            this.mboundView2.setVisibility(BindAdapters.convertBooleanToVisibility(itemDeviderShow));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDepartmantName);
            this.mboundView4.setVisibility(BindAdapters.convertBooleanToVisibility(itemDeviderShow));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewContactName, itemName);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.statusBlocked.setVisibility(BindAdapters.convertBooleanToVisibility(itemContactIsBlockedContactGet));
        }
    }
    public static ListItemContactDepartmentsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemContactDepartmentsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row is not attached and gets no parent layout parameters
        // until a container adds it.
        return bind(inflater.inflate(com.dorledor.R.layout.list_item_contact_departments, null, false), bindingComponent);
    }
    public static ListItemContactDepartmentsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's root tag.
        if (!"layout/list_item_contact_departments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemContactDepartmentsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item.contact.isRadiusContact
        flag 1 (0x2L): item.contact.isBlockedContact
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
