/*
 * Sends contact-roster requests to the server and mirrors the replies in the local Realm store.
 * Each request method fills a roster request object, serializes it with RosterObjectHydrator and
 * sends it through MyUaApi.sendIDRequestWithToken. On a reply it casts the response, stores the
 * returned contacts through RealmContactHelper and only then notifies the optional
 * BaseCallerCallback. Server errors go straight to callback.error, and every method checks the
 * callback for null before calling it. getContacts also records the clock offset and the sync
 * timestamp in PreferenceHelper, and the spam paths remove the user's chat through
 * RealmRoomHelper.
 */
package com.dorledor.core.api.callers;

import android.content.Context;
import android.text.TextUtils;

import com.dorledor.asn.Ref;
import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.api.BaseAsyncCallback;
import com.dorledor.core.api.MyUaApi;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.realm.RealmContactHelper;
import com.dorledor.core.realm.RealmRoomHelper;
import com.dorledor.core.screens.listeners.BaseCallerCallback;
import com.dorledor.core.screens.listeners.ObjectsUpdatedCallback;

import java.util.ArrayList;

import timber.log.Timber;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.AddContact;
import ua.my.im.android.myua.objects.roster.AddToSpam;
import ua.my.im.android.myua.objects.roster.BlockContact;
import ua.my.im.android.myua.objects.roster.Contact;
import ua.my.im.android.myua.objects.roster.ContactEntity;
import ua.my.im.android.myua.objects.roster.ContactResp;
import ua.my.im.android.myua.objects.roster.Contacts;
import ua.my.im.android.myua.objects.roster.ContactsByUserIds;
import ua.my.im.android.myua.objects.roster.ContactsResp;
import ua.my.im.android.myua.objects.roster.EnumConstants;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.UnBlockContact;
import ua.my.im.android.myua.objects.roster.UpdateContact;

/**
 * Has only static methods, and none of them keeps state of its own; results reach callers only
 * through the callbacks, after the local write has finished.
 */
public class ContactsCaller extends CallerBase  {

	/**
	 * Replaces non-breaking spaces (code 160) and replacement characters in contact names with plain spaces.
	 */
	public static void cleanContactsNamesFrom160(ArrayList<ContactEntity> contactEntities){
		// Edits each entity in place and returns nothing, so the caller's list holds the cleaned
		// names afterwards.
		for (ContactEntity ce : contactEntities) {
			// Every entity must carry a name, because a null name throws at the calls below.
			String name = ce.name;
			name.length();
			if(name.contains("\u00a0")){
				ce.name = name.replaceAll("\u00a0"," ");
			}
			// The name is read again here so that the second replacement works on the result of
			// the first.
			String name2 = ce.name;
			if(name2.contains("\uFFFD")){
				ce.name = name2.replaceAll("\uFFFD"," ");
			}
		}
	}


	/**
	 * The timestamp is sent as the sync time of the request. The contacts reply is stored in bulk,
	 * and callback.success follows only after a successful write.
	 */
	public static void getContacts(long timestamp, final int registerType, final BaseCallerCallback callback) {
		Contacts getContacts = new Contacts();
		getContacts.ref = Ref.getRef();
		getContacts.syncTime = timestamp;
		getContacts.registerType = registerType;

		// The callback runs when the server answers, so this method returns before any contacts
		// are stored.
		MyUaApi.sendIDRequestWithToken(RosterObjectHydrator.generateBytesToSendFromObject(getContacts), new BaseAsyncCallback<RosterObject>() {
			@Override
			public void onErrorResp(ErrorResp error) {
				if (callback != null)
					callback.error(error);

			}

			@Override
			public void onSuccessResp(RosterObject res) {
				// The reply is assumed to be a ContactsResp; any other roster type would throw a
				// ClassCastException here.
				final ContactsResp contactsResp = (ContactsResp) res;
				Timber.w("Contacts onSuccessResp: " + contactsResp.contacts.size());
				// Stores the local clock minus the server time. For example, a local time of
				// 10,500 and a serverTime of 10,000 store 500, which is the amount the device runs
				// ahead.
				PreferenceHelper.setTimestampDiff(System.currentTimeMillis() - contactsResp.serverTime);
				RealmContactHelper.addContacts(contactsResp, new ObjectsUpdatedCallback() {
					@Override
					public void objectsUpdated(boolean success) {
						// The server time is saved as the contacts timestamp only after the local
						// write succeeds; a failed write is reported as an error, so the same
						// contacts are fetched again next time.
						if (!success) {
							if (callback != null)
								callback.error(null);
							return;
						}
						PreferenceHelper.setContactsTimestamp(contactsResp.serverTime);
						if (callback != null)
							callback.success();
						if(registerType != 1) {
						}
					}
				});
			}
		});
	}

	/**
	 * Either identifier may be empty, and an empty one is simply left unset on the request, so the
	 * lookup relies on whichever field is filled.
	 */
	public static void getContactById(String id, String userUUID, final BaseCallerCallback callback) {
		Contact contact = new Contact();

		if (!TextUtils.isEmpty(id))
			contact.id = id;
		if (!TextUtils.isEmpty(userUUID))
			contact.userId = userUUID;

		MyUaApi.sendIDRequestWithToken(RosterObjectHydrator.generateBytesToSendFromObject(contact), new BaseAsyncCallback<RosterObject>() {
			@Override
			public void onErrorResp(ErrorResp error) {
				if (callback != null)
					callback.error(error);
			}

			@Override
			public void onSuccessResp(RosterObject res) {
				ContactResp result = (ContactResp) res;
				ContactEntity entity = result.contact;
				// A contact the server marks as a spammer has its chat deleted with no callback.
				// Nothing waits for that deletion before the contact is stored.
				if(entity.status == EnumConstants.CONTACT_STATUS_SPAMMER){
					RealmRoomHelper.deleteSpammedUserChat(entity.userId,null);
				}
				RealmContactHelper.addContact(entity, new ObjectsUpdatedCallback() {
					@Override
					public void objectsUpdated(boolean success) {
						// Reports success whatever the write result was, because the success flag
						// is ignored.
						if (callback != null)
							callback.success();
					}
				});
			}
		});
	}

	public static void addContact(Context context, String userUUID, final BaseCallerCallback callback) {
		ContactEntity contact = new ContactEntity();
		contact.userId = userUUID;
		AddContact addContact = new AddContact();
		addContact.contact = contact;
		MyUaApi.sendIDRequestWithToken(RosterObjectHydrator.generateBytesToSendFromObject(addContact), new BaseAsyncCallback<RosterObject>() {
			@Override
			public void onErrorResp(ErrorResp error) {
				// Unlike the other methods, a null error is not forwarded, so in that case the
				// callback never hears back.
				if (error != null && callback != null) {
					callback.error(error);
				}
			}

			@Override
			public void onSuccessResp(RosterObject result) {
				// Stores the contact as returned by the server, not the request entity, so fields
				// filled in by the server are kept.
				RealmContactHelper.addContact(((ContactResp) result).contact,
						new ObjectsUpdatedCallback() {
							@Override
							public void objectsUpdated(boolean success) {
								if (callback != null) {
									callback.success();
								}
							}
						});
			}
		});
	}

	public static void blockContact(Context context, String userUUID, final BaseCallerCallback callback) {
		BlockContact blockContact = new BlockContact();
		blockContact.userId = userUUID;
		MyUaApi.sendIDRequestWithToken(RosterObjectHydrator.generateBytesToSendFromObject(blockContact), new BaseAsyncCallback<RosterObject>() {
			@Override
			public void onErrorResp(ErrorResp error) {
				if (callback != null)
					callback.error(error);
			}

			@Override
			public void onSuccessResp(RosterObject res) {
				ContactResp result = (ContactResp) res;
				// The blocked contact returned by the server overwrites the local copy, and the
				// caller is told of success whatever the write result was.
				RealmContactHelper.addContact(result.contact, new ObjectsUpdatedCallback() {
					@Override
					public void objectsUpdated(boolean success) {
						if (callback != null)
							callback.success();
					}
				});
			}
		});
	}

	public static void unblockContact(Context context, String userUUID, final BaseCallerCallback callback) {
		UnBlockContact unblock = new UnBlockContact();
		unblock.userId = userUUID;

		MyUaApi.sendIDRequestWithToken(RosterObjectHydrator.generateBytesToSendFromObject(unblock), new BaseAsyncCallback<RosterObject>() {
			@Override
			public void onErrorResp(ErrorResp error) {
				if (callback != null)
					callback.error(error);
			}

			@Override
			public void onSuccessResp(RosterObject res) {
				ContactResp result = (ContactResp) res;
				// Same storage path as blockContact: the server's copy of the contact replaces the
				// local one before success is reported.
				RealmContactHelper.addContact(result.contact, new ObjectsUpdatedCallback() {
					@Override
					public void objectsUpdated(boolean success) {
						if (callback != null)
							callback.success();
					}
				});
			}
		});
	}

	public static void addToSpamContact(Context context, String userUUID, final BaseCallerCallback callback) {
		AddToSpam addToSpam = new AddToSpam();
		addToSpam.userId = userUUID;

		MyUaApi.sendIDRequestWithToken(RosterObjectHydrator.generateBytesToSendFromObject(addToSpam), new BaseAsyncCallback<RosterObject>() {
			@Override
			public void onErrorResp(ErrorResp error) {
				if (callback != null)
					callback.error(error);
			}

			@Override
			public void onSuccessResp(RosterObject res) {
				final ContactResp result = (ContactResp) res;
				// The contact is written first, and only after that is its chat deleted.
				RealmContactHelper.addContact(result.contact, new ObjectsUpdatedCallback() {
					@Override
					public void objectsUpdated(boolean success) {
						// The caller's callback is passed on to the chat deletion rather than
						// called here, so the outcome the caller sees comes from that step.
						RealmRoomHelper.deleteSpammedUserChat(result.contact.userId, callback);
					}
				});
			}
		});
	}

	/**
	 * The given entity is sent as it stands. Afterwards the local store takes the server's
	 * returned version, not the entity passed in.
	 */
	public static void updateContact(Context context, ContactEntity contactEntity, final BaseCallerCallback callback) {
		UpdateContact updateContact = new UpdateContact();
		updateContact.contact = contactEntity;

		MyUaApi.sendIDRequestWithToken(RosterObjectHydrator.generateBytesToSendFromObject(updateContact), new BaseAsyncCallback<RosterObject>() {
			@Override
			public void onErrorResp(ErrorResp error) {
				if (callback != null)
					callback.error(error);
			}

			@Override
			public void onSuccessResp(RosterObject res) {
				ContactResp result = (ContactResp) res;
				RealmContactHelper.addContact(result.contact, new ObjectsUpdatedCallback() {
					@Override
					public void objectsUpdated(boolean success) {
						if (callback != null)
							callback.success();
					}
				});
			}
		});
	}

	/**
	 * Get contact list with specified user ids
	 */
	public static void getContactsByUserIds(ArrayList<String> userIds, final BaseCallerCallback callback) {
		ContactsByUserIds contactsByUserIds = new ContactsByUserIds();
		// The profile type is fixed for every request sent by this method.
		contactsByUserIds.profileType = 1;
		contactsByUserIds.userIds = userIds;
		MyUaApi.sendIDRequestWithToken(RosterObjectHydrator.generateBytesToSendFromObject(contactsByUserIds), new BaseAsyncCallback<RosterObject>() {
			@Override
			public void onErrorResp(ErrorResp error) {
				if (callback != null) {
					callback.error(error);
				}
			}

			@Override
			public void onSuccessResp(RosterObject res) {
				final ContactsResp result = (ContactsResp) res;
				Timber.e("ContactsResp   :  " + result.contacts.size());

				// Unlike getContacts, this path changes neither the stored contacts timestamp nor
				// the clock offset, and it reports success even when the write fails.
				RealmContactHelper.addContacts(result, new ObjectsUpdatedCallback() {
					@Override
					public void objectsUpdated(boolean success) {
						if (callback != null) {
							callback.success();
						}
					}
				});
			}
		});
	}
}
