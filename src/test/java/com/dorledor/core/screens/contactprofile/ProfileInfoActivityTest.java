/*
 * Tests the contact profile screen's actions against a backend and reads the contact's stored
 * state from a Realm opened on the room configuration. setUp creates Bob and fetches him through
 * ContactsCaller, waiting for success, so his contact row exists before status() reads it. The
 * first test steps through add, chat, block and unblock, rename, call and spam, checking the
 * stored status after each step. The second test checks that destroying the screen removes the
 * listeners it placed on the contact. tearDown stops LinphoneService, closes the Realm and stops
 * the backend.
 */
package com.dorledor.core.screens.contactprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.dorledor.R;
import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.databinding.ProfileContactLayoutBinding;
import com.dorledor.view.ContactProfileButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import im.radius.android.voip.SipHelper;
import io.realm.Realm;
import support.Backend;
import support.People;
import support.Views;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.karumi.dexter") // its classes come without stack map frames
public class ProfileInfoActivityTest {

    private Backend backend;
    private People bob;
    /**
     * Opened at the end of setUp and closed in tearDown; status() and the rename check read
     * through it.
     */
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.signIn("+380501120001", "Ann");
        bob = People.create(backend, "+380501120002", "Bob");
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda
        // reads, since neither can assign a local variable.
        final boolean[] got = {false};
        ContactsCaller.getContactById(null, bob.id, new com.dorledor.core.screens.listeners.BaseCallerCallback() {
            public void success() { got[0] = true; }
            // An error leaves the flag false, so the wait below keeps polling.
            public void error(ua.my.im.android.myua.objects.roster.ErrorResp e) { }
        });
        Backend.waitFor(() -> got[0]);
        realm = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
    }

    @After
    public void tearDown() throws Exception {
        LinphoneService.stopService(RuntimeEnvironment.getApplication());
        realm.close();
        backend.stop();
    }

    /**
     * Reads the first stored contact row for Bob; findFirst returns null if setUp's fetch stored
     * nothing, and getStatus would then throw.
     */
    private int status() {
        return realm.where(ContactEntityRealm.class).equalTo("userId", bob.id).findFirst().getStatus();
    }

    /**
     * Presses the positive button of the most recent AlertDialog, used after actions that ask for
     * confirmation.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void addChatBlockUnblockRenameCallAndSpam() {
        final ProfileInfoActivity activity = Robolectric.buildActivity(ProfileInfoActivity.class,
                Intents.getContactInfoActivity(RuntimeEnvironment.getApplication(), "", bob.id)).setup().get();
        ProfileContactLayoutBinding screen = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // Buttons are picked by position in view order, so indices 0, 1, 2, 4 and 5 depend on the
        // layout's button order.
        List<ContactProfileButton> buttons = Views.all(screen.getRoot(), ContactProfileButton.class);
        // After the fetch the stored status is 1; the steps below move it to 2, 3, back to 2 and
        // finally to 6.
        assertEquals(1, status());

        buttons.get(0).performClick(); // add to contacts
        Backend.waitFor(() -> status() == 2);

        // The chat button only records an intent, whose room id must be Bob's id.
        buttons.get(1).performClick(); // chat
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(bob.id, chat.getStringExtra("ua.my.im.android.myua.EXTRA_ROOM_ID"));

        buttons.get(5).performClick(); // block, confirmed
        confirm();
        Backend.waitFor(() -> status() == 3);
        buttons.get(5).performClick(); // unblock
        Backend.waitFor(() -> status() == 2);

        // Chooses the edit menu item and runs posted work so the edit box becomes visible before
        // typing.
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, screen.editBox.getVisibility());
        // The name is typed into the first EditText inside the name field, and Save must store it
        // on the contact row.
        Views.all(screen.editName, android.widget.EditText.class).get(0).setText("Robert"); // typed
        screen.btnSave.performClick();
        Backend.waitFor(() -> { return "Robert".equals(realm.where(ContactEntityRealm.class).equalTo("userId", bob.id).findFirst().getName()); });

        // Permissions are granted just before the call, which then waits for SipHelper to report
        // an active call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        buttons.get(2).performClick(); // call
        Backend.waitFor(() -> SipHelper.isInCall());

        buttons.get(4).performClick(); // spam, confirmed: the screen closes
        confirm();
        // Spam must both finish the activity and store status 6.
        Backend.waitFor(() -> activity.isFinishing());
        Backend.waitFor(() -> status() == 6);
    }

    @Test
    public void aClosedProfileStopsFollowingTheContact() {
        ActivityController<ProfileInfoActivity> screen = Robolectric.buildActivity(ProfileInfoActivity.class,
                Intents.getContactInfoActivity(RuntimeEnvironment.getApplication(), "", bob.id)).setup();
        // Reads the contact entity the screen's view model shows, through reflection on the
        // activity's field.
        ContactEntityRealm shown = ReflectionHelpers.<ProfileContactViewModel>getField(screen.get(), "profileContactViewModel").getContactEntityRealm();
        // While the screen is alive, the entity has at least one listener registered.
        assertFalse(ReflectionHelpers.<List<?>>getField(shown, "listeners").isEmpty());
        // Drives the screen through pause, stop and destroy, after which every listener must have
        // been removed.
        screen.pause().stop().destroy();
        assertTrue(ReflectionHelpers.<List<?>>getField(shown, "listeners").isEmpty()); // the stand-in's listener list
    }
}
