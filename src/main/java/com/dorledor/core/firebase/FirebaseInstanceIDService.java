/*
 * Handles push token refresh. It marks the token as unsent, asks InstanceIDHelper for the token in
 * the background and gets it back through tokenReceived. tokenReceived hands the token to the base
 * registration and then sends a PushNoticeId over the websocket; only a success response marks the
 * token as sent.
 */
package com.dorledor.core.firebase;

import com.dorledor.asn.Ref;
import com.dorledor.core.api.RadiusRosterCallback;
import com.dorledor.core.helpers.InstanceIDHelper;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.screens.listeners.TokenReceivedCallback;
import com.dorledor.core.websocket.CoreWSMessenger;

import org.linphone.firebase.BaseFirebaseIdService;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.PushNoticeId;

/**
 * Service for updating push tokens.
 */

public class FirebaseInstanceIDService extends BaseFirebaseIdService implements TokenReceivedCallback {


    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // Fetch the updated token and send it to the server.
        PreferenceHelper.setTokenSentToServer(false);
        InstanceIDHelper.getGcmTokenInBackground(this);
    }

    @Override
    public void tokenReceived(String token) {
        sendRegistrationToServer(token);
        PushNoticeId push = new PushNoticeId();
        // The server receives the token with an "android-" prefix, and push.ref is passed again as
        // the request ref.
        push.pushId = "android-" + token;
        push.ref = Ref.getRef();
        push.deviceId = PreferenceHelper.getRadiusDeviceId(this);
        CoreWSMessenger.get().sendClientTupleMsg(push, push.ref, new RadiusRosterCallback<RosterObject>() {
            @Override
            public void onErrorResp(ErrorResp arg) {

            }

            @Override
            public void onSuccessResp(RosterObject arg) {
                PreferenceHelper.setTokenSentToServer(true);
            }
        });
    }

}
