/*
 * Tests the call history screen for one contact against a local backend. setUp signs in a user,
 * creates a second user as a contact, and feeds two call results through CallBroadcastReceiver,
 * then waits until both calls are stored for that contact. Each test opens ContactCallsActivity
 * with that contact's id in the "userId" extra and waits for the RecyclerView rows to bind. It
 * then checks the chat, call-back, row menu and delete actions. tearDown stops the SIP service,
 * which the first test starts, and then the backend.
 */
package com.dorledor.core.screens.callslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.CallLogRealm;
import com.dorledor.core.websocket.CallBroadcastReceiver;
import com.dorledor.databinding.LayoutContactCallsBinding;
import com.dorledor.databinding.ListItemContactCallBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import im.radius.android.voip.SipHelper;
import support.Backend;
import support.People;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class ContactCallsActivityTest {

    /**
     * Started and signed in by setUp and stopped by tearDown, so each test gets its own server
     * state.
     */
    private Backend backend;
    /**
     * The contact whose calls setUp records and whose id every test except the empty-list one
     * opens the screen with.
     */
    private People bob;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.signIn("+380501150001", "Ann");
        bob = People.create(backend, "+380501150002", "Bob");
        People.addToContacts(bob);
        // a new process has saved no call yet, so none of these counts as a repeat of an earlier test's
        ReflectionHelpers.setStaticField(CallBroadcastReceiver.class, "lastMilliseconds", 0L);
        // Both call times come from one reading of the clock, so they are exactly 60000 ms apart
        // (for example now-60000 and now) and are stored as two separate entries.
        long now = System.currentTimeMillis();
        for (long time : new long[]{now - 60000, now}) { // two calls, as the SIP service reports them
            // A new receiver is built for each intent, so only the static field reset above is
            // shared between the two deliveries.
            new CallBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("CALL_RESULT")
                    .putExtra("CALL_STATUS", 1).putExtra("CALL_USER", bob.id).putExtra("CALL_TIME", time));
        }
        // the calls are stored in the background, as the receiver does
        Backend.waitFor(() -> {
            // Looks up the call log row for this contact by user id; until it exists, or while it
            // holds fewer than two calls, the lambda returns false and waitFor keeps polling.
            CallLogRealm log = RadiusRealm.getRoomInstance().where(CallLogRealm.class).equalTo("userId", bob.id).findFirst();
            return log != null && log.getCallsList().size() == 2;
        });
    }

    @After
    public void tearDown() throws Exception {
        LinphoneService.stopService(RuntimeEnvironment.getApplication());
        backend.stop();
    }

    @Test
    public void listChatCallAndDelete() {
        ContactCallsActivity activity = Robolectric.buildActivity(ContactCallsActivity.class,
                new Intent().putExtra("userId", bob.id)).setup().get();
        // The layout's binding is taken from the first child of the content frame, which is the
        // view the activity inflated.
        LayoutContactCallsBinding screen = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        final RecyclerView calls = Views.all(screen.getRoot(), RecyclerView.class).get(0);
        // Rows are bound after the activity is set up, so the test waits for both stored calls to
        // show before touching any row.
        Backend.waitFor(() -> Views.rows(calls) == 2);

        // The floating button opens a chat; Robolectric only records the started intent, and the
        // test checks that its room id is the contact's id.
        screen.fab.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(bob.id, chat.getStringExtra("ua.my.im.android.myua.EXTRA_ROOM_ID"));

        // The SIP service is started here, before the call-back tap, and stopped again in
        // tearDown.
        LinphoneService.runService(RuntimeEnvironment.getApplication());
        // The first child of a row's root takes both gestures: a short tap calls back and a long
        // press opens the row menu that holds the delete button.
        ListItemContactCallBinding first = DataBindingUtil.getBinding(calls.getChildAt(0));
        ((ViewGroup) first.getRoot()).getChildAt(0).performClick(); // call back
        Backend.waitFor(() -> SipHelper.isInCall());

        ((ViewGroup) first.getRoot()).getChildAt(0).performLongClick();
        // Delete asks for confirmation, so the positive button of the latest dialog is pressed,
        // and the row count must drop from 2 to 1.
        first.deleteChatButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> Views.rows(calls) == 1);
    }

    @Test
    public void aLongPressClosesTheMenuOfTheCallBefore() {
        // Opened for the contact whose two calls setUp stored.
        RecyclerView calls = open(bob.id);
        Backend.waitFor(() -> Views.rows(calls) == 2);
        ListItemContactCallBinding first = DataBindingUtil.getBinding(calls.getChildAt(0));
        ListItemContactCallBinding second = DataBindingUtil.getBinding(calls.getChildAt(1));
        ((ViewGroup) first.getRoot()).getChildAt(0).performLongClick();
        ((ViewGroup) second.getRoot()).getChildAt(0).performLongClick();
        // Runs the view updates posted to the main looper so that isShown reflects both long
        // presses.
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the second row's menu must close the first row's menu, so only one delete button
        // is visible.
        assertFalse(first.deleteChatButton.isShown());
        assertTrue(second.deleteChatButton.isShown());
    }

    @Test
    public void aContactNeverCalledShowsAnEmptyList() throws Exception {
        // setUp fed calls for one contact only, so a newly created contact has no log and the list
        // must stay at zero rows.
        People carol = People.create(backend, "+380501150003", "Carol");
        People.addToContacts(carol);
        RecyclerView calls = open(carol.id);
        assertEquals(0, Views.rows(calls));
    }

    /**
     * Builds the screen for the given user id and returns the first RecyclerView under the
     * binding's root, the same lookup the first test does inline.
     */
    private RecyclerView open(String userId) {
        ContactCallsActivity activity = Robolectric.buildActivity(ContactCallsActivity.class,
                new Intent().putExtra("userId", userId)).setup().get();
        LayoutContactCallsBinding screen = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        return Views.all(screen.getRoot(), RecyclerView.class).get(0);
    }
}
