/*
 * Keeps the app's per-device state (login token, user phone, sync timestamps, per-room markers and
 * notification switches) in the default SharedPreferences behind static getters and setters, and
 * runs the logout and blocked-user flows. init must run before any other call, because every
 * accessor reads the static prefs field and it stays null until then. Logout wipes the Realm
 * databases, closes the websocket, clears every preference and restarts the task at LoginActivity,
 * while the blocked-user dialog shares the TeamLinkApplication.isShowingBlockDialog flag with
 * logout so it is not stacked or shown during one. Per-room notification settings are written
 * locally first and then mirrored to the server as UserSetting messages, and are read back from
 * the server through a UserSettings request.
 */
package com.dorledor.core.helpers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.IntentCompat;
import android.support.v7.app.AlertDialog;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.dorledor.R;
import com.dorledor.asn.Ref;
import com.dorledor.asn.RosterObjectHydrator;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.MyUaApi;
import com.dorledor.core.api.RadiusRosterCallback;
import com.dorledor.core.realm.RealmContactHelper;
import com.dorledor.core.realm.objects.CallLogRealm;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.OgDataObject;
import com.dorledor.core.realm.objects.PhoneContactEntityRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.realm.objects.VenueRealm;
import com.dorledor.core.screens.chatslist.ChatUpdatesRefresher;
import com.dorledor.core.screens.login.LoginActivity;
import com.dorledor.core.websocket.CoreWSMessenger;

import im.radius.android.voip.SipHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;

import org.linphone.LinphoneService;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.Logout;
import ua.my.im.android.myua.objects.roster.LogoutResp;
import ua.my.im.android.myua.objects.roster.UserEntity;
import ua.my.im.android.myua.objects.roster.UserSetting;
import ua.my.im.android.myua.objects.roster.UserSettingEntity;
import ua.my.im.android.myua.objects.roster.UserSettings;
import ua.my.im.android.myua.objects.roster.UserSettingsResp;

/**
 * Helper class to perform actions on SharedPreferences
 */
public final class PreferenceHelper {

    /**
     * Set once by init and used by logoutImmediately both to build the LoginActivity intent and to
     * start it, and to stop the Linphone service.
     */
    private static Context mContext = null;
    /**
     * Null until init runs; any getter or setter called before that throws NullPointerException
     * when it dereferences this field.
     */
    private static SharedPreferences prefs = null;

    /**
     * Initializes application context with SharedPreferences instance
     *
     * @param applicationContext application context
     */
    public static void init(Context applicationContext) {
        // Only the first call takes effect, so a later init with a different context keeps the
        // original context and preferences instance.
        if (mContext == null) {
            mContext = applicationContext;
            prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        }
    }

    /**
     * Each overload opens its own editor and commits with apply(), which updates the in-memory map
     * at once and writes to disk in the background, so a read straight after the write already
     * sees the new value.
     */
    private static void updatePref(String key, String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    private static void updatePref(String key, boolean value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    private static void updatePref(String key, long value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    /**
     * Saves verification code to SharedPreferences
     *
     * @param code verification code
     */
    public static void setVerificationCode(String code) {
        updatePref("VERIFICATION_CODE", code);
    }

    /**
     * Returns verification code from SharedPreferences
     *
     * @return verification code or empty string
     */
    public static String getVerificationCode() {
        // Returns the empty string, not null, when no code has been saved or after
        // clearVerificationCode.
        return prefs.getString("VERIFICATION_CODE", "");
    }

    /**
     * Removes verification code from SharedPreferences
     */
    public static void clearVerificationCode() {
        prefs.edit().remove("VERIFICATION_CODE").apply();
    }

    /**
     * Saves means whether user has already displayed latest welcome page or not
     *
     * @param displayed true if latest page already displayed, false otherwise
     */
    public static void setWelcomeLatestPageDisplayed(boolean displayed) {
        updatePref("im.android.radius.WELCOME_LATEST_PAGE_DISPLAYED", displayed);
    }

    /**
     * Returns whether user has already displayed latest welcome page or not
     *
     * @return true if latest welcome page already displayed, false otherwise
     */
    public static boolean getWelcomeLatestPageDisplayed() {
        return prefs.getBoolean("im.android.radius.WELCOME_LATEST_PAGE_DISPLAYED", false);
    }

    /**
     * Saves authorization token to SharedPreferences
     *
     * @param authToken authorization token as String
     */
    public static void setAuthToken(String authToken) {
        // Stored under a key that logout removes through prefs.clear(), so getAuthToken returns
        // null again after logout.
        updatePref("ua.my.im.android.myua.AUTH_TOKEN", authToken);
    }

    /**
     * Returns authorization token from SharedPreferences
     *
     * @return authorization token as String or null
     */
    public static String getAuthToken() {
        // Null means no token is stored, as on a fresh install or after logout clears all
        // preferences.
        return prefs.getString("ua.my.im.android.myua.AUTH_TOKEN", null);
    }

    /**
     * Saves user phone to SharedPreferences
     *
     * @param userPhone user phone as String
     */
    public static void setUserPhone(String userPhone) {
        updatePref("ua.my.im.android.myua.USER_PHONE", userPhone);
    }

    /**
     * Returns user phone from SharedPreferences
     *
     * @return user phone as String or null
     */
    public static String getUserPhone() {
        return prefs.getString("ua.my.im.android.myua.USER_PHONE", null);
    }

    /**
     * The id is used as the raw preference key with no prefix, so it shares the key space with
     * every other entry in this file.
     */
    public static void setSendLocation(String id, boolean isSend) {
        updatePref(id, isSend);
    }

    public static boolean isSendLocation(String id) {
        // False for any id that was never set.
        return prefs.getBoolean(id, false);
    }

    /**
     * Returns timestamp to which contacts were synchronized
     *
     * @return timestamp to which contacts were synchronized
     */
    public static long getContactsTimestamp() {
        // A never-synced install reads 1, the same default used by the chat-update and
        // deleted-request sync times below.
        return prefs.getLong("ua.my.im.android.myua.CONTACTS_TIMESTAMP", 1);
    }

    /**
     * Sets timestamp to which contacts were synchronized
     *
     * @param timestamp timestamp to which contacts were synchronized
     */
    public static void setContactsTimestamp(long timestamp) {
        updatePref("ua.my.im.android.myua.CONTACTS_TIMESTAMP", timestamp);
    }

    /**
     * Set to true here; logoutImmediately writes false through setContactsSentFirstTimeFalse
     * before it clears the preferences.
     */
    public static void setContactsSentFirstTime() {
        updatePref("ua.my.im.android.myua.CONTACTS_SENT_FIRST_TIME", true);
    }

    public static void setContactsSentFirstTimeFalse() {
        updatePref("ua.my.im.android.myua.CONTACTS_SENT_FIRST_TIME", false);
    }

    /**
     * Saves GCM token to SharedPreferences
     *
     * @param GCMToken GCM token as String
     */
    public static void setGCMToken(String GCMToken) {
        // The stored token is one of the keys removed by the prefs.clear() in the logout and
        // blocked-user paths.
        updatePref("ua.my.im.android.myua.GCM_TOKEN", GCMToken);
    }

    /**
     * Saves means whether token sent to server or not
     *
     * @param sent true if token was sent, false otherwise
     */
    public static void setTokenSentToServer(boolean sent) {
        updatePref("ua.my.im.android.myua.TOKEN_SENT_TO_SERVER", sent);
    }

    /**
     * Saves difference between device and server time as timestamp
     *
     * @param timestampDiff difference between device and server time as timestamp
     */
    public static void setTimestampDiff(long timestampDiff) {
        updatePref("ua.my.im.android.myua.TIMESTAMP_DIFF", timestampDiff);
    }

    /**
     * Returns difference between device and server time as timestamp
     *
     * @return difference between device and server time as timestamp
     */
    public static long getTimestampDiff() {
        // Reads 0 when no difference was saved, so a caller adding it to device time gets the
        // device time unchanged.
        return prefs.getLong("ua.my.im.android.myua.TIMESTAMP_DIFF", 0);
    }

    /**
     * A null context shows nothing. Only the positive button acts, calling logoutImmediately; the
     * negative button has no listener and just closes the dialog.
     */
    public static void logoutWithConfirmation(Context ctx) {
        if (ctx != null) {
            new AlertDialog.Builder(ctx)
                    .setPositiveButton(ResourceHelper.String.getById(R.string.common_exit),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs on the UI thread from the dialog click, so the whole
                                    // teardown in logoutImmediately happens there too.
                                    logoutImmediately();
                                }
                            })
                    .setNegativeButton(ctx.getResources().getString(R.string.common_no), null)
                    .setTitle(ctx.getResources().getString(R.string.common_exit))
                    .setMessage(ctx.getResources().getString(R.string.common_exit_message))
                    .create().show();
        }
    }

    public static void logoutImmediately() {
        setContactsNotSynced();
        setContactsSentFirstTimeFalse();
        // Set before teardown so showUserBlockedBySystemDialog skips its dialog while the user is
        // being logged out; only that dialog's OK handler sets the flag back to false.
        TeamLinkApplication.isShowingBlockDialog = true;
        Logout logout = new Logout();
        // The Logout message is serialized to bytes and sent asynchronously; the steps below run
        // straight on without waiting for the response.
        MyUaApi.sendIDRequestWithToken(RosterObjectHydrator
                        .generateBytesToSendFromObject(logout),
                new AsyncHttpClient.RequestCallbackBase<LogoutResp>() {
                    @Override
                    public void onCompleted(Exception e, AsyncHttpResponse source,
                                            LogoutResp result) {
                        if (e == null) {
                            if (source.code() == 200) {
                            }
                        }
                    }
                });
        // Starts the Realm deletions; most of them run asynchronously and may still be running
        // after the new login screen opens.
        clearAllRealmInstances();
        // Closes the websocket used by the remote notification-setting calls, so those need a new
        // connection after the next login.
        CoreWSMessenger.get().closeSocket();
        InstanceIDHelper.removeGcmToken();

        // Removes every key in this file, including the auth token, user phone, per-room markers,
        // notification switches and the SIP flag; apply() makes the in-memory map empty at once.
        prefs.edit().clear().apply();

        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ua.my.im.android.myua.EXTRA_LOGOUT", true);
        // Only the component of this intent is reused; makeRestartActivityTask builds a fresh
        // launcher intent that clears the task, so the logout extra has to be put on that new
        // intent again.
        ComponentName cn = intent.getComponent();
        Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
        mainIntent.putExtra("ua.my.im.android.myua.EXTRA_LOGOUT", true);
        // Started from the stored context from init rather than an activity, so it works even when
        // called with no activity in front.
        mContext.startActivity(mainIntent);
        // The chat refresher, the SIP session and the Linphone service are torn down after the
        // restart is requested, so the login screen may appear before they stop.
        ChatUpdatesRefresher.removeInstance();
        SipHelper.logout();
        LinphoneService.stopService(mContext);
        // Written after the clear, so canStartSip reads false until something sets it to true
        // again.
        PreferenceHelper.setCanStartSip(false);
    }

    /**
     * Empties five Realm files, each opened with its own configuration, which is why the same
     * classes such as ContactEntityRealm and MessageRealm are deleted more than once. The first
     * four deletions are asynchronous, so they are not guaranteed to be done when this returns;
     * only the ProfileRealm deletion at the end is synchronous and complete on return.
     */
    public static void clearAllRealmInstances() {
        RealmConfiguration c = RealmContactHelper.getRoomConfiguration();
        Realm r = Realm.getInstance(c);
        // The transaction runs on Realm's background thread with its own instance, and the
        // caller's instance is closed right after the call.
        r.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(ContactEntityRealm.class).findAll().deleteAllFromRealm();
                realm.where(ChatUpdateRealm.class).findAll().deleteAllFromRealm();
                realm.where(VenueRealm.class).findAll().deleteAllFromRealm();
                realm.where(MessageRealm.class).findAll().deleteAllFromRealm();
                realm.where(CallLogRealm.class).findAll().deleteAllFromRealm();
            }
        });
        r.close();

        r = Realm.getInstance(RealmContactHelper.getPhoneContactsConfiguration());
        r.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(PhoneContactEntityRealm.class).findAll().deleteAllFromRealm();
                realm.where(ContactEntityRealm.class).findAll().deleteAllFromRealm();
            }
        });
        r.close();

        r = Realm.getInstance(RealmContactHelper.getMessagesConfiguration());
        r.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(ContactEntityRealm.class).findAll().deleteAllFromRealm();
                realm.where(ChatUpdateRealm.class).findAll().deleteAllFromRealm();
                realm.where(MessageRealm.class).findAll().deleteAllFromRealm();
                realm.where(OgDataObject.class).findAll().deleteAllFromRealm();
            }
        });
        r.close();

        r = Realm.getInstance(RealmContactHelper.getMessagesVenueConfiguration());
        r.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(ContactEntityRealm.class).findAll().deleteAllFromRealm();
                realm.where(ChatUpdateRealm.class).findAll().deleteAllFromRealm();
                realm.where(MessageRealm.class).findAll().deleteAllFromRealm();
                realm.where(VenueRealm.class).findAll().deleteAllFromRealm();
            }
        });
        r.close();

        r = Realm.getInstance(RealmContactHelper.getUserConfiguration());
        // Synchronous, so when the method returns no ProfileRealm object is left in the user
        // database.
        r.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(ProfileRealm.class).findAll().deleteAllFromRealm();
            }
        });
        r.close();
    }

    /**
     * A narrower logout used for blocked users: it sends Logout, wipes Realm, removes the push
     * token, clears preferences and restarts at LoginActivity from the given activity. Unlike
     * logoutImmediately it does not close the websocket, stop SIP or Linphone, or reset the
     * contact flags and the dialog flag. A null activity does nothing.
     */
    public static void userBlocked(final Activity ctx) {
        if (ctx != null) {
            Logout logout = new Logout();
            MyUaApi.sendIDRequestWithToken(RosterObjectHydrator
                            .generateBytesToSendFromObject(logout),
                    new AsyncHttpClient.RequestCallbackBase<LogoutResp>() {
                        @Override
                        public void onCompleted(Exception e, AsyncHttpResponse source,
                                                LogoutResp result) {
                            if (e == null && source.code() == 200) {
                            }
                        }
                    });
            clearAllRealmInstances();
            InstanceIDHelper.removeGcmToken();
            prefs.edit().clear().apply();
            Intent intent = new Intent(ctx, LoginActivity.class);
            intent.putExtra("ua.my.im.android.myua.EXTRA_LOGOUT", true);
            ComponentName cn = intent.getComponent();
            // As in logoutImmediately, the restart intent is rebuilt from the component alone, so
            // the extra is put on it again.
            Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
            mainIntent.putExtra("ua.my.im.android.myua.EXTRA_LOGOUT", true);
            ctx.startActivity(mainIntent);
        }
    }

    /**
     * Shows a non-cancelable banned dialog at most once at a time, guarded by the shared flag. On
     * OK, an activity that is already LoginActivity only closes the dialog; any other activity
     * runs userBlocked. The flag is reset after either branch so a later block can show the dialog
     * again.
     */
    public static void showUserBlockedBySystemDialog(final Activity context) {
        // Also false-gated by logoutImmediately, which sets the flag to true, so no banned dialog
        // appears during or after that logout until an OK click resets it.
        if (!TeamLinkApplication.isShowingBlockDialog) {
            TeamLinkApplication.isShowingBlockDialog = true;
            new AlertDialog.Builder(context)
                    .setTitle(R.string.informer_profile_title_banned)
                    .setMessage(R.string.informer_profile_message_banned)
                    .setCancelable(false)
                    .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (context instanceof LoginActivity) {
                                dialog.dismiss();
                            } else {
                                userBlocked(context);
                            }
                            TeamLinkApplication.isShowingBlockDialog = false;
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Callable from any thread: it looks up the activity currently in front and posts the dialog
     * to that activity's UI thread. When no activity is tracked, nothing is shown and the flag is
     * left unchanged.
     */
    public static void showUserBlockedBySystemDialog() {
        final TeamLinkApplication teamLinkApplication = TeamLinkApplication.
                getTeamLinkApplication();
        final Activity currentActivity = teamLinkApplication.getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUserBlockedBySystemDialog(currentActivity);
                }
            });
        }
    }

    /**
     * Checks whether notifications enabled for provided chat or not
     *
     * @param roomId ID of room to check
     * @return true if notifications enabled, false otherwise
     */
    public static boolean isReceiveNotifications(String roomId) {
        // Defaults to true, so rooms with no stored switch receive notifications; the key comes
        // from buildNotifKey.
        return prefs.getBoolean(buildNotifKey(roomId), true);
    }

    public static void setReceiveNotificationsLocal(String roomId, boolean receive) {
        updatePref(buildNotifKey(roomId), receive);
    }

    public static void setLastTimeSmsSend(String number, long time) {
        // One entry per phone number, for example number 5551234 is stored under the prefix
        // followed by 5551234; the getter returns 0 for a number never sent to.
        updatePref("ua.my.im.android.myua.LAST_TIME_SMS_SEND_" + number, time);
    }

    public static long getLastTimeSmsSend(String number) {
        return prefs.getLong("ua.my.im.android.myua.LAST_TIME_SMS_SEND_" + number, 0);
    }

    public static void setNeedShowToUpdateTime(long time) {
        updatePref("ua.my.im.android.myua.NEED_UPDATE_TIME", time);
    }

    public static long getNeedShowToUpdateTime() {
        // Reads 0 when nothing is stored.
        return prefs.getLong("ua.my.im.android.myua.NEED_UPDATE_TIME", 0);
    }

    /**
     * Builds notifications key for room
     *
     * @param roomId room ID to build key for
     * @return notifications key built for room
     */
    private static String buildNotifKey(String roomId) {
        // For roomId 42 this builds notifications.feedId.42; the room type is not part of the key,
        // so rooms of different types with the same id share one switch.
        return "notifications.feedId." + roomId;
    }

    public static void saveStopId(String roomId, String id) {
        // %1$s inserts roomId, so room 42 is stored under STOP_ID_FOR_ROOM_42; the getter returns
        // null until an id is saved.
        updatePref(String.format("STOP_ID_FOR_ROOM_%1$s", roomId), id);
    }

    public static String getStopIdForRoom(String roomId) {
        return prefs.getString(String.format("STOP_ID_FOR_ROOM_%1$s", roomId), null);
    }

    public static void saveTopId(String roomId, String id) {
        // Same scheme as the stop id with the TOP_ID_FOR_ROOM_ prefix; null until saved.
        updatePref(String.format("TOP_ID_FOR_ROOM_%1$s", roomId), id);
    }

    public static String getTopIdForRoom(String roomId) {
        return prefs.getString(String.format("TOP_ID_FOR_ROOM_%1$s", roomId), null);
    }

    public static void setAppActive() {
        // Kept in preferences, so the value survives a process restart until the next
        // setAppInactive or logout clear; it reads false when unset.
        updatePref("im.android.radius.IS_APP_ACTIVE", true);
    }

    public static void setAppInactive() {
        updatePref("im.android.radius.IS_APP_ACTIVE", false);
    }

    public static boolean isAppActive() {
        return prefs.getBoolean("im.android.radius.IS_APP_ACTIVE", false);
    }

    /**
     * Joins the platform ANDROID_ID with the stored user phone with no separator; when no phone is
     * stored, string concatenation appends the literal text null.
     */
    public static String getRadiusDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String phoneNubmber = getUserPhone();
        return androidId + phoneNubmber;
    }

    /**
     * Writes the local switch first, then sends the same value to the server, so the local value
     * changes even if the remote call fails. Room types map to key prefixes 1 chat_notif_, 2
     * muc_notif_, 3 venue_notif_ and 4 pub_chat_notif_; for roomType 2 and roomId abc the key is
     * muc_notif_abc. Any other type keeps the key error_key.
     */
    public static void setReceiveNotificationForRoomRemote(int roomType, String roomId,
                                                           boolean receive) {
        setReceiveNotificationsLocal(roomId, receive);
        UserSetting object = new UserSetting();
        // The fresh ref is passed along with the message so the websocket layer can match the
        // reply to this callback.
        object.ref = Ref.getRef();
        object.setting = new UserSettingEntity();
        String key = "error_key";
        switch (roomType) {
            case 1:
                key = "chat_notif_" + roomId;
                break;
            case 2:
                key = "muc_notif_" + roomId;
                break;
            case 3:
                key = "venue_notif_" + roomId;
                break;
            case 4:
                key = "pub_chat_notif_" + roomId;
                break;
        }
        object.setting.key = key;
        // Sent as the text true or false, the same form getReceiveNotificationForRoomRemote
        // compares against.
        object.setting.value = String.valueOf(receive);
        CoreWSMessenger.get().sendClientTupleMsg(object, object.ref,
                new RadiusRosterCallback<RosterObject>() {
                    @Override
                    public void onErrorResp(ErrorResp error) {
                        if (error != null) {
                            error.toString();
                        }
                    }

                    @Override
                    public void onSuccessResp(RosterObject result) {
                        result.toString();
                    }
                });
    }

    /**
     * Builds the same type-to-key mapping as the setter, then requests the user's whole settings
     * list and searches it for that key. The callback is only called from the success path, with
     * true when the key is absent, matching the local default in isReceiveNotifications.
     */
    public static void getReceiveNotificationForRoomRemote(int roomType, String roomId,
                                                           final GetNotificationCallback callback) {
        UserSettings object = new UserSettings();
        object.ref = Ref.getRef();
        String keyT = "error_key";
        switch (roomType) {
            case 1:
                keyT = "chat_notif_" + roomId;
                break;
            case 2:
                keyT = "muc_notif_" + roomId;
                break;
            case 3:
                keyT = "venue_notif_" + roomId;
                break;
            case 4:
                keyT = "pub_chat_notif_" + roomId;
                break;
        }
        // Copied into a final local so the anonymous callback can capture it.
        final String key = keyT;
        CoreWSMessenger.get().sendClientTupleMsg(object, object.ref,
                new RadiusRosterCallback<RosterObject>() {
                    @Override
                    public void onErrorResp(ErrorResp error) {
                        if (error != null) {
                            error.toString();
                        }
                    }

                    @Override
                    public void onSuccessResp(RosterObject result) {
                        boolean res = true;
                        ArrayList<UserSettingEntity> userSettingEntities =
                                ((UserSettingsResp) result).settings;
                        for (UserSettingEntity e : userSettingEntities) {
                            if (e.key.equals(key)) {
                                // Exact, case-sensitive match: only the text true enables
                                // notifications, so TRUE or any other value reads as false.
                                res = e.value.equals("true");
                                break;
                            }
                        }
                        callback.received(res);
                    }
                });
    }

    /**
     * Resets a room to receiving notifications both locally and on the server, using the same type
     * mapping as setReceiveNotificationForRoomRemote.
     */
    public static void setReceiveNotificationsToDefaults(int roomType, String roomId) {
        setReceiveNotificationsLocal(roomId, true);
        setReceiveNotificationForRoomRemote(roomType, roomId, true);
    }

    public static void setContactsSynced() {
        // logoutImmediately writes false here first, and the following clear removes the key, so
        // getContactsSynced reads false after logout either way.
        updatePref("im.android.radius.IS_CONTACTS_SYNCED", true);
    }

    public static void setContactsNotSynced() {
        updatePref("im.android.radius.IS_CONTACTS_SYNCED", false);
    }

    public static boolean getContactsSynced() {
        return prefs.getBoolean("im.android.radius.IS_CONTACTS_SYNCED", false);
    }

    public static void saveSyncTimeForAllChatUpdates(long synctime) {
        // Writes directly with an editor instead of updatePref; the effect is the same single
        // apply().
        prefs.edit().putLong("im.android.radius.SYNCTIME_FOR_ALL_CU", synctime).apply();
    }

    public static long getSyncTimeForAllChatUpdates() {
        // Reads 1 when no sync time has been saved.
        return prefs.getLong("im.android.radius.SYNCTIME_FOR_ALL_CU", 1);
    }

    public static long getSyncTimeForDeletedRequest(String roomId, int roomType) {
        return prefs.getLong(getSyncDeletedKey(roomId, roomType), 1);
    }

    public static void setSyncTimeForDeletedRequestWithCurrent(String roomId, int roomType) {
        // Stores the current wall-clock time in milliseconds; for room 42 of type 2 the key is
        // DELETED_KEY_FOR_42_TYPE_2, and the getter reads 1 until it is set.
        updatePref(getSyncDeletedKey(roomId, roomType), System.currentTimeMillis());
    }

    private static String getSyncDeletedKey(String roomId, int roomType) {
        return "DELETED_KEY_FOR_" + roomId + "_TYPE_" + roomType;
    }

    public static long getScrollTimeForFeed(String roomId, int roomType) {
        // Reads -1 when no scroll time was saved for this room and type, which a stored
        // millisecond time cannot be.
        return prefs.getLong(getScrollTimeForFeedKey(roomId, roomType), -1);
    }

    public static void setScrollTimeForFeed(String roomId, int roomType, long updatedTime) {
        updatePref(getScrollTimeForFeedKey(roomId, roomType), updatedTime);
    }

    public static void setTimestampOfLastMessageInVenue(String roomId, long created) {
        updatePref(getVenueLastKey(roomId), created);
    }

    public static long getTimestampOfLastMessageInVenue(String roomId) {
        // Reads -1 until a message time is saved; the key is LAST_MESSAGE_TIME_FOR_VENUE_ followed
        // by the room id.
        return prefs.getLong(getVenueLastKey(roomId), -1);
    }

    private static String getVenueLastKey(String roomId) {
        return "LAST_MESSAGE_TIME_FOR_VENUE_" + roomId;
    }

    private static String getScrollTimeForFeedKey(String roomId, int roomType) {
        return "SCROLL_TIME_FOR_" + roomId + "_TYPE_" + roomType;
    }

    public static void setGlobalSoundEnabled(boolean enabled) {
        updatePref("im.android.radius.GLOBAL_SOUND_ENABLED", enabled);
    }

    public static void setGlobalNotificationsEnabled(boolean enabled) {
        updatePref("im.android.radius.GLOBAL_NOTIFICATIONS_ENABLED", enabled);
    }

    public static boolean getGlobalSoundEnabled() {
        // Sound and notifications are on by default until the matching setter stores false.
        return prefs.getBoolean("im.android.radius.GLOBAL_SOUND_ENABLED", true);
    }

    public static boolean getGlobalNotificationsEnabled() {
        return prefs.getBoolean("im.android.radius.GLOBAL_NOTIFICATIONS_ENABLED", true);
    }

    /**
     * Do-not-disturb is off by default, and when nothing is stored the range reads 00:00 to 07:00
     * as plain strings that the caller has to parse.
     */
    public static boolean getDoNotDisturbEnabled() {
        return prefs.getBoolean("im.android.radius.DO_NOT_DISTURB_ENABLED", false);
    }

    public static String getDoNotDisturbFrom() {
        return prefs.getString("im.android.radius.DO_NOT_DISTURB_FROM", "00:00");
    }

    public static String getDoNotDisturbTo() {
        return prefs.getString("im.android.radius.DO_NOT_DISTURB_TO", "07:00");
    }

    /**
     * Checks only whether the key is present, not its value, so a stored null or empty id still
     * counts as existing.
     */
    public static boolean isUserExists() {
        return prefs.contains("ua.my.im.android.myua.USER_ID");
    }

    public static boolean isPublicUserExists() {
        return prefs.contains("ua.my.im.android.myua.USER_ID_PUBLIC");
    }

    /**
     * Removes the cached private and public user fields but leaves the auth token and USER_PHONE
     * in place.
     */
    public static void clearUserFromPreferences() {
        prefs.edit()
                .remove("ua.my.im.android.myua.USER_ID")
                .remove("ua.my.im.android.myua.USER_STATUS")
                .remove("ua.my.im.android.myua.USER_NAME")
                .remove("ua.my.im.android.myua.USER_PHOTO")
                .remove("ua.my.im.android.myua.USER_THUMBNAIL")
                .remove("ua.my.im.android.myua.USER_ID_PUBLIC")
                .remove("ua.my.im.android.myua.USER_NAME_PUBLIC")
                .remove("ua.my.im.android.myua.USER_PHOTO_PUBLIC")
                .remove("ua.my.im.android.myua.USER_THUMBNAIL_PUBLIC")
                .apply();
    }

    /**
     * Rebuilds a UserEntity from the cached keys; fields whose key is missing stay null, and the
     * email field is filled from the USER_STATUS key.
     */
    public static UserEntity convertForLastTimeIdUser() {
        UserEntity user = new UserEntity();

        user.id = prefs.getString("ua.my.im.android.myua.USER_ID", null);
        user.name = prefs.getString("ua.my.im.android.myua.USER_NAME", null);
        user.phone = prefs.getString("ua.my.im.android.myua.USER_PHONE", null);
        user.email = prefs.getString("ua.my.im.android.myua.USER_STATUS", null);
        user.photo = prefs.getString("ua.my.im.android.myua.USER_PHOTO", null);
        user.thumbnail = prefs.getString("ua.my.im.android.myua.USER_THUMBNAIL", null);
        return user;
    }

    /**
     * Reads the public copy of the cached user; phone and email are left unset because no public
     * keys for them exist.
     */
    public static UserEntity convertForLastTimePublicIdUser() {
        UserEntity user = new UserEntity();

        user.id = prefs.getString("ua.my.im.android.myua.USER_ID_PUBLIC", null);
        user.name = prefs.getString("ua.my.im.android.myua.USER_NAME_PUBLIC", null);
        user.photo = prefs.getString("ua.my.im.android.myua.USER_PHOTO_PUBLIC", null);
        user.thumbnail = prefs.getString("ua.my.im.android.myua.USER_THUMBNAIL_PUBLIC", null);
        return user;
    }

    public static void setCanStartSip(boolean value) {
        updatePref("im.android.radius.CAN_START_SIP", value);
    }

    /**
     * False until setCanStartSip(true) is called; logout clears it and writes false again.
     */
    public static boolean canStartSip() {
        return prefs.getBoolean("im.android.radius.CAN_START_SIP", false);
    }

    public static void setCurrentFeedId(String roomId) {
        updatePref("CURRENT_FEED_ID", roomId);
    }

    public static String getCurrentFeedId() {
        // Returns the empty string, not null, when no feed is current.
        return prefs.getString("CURRENT_FEED_ID", "");
    }
}
