/*
 * Callback delivering an ArrayList of ContactEntity objects through its localContacts method.
 */
package com.dorledor.core.screens.listeners;

import java.util.ArrayList;

import ua.my.im.android.myua.objects.roster.ContactEntity;

public interface PhoneContactsCallback {
    void localContacts(ArrayList<ContactEntity> contacts);
}
