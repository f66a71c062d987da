/*
 * Static lookups of colors, pixel dimensions, drawables and strings, each resolved through the
 * application-wide context from TeamLinkApplication so callers need no Context of their own. Every
 * String getter ends by replacing each "||im_name||" placeholder with the app_name string
 * resource, so resource texts can name the app without hardcoding it.
 */
package com.dorledor.core.helpers;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;

public class ResourceHelper {

    public static class Color {
        public static int getById(int id) {
            return ContextCompat.getColor(TeamLinkApplication.getTeamLinkApplication(), id);
        }
    }

    public static class Dimens {
        public static int getIntById(int id) {
            // Returns the dimension converted to whole pixels for the current display density, not
            // the raw dp or sp value.
            return TeamLinkApplication.getTeamLinkApplication().getResources().getDimensionPixelSize(id);
        }
    }

    public static class Drawable {
        public static android.graphics.drawable.Drawable getById(int id) {
            return ContextCompat.getDrawable(TeamLinkApplication.getTeamLinkApplication(), id);
        }
    }

    public static class String {

        public static java.lang.String getById(int resId) {
            java.lang.String str = TeamLinkApplication.getTeamLinkApplication().getString(resId);
            // The swap runs after the lookup, so it acts on the stored resource text;
            // String.replace changes every occurrence, and a text without the placeholder comes
            // back unchanged.
            return str.replace("||im_name||", TeamLinkApplication.getTeamLinkApplication().getString(R.string.app_name));
        }

        /**
         * Single-argument form of getFormattedById; Utils uses it to fill a system-message
         * template with a resolved user name.
         */
        public static java.lang.String getById(int resId, Object arg) {
            java.lang.String str = TeamLinkApplication.getTeamLinkApplication().getString(resId, arg);
            return str.replace("||im_name||", TeamLinkApplication.getTeamLinkApplication().getString(R.string.app_name));
        }


        public static java.lang.String getFormattedById(int resId, Object... formatArgs) {
            java.lang.String str = TeamLinkApplication.getTeamLinkApplication().getString(resId, formatArgs);
            return str.replace("||im_name||", TeamLinkApplication.getTeamLinkApplication().getString(R.string.app_name));
        }

        /**
         * Finds the string by its resource key name at runtime; an unknown name gives id 0, so the
         * result is an empty string. Only the first vararg is passed as a format argument, and an
         * empty varargs array loads the text unformatted.
         */
        public static java.lang.String getByName(java.lang.String stringKeyName, Object... arg) {
            java.lang.String resultStr = "";
            Context context = TeamLinkApplication.getTeamLinkApplication();
            java.lang.String packageName = context.getPackageName();
            int resId = context.getResources().getIdentifier(stringKeyName, "string", packageName);
            if (resId > 0) {
                if (arg.length > 0) {
                    resultStr = context.getString(resId, arg[0]);
                } else {
                    resultStr = context.getString(resId);
                }
            }
            return resultStr.replace("||im_name||", TeamLinkApplication.getTeamLinkApplication().getString(R.string.app_name));
        }
    }
}
