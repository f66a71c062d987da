/*
 * Actions the room settings view model can ask of its screen: progress and prompt dialogs,
 * informers, capturing or picking an avatar, opening other screens, and showing the room's name,
 * avatar and editing state.
 */
package com.dorledor.core.screens.dialogsettings.roomsettings;

public interface RoomSettingsView {
    void showProgressDialog();
    void hideProgressDialog();
    void startAddUsersScreen(String roomId);
    void selectAvatarFromGallery();
    void makeNewAvatarWithCamera();
    void showMediaPermissionDeniedInformer();
    void setGroupName(String name);
    void setGroupAvatarUrl(String url);
    void roomEditingAllowed(boolean allowed);
    void hideGroupTitleEditingDialog();
    void showAvatarInFullscreen(String url);
    void showAvatarMaxSizeExceededError(long fileSizeMb);
    void showGroupTitleEditingDialog(String currentTitle);
    void startChangeAdminScreen(String roomId);
    void startChangeAdminScreenForLeaving(String roomId);
    void showDeleteGroupPromptDialog();
    void kickOut();
    void showInformer(int text);
    void showNameChangingError(String error);
}
