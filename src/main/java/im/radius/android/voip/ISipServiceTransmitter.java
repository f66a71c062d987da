/*
 * Contract through which the app supplies user, call-state and missed-call data to SIP code, plus
 * the user's phone.
 */
package im.radius.android.voip;

import android.content.Intent;

import im.radius.android.voip.objects.UserEntity;

public interface ISipServiceTransmitter {
    UserEntity getUserEntity(String phone);
    int getCallState(String phone);
    Intent getMissedCallActivityIntent(String phone);
    String getUserPhone();
}
