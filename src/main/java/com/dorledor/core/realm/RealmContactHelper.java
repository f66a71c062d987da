/*
 * Writes contact and department data received from the server into the rooms Realm and tells the
 * user about contact syncing. addContacts and addContact post work to the main looper, open a
 * Realm there, and run an asynchronous transaction that removes stale rows sharing the incoming
 * userId, upserts the contact and relinks chats and call logs to it; the instance is closed in
 * whichever completion callback fires. ContactSyncInformer reacts to EventBus events and a timer
 * by swapping snackbars, and records the synced state in PreferenceHelper.
 */
package com.dorledor.core.realm;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.realm.objects.CallLogRealm;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.listeners.ObjectsUpdatedCallback;
import com.dorledor.view.RadiusSnackbar;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import ua.my.im.android.myua.objects.roster.ContactEntity;
import ua.my.im.android.myua.objects.roster.ContactResolvedEvent;
import ua.my.im.android.myua.objects.roster.ContactsResp;
import ua.my.im.android.myua.objects.roster.DepartmentEntity;
import ua.my.im.android.myua.objects.roster.UploadContacts;

/**
 * Extends MyUaRealmHelper so getRoomConfiguration and close can be called without qualification.
 */
public class RealmContactHelper extends MyUaRealmHelper {



    /**
     * Returns immediately; the write happens later, and objectsUpdatedCallback, which may be null,
     * is called with true only after the transaction commits.
     */
    public static void addContacts(final ContactsResp contactsResp, ObjectsUpdatedCallback objectsUpdatedCallback) {
        ContactsCaller.cleanContactsNamesFrom160(contactsResp.contacts);
        final ArrayList<ContactEntity> contactEntities = contactsResp.contacts;
        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                // Opened on the main thread because executeTransactionAsync needs a Looper thread;
                // this instance is closed in onSuccess or onError.
                Realm realm = Realm.getInstance(getRoomConfiguration());
                realm.executeTransactionAsync(new Realm.Transaction() {
                    // The execute parameter realm is the background transaction instance and
                    // shadows the outer one; the callbacks below close the outer instance opened
                    // on the main thread.
                    @Override
                    public void execute(Realm realm) {
                        for (ContactEntity contactEntity : contactEntities) {
                            // Deduplicates by userId before the upsert: with one stored row for
                            // userId "u1" whose id is "c9" and an incoming id "c1", the old row is
                            // deleted and "c1" is then inserted; with two or more rows for "u1",
                            // all are deleted. Contacts with an empty userId skip this and are
                            // upserted as they are.
                            if (!TextUtils.isEmpty(contactEntity.userId)) {
                                RealmResults<ContactEntityRealm> entities = realm.where(ContactEntityRealm.class).equalTo("userId", contactEntity.userId).findAll();
                                if (entities.size() == 1) {
                                    ContactEntityRealm contactRealm = entities.first();
                                    if (!contactRealm.getId().equals(contactEntity.id)) contactRealm.deleteFromRealm();
                                }
                                else if (entities.size()>1)
                                    entities.deleteAllFromRealm();
                            }
                            ContactEntityRealm contactEntityRealm = new ContactEntityRealm(contactEntity);
                            // insertOrUpdate overwrites a row with the same primary key or inserts
                            // a new one.
                            realm.insertOrUpdate(contactEntityRealm);
                            if (!TextUtils.isEmpty(contactEntity.userId)) {
                                // Reattaches the chat whose feedId equals the userId to the
                                // freshly stored contact; isValid guards against a deleted object.
                                ChatUpdateRealm ch = realm.where(ChatUpdateRealm.class)
                                        .equalTo("feedId", contactEntity.userId)
                                        .findFirst();
                                ContactEntityRealm c = realm.where(ContactEntityRealm.class)
                                        .equalTo("userId", contactEntity.userId)
                                        .findFirst();
                                if (ch != null && c != null && c.isValid())
                                    ch.setContact(c);

                                // Only the first call log row for this userId is relinked; further
                                // rows with the same userId keep their old contact link.
                                CallLogRealm log = realm.where(CallLogRealm.class)
                                        .equalTo("userId", contactEntity.userId)
                                        .findFirst();
                                if (log != null && c != null && c.isValid())
                                    log.setContact(c);
                            }}}
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        // Runs on the main thread, which started the transaction.
                        if (objectsUpdatedCallback != null)
                            objectsUpdatedCallback.objectsUpdated(true);
                        close(realm);
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        // Failures are only logged; objectsUpdatedCallback is not called.
                        Timber.e(error);
                        close(realm);
                    }
                });
            }
        };
        mainHandler.post(myRunnable);
    }

    /**
     * Single-contact version of addContacts with the same userId deduplication, plus logging of
     * deletions; it does not relink chats, and its contact and call log lookups run even when
     * userId is empty.
     */
    public static void addContact(final ContactEntity contactEntity, ObjectsUpdatedCallback objectsUpdatedCallback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getInstance(getRoomConfiguration());
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        if (!TextUtils.isEmpty(contactEntity.userId)) {
                            RealmResults<ContactEntityRealm> entities = realm.where(ContactEntityRealm.class).equalTo("userId", contactEntity.userId ).findAll();
                            if (entities.size() == 1) {
                                ContactEntityRealm contactRealm = entities.first();
                                if (!contactRealm.getId().equals(contactEntity.id)) {Timber.e("contactRealm.deleteFromRealm()"); contactRealm.deleteFromRealm();}
                            }
                            else if (entities.size()>1) {
                                Timber.e("contactRealm.deleteFromRealm()");
                                entities.deleteAllFromRealm();
                            }}
                        ContactEntityRealm realmEntity = new ContactEntityRealm(contactEntity);
                        realm.insertOrUpdate(realmEntity);
                        ContactEntityRealm r = realm.where(ContactEntityRealm.class)
                                .equalTo("userId",contactEntity.userId).findFirst();
                        CallLogRealm log = realm.where(CallLogRealm.class)
                                .equalTo("userId", contactEntity.userId)
                                .findFirst();
                        if (log != null && r != null && r.isValid()) {
                            log.setContact(r);
                        }
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        if (objectsUpdatedCallback != null) {
                            objectsUpdatedCallback.objectsUpdated(true);
                        }
                        close(realm);
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        Timber.e(error);
                        close(realm);
                    }
                });
            }
        };
        mainHandler.post(myRunnable);
    }




    /**
     * Upserts each department by id on a background Realm. No success or error callback is given,
     * so the caller learns nothing of completion or failure, and the calling thread's instance is
     * closed right after the transaction is queued.
     */
    public  static  void addDepartments(final List<DepartmentEntity> departments){
        Realm realm = RadiusRealm.getRoomInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for(DepartmentEntity d:departments){
                    realm.insertOrUpdate(new DepartmentEntityRealm(d));
                }
            }
        });
        realm.close();
    }

    /**
     * Shows snackbars about contact sync for one fragment. Construction registers with EventBus
     * and, if PreferenceHelper says contacts are not yet synced, shows the in-progress snackbar;
     * an UploadContacts event shows it again and a ContactResolvedEvent shows the completion
     * snackbar.
     */
    public static class ContactSyncInformer {

        Fragment fragment;
        RadiusSnackbar snackbar;
        View container;

        public ContactSyncInformer(Fragment fr) {
            fragment = fr;
            // Requires the fragment to be attached at construction; the view found here is what
            // clear passes to removeMe.
            container = fr.getActivity().findViewById(R.id.container);
            EventBus.getDefault().register(this);
            if (!PreferenceHelper.getContactsSynced())
                showSyncing();
        }

        /**
         * EventBus delivers onEventMainThread methods on the main thread, so view work here needs
         * no posting.
         */
        public void onEventMainThread(ContactResolvedEvent e) {
            clear();
            showComplete();
        }

        public void showComplete() {
            // Nothing is shown offline or when the fragment is detached; the snackbar field then
            // keeps the earlier, already cleared reference.
            if (Utils.haveInternet()) {
                FragmentActivity ctx = fragment.getActivity();
                if (ctx != null) {
                    snackbar = RadiusSnackbar.build(ctx)
                            .text(R.string.informer_contact_contact_sync_done)
                            .show(3000);
                }
            }
        }

        public void onEventMainThread(UploadContacts e) {
            clear();
            showSyncing();
        }

        public void showSyncing() {
            if (Utils.haveInternet() && fragment.getActivity() != null) {
                snackbar = RadiusSnackbar.build(fragment.getActivity())
                        .text(R.string.informer_contact_contact_sync_in_progress)
                        .show(0);
                // Each call starts its own timer thread, so two UploadContacts events schedule two
                // completion messages.
                Looper looper = fragment.getActivity().getMainLooper();
                final Handler handler = new Handler(looper);
                // after a fixed delay, report the sync as done
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            // Completion is reported 5000 ms later whether or not the sync
                            // actually finished, and setContactsSynced then makes later informers
                            // skip the in-progress snackbar.
                            sleep(5000);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    clear();
                                    showComplete();
                                    PreferenceHelper.setContactsSynced();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                thread.start();
            }
        }

        /**
         * snackbar is not reset to null, so a second clear passes the same snackbar to removeMe
         * again.
         */
        public  void clear() {
            if (snackbar != null) {
                snackbar.removeMe(container);
            }
        }

    }
}
