/*
 * Reads the phone's address book through a CursorLoader, merges its rows into one AndroidContact
 * per lookup key, stores them with RealmPhoneContactHelper, uploads the contacts not yet sent, and
 * then fetches contact kinds 1 and 2 back from the server. One shared instance holds the current
 * activity and at most one pending OnSynchronizationCallBack. While a callback is held, a new
 * upload request is refused. error() and done() end a run by clearing that callback and reporting
 * to it on the UI thread. Callers should get the instance through getInstance(activity) so that
 * dialogs, loaders and UI posts use the current activity.
 */
package com.dorledor.core.contacts;

import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.dorledor.R;
import com.dorledor.asn.Ref;
import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.BaseActivity;
import com.dorledor.core.api.MyUaApi;
import com.dorledor.core.api.callers.CallerBase;
import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.realm.RealmPhoneContactHelper;
import com.dorledor.core.screens.listeners.BaseCallerCallback;
import com.dorledor.core.screens.listeners.ObjectsUpdatedCallback;
import com.dorledor.core.screens.listeners.PhoneContactsCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import timber.log.Timber;

import ua.my.im.android.myua.objects.roster.ContactEntity;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.UploadContacts;

public class ContactsSynchronizer implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Created on the first getInstance call and shared by all later callers.
     */
    private static ContactsSynchronizer instance;
    /**
     * The callback of the run in progress; non-null means a sync is under way. It is read and
     * written from the UI thread, the upload worker thread and HTTP callbacks; volatile makes each
     * write visible to the others.
     */
    private volatile OnSynchronizationCallBack callBack;
    /**
     * Replaced on every getInstance call. When it is null, error() and done() only drop the held
     * callback without telling it.
     */
    private FragmentActivity activity;

    private ContactsSynchronizer() {
    }

    /**
     * Rebinds the shared instance to the given activity on every call, so the most recent caller's
     * activity is the one later callbacks use.
     */
    public static ContactsSynchronizer getInstance(FragmentActivity activity) {
        if (instance == null) {
            instance = new ContactsSynchronizer();
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Ends any pending run by reporting error to the held callback, which frees the synchronizer
     * for a new upload.
     */
    public void reset() {
        error();
    }

    /**
     * Assumes the bound activity is a BaseActivity; any other FragmentActivity would throw
     * ClassCastException here.
     */
    private BaseActivity getActivity() {
        return (BaseActivity) activity;
    }

    public void uploadContactsFromPhoneToServer(OnSynchronizationCallBack callBack) {
        if (this.callBack != null) {
            // This is the parameter, not the field: the new caller is told error while the held
            // run goes on untouched.
            callBack.error();
        } else {
            this.callBack = callBack;
            PermissionHelper.checkContacts((BaseActivity) activity, new PermissionHelper.GrantPermissionCallback() {
                @Override
                public void granted() {
                    if (activity != null) {
                        initLoader();
                    }
                }

                @Override
                public void denied() {
                    // Captured so that the dialog and the settings button use the activity bound
                    // when the dialog was built.
                    final BaseActivity currentActivity = (BaseActivity) activity;
                    new AlertDialog.Builder(currentActivity)
                            .setTitle(R.string.informer_title_contacts_perm_need)
                            .setMessage(R.string.informer_message_contacts_perm_need)
                            .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The field must be cleared first, otherwise the retry below
                                    // would find a held callback and be refused with error.
                                    ContactsSynchronizer.this.callBack = null;
                                    // Here callBack resolves to the method parameter, so the retry
                                    // runs with the original caller's callback.
                                    uploadContactsFromPhoneToServer(callBack);
                                }
                            })
                            .setNeutralButton(R.string.common_grant_perm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only opens the settings screen; the held callback stays in
                                    // place, so later upload requests are refused until something
                                    // ends the run.
                                    Intents.showApplicationSettings(currentActivity);
                                }
                            })
                            .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Cancel reports error to the held callback and clears it.
                                    error();
                                }
                            })
                            .create().show();
                }
            });
        }
    }

    /**
     * Starts the phone-book loader (id 1) with this object as its callbacks; onLoadFinished stores
     * the contacts and uploads the ones not sent yet.
     */
    private void initLoader() {
        // With LoaderManager, an existing loader with id 1 in this activity is reused, so it can
        // deliver its last cursor again instead of creating a new query.
        activity.getSupportLoaderManager().initLoader(1, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id other than 1 gets a null loader.
        CursorLoader loader = null;
        if (id == 1) {
            // Returns a new CursorLoader for querying contact data. No arguments are used
            // for this query. If no query is requested, the cursor loader will return null.
            Uri contentUri = ContactsQuery.CONTENT_URI;
            // Keeps rows that have a non-empty name, belong to a visible group and carry one of
            // four mimetypes. Sorting by sort_key and then lookup places all rows of one contact
            // next to each other, and the merging in onLoadFinished depends on that.
            loader = new CursorLoader(
                    getActivity(),
                    contentUri,
                    ContactsQuery.PROJECTION,
                    "display_name<>'' AND in_visible_group=1 AND ("
                            + "mimetype='vnd.android.cursor.item/phone_v2' OR "
                            + "mimetype='vnd.android.cursor.item/email_v2' OR "
                            + "mimetype='vnd.android.cursor.item/com.skype.android.chat.action' OR "
                            + "mimetype='vnd.android.cursor.item/vnd.com.vkontakte.android.profile')",
                    null,
                    "sort_key, lookup"
            );
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {

        // A missing cursor reports error; the block below then does nothing.
        if (cursorLoader == null || cursor == null)
            error();

        if (cursorLoader != null && cursor != null) {
            // An empty cursor skips storing and uploading, and only refreshes the server lists and
            // marks the first send as done.
            if (cursorLoader.getId() == 1 && cursor.getCount() != 0) {
                ArrayList<AndroidContact> contactsList = new ArrayList<>();
                // Rows are merged while their lookup key repeats. For keys A, A, B, the first
                // AndroidContact takes both A rows; B then adds it to the list and starts a new
                // one, and B is added after the loop, giving [A, B].
                cursor.moveToFirst();
                ContactBaseObject cbo = new ContactBaseObject(cursor);
                AndroidContact ac = new AndroidContact(cbo.lookUpKey, cbo.displayName);
                ac.updateFields(cbo);

                while (cursor.moveToNext()) {
                    cbo = new ContactBaseObject(cursor);
                    if (ac.lookupKey.equals(cbo.lookUpKey)) {
                        ac.updateFields(cbo);
                    } else {
                        contactsList.add(ac);

                        ac = new AndroidContact(cbo.lookUpKey, cbo.displayName);
                        ac.updateFields(cbo);
                    }
                }
                contactsList.add(ac);
                // sendContactsToWS runs after storing whatever the updated flag says.
                RealmPhoneContactHelper.addContacts(getActivity(), contactsList, new ObjectsUpdatedCallback() {
                    @Override
                    public void objectsUpdated(boolean updated) {
                        sendContactsToWS();
                    }
                });
            } else {
                getContactsSyncedFromBackend(null);
                PreferenceHelper.setContactsSentFirstTime();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        error();
    }

    /**
     * Asks the Realm helper for the stored contacts not sent yet and works on a new thread. If
     * there are any, it posts and sends an UploadContacts; otherwise it only refreshes from the
     * backend and hides the progress dialog.
     */
    private void sendContactsToWS() {

        RealmPhoneContactHelper.getContactsToSendToWS(getActivity(), new PhoneContactsCallback() {
            @Override
            public void localContacts(final ArrayList<ContactEntity> contacts) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (contacts.size() > 0) {
                            ContactsCaller.cleanContactsNamesFrom160(contacts);
                            final UploadContacts uploadContacts = new UploadContacts();
                            // Each upload gets a fresh ref from Ref.getRef().
                            uploadContacts.ref = Ref.getRef();
                            uploadContacts.contacts = contacts;

                            // Posted on the default EventBus before the HTTP send starts.
                            EventBus.getDefault().post(uploadContacts);

                            MyUaApi.sendIDRequestWithToken(RosterObjectHydrator.generateBytesToSendFromObject(uploadContacts), new AsyncHttpClient.StringCallback() {
                                @Override
                                public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
                                    final BaseActivity activity = getActivity();

                                    // Runs on every completion, success or failure. This fetch,
                                    // not the upload result, later ends the held run with done or
                                    // error.
                                    getContactsSyncedFromBackend(null);

                                    if (activity != null) {
                                        if (source != null) {
                                            // Only HTTP 200 marks the stored contacts as sent and
                                            // records the first send; otherwise they stay unsent
                                            // and are offered again on the next run.
                                            if (source.code() == 200) {
                                                RealmPhoneContactHelper.markAllAsSent(activity.getApplication());
                                                PreferenceHelper.setContactsSentFirstTime();
                                            }
                                        }
                                        if (activity != null) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    activity.hideProgressDialog();
                                                }
                                            });
                                            // Passes the exception, which may be null, to
                                            // CallerBase together with the activity.
                                            checkIfError(e);
                                        }
                                    }
                                }

                                private void checkIfError(Exception e) {
                                    CallerBase.checkExeptionForErrors(e, activity);
                                }
                            });
                        } else {
                            // With nothing to upload, the server lists are still fetched if an
                            // activity is bound, so the held callback still gets its done or
                            // error.
                            final BaseActivity activity = getActivity();
                            if (activity != null){
                                getContactsSyncedFromBackend(null);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.hideProgressDialog();
                                    }
                                });
                            }
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Fetches kind 1 from timestamp 1 and, only if that succeeds, kind 2. A non-null argument
     * replaces the held callback. With activity X bound and callback C, both successes make done()
     * post C.done() to X's UI thread. With no activity bound, done() only clears the field, so C
     * is also told directly.
     */
    public void getContactsSyncedFromBackend(final OnSynchronizationCallBack newCallback) {
        if (newCallback != null) {
            callBack = newCallback;
        }
        ContactsCaller.getContacts(1L, 1, new BaseCallerCallback() {
            @Override
            public void success() {
                ContactsCaller.getContacts(1L, 2, new BaseCallerCallback() {
                    @Override
                    public void success() {
                        ContactsSynchronizer.this.done();
                        if (activity == null && newCallback != null)
                            newCallback.done();
                    }

                    @Override
                    public void error(ErrorResp errorResp) {
                        ContactsSynchronizer.this.error();
                        if (activity == null && newCallback != null)
                            newCallback.error();
                    }
                });
            }

            @Override
            public void error(ErrorResp errorResp) {
                // When the kind 1 fetch fails, only error() runs; newCallback is not told
                // directly, even when no activity is bound.
                ContactsSynchronizer.this.error();
            }
        });
    }

    /**
     * Fetches kind 1 only, from the stored contacts timestamp. On success only newCallback is
     * told, directly, and it is released if it is still held.
     */
    public void getNewContacts(final OnSynchronizationCallBack newCallback) {
        if (newCallback != null) {
            callBack = newCallback;
        }
        ContactsCaller.getContacts(PreferenceHelper.getContactsTimestamp(), 1, new BaseCallerCallback() {
            @Override
            public void success() {
                Timber.w("Contacts onSuccessResp: getNewContacts");
                if (newCallback != null) {
                    // The field is cleared only if it still holds this callback, so one set by a
                    // later call stays in place.
                    if (callBack == newCallback)
                        callBack = null;
                    newCallback.done();
                }
            }

            @Override
            public void error(ErrorResp errorResp) {
                // Failure goes through error() like the other paths, and newCallback is also told
                // directly when no activity is bound.
                ContactsSynchronizer.this.error();
                if (activity == null && newCallback != null)
                    newCallback.error();
            }
        });
    }

    /**
     * Without an activity, the callback is dropped silently. Otherwise the runnable reads and
     * clears the field when it runs on the UI thread, not when it is posted. A callback set in
     * between is the one told, and if an earlier post already cleared the field, nobody is told.
     */
    private void error() {
        if (activity == null) {
            callBack = null;
        } else {
            if (callBack != null) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        OnSynchronizationCallBack held = callBack;
                        callBack = null;
                        if (held != null)
                            held.error();
                    }
                };
                activity.runOnUiThread(runnable);
            }
        }
    }

    /**
     * Same pattern as error(), reporting success instead.
     */
    private void done() {
        if (activity == null) {
            callBack = null;
        } else {
            if (callBack != null) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        OnSynchronizationCallBack held = callBack;
                        callBack = null;
                        if (held != null)
                            held.done();
                    }
                };
                activity.runOnUiThread(runnable);
            }
        }
    }

    /**
     * When reported through error() or done(), these run on the UI thread; the direct calls in the
     * fetch methods' no-activity paths run on the thread of the ContactsCaller callback.
     */
    public interface OnSynchronizationCallBack {
        public void error();

        public void done();
    }
}
