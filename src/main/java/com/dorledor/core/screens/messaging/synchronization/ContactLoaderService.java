/*
 * Started service that asks ContactsCaller to load the contacts for a set of user ids, then stops
 * itself when the request succeeds or fails. startLoader packs the ids into the contacts extra,
 * and onStartCommand reads them back and makes the call.
 */
package com.dorledor.core.screens.messaging.synchronization;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.screens.listeners.BaseCallerCallback;

import java.util.ArrayList;
import java.util.HashSet;

import timber.log.Timber;

import ua.my.im.android.myua.objects.roster.ErrorResp;

public class ContactLoaderService extends Service {

    /**
     * Copies the set into an ArrayList because intent extras carry lists, not sets; the order
     * follows the HashSet's iteration. Uses the application context, so no Activity is needed.
     */
    public static void startLoader(HashSet<String> userIds) {
        Context ctx = TeamLinkApplication.getTeamLinkApplication();
        Intent i = new Intent(ctx, ContactLoaderService.class);
        ArrayList<String> s = new ArrayList<>();

        s.addAll(userIds);

        i.putStringArrayListExtra("contacts", s);
        ctx.startService(i);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * With START_NOT_STICKY the service is not restarted after being killed, so intent is never
     * null here. Both the success and error paths call stopSelf.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.e("   onStartCommand    ");
        ArrayList<String> params = intent.getStringArrayListExtra("contacts");
        ContactsCaller.getContactsByUserIds(params, new BaseCallerCallback() {
            @Override
            public void success() {
                Timber.e("   onStartCommand   :  success");
                stopSelf();
            }

            @Override
            public void error(ErrorResp errorResp) {
                stopSelf();

            }
        });


        // The system does not recreate the service if it is killed before the call finishes, so an
        // interrupted load is dropped.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
