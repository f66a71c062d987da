/*
 * Copies a stored Realm contact into a plain ContactEntity, unwrapping the Realm string lists of
 * emails and phones into new ArrayLists.
 */
package com.dorledor.core.helpers;

import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.StringRealm;

import java.util.ArrayList;

import ua.my.im.android.myua.objects.roster.ContactEntity;

public class Converters {

    public static ContactEntity convertContactToEntity(ContactEntityRealm contactRealm){
        ContactEntity contact = new ContactEntity();
        contact.name = contactRealm.getName();
        contact.status = contactRealm.getStatus();
        contact.created = contactRealm.getCreated();

        contact.email = new ArrayList<>();
        // An empty Realm list yields an empty ArrayList, never null.
        for (StringRealm str: contactRealm.getEmail()) {
            contact.email.add(str.getString());
        }

        // Both id and userId receive the Realm user id, because no other id field is read from the
        // stored contact.
        contact.id = contactRealm.getUserId();

        contact.phone = new ArrayList<>();
        for (StringRealm str: contactRealm.getPhone()) {
            contact.phone.add(str.getString());
        }

        contact.photo = contactRealm.getPhoto();
        contact.userId = contactRealm.getUserId();
        contact.thumbnail = contactRealm.getThumbnail();
        contact.updated = contactRealm.getUpdated();

        return contact;
    }

}
