/*
 * Formats timestamps into display strings for presence, chat lists, call logs, audio-message
 * titles and message separators. Each calendar formatter compares the timestamp with today and
 * yesterday by year and day of year in the default time zone. It then picks a time, a yesterday
 * label, or a month-day form ordered one way for Locale.US and another way for every other locale.
 * Today's time follows the system 12/24 setting when that setting is set, and falls back to
 * 24-hour HH:mm otherwise.
 */
package com.dorledor.core.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.seppius.i18n.plurals.PluralResources;
import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * lastSeen is an epoch-millisecond time. Strings come from the application context, so the
     * application object must already exist.
     */
    public static String calculateLastDateOnline(long lastSeen) {
        Context context = TeamLinkApplication.getTeamLinkApplication().getApplicationContext();
        // Starts with the last-seen prefix. Each branch below either replaces it or appends a
        // relative or absolute time.
        String result = context.getString(R.string.messaging_last_seen_new);

        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastSeen;
        try {
            PluralResources pluralResources = new PluralResources(context.getResources());
            // Zero means never seen. An interval of a minute or less also shows the offline text,
            // including a negative interval when lastSeen is in the future.
            if (lastSeen == 0 || interval <= 60 * 1000) {
                result = context.getString(R.string.messaging_offline);
            } else if (interval < 24 * 3600 * 1000) {
                String ago = convertTimestampAgo(interval, pluralResources);
                result += String.format(" %s %s", ago, context.getString(R.string.messaging_ago));
            } else {
                // A day or older shows a month-first date only for exactly Locale.US. Every other
                // locale, including other English ones, gets a day-first date.
                if (Locale.getDefault().equals(Locale.US)) {
                    result += String.format(" %s", convertTimestamp(lastSeen, "MM.dd.yy"));
                } else {
                    result += String.format(" %s", convertTimestamp(lastSeen, "dd.MM.yy"));
                }
            }
        } catch (SecurityException | NoSuchMethodException | Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * format is an android.text.format.DateFormat pattern applied to a calendar in the default
     * locale.
     */
    public static String convertTimestamp(long ts, String format) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(ts);
        return DateFormat.format(format, cal).toString();
    }

    /**
     * ts is a duration in milliseconds, not a point in time. Only one unit is shown: hours when
     * there is at least one, otherwise the minutes. For example, 2,700,000 ms gives hours 0 and
     * minutes 45.
     */
    public static String convertTimestampAgo(long ts, PluralResources pluralResources) {

        int hours = (int) TimeUnit.MILLISECONDS.toHours(ts);
        // Gives the minutes left after whole hours. For example, 5,400,000 ms is 90 total minutes
        // minus 60, which is 30; that value goes unused because hours is 1.
        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(ts) - TimeUnit.HOURS.toMinutes(hours));

        String str = "";

        if (hours == 0) {
            str = pluralResources.getQuantityString(R.plurals.minutes_count, minutes, minutes);
        } else {
            str = pluralResources.getQuantityString(R.plurals.hours_count, hours, hours);
        }

        return str;
    }

    /**
     * A non-empty TIME_12_24 value means the user chose a format, so the system time format is
     * used. When the setting is unset, the output is 24-hour HH:mm in the given locale.
     */
    public static String getTime(Context context, long timeInMillis, Locale locale) {
        java.text.DateFormat dateFormat;
        String strTimeFormat = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.System.TIME_12_24);
        if (!TextUtils.isEmpty(strTimeFormat)) {
            dateFormat = DateFormat.getTimeFormat(context);
        } else {
            dateFormat = new SimpleDateFormat("HH:mm", locale);
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Builds an audio-message title from the sender name plus one of three forms: a time for
     * today, a yesterday title, or a short month-day date.
     */
    public static String getCalendarStringForAudioMessages(Context context, long timeInMillis, String name, Locale locale) {

        String dateString;
        Calendar commonTime = Calendar.getInstance(locale);
        commonTime.setTimeInMillis(timeInMillis);

        Calendar today = Calendar.getInstance(locale);

        Calendar yesterday = Calendar.getInstance(locale);
        // Subtracting a day through Calendar rolls over month and year, so on a year's first day
        // the comparison is with the previous year's last day.
        yesterday.add(Calendar.DATE, -1);


        // Both fields are needed, since DAY_OF_YEAR alone would also match the same day in other
        // years.
        if (commonTime.get(Calendar.YEAR) == today.get(Calendar.YEAR) && commonTime.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            java.text.DateFormat dateFormat;
            String strTimeFormat = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.System.TIME_12_24);
            if (!TextUtils.isEmpty(strTimeFormat)) {
                dateFormat = DateFormat.getTimeFormat(context);
            } else {
                dateFormat = new SimpleDateFormat("HH:mm", locale);
            }
            dateString = context.getResources().getString(R.string.audio_message_title_date, name, dateFormat.format(commonTime.getTime()));
        } else if (commonTime.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && commonTime.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            // The yesterday title carries only the name, with no time.
            dateString = context.getResources().getString(R.string.audio_message_title_yesterday, name);

        } else {
            // Uses a month-first abbreviated date only for Locale.US and day-first for all other
            // locales; no year is shown.
            if (locale.equals(Locale.US)) {
                dateString = context.getResources().getString(R.string.audio_message_title_date, name, android.text.format.DateFormat.format("MMM d", commonTime).toString());
            } else {
                dateString = context.getResources().getString(R.string.audio_message_title_date, name, android.text.format.DateFormat.format("d MMM", commonTime).toString());
            }
        }


        return dateString;
    }


    /**
     * Chat-list label: a bare time for today, the yesterday word, or a short date without the
     * year.
     */
    public static String getCalendarStringForChatUpdates(Context context, long timeInMillis, Locale locale) {
        String dateString;
        Calendar commonTime = Calendar.getInstance(locale);
        commonTime.setTimeInMillis(timeInMillis);

        Calendar today = Calendar.getInstance(locale);

        Calendar yesterday = Calendar.getInstance(locale);
        yesterday.add(Calendar.DATE, -1);

        if (commonTime.get(Calendar.YEAR) == today.get(Calendar.YEAR) && commonTime.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            java.text.DateFormat dateFormat;
            String strTimeFormat = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.System.TIME_12_24);
            if (!TextUtils.isEmpty(strTimeFormat)) {
                dateFormat = DateFormat.getTimeFormat(context);
            } else {
                dateFormat = new SimpleDateFormat("HH:mm", locale);
            }
            dateString = dateFormat.format(commonTime.getTime());
        } else if (commonTime.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && commonTime.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            dateString = context.getResources().getString(R.string.common_yesterday);
        } else {
            if (locale.equals(Locale.US)) {
                dateString = android.text.format.DateFormat.format("MMM d", commonTime).toString();
            } else {
                dateString = android.text.format.DateFormat.format("d MMM", commonTime).toString();
            }
        }

        return dateString;

    }

    /**
     * Call-log label. It works like the chat-list form, but yesterday and older entries also show
     * the time.
     */
    public static String getCalendarStringForCalls(Context context, long timeInMillis, Locale locale) {
        String dateString;
        Calendar commonTime = Calendar.getInstance(locale);
        commonTime.setTimeInMillis(timeInMillis);

        Calendar today = Calendar.getInstance(locale);

        Calendar yesterday = Calendar.getInstance(locale);
        yesterday.add(Calendar.DATE, -1);

        if (commonTime.get(Calendar.YEAR) == today.get(Calendar.YEAR) && commonTime.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            java.text.DateFormat dateFormat;
            String strTimeFormat = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.System.TIME_12_24);
            if (!TextUtils.isEmpty(strTimeFormat)) {
                dateFormat = DateFormat.getTimeFormat(context);
            } else {
                dateFormat = new SimpleDateFormat("HH:mm", locale);
            }
            dateString = dateFormat.format(commonTime.getTime());
        } else if (commonTime.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && commonTime.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            // This time is always 24-hour HH:mm, whatever the system 12/24 setting is.
            dateString = context.getResources().getString(R.string.common_yesterday) + " " + new SimpleDateFormat("HH:mm", locale).format(commonTime.getTime());
        } else {
            if (locale.equals(Locale.US)) {
                // HH in these patterns is the 24-hour field, so older calls show 24-hour times in
                // every locale.
                dateString = android.text.format.DateFormat.format("MMM d, HH:mm", commonTime).toString();
            } else {
                dateString = android.text.format.DateFormat.format("d MMM, HH:mm", commonTime).toString();
            }
        }

        return dateString;

    }

    /**
     * Separator label for message lists: today, yesterday, or a full month name with the year. It
     * needs no Context because the labels come from ResourceHelper.
     */
    public static String getCalendarStringForMessages(long timeInMillis, Locale locale) {
        String dateString;
        Calendar commonTime = Calendar.getInstance(locale);
        commonTime.setTimeInMillis(timeInMillis);

        Calendar today = Calendar.getInstance(locale);

        Calendar yesterday = Calendar.getInstance(locale);
        yesterday.add(Calendar.DATE, -1);


        if (commonTime.get(Calendar.YEAR) == today.get(Calendar.YEAR) && commonTime.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            dateString = ResourceHelper.String.getById(R.string.common_today);
        } else if (commonTime.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && commonTime.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            dateString = ResourceHelper.String.getById(R.string.common_yesterday);
        } else {
            if (locale.equals(Locale.US)) {
                dateString = android.text.format.DateFormat.format("MMMM d, yyyy", commonTime).toString();
            } else {
                dateString = android.text.format.DateFormat.format("d MMMM, yyyy", commonTime).toString();
            }
        }


        return dateString;
    }
}
