// Stand-in for the Linphone SIP stack's LinphoneCore, which is not served: the SIP stack is a
// device/server-side service. It only keeps the calls placed through it, newest last; no call is
// connected to anyone and none comes in, so none is ever missed. A terminated call is reported
// with CallResult's broadcast as an outgoing call that was not accepted (result 0).
package org.linphone.core;

import android.content.Context;

import im.radius.android.voip.events.CallResult;

import java.util.ArrayList;
import java.util.List;

public class LinphoneCore {

    private final List<LinphoneCall> calls = new ArrayList<>();
    private final Context context;

    public LinphoneCore(Context context) {
        this.context = context;
    }

    public synchronized LinphoneCall invite(LinphoneAddress to) {
        LinphoneCall call = new LinphoneCall(to);
        calls.add(call);
        return call;
    }

    public synchronized LinphoneCall[] getCalls() {
        return calls.toArray(new LinphoneCall[calls.size()]);
    }

    /** The newest call, or null when there is none. */
    public synchronized LinphoneCall getCurrentCall() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    public void terminateCall(LinphoneCall call) {
        synchronized (this) {
            if (!calls.remove(call)) return;
        }
        CallResult.sendBroadcast(context, 0, call);
    }

    public void resetMissedCallsCount() {
        // Nothing to reset: no incoming call reaches this stand-in.
    }
}
