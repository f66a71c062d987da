/*
 * Lets the room model report that the current user is no longer listed in the room.
 */
package com.dorledor.core.screens.dialogsettings.roomsettings;

public interface OnKickedOutFromGroupCallback {
    void onKickedOut();
}
