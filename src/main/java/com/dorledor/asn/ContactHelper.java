/*
 * Looks a user up first among the stored contacts of the room database, then among the stored
 * profiles of the user database, and turns whichever matches into a ContactEntity. Each lookup
 * opens its own Realm instance and closes it in a finally block before returning.
 */
package com.dorledor.asn;

import android.content.Context;
import android.text.TextUtils;

import com.dorledor.core.helpers.Converters;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.ProfileRealm;

import io.realm.Realm;
import ua.my.im.android.myua.objects.roster.ContactEntity;

public class ContactHelper {

    /**
     * The stored contact of a user as a plain ContactEntity; the user's own ids (main and public
     * profile) come from the stored profile. Null when neither has that user id.
     */
    public static ContactEntity getContactInfo(Context context, String userId) {
        Realm realm = Realm.getInstance(RadiusRealm.getRoomConfiguration());
        try {
            ContactEntityRealm contact = realm.where(ContactEntityRealm.class).equalTo("userId", userId).findFirst();
            if (contact != null) {
                // The conversion runs inside the try, so the Realm object is read before the
                // finally block closes its instance.
                return Converters.convertContactToEntity(contact);
            }
        } finally {
            realm.close();
        }
        // A null or empty user id skips the profile lookup and gives null.
        return TextUtils.isEmpty(userId) ? null : getOwnProfileInfo(userId);
    }

    private static ContactEntity getOwnProfileInfo(String userId) {
        Realm realm = RadiusRealm.getUserInstance();
        try {
            ProfileRealm profile = realm.where(ProfileRealm.class).equalTo("id", userId).findFirst();
            if (profile == null) {
                return null;
            }
            // The profile id fills both id and userId; every other field stays as a new
            // ContactEntity has it.
            ContactEntity contact = new ContactEntity();
            contact.id = profile.getId();
            contact.userId = profile.getId();
            contact.name = profile.getName();
            contact.photo = profile.getPhoto();
            contact.thumbnail = profile.getThumbnail();
            return contact;
        } finally {
            realm.close();
        }
    }
}
