// Stand-in for the Linphone SIP stack's firebase.BaseFirebaseIdService, which is not served. Its
// base, firebase-iid's FirebaseInstanceIdService, is gone from the served firebase-iid 20.0.1, so
// this is a plain android.app.Service with the onTokenRefresh hook the app overrides.
// sendRegistrationToServer hands the push token to the SIP stand-in's preferences (SipHelper.logout
// clears it again); the SIP server that would use it is not here.
package org.linphone.firebase;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.linphone.LinphonePreferences;

public class BaseFirebaseIdService extends Service {

    public void onTokenRefresh() {
    }

    protected void sendRegistrationToServer(String token) {
        LinphonePreferences.instance().updateNotificationId(token);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
