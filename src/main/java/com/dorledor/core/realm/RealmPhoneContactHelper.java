/*
 * Keeps device phone contacts in a Realm store and tracks which have been sent to the server.
 * addContacts stores newly seen contacts, and getContactsToSendToWS reads the ones not yet sent
 * and converts them to plain ContactEntity objects. markAllAsSent then flags them so later reads
 * skip them.
 */
package com.dorledor.core.realm;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dorledor.core.contacts.AndroidContact;
import com.dorledor.core.realm.objects.PhoneContactEntityRealm;
import com.dorledor.core.realm.objects.StringRealm;
import com.dorledor.core.screens.listeners.ObjectsUpdatedCallback;
import com.dorledor.core.screens.listeners.PhoneContactsCallback;

import io.realm.Realm;
import io.realm.Realm.Transaction.OnError;
import io.realm.Realm.Transaction.OnSuccess;
import io.realm.RealmResults;

import java.util.ArrayList;

import ua.my.im.android.myua.objects.roster.ContactEntity;

public class RealmPhoneContactHelper extends MyUaRealmHelper {

	/**
	 * Does nothing when context is null. A contact is inserted only if no record has its lookup
	 * key as id, so existing records keep their sent flag. The calling thread needs a Looper for
	 * the async callbacks.
	 */
	public static void addContacts(final Context context, final ArrayList<AndroidContact> contacts, final ObjectsUpdatedCallback objectsUpdatedCallback) {
		if (context != null) {
			final Realm realm = Realm.getInstance(MyUaRealmHelper.getPhoneContactsConfiguration());
			realm.executeTransactionAsync(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					for (AndroidContact contact : contacts) {
						PhoneContactEntityRealm phoneContactEntityRealm = realm.where(PhoneContactEntityRealm.class).equalTo("id", contact.lookupKey).findFirst();
						if (phoneContactEntityRealm == null) {
							realm.insertOrUpdate(new PhoneContactEntityRealm(contact));
						}
					}
				}
			}, new OnSuccess() {
				@Override
				public void onSuccess() {
					// The instance is closed on both success and error, but the callback runs only
					// on success.
					close(realm);
					if (objectsUpdatedCallback != null) {
						objectsUpdatedCallback.objectsUpdated(true);
					}
				}
			}, new OnError() {
				@Override
				public void onError(Throwable error) {
					close(realm);
				}
			});
		}
	}

	/**
	 * Does nothing when context is null, and callback must not be null. Results are copied into
	 * plain objects before the instance is closed and are passed back synchronously.
	 */
	public static void getContactsToSendToWS(final Context context, final PhoneContactsCallback callback) {
		if (context != null) {
			final Realm realm = Realm.getInstance(MyUaRealmHelper.getPhoneContactsConfiguration());

			final RealmResults<PhoneContactEntityRealm> contactsRealm = realm.where(PhoneContactEntityRealm.class)
					.equalTo("sent", false).findAll();

			ArrayList<ContactEntity> contacts = new ArrayList<ContactEntity>();

			for (PhoneContactEntityRealm contactRealm : contactsRealm) {
				contacts.add(formEntityFromRealm(contactRealm));
			}

			callback.localContacts(contacts);
			close(realm);
		}
	}

	/**
	 * Email and phone always come back as non-null lists, which are empty when the stored list is
	 * null or empty. vkontakteId and skype are copied only when non-empty.
	 */
	public static ContactEntity formEntityFromRealm(PhoneContactEntityRealm realmEntity) {
		ContactEntity contact = new ContactEntity();

		contact.email = new ArrayList<String>();
		if (realmEntity.getEmail() != null && realmEntity.getEmail().size() > 0) {
			for (StringRealm email : realmEntity.getEmail()) {
				contact.email.add(email.getString());
			}
		}

		contact.phone = new ArrayList<String>();
		if (realmEntity.getPhone() != null && realmEntity.getPhone().size() > 0) {
			for (StringRealm phone : realmEntity.getPhone()) {
				contact.phone.add(phone.getString());
			}
		}


		contact.id = realmEntity.getId();
		contact.name = realmEntity.getName();
		if (!TextUtils.isEmpty(realmEntity.getVkontakteId())) {
			contact.vkontakteId = realmEntity.getVkontakteId();
		}
		if (!TextUtils.isEmpty(realmEntity.getSkype())) {
			contact.skype = realmEntity.getSkype();
		}

		return contact;
	}

	public static void markAllAsSent(Application context) {
		final Realm realm = Realm.getInstance(MyUaRealmHelper.getPhoneContactsConfiguration());
		// Flags every unsent contact as sent, so a later getContactsToSendToWS returns nothing
		// until new contacts are added.
		realm.executeTransactionAsync(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				final RealmResults<PhoneContactEntityRealm> contactsRealm = realm.where(PhoneContactEntityRealm.class)
						.equalTo("sent", false).findAll();

				for (PhoneContactEntityRealm p : contactsRealm) {
					p.setSent(true);
					realm.insertOrUpdate(p);
				}
			}
		});
		close(realm);

	}
}
