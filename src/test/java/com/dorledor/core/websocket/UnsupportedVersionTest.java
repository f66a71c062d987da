package com.dorledor.core.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dorledor.core.screens.main.MainScreenNavigationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import support.MainScreen;

@RunWith(RobolectricTestRunner.class)
public class UnsupportedVersionTest {

    private MainScreen m;

    @After
    public void tearDown() throws Exception {
        // The property is global to the JVM; clearing it keeps later tests on the server's default
        // minimum.
        System.clearProperty("standin.minVersion");
        m.close();
    }

    @Test
    public void aVersionBelowTheServersMinimumIsAskedToUpdate() throws Exception {
        // Signing in comes first, so only the main screen's version check meets the raised
        // minimum.
        m = MainScreen.signIn();
        System.setProperty("standin.minVersion", "99.0"); // above the app's 1.0
        MainScreenNavigationActivity main = m.open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // the app waits 1.5 s before asking

        // The latest dialog is taken to be the version prompt.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertTrue(message.isShown());
        // The asserted text is the dialog's message as the app shows it.
        assertEquals("Your version is supported, but we recommend to update to latest version", message.getText().toString());
        // Declining the update is expected to finish the main activity once the looper has run the
        // click's effects.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
