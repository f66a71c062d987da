// Stand-in for the Linphone SIP stack's LinphoneManager, which is not served: the SIP stack is a
// device/server-side service. This plain stand-in keeps the context it was started with and a
// LinphoneCore stand-in that records each outgoing call with the dialled address.
package org.linphone;

import android.content.Context;

import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCore;

public class LinphoneManager {

    private static LinphoneManager instance;

    private final Context context;
    private final LinphoneCore lc;

    private LinphoneManager(Context context) {
        this.context = context;
        lc = new LinphoneCore(context);
    }

    static synchronized void createAndStart(Context context) {
        if (instance == null) instance = new LinphoneManager(context);
    }

    static synchronized void destroy() {
        instance = null;
    }

    public static synchronized boolean isInstanciated() {
        return instance != null;
    }

    public static synchronized LinphoneManager getInstance() {
        if (instance == null) throw new IllegalStateException("LinphoneManager not instantiated yet");
        return instance;
    }

    /** Null while the manager is not instantiated. */
    public static synchronized LinphoneCore getLc() {
        return instance == null ? null : instance.lc;
    }

    /** Null while the manager is not instantiated. */
    public static synchronized Context getContext() {
        return instance == null ? null : instance.context;
    }

    public void newOutgoingCall(String to, String displayName) {
        lc.invite(new LinphoneAddress(to, displayName));
    }
}
