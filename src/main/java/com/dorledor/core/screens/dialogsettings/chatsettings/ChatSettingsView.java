/*
 * Contract between the chat settings view model and its screen. It covers progress, dialogs,
 * header updates, messages, navigation and closing, and ChatSettingsFragment implements it.
 */
package com.dorledor.core.screens.dialogsettings.chatsettings;

import ua.my.im.android.myua.objects.roster.UserEntity;

public interface ChatSettingsView
{

    void showProgressDialog();

    void hideProgressDialog();

    void showInterlocutorDetails(UserEntity interlocutor);

    void setUserName(String userName);

    void setUserAvatarUrl(String avatarUrl);

    void showBlockPromptDialog();

    void showMarkAsSpamPromptDialog();

    void startCreateGroupScreen(String interlocutorId);

    void startChatMessagingScreen(String contactId, String userName, int type);

    void showInformer(int resId);

    void kickOut();
}
