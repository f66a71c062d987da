package com.dorledor.core.screens.appsettings.permissions;

import static org.junit.Assert.*;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.databinding.ActivityAppPermissionsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppPermissionsActivityTest {

    private static ActivityAppPermissionsBinding open() {
        AppPermissionsActivity activity = Robolectric.buildActivity(AppPermissionsActivity.class).setup().get();
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void switchesPersist() {
        ActivityAppPermissionsBinding screen = open();
        boolean sounds = PreferenceHelper.getGlobalSoundEnabled(), notifications = PreferenceHelper.getGlobalNotificationsEnabled();
        ReflectionHelpers.<View>getField(screen, "mboundView1").performClick();
        ReflectionHelpers.<View>getField(screen, "mboundView3").performClick();
        screen.executePendingBindings();
        assertEquals(!sounds, PreferenceHelper.getGlobalSoundEnabled());
        assertEquals(!notifications, PreferenceHelper.getGlobalNotificationsEnabled());
        ActivityAppPermissionsBinding again = open();
        assertEquals(!sounds, ReflectionHelpers.<Switch>getField(again, "mboundView2").isChecked());
        assertEquals(!notifications, ReflectionHelpers.<Switch>getField(again, "mboundView4").isChecked());
    }
}
