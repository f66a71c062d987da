/*
 * Base class for roster callbacks. Its default error handler shows the blocked-by-system dialog
 * and ignores every other error unless a subclass overrides error.
 */
package com.dorledor.core.websocket;

import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.helpers.PreferenceHelper;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.EnumConstants;
import ua.my.im.android.myua.objects.roster.ErrorResp;

public abstract class RosterCallback<T extends RosterObject> {

    public void error(ErrorResp resp) {
        // Error code 10: the user has been blocked by the system
        if (resp != null && resp.code == EnumConstants.ERROR_CODE_BLOCKED_BY_SYSTEM) {

            TeamLinkApplication teamLinkApplication = TeamLinkApplication.getTeamLinkApplication();
            // The dialog is shown only while the application instance exists. A null response does
            // nothing.
            if (teamLinkApplication != null) {
                PreferenceHelper.showUserBlockedBySystemDialog();
            }
        }
    }
}
