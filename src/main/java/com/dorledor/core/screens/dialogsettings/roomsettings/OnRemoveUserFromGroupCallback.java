/*
 * Callback a member row uses to ask that a given user be removed from the room.
 */
package com.dorledor.core.screens.dialogsettings.roomsettings;

public interface OnRemoveUserFromGroupCallback {
    void onRemoveUser(String userId);
}
