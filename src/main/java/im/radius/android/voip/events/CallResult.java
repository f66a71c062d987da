/*
 * Broadcasts a call outcome as a "CALL_RESULT" intent carrying the status, a user id and the send
 * time. The LinphoneCall overload finds the user id from the remote party's display name through
 * SipHelper's transmitter, then calls the String overload.
 */
package im.radius.android.voip.events;

import android.content.Context;
import android.content.Intent;

import im.radius.android.voip.SipHelper;

import org.linphone.LinphoneUtils;
import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCall;

public class CallResult {
    public static void sendBroadcast(Context context, int result, LinphoneCall call) {
        LinphoneAddress address = call.getRemoteAddress();
        String username = LinphoneUtils.getAddressDisplayName(address);
        // getUserEntity's result is dereferenced at once, so a display name it cannot resolve
        // fails here.
        sendBroadcast(context, result, SipHelper.getTransmitter().getUserEntity(username).getId());
    }

    public static void sendBroadcast(Context context, int result, String userId) {
        Intent intent = new Intent("CALL_RESULT");
        intent.putExtra("CALL_STATUS", result);
        intent.putExtra("CALL_USER", userId);
        intent.putExtra("CALL_TIME", System.currentTimeMillis());
        context.sendBroadcast(intent);
    }
}
