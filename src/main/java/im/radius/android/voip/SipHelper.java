/*
 * Static helpers around Linphone: they hold the app's transmitter and the SIP and STUN URLs, and
 * they wrap calls, the missed-call badge and logout. Each Linphone call is guarded by
 * LinphoneManager.isInstanciated, so the helpers do nothing, or return false, before the manager
 * exists.
 */
package im.radius.android.voip;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.linphone.LinphoneManager;
import org.linphone.LinphonePreferences;

public class SipHelper {
    private static ISipServiceTransmitter transmitter;
    public static String SIP_URL, STUN_URL;

    public static void initTransmitter(ISipServiceTransmitter removeTransmitter) {
        transmitter = removeTransmitter;
    }

    public static ISipServiceTransmitter getTransmitter() {
        // initTransmitter must run before this is called; otherwise it throws
        // NullPointerException.
        if (transmitter == null) throw new NullPointerException(ISipServiceTransmitter.class.getSimpleName() + " is null. Run initTransmitter() at first");
        return transmitter;
    }

    public static void startCall(String number) {
        if (LinphoneManager.isInstanciated()) {
            LinphoneManager.getInstance().newOutgoingCall(number, number);
        }
    }

    public static void resetMissedCalls() {
        if (LinphoneManager.isInstanciated() && LinphoneManager.getLc() != null) {
            LinphoneManager.getInstance();
            ShortcutBadger.removeCount(LinphoneManager.getContext());
            LinphoneManager.getLc().resetMissedCallsCount();
        }
    }

    public static boolean isInCall() {
        if (LinphoneManager.isInstanciated() && LinphoneManager.getLc() != null) {
            return LinphoneManager.getLc().getCalls().length > 0;
        }
        return false;
    }

    public static void logout() {
        // The notification id is cleared even when no manager exists. Only the account at index 0
        // is deleted, and only when at least one account exists.
        LinphonePreferences.instance().updateNotificationId(null);
        if (LinphoneManager.isInstanciated() && LinphonePreferences.instance().getAccountCount() > 0) {
            LinphonePreferences.instance().deleteAccount(0);
        }
    }

    public static void setVOIPUrls(String sip, String stun) {
        SIP_URL = sip;
        STUN_URL = stun;
    }
}
