/*
 * Drives the actions on a contact profile screen: invite by SMS, add to contacts, mark as spam,
 * block or unblock, start a chat or a call, open the avatar and rename the contact. Every action
 * reads the contact from the shared ProfileContactViewModel and sends server requests through
 * ContactsCaller. Progress flags on that view model (addingContact, blockingContact,
 * savingContact) are set before each request and cleared in its callbacks, so bound views can show
 * progress. Destructive actions (spam, block) first ask for confirmation in an AlertDialog.
 */
package com.dorledor.core.screens.contactprofile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorledor.BR;
import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.helpers.ActivityUtils;
import com.dorledor.core.helpers.Converters;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.helpers.ShareHelper;
import com.dorledor.core.screens.activities.ProfileImageActivity;
import com.dorledor.core.screens.listeners.BaseCallerCallback;

import im.radius.android.voip.SipHelper;

import org.linphone.LinphoneService;

import ua.my.im.android.myua.objects.roster.ContactEntity;
import ua.my.im.android.myua.objects.roster.ErrorResp;

public class ContactProfileHandler {

	private ProfileContactViewModel viewModel;
	private Activity activity;

	public ContactProfileHandler(Activity activity, ProfileContactViewModel viewModel) {
		this.activity = activity;
		this.viewModel = viewModel;
	}

	/**
	 * Builds an SMS invite from the contact's name and first phone entry and hands it to
	 * ShareHelper. The contact must have at least one phone entry.
	 */
	public void inviteContact(View view) {
		String contactName = viewModel.getContactEntityRealm().getName();
		String phoneNumber = viewModel.getContactEntityRealm().getPhone().get(0).getString();

		ShareHelper.Builder
				.from(activity)
				.setChooserTitle(ResourceHelper.String.getById(R.string.contact_invite_to_radius))
				.setType("text/plain")
				.setText(ResourceHelper.String.getById(R.string.contact_invite_via_sms_text, contactName))
				.setRecipientNumber(phoneNumber)
				.share();
	}

	public void addUserToContacts() {
		// The flag is raised and every binding is refreshed before the request starts. On success
		// the flag is cleared and viewModel.start(activity) is called again so the screen picks up
		// the new contact state.
		viewModel.addingContact = true;
		viewModel.notifyPropertyChanged(BR._all);

		String userId = viewModel.getContactEntityRealm().getUserId();
		ContactsCaller.addContact(activity, userId, new BaseCallerCallback() {

			@Override
			public void error(ErrorResp errorResp) {
				viewModel.addingContact = false;
				viewModel.notifyPropertyChanged(BR._all);
			}

			@Override
			public void success() {
				viewModel.addingContact = false;
				viewModel.start(activity);
				viewModel.notifyPropertyChanged(BR._all);
			}
		});
	}

	public void addUserToSpam() {
		// The dialog cannot be dismissed by tapping outside it. "Yes" sends the spam request with
		// no callback and closes the activity at once, without waiting for the result.
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setMessage(R.string.informer_contact_mark_as_spam_confirmation)
				.setNegativeButton(R.string.common_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ContactsCaller.addToSpamContact(activity, viewModel.getContactEntityRealm().getUserId(), null);
						dialog.dismiss();
						activity.finish();
					}
				})
				.setCancelable(false)
				.create();

		dialog.show();
	}

	public void startChatWithRadiusUser() {
		if (!TextUtils.isEmpty(viewModel.getContactEntityRealm().getUserId())) {
			// A profile type of 1 opens chat type 1; any other profile type opens chat type 4.
			// Nothing happens when the contact has no user id.
			int chatType;
			if (viewModel.getContactEntityRealm().getProfileType() == 1) {
				chatType = 1;
			} else {
				chatType = 4;
			}
			activity.startActivity(Intents.getNewMessagingRoomActivity(activity,
					viewModel.getContactEntityRealm().getUserId(),
					viewModel.getContactEntityRealm().getName(),
					chatType));
		}
	}

	public void blockButtonClick() {

		// Stops here if the Realm object is no longer valid, for example when it was deleted or
		// its Realm was closed. Only blocking asks for confirmation; unblocking runs at once.
		if (!viewModel.getContactEntityRealm().isValid()) {
			return;
		}
		// status 3 means the contact is already blocked
		if (viewModel.getContactEntityRealm().getStatus() != 3) {
			new AlertDialog.Builder(activity)
					.setMessage(R.string.informer_contact_warning_block_user)
					.setPositiveButton(R.string.contact_dialog_block, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							toggleUserBlockStatus();
						}
					})
					.setNegativeButton(R.string.common_cancel, null)
					.create()
					.show();
		} else {
			toggleUserBlockStatus();
		}

	}

	public void freeCall(final View v) {

		// The activity is taken from the view's context and not from the field, so the permission
		// request and the settings screen use the activity that hosts the view. If the permission
		// is denied, a dialog offers to open the app settings.
		final Activity activity = ActivityUtils.scanForActivity(v.getContext());

		PermissionHelper.checkMediaAndMic(activity, new PermissionHelper.GrantPermissionCallback() {
			@Override
			public void granted() {
				startCall(v.getContext());
			}

			@Override
			public void denied() {
				new AlertDialog.Builder(v.getContext())
						.setTitle(R.string.informer_title_mic_perm_need)
						.setMessage(R.string.informer_message_mic_perm_need)
						.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Intents.showApplicationSettings(activity);
							}
						})
						.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int i) {
								dialogInterface.cancel();
							}
						})
						.create()
						.show();
			}
		});
	}

	/**
	 * Starts the Linphone service when it is not ready, even if the call is then skipped for lack
	 * of a number. Only the first fully qualified number is dialled.
	 */
	private void startCall(Context context) {
		if (!LinphoneService.isReady()) {
			LinphoneService.runService(context);
		}

		if (viewModel.getContactEntityRealm().getFullQualPhoneNumber().isEmpty()) return;
		String buddyPhone = viewModel.getContactEntityRealm().getFullQualPhoneNumber().get(0).getString();
		SipHelper.startCall(buddyPhone);

	}

	public void addToFavorite(View v) {
		Toast.makeText(v.getContext(), "What does Marsellus Wallace look like?", Toast.LENGTH_SHORT).show();
	}

	/**
	 * The current status decides the direction: status 3 unblocks and any other status blocks.
	 * blockingContact stays true until the server answers with either callback.
	 */
	private void toggleUserBlockStatus() {
		viewModel.blockingContact.set(true);

		BaseCallerCallback signInCaller = new BaseCallerCallback() {
			@Override
			public void error(ErrorResp errorResp) {
				viewModel.blockingContact.set(false);

			}

			@Override
			public void success() {
				if (viewModel != null) {
					viewModel.blockingContact.set(false);
				}
			}
		};

		String userId = viewModel.getContactEntityRealm().getUserId();
		if (viewModel.getContactEntityRealm().getStatus() == 3) {
			ContactsCaller.unblockContact(activity, userId, signInCaller);
		} else {
			ContactsCaller.blockContact(activity, userId, signInCaller);
		}
	}

	public void onAvatarClick() {

		// The image viewer opens only when the contact has a photo URL, which it receives as an
		// intent extra.
		if (!TextUtils.isEmpty(viewModel.getContactEntityRealm().getPhoto())) {
			Intent intent = new Intent(activity, ProfileImageActivity.class);
			intent.putExtra("ua.my.im.android.myua.EXTRA_URL", viewModel.getContactEntityRealm().getPhoto());
			activity.startActivity(intent);
		}

	}

	public void saveChanges() {

		final String nameNew = viewModel.getUsername();

		// Checks the trimmed length, which must be between 3 and 40 inclusive. For example, "  ab
		// " trims to 2 characters, so the error is shown and no request is sent.
		if (nameNew.trim().length() < 3 || nameNew.trim().length() > 40) {
			viewModel.usernameValidationHelper.get().showError(activity.getResources().
					getString(R.string.informer_name_validation_failed2));
			return;
		}

		viewModel.savingContact.set(true);

		// The request and the error toast use the application context, so they do not depend on
		// the activity still being alive when the callback runs.
		final Context app = TeamLinkApplication.getTeamLinkApplication();
		ContactEntity entity = Converters.convertContactToEntity(viewModel.getContactEntityRealm());

		// The entity is a converted copy of the Realm contact, so only the name sent to the server
		// changes here.
		entity.name = nameNew.trim();

		ContactsCaller.updateContact(app, entity, new BaseCallerCallback() {
			@Override
			public void error(ErrorResp errorResp) {

				// Both outcomes clear the saving flag, hide the keyboard and close the edit block;
				// only a failure also shows a toast.
				viewModel.savingContact.set(false);

				Toast.makeText(app, R.string.informer_failed, Toast.LENGTH_LONG).show();

				viewModel.hideSoftKeyboard(null);

				viewModel.showEditBlock.set(false);

			}

			@Override
			public void success() {

				viewModel.savingContact.set(false);

				viewModel.hideSoftKeyboard(null);

				viewModel.showEditBlock.set(false);

			}
		});
	}

}
