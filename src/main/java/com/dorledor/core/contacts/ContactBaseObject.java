/*
 * Copies the current row of a ContactsQuery cursor into public fields, leaving every field null
 * when the cursor sits before the first row or after the last.
 */
package com.dorledor.core.contacts;

import android.database.Cursor;
import android.support.annotation.NonNull;

public class ContactBaseObject {
    public String displayName;
    public String mimeType;
    public String data1;
    public String data4;
    public String lookUpKey;

    public ContactBaseObject() {
    }

    // column indices follow ContactsQuery.PROJECTION
    public ContactBaseObject(@NonNull Cursor data) {
        if (!data.isBeforeFirst() && !data.isAfterLast()) {
            // Columns 0 (_ID) and 6 (sort key) are not read.
            this.displayName = data.getString(2);
            this.mimeType = data.getString(1);
            this.data1 = data.getString(3);
            this.data4 = data.getString(4);
            this.lookUpKey = data.getString(5);
        }
    }
}
