// Stand-in for the Linphone SIP stack's LinphonePreferences, which is not served: the SIP stack is
// a device/server-side service. It keeps the push notification id and the SIP account list in
// memory (the push token the app sends is the notification id); this stand-in registers no account.
package org.linphone;

import java.util.ArrayList;
import java.util.List;

public class LinphonePreferences {

    private static final LinphonePreferences INSTANCE = new LinphonePreferences();

    private final List<String> accounts = new ArrayList<>();
    private String notificationId;

    public static LinphonePreferences instance() {
        return INSTANCE;
    }

    public synchronized void updateNotificationId(String id) {
        notificationId = id;
    }

    public synchronized int getAccountCount() {
        return accounts.size();
    }

    public synchronized void deleteAccount(int index) {
        accounts.remove(index);
    }
}
