// Stand-in for the Linphone SIP stack's firebase.BaseFirebaseIdService, which is not served. Its
// base, firebase-iid's FirebaseInstanceIdService, is gone from the served firebase-messaging 20.0.1
// (and its firebase-iid), so this is a plain android.app.Service with the onTokenRefresh hook the
// app overrides; the SIP stack's own token handling is a device/server-side service and is left out.
package org.linphone.firebase;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BaseFirebaseIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
