/*
 * Callbacks a room member row uses to show a message, confirm removal, or open user details.
 */
package com.dorledor.core.screens.dialogsettings.roomsettings.memberitem;

import android.support.annotation.StringRes;

public interface RoomMemberItemView {

    void showInformer(@StringRes int messageResourceId);

    void showRemoveUserConfirmDialog();

    void startUserDetailsScreen(String userId);
}
