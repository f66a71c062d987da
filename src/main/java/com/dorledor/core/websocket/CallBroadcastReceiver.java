/*
 * Records call results from "CALL_RESULT" broadcasts in Realm. onReceive drops a result whose
 * CALL_TIME falls within a second of the last one. saveCallEntityToRealm then appends an entry to
 * the user's call log in an async transaction, creating the log when none exists.
 */
package com.dorledor.core.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.CallEntityRealm;
import com.dorledor.core.realm.objects.CallLogRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;

import io.realm.Realm;
import io.realm.RealmList;

import timber.log.Timber;

public class CallBroadcastReceiver extends BroadcastReceiver {
    /**
     * Shared by every receiver instance. It is set on receive and again inside the transaction,
     * both times to the call time in milliseconds.
     */
    private static volatile long lastMilliseconds;

    @Override
    public void onReceive(Context context, Intent intent) {
        Realm.init(context);
        if (intent.getAction() != null && intent.getAction().equals("CALL_RESULT")) {
            Timber.w("onReceive: ---- " + intent.getIntExtra("CALL_STATUS", -1));
            // A missing CALL_TIME reads as 0. Example: after 10000 is saved, 10800 is ignored and
            // 11500 is saved, because the gap must exceed 1000.
            long currentMilliseconds = intent.getLongExtra("CALL_TIME", 0);
            // Ignore duplicate results arriving within a second of the last saved one
            if (currentMilliseconds - lastMilliseconds > 1000) {
                lastMilliseconds = currentMilliseconds;
                saveCallEntityToRealm(intent.getIntExtra("CALL_STATUS", -1), intent.getStringExtra("CALL_USER"), intent.getLongExtra("CALL_TIME", 0));
            }
        }
    }

    private void saveCallEntityToRealm(int callStatus, String callUser, long callTimeMillis) {
        final long callTime = callTimeMillis / 1000;
        final String userId = callUser;
        final int status = callStatus;
        final long time = callTimeMillis;

        Realm realm = RadiusRealm.getRoomInstance();
        // Runs asynchronously. The final locals above let the anonymous transaction read the
        // arguments.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CallLogRealm callLogRealm = realm.where(CallLogRealm.class).equalTo("userId", userId).findFirst();
                ContactEntityRealm contactEntityRealm = realm.where(ContactEntityRealm.class).equalTo("userId", userId).findFirst();

                // A new log is linked to the contact with this userId, or to null if there is
                // none. An existing log keeps its contact.
                if (callLogRealm == null) {
                    callLogRealm = new CallLogRealm();
                    callLogRealm.setUserId(userId);
                    callLogRealm.setContact(contactEntityRealm);
                }
                lastMilliseconds = time;
                // The log's end time becomes this call's time, and each result adds one entry to
                // its list.
                callLogRealm.setEndTime(time);
                if (callLogRealm.getCallsList() == null) {
                    callLogRealm.setCallsList(new RealmList<CallEntityRealm>());
                }
                CallEntityRealm callEntityRealm = new CallEntityRealm();
                callEntityRealm.setUserId(userId);
                callEntityRealm.setEndTime(time);
                callEntityRealm.setCallResult(status);

                callLogRealm.getCallsList().add(callEntityRealm);
                realm.insertOrUpdate(callLogRealm);
            }
        });
    }
}
