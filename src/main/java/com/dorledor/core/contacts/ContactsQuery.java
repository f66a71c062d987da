package com.dorledor.core.contacts;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Query constants for the contacts Data table: its URI and the column list whose order
 * ContactBaseObject reads by index.
 */
public interface ContactsQuery {
    Uri CONTENT_URI = ContactsContract.Data.CONTENT_URI;

    /**
     * The Phone constants name generic Data columns, so NUMBER and NORMALIZED_NUMBER read data1
     * and data4 of rows of every MIME type.
     */
    @SuppressLint("InlinedApi")
    String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.MIMETYPE,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
            ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
            ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY};

}
