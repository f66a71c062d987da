/*
 * Builds one contact from contact data rows: each row passed to updateFields adds a phone number
 * or email, or sets the vk or skype value, depending on its MIME type. The lists keep duplicates
 * and arrival order.
 */
package com.dorledor.core.contacts;

import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;

public class AndroidContact {

    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> emails = new ArrayList<>();
    public String skype;
    public String vk;
    public String lookupKey;
    public String displayName;

    public AndroidContact() {
    }

    public AndroidContact(String lookupKey, String displayName) {
        this.lookupKey = lookupKey;
        this.displayName = displayName;
    }

    public void updateFields(@NonNull ContactBaseObject baseObject) {
        switch (baseObject.mimeType) {
            case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE:
                // data4 holds the normalised number per ContactsQuery.PROJECTION; the raw data1
                // number is used when that is empty.
                if (!TextUtils.isEmpty(baseObject.data4)) {
                    numbers.add(baseObject.data4);
                } else
                    numbers.add(baseObject.data1);
                break;
            case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE:
                emails.add(baseObject.data1);
                break;
            // Name rows and any MIME type not listed change nothing; a later vk or skype row
            // overwrites the earlier value.
            case ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE:
                break;
            case "vnd.android.cursor.item/vnd.com.vkontakte.android.profile":
                vk = baseObject.data1;
                break;
            case "vnd.android.cursor.item/com.skype.android.chat.action":
                skype = baseObject.data1;
                break;
        }
    }
}
