// Stand-in for the Linphone SIP stack's firebase.BaseFireBaseMessagingService, which is not served:
// the SIP stack's push handling is a device/server-side service, so the pushes the app passes on
// here are dropped. It extends the served firebase-messaging FirebaseMessagingService, which
// compiles without Play services; creating that service needs Play services' basement classes at
// run time (its constructor builds a NamedThreadFactory), which are not on the class path.
package org.linphone.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

public class BaseFireBaseMessagingService extends FirebaseMessagingService {
}
