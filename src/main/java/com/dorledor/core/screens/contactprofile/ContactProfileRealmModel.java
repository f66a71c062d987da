/*
 * Opens a Realm for the contact profile and looks up one ContactEntityRealm, by id when one is
 * given and otherwise by user id. Callers read the contact with getContactEntityRealm and can
 * attach change listeners to it. stop must be called once the model is no longer used, because it
 * closes the Realm opened in the constructor.
 */
package com.dorledor.core.screens.contactprofile;

import android.content.Context;
import android.text.TextUtils;

import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.ContactEntityRealm;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;

public class ContactProfileRealmModel {

	private String contactId;
	private String contactUserId;

	private ContactEntityRealm contactEntityRealm;

	private Realm realm;

	public ContactProfileRealmModel(String contactId, String contactUserId) {
		this.contactId = contactId;
		this.contactUserId = contactUserId;

		realm = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());

		contactEntityRealm = getContact();
	}

	public void start(Context context) {
	}

	/**
	 * Removes the listeners added on the contact and closes the Realm opened at construction.
	 */
	public void stop() {
		// The contact can be null when no record matched, so listeners are removed only when it
		// exists.
		if (contactEntityRealm != null) {
			contactEntityRealm.removeAllChangeListeners();
		}
		realm.close();
	}

	public void addChangeListener(RealmChangeListener<? extends RealmModel> listener) {
		if (contactEntityRealm != null) {
			contactEntityRealm.addChangeListener(listener);
		}
	}

	private ContactEntityRealm getContact() {
		ContactEntityRealm contact;

		// An empty or null contactId makes the lookup fall back to userId. findFirst returns null
		// when no row matches.
		if (!TextUtils.isEmpty(contactId)) {
			contact = realm.where(ContactEntityRealm.class).equalTo("id", contactId).findFirst();
		} else {
			contact = realm.where(ContactEntityRealm.class).equalTo("userId", contactUserId).findFirst();
		}
		return contact;
	}

	public ContactEntityRealm getContactEntityRealm() {
		return contactEntityRealm;
	}
}
