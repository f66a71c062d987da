/*
 * Callback reporting an operation's outcome: success with no data, or an ErrorResp.
 */
package com.dorledor.core.screens.listeners;

import ua.my.im.android.myua.objects.roster.ErrorResp;

public interface BaseCallerCallback {
    void success();
    void error(ErrorResp resp);
}
