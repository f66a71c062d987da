/*
 * Loads a drawable resource through the application context, so callers need no Context but get no
 * activity theme.
 */
package com.dorledor.core.helpers;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.dorledor.core.TeamLinkApplication;

public class DrawableHelper {

    public static Drawable getById(@DrawableRes int id){

       return ContextCompat.getDrawable(TeamLinkApplication.getTeamLinkApplication(), id);
    }

}
