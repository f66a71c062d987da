/*
 * Runs the chat settings screen inside ChatSettingsActivity as the ChatSettingsView of a
 * ChatSettingsViewModel. The view model is built in onCreate from the fragment arguments, bound to
 * the inflated layout in onCreateView, started in onStart and stopped in onStop. The fragment
 * passes itself to the view model, and its view methods update the host activity's title and
 * avatar, show confirmation dialogs and snackbars, and open other screens. Contacts picked for a
 * new group come back through onActivityResult and are handed to the view model.
 */
package com.dorledor.core.screens.dialogsettings.chatsettings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorledor.R;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.SnackbarHelper;
import com.dorledor.core.screens.activities.ProfileImageActivity;
import com.dorledor.core.screens.dialogsettings.ChatSettingsActivity;
import com.dorledor.core.screens.dialogsettings.DialogSettingsBaseFragment;
import com.dorledor.core.screens.pickcontact.PickContactActivity;
import com.dorledor.databinding.FragmentChatSettingsMvvmBinding;

import ua.my.im.android.myua.objects.roster.UserEntity;

public class ChatSettingsFragment extends DialogSettingsBaseFragment implements ChatSettingsView
{
    /**
     * Links startCreateGroupScreen to onActivityResult; if the two stop matching, the picked users
     * are never delivered to the view model.
     */
    private static final int CREATE_CONFERENCE_REQUEST_CODE = 100;

    /**
     * Last avatar URL sent to the host activity; it stays null until setUserAvatarUrl gets a
     * value, and while it is null avatar clicks do nothing.
     */
    private String avatarUrl;
    private ChatSettingsViewModel viewModel;
    private FragmentChatSettingsMvvmBinding binding;

    /**
     * The arguments must hold the room id string and the room type int that onCreate reads.
     */
    public static ChatSettingsFragment getInstance(Bundle args)
    {
        ChatSettingsFragment fragment = new ChatSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean needEventBus()
    {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The same room id extra is used both as the interlocutor id for the Realm model and as
        // the room id. A missing room type reads as 0. The cast below fails unless the host is a
        // ChatSettingsActivity.
        viewModel = new ChatSettingsViewModel(this, new ChatSettingsRealmModel(getArguments().getString("ua.my.im.android.myua.EXTRA_ROOM_ID")),
                getArguments().getString("ua.my.im.android.myua.EXTRA_ROOM_ID"), getArguments().getInt("ua.my.im.android.myua.EXTRA_ROOM_TYPE"));
        getAnalyticsManager().chatSettingsVisited();
        ((ChatSettingsActivity) getActivity()).setFABVisibility(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_settings_mvvm, container, false);
        // onCreate has already run, so the view model bound here is never null.
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Each start here is matched by the stop in onStop, so the view model only does its work
        // while the fragment is started.
        viewModel.start(getActivity());
    }

    @Override
    public void showInterlocutorDetails(UserEntity interlocutor)
    {
        startActivity(Intents.getContactInfoActivity(getActivity(), "", interlocutor.id, true));
    }

    @Override
    public void onAvatarClick(View v)
    {
        if (avatarUrl != null)
        {
            showAvatarInFullscreen(avatarUrl);
        }
    }

    public void showAvatarInFullscreen(String url)
    {
        Intent imageIntent = new Intent(getActivity(), ProfileImageActivity.class);
        imageIntent.putExtra("ua.my.im.android.myua.EXTRA_URL", url);
        startActivity(imageIntent);
    }

    @Override
    public void onEditClick()
    {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked ids are forwarded only for this request code, on RESULT_OK, and when the
        // "set" list extra exists; a cancelled picker changes nothing.
        if (requestCode == CREATE_CONFERENCE_REQUEST_CODE
                && resultCode == Activity.RESULT_OK
                && data != null
                && data.getStringArrayListExtra("set") != null)
        {
            viewModel.onUsersForGroupPicked(data.getStringArrayListExtra("set"));
        }
    }

    @Override
    public void onStop()
    {
        // Guards against onStop running when onCreate never built the view model.
        if (viewModel != null)
        {
            viewModel.stop();
        }

        super.onStop();
    }

    @Override
    public void setUserName(String userName)
    {
        ((ChatSettingsActivity) getActivity()).setGroupName(userName);
    }

    @Override
    public void setUserAvatarUrl(String avatarUrl)
    {
        // Skips the activity update when the URL has not changed, for example "a.png" followed by
        // "a.png". A null URL is always forwarded, even when the stored value is already null.
        if (avatarUrl == null || !avatarUrl.equals(this.avatarUrl))
        {
            this.avatarUrl = avatarUrl;
            ((ChatSettingsActivity) getActivity()).setGroupAvatarUrl(avatarUrl);
        }
    }

    @Override
    public void showBlockPromptDialog()
    {
        // Only the positive button reaches the view model; cancel just closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(getResources().getString(R.string.informer_contact_block_contact_description))
                .setPositiveButton(R.string.contact_dialog_block, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        viewModel.onBlockConfirmed();
                    }
                })
                .setNegativeButton(R.string.common_cancel, null).create().show();
    }

    @Override
    public void showMarkAsSpamPromptDialog()
    {
        // The dialog cannot be cancelled, so the user must pick yes or no, and the view model
        // hears about either choice.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.informer_contact_mark_as_spam_confirmation)
                .setNegativeButton(R.string.common_no, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        viewModel.onMarkAsSpamRejected();
                    }
                })
                .setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        viewModel.onMarkAsSpamConfirmed();
                    }
                })
                .setCancelable(false).create().show();
    }

    /**
     * Opens the contact picker to create a group.
     * @param interlocutorId — id of the current interlocutor, passed to the picker
     */
    @Override
    public void startCreateGroupScreen(String interlocutorId)
    {
        // The interlocutor id travels under the room id key.
        Intent intent = new Intent(getActivity(), PickContactActivity.class);
        intent.putExtra("ua.my.im.android.myua.EXTRA_ROOM_ID", interlocutorId);
        startActivityForResult(intent, CREATE_CONFERENCE_REQUEST_CODE);
    }

    @Override
    public void startChatMessagingScreen(String chatId, String chatTopic, int chatType)
    {
        startActivity(Intents.getNewMessagingRoomActivity(getActivity(), chatId, chatTopic, chatType));
        // After opening the new messaging room, this hands RESULT_OK with the room-deleted flag
        // set to whatever started this activity, then closes the settings screen.
        Intent intent = new Intent();
        intent.putExtra("ua.my.im.android.myua.screens.dialogsettings.roomsettings.INTENT_EXTRA_ROOM_DELETED", true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void showInformer(int resource)
    {
        showInformer(getContext().getString(resource));
    }

    public void showInformer(String message)
    {
        // This uses the binding, so it only works after onCreateView.
        SnackbarHelper.fire(binding.getRoot(), message, 0);
    }

    @Override
    public void kickOut()
    {
        // Closes the screen without setting any result.
        getActivity().finish();
    }
}
