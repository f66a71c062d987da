/*
 * Application subclass that sets up process-wide services at startup and supplies the VoIP layer
 * with user and contact data. onCreate stores the static application reference and initialises
 * CommunicationBus, Realm and PreferenceHelper, then derives DEVICE_ID and registers
 * TeamlinkActivityCallbacks with this instance. The anonymous ISipServiceTransmitter answers SIP
 * queries by looking up a phone number in the room Realm through findContact, then turning the
 * contact into an intent, a call state code or a UserEntity. Static flags are shared with
 * activities such as BaseActivity so their dialogs don't show twice.
 */
package com.dorledor.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.dorledor.BuildConfig;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.main.MainScreenNavigationActivity;
import com.dorledor.core.websocket.TeamlinkActivityCallbacks;

import im.radius.android.voip.BaseApplication;
import im.radius.android.voip.ISipServiceTransmitter;
import im.radius.android.voip.SipHelper;
import im.radius.android.voip.objects.UserEntity;

import io.realm.Realm;

import java.util.UUID;

import timber.log.Timber;

public abstract class TeamLinkApplication extends BaseApplication {
    public static String DEVICE_ID;

    private static TeamLinkApplication application;
    /**
     * Stored as a class so it survives after the current activity reference is set to null.
     */
    private static Class<? extends Activity> lastActivityClass;

    private Activity mCurrentActivity = null;

    public static boolean isShowingBlockDialog = false;
    public static boolean isShowingVersionDialog = false;
    /**
     * Becomes true on the first setCurrentActivity call and is never reset in this class.
     */
    public static boolean isCurrentInitialized = false;
    public static String verificationCode = null;

    @Override
    public void onCreate() {
        super.onCreate();

        SipHelper.setVOIPUrls("us1-sip.example", "us1-sip.example");

        application = this;
        CommunicationBus.init(this);
        Realm.init(this);
        PreferenceHelper.init(this);

        // DEVICE_ID is derived from the serial, device name and ANDROID_ID
        String realSerialNumber = "";
        String buildDevice = "";
        String androidId = "";
        try {
            realSerialNumber += Build.SERIAL;
            buildDevice += Build.DEVICE;
            androidId += android.provider.Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }

        // The UUID's high 64 bits are androidId's hash widened to long; the low 64 bits put
        // buildDevice's hash in the upper half and OR in the serial's hash. If reading a value
        // throws, the catch leaves that string and any later ones as they were, so an ID is still
        // produced.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) buildDevice.hashCode() << 32) | realSerialNumber.hashCode());
        // Dropping the four dashes leaves the UUID's 32 hex digits.
        DEVICE_ID = deviceUuid.toString().replaceAll("-", "");

        if (BuildConfig.FLURRY_NEEDED) {
        }

        registerActivityLifecycleCallbacks(new TeamlinkActivityCallbacks(this));
    }

    @Override
    protected void initSipTransmitter() {
        SipHelper.initTransmitter(new ISipServiceTransmitter() {
            @Override
            public String getUserPhone() {
                return PreferenceHelper.getUserPhone();
            }

            @Override
            public Intent getMissedCallActivityIntent(String phoneNumber) {

                Intent missedCallActivityIntent;

                ContactEntityRealm missedContact = findContact(phoneNumber);
                // A known contact opens a messaging room with that user; an unknown number falls
                // back to the main navigation screen.
                if (missedContact != null)
                    missedCallActivityIntent = Intents.getNewMessagingRoomActivity(getApplicationContext(), missedContact.getUserId(), missedContact.getName(), 1);
                else
                    missedCallActivityIntent =
                            new Intent(getApplicationContext(), MainScreenNavigationActivity.class);

                return missedCallActivityIntent;
            }

            @Override
            public int getCallState(String phoneNumber) {
                ContactEntityRealm contact = findContact(phoneNumber);
                return callState(contact);
            }

            @Override
            public UserEntity getUserEntity(String phoneNumber) {
                ContactEntityRealm contactEntityRealm = findContact(phoneNumber);

                UserEntity.UserEntityBuilder builder = new UserEntity.UserEntityBuilder();

                // For an unknown number no builder setter is called, so not even the phone number
                // is set on the result.
                if (contactEntityRealm != null) {
                    builder.setId(contactEntityRealm.getUserId())
                            .setName(contactEntityRealm.getName())
                            .setPhone(phoneNumber)
                            .setPhoto(contactEntityRealm.getPhoto());
                }

                return builder.build();
            }
        });
    }

    @Override
    protected boolean canStartSip() {
        return PreferenceHelper.canStartSip();
    }

    // Maps the contact (and its status) to a call state code
    private int callState(ContactEntityRealm contact) {
        // Trace: no contact gives 1; a contact blocked by the system gives 4 whatever its status;
        // otherwise status 3 or 4 keeps 1, status 6 or 7 gives 3, and any other status gives 0.
        int callState = 1;

        if (contact != null) {
            if (contact.isBlockedBySystem()) {
                callState = 4;
            } else {
                switch (contact.getStatus()) {
                    case 3:
                    case 4:
                        break;
                    case 6:
                    case 7:
                        callState = 3;
                        break;
                    default:
                        callState = 0;
                        break;
                }
            }
        }

        return callState;
    }

    private ContactEntityRealm findContact(String phoneNumber) {
        ContactEntityRealm contact = null;

        // A null or empty number skips the query and returns null.
        if (!TextUtils.isEmpty(phoneNumber)) {
            // The result is an unmanaged copy, so it stays usable after this Realm instance is
            // closed.
            Realm realmRoomConfigs = Realm.getInstance(RadiusRealm.getRoomConfiguration());
            try {
                // Matches the number exactly against the string field of the fullQualPhoneNumber
                // link and takes the first match if several contacts share it.
                ContactEntityRealm found = realmRoomConfigs.where(ContactEntityRealm.class)
                        .equalTo("fullQualPhoneNumber.string", phoneNumber).findFirst();
                if (found != null)
                    contact = realmRoomConfigs.copyFromRealm(found);
            } finally {
                // Closing in finally releases the Realm instance even when the query throws.
                realmRoomConfigs.close();
            }
        }

        return contact;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        // This is set even when null is passed. lastActivityClass keeps the class of the last non-null
        // activity.
        isCurrentInitialized = true;

        this.mCurrentActivity = currentActivity;
        if (mCurrentActivity != null)
            lastActivityClass = mCurrentActivity.getClass();
    }

    public static TeamLinkApplication getTeamLinkApplication() {
        return application;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only the UI-hidden level is logged; other levels are just passed to the superclass.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Timber.w("ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN");
        }
    }
}
