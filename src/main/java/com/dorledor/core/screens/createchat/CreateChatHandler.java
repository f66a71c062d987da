/*
 * Turns the contact selection on the create-chat screen into an action: one selected contact opens
 * a direct chat, several create a group room through ChatUpdatesCaller, and none shows a prompt.
 * It reads the selection kept in the shared CreateChatViewModel and reaches the screen through
 * that model's fragment. Group creation is asynchronous, so a busy flag and the disabled button
 * stay set until the callback or the offline branch releases them.
 */
package com.dorledor.core.screens.createchat;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.dorledor.R;
import com.dorledor.asn.Ref;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.SnackbarHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.contacts.ContactsTabFragment;
import com.dorledor.core.screens.editprofile.ProfileCreateActivity;
import com.dorledor.core.screens.listeners.RoomChangedCallback;

import java.util.ArrayList;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.Room;
import ua.my.im.android.myua.objects.roster.RoomEntity;
import ua.my.im.android.myua.objects.roster.RoomResp;

public class CreateChatHandler {

    protected CreateChatViewModel viewModel;
    /**
     * Set before a group request is sent and cleared on every exit path, so repeated taps while a
     * request is pending do nothing.
     */
    private boolean roomCreatingInProcess = false;

    public CreateChatHandler(CreateChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private void createGroup(View fab) {
        if (!roomCreatingInProcess) {
            fab.setEnabled(false);
            roomCreatingInProcess = true;
            Room room = new Room();
            room.ref = Ref.getRef();
            RoomEntity roomEntity = new RoomEntity();
            roomEntity.topic = null;
            // Copies the selected ids so the request is fixed at the moment of the tap, even if
            // the user keeps toggling rows.
            roomEntity.members = new ArrayList<>(viewModel.observableMultiselected);
            roomEntity.admins = new ArrayList<>();
            room.room = roomEntity;
            if (Utils.haveInternet()) {
                ChatUpdatesCaller.createGroup(room, new RoomChangedCallback() {

                    @Override
                    public void created(final RosterObject result) {

                        // The reply can arrive after the user has left, so nothing below runs
                        // against a finishing or detached screen.
                        if (viewModel == null || viewModel.fragment == null || viewModel.fragment.getActivity() == null || viewModel.fragment.getActivity().isFinishing()) {
                            roomCreatingInProcess = false;
                            return;
                        }
                        // Activity.isDestroyed exists only from API 17, so the version is tested
                        // before calling it.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && viewModel.fragment.getActivity().isDestroyed()) {
                            roomCreatingInProcess = false;
                            return;
                        }
                        RoomResp roomResp = ((RoomResp) result);
                        String roomTopic;
                        // An empty or null topic falls back to the generic group-chat string for
                        // the room title.
                        if (!TextUtils.isEmpty(roomResp.room.topic)) {
                            roomTopic = roomResp.room.topic;
                        } else {
                            roomTopic = TeamLinkApplication.getTeamLinkApplication().getResources().getString(R.string.chat_screen_group_chat);
                        }
                        viewModel.fragment.startActivity(Intents.getNewMessagingRoomActivity(TeamLinkApplication.getTeamLinkApplication(),
                                roomResp.room.id, roomTopic, 2));
                        roomCreatingInProcess = false;
                        // Requests the new room's chat data by id right after opening it, then
                        // finishes this screen so that back does not return to the selection list.
                        ChatUpdatesCaller.getChatUpdateById(roomResp.room.id, 2, 1, null);
                        viewModel.fragment.getActivity().finish();
                    }

                    // Shows an error and releases both the flag and the button so the user can
                    // retry with the same selection.
                    @Override
                    public void error(ErrorResp errorResp) {
                        SnackbarHelper.fire(viewModel.fragment.getView(), R.string.informer_error_in_requets, 0);
                        roomCreatingInProcess = false;
                        fab.setEnabled(true);
                    }
                });
            } else {
                SnackbarHelper.fire(viewModel.fragment.getView(), R.string.informer_app_no_connection, 0);
                roomCreatingInProcess = false;
                fab.setEnabled(true);
            }
        }
    }

    /**
     * Chooses by selection size: ["a"] looks up contact a in Realm and opens a direct chat,
     * ["a","b"] creates a group, and [] shows a toast.
     */
    public void onFabClick(View view) {
        ArrayList<String> temList = new ArrayList<>(viewModel.observableMultiselected);
        if (temList.size() == 1) {
            ContactEntityRealm item = viewModel.getRealmModel().getRealm().where(ContactEntityRealm.class).equalTo("userId", temList.get(0)).findFirst();
            startChat(item);

        } else if (temList.size() > 1) {
            createGroup(view);

        } else {
            Toast.makeText(viewModel.fragment.getActivity(), R.string.informer_contact_select_friends_to_start, Toast.LENGTH_LONG).show();
        }
    }

    public void startChat(ContactEntityRealm item) {
        FragmentActivity context = viewModel.fragment.getActivity();
        // Profile type 1 maps to chat type 1, and every other profile type maps to 4.
        int chatType = item.getProfileType() == 1 ? 1 : 4;
        context.startActivity(Intents.getNewMessagingRoomActivity(context, item.getUserId(), item.getName(), chatType));
        context.finish();
    }

    public void onItemClick(View view, ContactEntityRealm item) {
        if (viewModel.getListType() == 1) {
            viewModel.toggleItemInList(item);
            // A tap on the checkbox already flips its own state, so only taps on the rest of the
            // row sync the row's checkbox to the selection; a disabled checkbox is left unchanged.
            if (!(view instanceof CheckBox)) {
                CheckBox selectedCheckBox = (CheckBox) view.findViewById(R.id.selected_indicator);
                if (selectedCheckBox.isEnabled()) {
                    if (viewModel.hasItem(item.getUserId())) {
                        selectedCheckBox.setChecked(true);
                    } else {
                        selectedCheckBox.setChecked(false);
                    }
                }
            }

        } else {
            startChat(item);
        }
    }

    /**
     * The result is handled in CreateChatTabFragment.onActivityResult, which recreates the
     * activity when this request code comes back.
     */
    public void createPublicProfile() {
        viewModel.fragment.startActivityForResult(Intents.getProfileActivity(TeamLinkApplication.getTeamLinkApplication(), 3), ProfileCreateActivity.PROFILE_REQUEST_CODE);
    }

    /**
     * Swaps in the contacts tabs (argument 0) and records this fragment's class name on the back
     * stack, so back returns here.
     */
    public void inviteToRadius() {
        viewModel.fragment.getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, ContactsTabFragment.newInstance(0))
                .addToBackStack(viewModel.fragment.getClass().getName())
                .commit();
    }
}
