/*
 * Lazily created singleton whose only action opens the profile activity from a clicked view,
 * passing 3 to Intents.getProfileActivity.
 */
package com.dorledor.core.screens.contacts;

import android.view.View;

import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.LogHelper;

public class ContactsHandler {

    private static ContactsHandler instance;

    public static ContactsHandler getInstance() {
        if (null == instance) {
            instance = new ContactsHandler();
        }
        return instance;
    }

    private ContactsHandler() {
    }

    public void createPublicProfile(View v) {
        // Skips the launch when the view or its context is null.
        if (v != null && v.getContext() != null) {
            LogHelper.d("refactoring", "Create");
            v.getContext().startActivity(Intents.getProfileActivity(
                v.getContext(), 3));
        }
    }

}
