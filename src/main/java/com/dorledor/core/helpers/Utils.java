/*
 * Mixed static helpers: a connectivity check, resource lookup by key name, turning server system
 * messages and error responses into localized text, opening a message location in a map app, stack
 * logging, time parsing and activity checks. System messages name a string resource; when
 * parameters are present, the first may carry a <user:ID> tag that getUserNameForSystemMesssage
 * turns into a display name from the profile repository or the contact Realm, and that name
 * becomes the template's format argument.
 */
package com.dorledor.core.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.realm.RealmContactHelper;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.screens.UserProfileRepository;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ua.my.im.android.myua.objects.roster.ErrorResp;

public class Utils {

    /**
     * True only when an active network exists and reports connected; it does not probe whether a
     * remote host is reachable.
     */
    public static boolean haveInternet(final Context ctx) {
        final ConnectivityManager conManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {

            // connected, whether roaming or not
            return true;

        } else {
            // not connected to the internet
            return false;
        }
    }

    /**
     * Uses the application context, so it can be called where no Context is at hand.
     */
    public static boolean haveInternet() {
        return haveInternet(TeamLinkApplication.getTeamLinkApplication());
    }

    /**
     * A missing key name gives id 0 and an empty string; a found one goes through ResourceHelper
     * so the app-name placeholder is replaced.
     */
    private static String getStringResourcesByName(String aString, Context context) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(aString, "string", packageName);
        return resId > 0 ? ResourceHelper.String.getById(resId) : "";
    }

    /**
     * Returns 0 when no drawable has that name, so callers must check the id before using it.
     */
    public static int getDrawableResourceIdByName(Context context, String aString) {
        String packageName = context.getPackageName();
        return context.getResources().getIdentifier(aString, "drawable", packageName);
    }

    /**
     * Only params.get(0) is used: it is resolved to a user name and passed as the single format
     * argument; null or empty params load the template unformatted.
     */
    private static String getStringResourcesByName(String aString, ArrayList<String> params, Context context) {

        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(aString, "string", packageName);
        if (params != null && params.size() > 0) {
            String systemMessage = getUserNameForSystemMesssage(params.get(0));

            return resId > 0 ? ResourceHelper.String.getById(resId, systemMessage) : "";
        } else {

            return resId > 0 ? ResourceHelper.String.getById(resId) : "";
        }
    }

    /**
     * Parses the last "<user:" tag: take the text from that tag, drop everything up to the first
     * ':', keep what precedes the first '>'. For "joined <user:42>" the id is "42". Text without
     * the tag is returned unchanged.
     */
    public static String getUserNameForSystemMesssage(String system_message) {

        String end = ">";
        String start = "<user:";

        if (system_message.contains(start)) {

            int startIndex = system_message.lastIndexOf(start);
            String cammndBuff = system_message.substring(startIndex);
            int startId = cammndBuff.indexOf(":");
            cammndBuff = cammndBuff.substring(startId + 1);
            int endIndex = cammndBuff.indexOf(end);
            cammndBuff = cammndBuff.substring(0, endIndex);


            // Lookup order is main user, then public user (only when its id is non-empty), then
            // the contact table, then the unknown-user string. The whole input is replaced by the
            // name, so "joined <user:42>" returns just the name.
            UserProfileRepository profileModel = new UserProfileRepository();

            ProfileRealm profile = profileModel.getMainUser();
            ProfileRealm publicProfile = profileModel.getPublicUser();

            if (profile != null && cammndBuff.equals(profile.getId())) {
                system_message = profile.getName();
                // The repository is closed on every branch, before the contact Realm is opened in
                // the fallback.
                profileModel.close();
            } else if (publicProfile != null && !TextUtils.isEmpty(publicProfile.getId()) && cammndBuff.equals(publicProfile.getId())) {
                system_message = publicProfile.getName();
                profileModel.close();
            } else {
                profileModel.close();

                // A separate Realm opened with the contact room configuration; it is closed after
                // the query whether or not a contact matched.
                Realm currentUserRealm = Realm.getInstance(RealmContactHelper.getRoomConfiguration());
                RealmQuery<ContactEntityRealm> realmQuery = currentUserRealm.where(ContactEntityRealm.class).equalTo("userId", cammndBuff);
                ContactEntityRealm contactEntityRealm = realmQuery.findFirst();

                if (contactEntityRealm != null) {
                    system_message = contactEntityRealm.getName();
                } else {
                    system_message = ResourceHelper.String.getById(R.string.contact_unknown_user);
                }

                currentUserRealm.close();

            }

        }

        return system_message;
    }


    /**
     * Same parsing as getUserNameForSystemMesssage but returns the raw id, or an empty string when
     * no tag is present.
     */
    public static String getUserIdForSystemMesssage(String system_message) {

        String end = ">";
        String start = "<user:";
        String cammndBuff;

        if (system_message.contains(start)) {

            int startIndex = system_message.lastIndexOf(start);
            cammndBuff = system_message.substring(startIndex);
            int startId = cammndBuff.indexOf(":");
            cammndBuff = cammndBuff.substring(startId + 1);
            int endIndex = cammndBuff.indexOf(end);

            cammndBuff = cammndBuff.substring(0, endIndex);

        } else {
            cammndBuff = "";
        }

        return cammndBuff;
    }

    /**
     * With at least one parameter the template is formatted with the resolved user name; either
     * way the result is empty when the key names no string resource.
     */
    public static String getSystemMessageFormatted(Context context, String systemMessageStr, ArrayList<String> params) {
        if (params != null && params.size() >= 1) {
            return getStringResourcesByName(systemMessageStr, params, context);
        } else {
            return getStringResourcesByName(systemMessageStr, context);
        }
    }


    /**
     * The URI is geo:lat,lon?q=lat,lon (app name), so map apps center on the point and show a
     * marker labelled with the app name.
     */
    public static void checkMapsOnBoardAndStart(Context context, MessageRealm message) {

        boolean isIntentSafe = false;

        String geoUriString = "geo:" + String.valueOf(message.getLat()) + "," + String.valueOf(message.getLon());
        String nameOfMarker = "?q=" + String.valueOf(message.getLat()) + "," + String.valueOf(message.getLon()) + " (" + ResourceHelper.String.getById(R.string.app_name) + ")";
        geoUriString += nameOfMarker;

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUriString));

        PackageManager packageManager = context.getPackageManager();
        // Asks the package manager whether any installed activity handles the geo URI; if none
        // does, the same coordinates are opened as a web map address by whatever handles http
        // links.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(mapIntent, 0);
        if (activities.size() > 0) {
            isIntentSafe = true;
        }

        if (isIntentSafe) {
            context.startActivity(mapIntent);
        } else {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?q=loc:" + String.valueOf(message.getLat()) + "," + String.valueOf(message.getLon()) + " (" + ResourceHelper.String.getById(R.string.app_name) + ")"));
            context.startActivity(browserIntent);
        }

    }

    /**
     * Null error gives "". Otherwise it starts from error.message; with a context, an empty
     * message becomes the generic request-error string, and a non-empty one is replaced by the
     * template named by messageType, filled from messageParams, which is "" if no such resource
     * exists. Without a context the raw message is returned.
     */
    public static String getErrorMessage(ErrorResp error, Context context) {

        String message = "";

        if (error != null) {

            message = error.message;

            if (context != null) {

                if (TextUtils.isEmpty(error.message)) {
                    message = context.getResources().getString(R.string.informer_error_in_requets);
                } else if (!TextUtils.isEmpty(error.messageType)) {
                    message = Utils.getStringResourcesByName(error.messageType, error.messageParams, context);
                }

            }

        }

        return message;
    }


    public static void printStackTrace(String tag) {

        StackTraceElement[] elements = Thread.currentThread().getStackTrace();

        StringBuilder stackTrace = new StringBuilder("");
        // Caps the output at 15 frames; shorter stacks are logged in full, one frame per line.
        int length = elements.length < 15 ? elements.length : 15;
        for (int i = 0; i < length; i++) {
            if (elements[i] != null) {
                stackTrace.append("\n" + elements[i]);
            }
        }

        LogHelper.d(tag, stackTrace.toString());

    }

    public static void printStackTrace() {

        printStackTrace("stacktrace");

    }

    /**
     * Parses "HH:mm" and applies its hour and minute to the current date, keeping today's date and
     * the current seconds. "09:30" gives today at 09:30; on a parse error the current moment is
     * returned.
     */
    public static Date stringToDate(String aDate) {


        SimpleDateFormat simpledateformat = new SimpleDateFormat("HH:mm");
        Date date = new Date();
        try {
            Date stringDate = simpledateformat.parse(aDate);

            date.setHours(stringDate.getHours());
            date.setMinutes(stringDate.getMinutes());

            date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }


    public static boolean isActivityValid(Activity activity) {
        // isDestroyed exists only from API level 17, so older versions can check only isFinishing.
        if (Build.VERSION.SDK_INT >= 17) {
            return activity != null && !activity.isDestroyed() && !activity.isFinishing();
        } else {
            return activity != null && !activity.isFinishing();
        }
    }

    public static String getDeviceLocale() {
        // Language code only, such as "en", without the region part.
        return Locale.getDefault().getLanguage();
    }
}
