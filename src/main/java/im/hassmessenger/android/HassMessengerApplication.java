package im.hassmessenger.android;

import com.dorledor.core.TeamLinkApplication;

/**
 * The app's Application, named in the manifest; TeamLinkApplication does the set-up.
 */
public class HassMessengerApplication extends TeamLinkApplication {
}
