// Stand-in for the Linphone SIP stack's firebase.BaseFireBaseMessagingService, which is not served:
// the SIP stack's push handling is a device/server-side service, so the pushes the app passes on
// here are dropped. It extends the served firebase-messaging FirebaseMessagingService, whose
// constructor needs Play services basement and tasks, firebase-iid and androidx.collection (served,
// on the class path too).
package org.linphone.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

public class BaseFireBaseMessagingService extends FirebaseMessagingService {
}
