/*
 * Handles taps on the admin-picker screen. A row click makes that contact the single selection and
 * refreshes the list, and the done button sends a role-change request for the room. The request
 * names the selected user as admin and the signed-in user as a plain member. On success the screen
 * finishes, leaving the room first when the quit flag is set. On failure the button is re-enabled
 * and the server's error message is shown in a snackbar.
 */
package com.dorledor.core.screens.changeroomadmin;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.dorledor.R;
import com.dorledor.asn.Ref;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.helpers.SnackbarHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.screens.createchat.CreateChatHandler;
import com.dorledor.core.screens.createchat.CreateChatViewModel;
import com.dorledor.core.screens.listeners.RoomChangedCallback;

import java.util.ArrayList;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ChangeRoleInRoom;
import ua.my.im.android.myua.objects.roster.ChangeRoleInRoomMember;
import ua.my.im.android.myua.objects.roster.ChangeRoleInRoomResp;
import ua.my.im.android.myua.objects.roster.EnumConstants;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.QuitFromRoom;

public class ChangeRoomAdminHandler extends CreateChatHandler {

	String roomId;
	/**
	 * Set by the view model's constructor. The error callbacks use it without a null check.
	 */
	Activity activity;
	boolean quitChatAfter;

	public ChangeRoomAdminHandler(CreateChatViewModel createChatViewModel, String roomId, boolean quitChatAfter) {
		super(createChatViewModel);
		this.roomId = roomId;
		this.quitChatAfter = quitChatAfter;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	private void changeAdmin(final View fab) {
		if (viewModel.getObservableMultiselected() != null) {
			// Disabled to block repeat requests while the call runs. Only the error callbacks
			// re-enable it, because success closes the screen.
			fab.setEnabled(false);
			ChangeRoleInRoom request = new ChangeRoleInRoom();
			request.roomId = roomId;
			ChangeRoleInRoomMember changingAdmin = new ChangeRoleInRoomMember();
			// The first id is the new admin. toggleItemInList leaves at most one id in this list.
			changingAdmin.id = viewModel.getObservableMultiselected().get(0);
			// role 2: the new admin, role 1: the current user becomes a regular member
			changingAdmin.role = EnumConstants.ROOM_MEMBER_ROLE_ADMIN;
			ChangeRoleInRoomMember oldAdmin = new ChangeRoleInRoomMember();
			oldAdmin.id = ProfileRealm.getMainUserId();
			oldAdmin.role = EnumConstants.ROOM_MEMBER_ROLE_MEMBER;
			ArrayList<ChangeRoleInRoomMember> members = new ArrayList<>();
			members.add(changingAdmin);
			members.add(oldAdmin);
			request.members = members;
			request.ref = Ref.getRef();
			ChatUpdatesCaller.changeRole(request, new RoomChangedCallback() {
				@Override
				public void error(ErrorResp errorResp) {
					fab.setEnabled(true);
					SnackbarHelper.fire(activity.findViewById(R.id.container),
							Utils.getErrorMessage(errorResp, TeamLinkApplication.getTeamLinkApplication()), 0);
				}

				@Override
				public void created(RosterObject result) {
					ChangeRoleInRoomResp resp = (ChangeRoleInRoomResp) result;
					// With no activity set, nothing happens after success and the screen stays
					// open.
					if (activity != null) {
						// The quit request is sent only after the role change succeeds, so the
						// user leaves only once another member holds the admin role.
						if(quitChatAfter){
							QuitFromRoom quitFromRoom = new QuitFromRoom();
							quitFromRoom.ref = Ref.getRef();
							quitFromRoom.roomId = roomId;
							ChatUpdatesCaller.quitGroup(quitFromRoom, new RoomChangedCallback() {
								@Override
								public void error(ErrorResp errorResp) {
									fab.setEnabled(true);
									// This error is anchored to the toolbar, while a role-change
									// error is anchored to the container.
									SnackbarHelper.fire(activity.findViewById(R.id.toolbar),
											Utils.getErrorMessage(errorResp, TeamLinkApplication.getTeamLinkApplication()), 0);
								}

								@Override
								public void created(RosterObject result) {
									// Only the quit path sets RESULT_OK; the plain path finishes
									// with the default result.
									activity.setResult(Activity.RESULT_OK);
									// Posted with runOnUiThread so finish runs on the main thread
									// whichever thread delivers the callback.
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											activity.finish();
										}
									});

								}
							});
						}else{
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									activity.finish();
								}
							});
						}
					}
				}
			});
		}
	}

	@Override
	public void onItemClick(View view, ContactEntityRealm item) {
		viewModel.toggleItemInList(item);
		// A click on the row rather than on its checkbox updates the checkbox by hand, because a
		// checkbox click has already toggled itself.
		if(!(view instanceof CheckBox)){
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.selected_indicator);
			if(checkBox.isEnabled()){
				if(viewModel.hasItem(item.getUserId())){
					checkBox.setChecked(true);
				}else{
					checkBox.setChecked(false);
				}
			}
		}
		// Rebinding every row unchecks the previously chosen contact, because binding reads
		// hasItem for each user.
		viewModel.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void onFabClick(View v) {
		changeAdmin(v);
	}
}
