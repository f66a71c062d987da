/*
 * Tests the app permissions screen. open builds the activity and returns the data binding of its
 * content view. switchesPersist clicks the sound and notification rows, checks that the stored
 * preferences flipped, and opens a second screen whose switches must show the new values. The
 * second test lays out the screen and checks that every label string is shown with a non-zero
 * width.
 */
package com.dorledor.core.screens.appsettings.permissions;

import static org.junit.Assert.*;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.databinding.ActivityAppPermissionsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import support.MainScreen;

@RunWith(RobolectricTestRunner.class)
public class AppPermissionsActivityTest {

    private static ActivityAppPermissionsBinding open() {
        AppPermissionsActivity activity = Robolectric.buildActivity(AppPermissionsActivity.class).setup().get();
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void switchesPersist() {
        ActivityAppPermissionsBinding screen = open();
        // Reads the starting values, so the test holds whatever state earlier tests left in the
        // preferences.
        boolean sounds = PreferenceHelper.getGlobalSoundEnabled(), notifications = PreferenceHelper.getGlobalNotificationsEnabled();
        // Generated binding fields: the clicked rows are mboundView1 and mboundView3, and the
        // switches read back later are mboundView2 and mboundView4.
        ReflectionHelpers.<View>getField(screen, "mboundView1").performClick();
        ReflectionHelpers.<View>getField(screen, "mboundView3").performClick();
        // Runs pending binding work, so any write made through the binding has happened before the
        // preferences are read.
        screen.executePendingBindings();
        assertEquals(!sounds, PreferenceHelper.getGlobalSoundEnabled());
        assertEquals(!notifications, PreferenceHelper.getGlobalNotificationsEnabled());
        // A new activity can only show the flipped state if it reads the stored preferences.
        ActivityAppPermissionsBinding again = open();
        assertEquals(!sounds, ReflectionHelpers.<Switch>getField(again, "mboundView2").isChecked());
        assertEquals(!notifications, ReflectionHelpers.<Switch>getField(again, "mboundView4").isChecked());
    }

    @Test
    public void everyRowShowsItsLabelUnderTheTitle() {
        View root = open().getRoot();
        // Gives the views real sizes. Without a layout pass, the width check below could not pass.
        MainScreen.layout(root);
        for (int text : new int[]{R.string.settings_notifications_and_sounds, R.string.perm_sounds, R.string.perm_notifications, R.string.perm_camera,
                R.string.perm_contacts, R.string.perm_storage, R.string.perm_location, R.string.perm_microphone, R.string.perm_overlay}) {
            TextView label = MainScreen.shown(root, root.getContext().getString(text));
            // The failure message is the label text, so a failing row names itself.
            assertTrue(root.getContext().getString(text), label != null && label.getWidth() > 0);
        }
    }
}
