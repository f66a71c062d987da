// Stand-in for the Linphone SIP stack's LinphoneService, which is not served: the SIP stack is a
// device/server-side service, so this is a plain Service. runService brings up the LinphoneManager
// stand-in at once (callers place a call right after it) and starts this service; stopService
// stops it and drops the manager with its calls.
package org.linphone;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class LinphoneService extends Service {

    public static boolean isReady() {
        return LinphoneManager.isInstanciated();
    }

    public static void runService(Context context) {
        LinphoneManager.createAndStart(context.getApplicationContext());
        context.startService(new Intent(context, LinphoneService.class));
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, LinphoneService.class));
        LinphoneManager.destroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
