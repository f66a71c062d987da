/*
 * Asks the server over the websocket for one user's presence and stores the answer as a
 * UserStatusRealm record in the radius Realm. getCurrentStatus sends a Status request tagged with
 * a fresh ref and returns immediately; the callback does the write. On an error response the user
 * is recorded as offline with a last-online of 0. On success, online is set when status equals 1,
 * and last-online is either the current device time or the server's lastSeen. Writes run in
 * asynchronous transactions that update the row for the userId or insert one if none exists.
 */
package com.dorledor.core.screens.messaging.synchronization;

import com.dorledor.asn.Ref;
import com.dorledor.core.api.RadiusRosterCallback;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.UserStatusRealm;
import com.dorledor.core.screens.messaging.TypingObservable;
import com.dorledor.core.websocket.CoreWSMessenger;

import io.realm.Realm;

import timber.log.Timber;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.Status;
import ua.my.im.android.myua.objects.roster.StatusResp;

public class OnlineUserStatusRefresher {

    private final ObservableString subtitle;

    /**
     * Factory method; the TypingObservable passed in is kept as the subtitle field.
     */
    public static OnlineUserStatusRefresher create(TypingObservable subtitle) {
        return new OnlineUserStatusRefresher(subtitle);
    }

    private OnlineUserStatusRefresher(TypingObservable subtitle) {
        this.subtitle = subtitle;
    }

    public void getCurrentStatus(final String onlineString, final String userId) {
        Timber.e("getCurrentStatus: " + userId);
        Status sendWS = new Status();
        sendWS.userId = userId;
        // The ref lets the messenger match the server's reply to this request and its callback.
        sendWS.ref = Ref.getRef();

        CoreWSMessenger.get().sendClientTupleMsg(sendWS,
                sendWS.ref,
                new RadiusRosterCallback<RosterObject>() {
                    @Override
                    public void onErrorResp(ErrorResp error) {
                        Timber.e("getCurrentStatus: onErrorResp: " + userId);
                        // The instance only schedules the asynchronous transaction and is closed
                        // immediately after, because the transaction body runs on a background
                        // Realm of its own.
                        Realm realmRad = RadiusRealm.getRoomInstance();
                        realmRad.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                UserStatusRealm userStatusRealm = realm.where(UserStatusRealm.class)
                                        .equalTo("userId", userId)
                                        .findFirst();
                                // Both branches leave the user offline with a last-online of 0;
                                // they differ only in whether an existing row is updated or a new
                                // one is created.
                                if (userStatusRealm != null) {
                                    userStatusRealm.setOnline(false);
                                    userStatusRealm.setLastOnline(0);
                                    realm.insertOrUpdate(userStatusRealm);
                                } else {
                                    UserStatusRealm newUserStatusRealm = new UserStatusRealm();
                                    newUserStatusRealm.setUserId(userId);
                                    newUserStatusRealm.setOnline(false);
                                    newUserStatusRealm.setLastOnline(0);
                                    realm.insertOrUpdate(newUserStatusRealm);
                                }
                            }
                        });
                        realmRad.close();
                    }

                    @Override
                    public void onSuccessResp(final RosterObject resp) {
                            // The cast assumes the reply to a Status request is a StatusResp; any
                            // other type would throw ClassCastException here.
                            final StatusResp result = (StatusResp) resp;
                            Timber.w("getCurrentStatus:  status: " + result.status.status);
                            Timber.w("getCurrentStatus:  time: " + result.status.lastSeen);

                            Realm realm = RadiusRealm.getRoomInstance();
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    UserStatusRealm userStatusRealm = realm.where(UserStatusRealm.class)
                                            .equalTo("userId", userId)
                                            .findFirst();
                                    if (userStatusRealm != null) {
                                        // Only a status of 1 counts as online; any other value
                                        // counts as offline.
                                        userStatusRealm.setOnline(result.status.status == 1);
                                        // An online user gets the current device time as
                                        // last-online, and an offline user gets the server's
                                        // lastSeen.
                                        if (userStatusRealm.isOnline()) {
                                            userStatusRealm.setLastOnline(System.currentTimeMillis());
                                        } else {
                                            userStatusRealm.setLastOnline(result.status.lastSeen);
                                        }

                                        realm.insertOrUpdate(userStatusRealm);
                                    } else {
                                        UserStatusRealm newUserStatusRealm = new UserStatusRealm();
                                        newUserStatusRealm.setUserId(userId);
                                        newUserStatusRealm.setOnline(result.status.status == 1);
                                        // A newly created record takes lastSeen directly, whether
                                        // the user is online or not.
                                        newUserStatusRealm.setLastOnline(result.status.lastSeen);
                                        realm.insertOrUpdate(newUserStatusRealm);
                                    }
                                }
                            });
                            realm.close();
                        }
                });
    }
}
