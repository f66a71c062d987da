/*
 * Callback for a room change: receives the created RosterObject on success, or an ErrorResp on
 * failure.
 */
package com.dorledor.core.screens.listeners;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ErrorResp;

public interface RoomChangedCallback {
    void created(RosterObject roomObject);
    void error(ErrorResp errorResp);
}
