/*
 * Saves a user profile into the user Realm. The call is posted to the main thread, which opens the
 * user Realm instance and starts an asynchronous transaction. That transaction builds a
 * ProfileRealm from the entity and type and inserts or updates it, and the instance is then passed
 * to the helper's close.
 */
package com.dorledor.core.realm;

import android.os.Handler;
import android.os.Looper;

import com.dorledor.core.realm.objects.ProfileRealm;

import io.realm.Realm;

import ua.my.im.android.myua.objects.roster.UserEntity;

public class RealmUserHelper extends MyUaRealmHelper {

    public static void addOrUpdateProfile(final UserEntity profile, final int profileType) {
        // Posting to the main looper lets callers on any thread use this, since Realm's
        // asynchronous transactions need a looper thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Realm realm = RadiusRealm.getUserInstance();
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        ProfileRealm profileRealm = new ProfileRealm(profile, profileType);
                        realm.insertOrUpdate(profileRealm);
                    }
                });
                
                MyUaRealmHelper.close(realm);
            }
        });
    }

}
