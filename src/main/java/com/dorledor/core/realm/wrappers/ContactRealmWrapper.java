/*
 * Gives null-tolerant read access to a ContactEntityRealm. Each getter returns the stored value
 * only when the wrapped entity is non-null, still valid in Realm, and the value is non-empty;
 * otherwise it returns a fallback. The name and both avatar getters fall back to the unknown-user
 * string resource, and the user id falls back to an empty string.
 */
package com.dorledor.core.realm.wrappers;

import android.text.TextUtils;

import com.dorledor.R;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.realm.objects.ContactEntityRealm;

import ua.my.im.android.myua.objects.roster.EnumConstants;

public class ContactRealmWrapper {

    /**
     * May be null or later become invalid, which is why every accessor checks both before reading.
     */
    private final ContactEntityRealm contactEntityRealm;

    public ContactRealmWrapper(ContactEntityRealm contactEntity) {
        this.contactEntityRealm = contactEntity;
    }

    public String getName() {
        return contactEntityRealm != null && contactEntityRealm.isValid() && !TextUtils.isEmpty(contactEntityRealm.getName())
                ? contactEntityRealm.getName()
                : ResourceHelper.String.getById(R.string.contact_unknown_user);
    }

    public String getUserId() {
        return contactEntityRealm != null && contactEntityRealm.isValid() && !TextUtils.isEmpty(contactEntityRealm.getUserId())
                ? contactEntityRealm.getUserId()
                : "";
    }

    /**
     * getUserId returns "" for a missing id, so the emptiness check on otherUserId keeps two
     * missing ids from ever counting as equal.
     */
    public boolean isUserIdEqual(String otherUserId) {
        return !TextUtils.isEmpty(otherUserId) && getUserId().equals(otherUserId);
    }

    /**
     * Falls back to the same string resource as getName, not to a separate avatar value;
     * getAvatarThumbnail does the same.
     */
    public String getAvatarFull() {
        return contactEntityRealm != null && contactEntityRealm.isValid() && !TextUtils.isEmpty(contactEntityRealm.getPhoto())
                ? contactEntityRealm.getPhoto()
                : ResourceHelper.String.getById(R.string.contact_unknown_user);
    }

    public String getAvatarThumbnail() {
        return contactEntityRealm != null && contactEntityRealm.isValid() && !TextUtils.isEmpty(contactEntityRealm.getThumbnail())
                ? contactEntityRealm.getThumbnail()
                : ResourceHelper.String.getById(R.string.contact_unknown_user);
    }

    // Statuses 6 and 7 mark a spam contact (initiator or recipient side)
    public boolean isSpamming() {
        // A null or invalid entity counts as not spamming rather than throwing.
        return contactEntityRealm != null && contactEntityRealm.isValid()
                && (contactEntityRealm.getStatus() == EnumConstants.CONTACT_STATUS_SPAMMER || contactEntityRealm.getStatus() == EnumConstants.CONTACT_STATUS_I_AM_SPAMMER);
    }
}
