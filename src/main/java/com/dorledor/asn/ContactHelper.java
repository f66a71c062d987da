package com.dorledor.asn;

import android.content.Context;

import com.dorledor.core.helpers.Converters;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;

import io.realm.Realm;
import ua.my.im.android.myua.objects.roster.ContactEntity;

public class ContactHelper {

    /**
     * The stored contact of a user as a plain ContactEntity, or null when no contact has that
     * user id.
     */
    public static ContactEntity getContactInfo(Context context, String userId) {
        Realm realm = Realm.getInstance(RadiusRealm.getRoomConfiguration());
        try {
            ContactEntityRealm contact = realm.where(ContactEntityRealm.class).equalTo("userId", userId).findFirst();
            return contact != null ? Converters.convertContactToEntity(contact) : null;
        } finally {
            realm.close();
        }
    }
}
