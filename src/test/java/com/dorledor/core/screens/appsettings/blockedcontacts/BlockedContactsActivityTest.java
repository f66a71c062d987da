/*
 * Tests the blocked contacts screen against a test backend. setUp signs in Ann, creates Bob and
 * Cid, adds them to contacts and blocks both through ContactsCaller. The test waits for two rows,
 * taps the first and checks that the profile started for it carries Bob's id. It then unblocks Bob
 * through the API and waits for the open list to drop to one row without being reopened.
 */
package com.dorledor.core.screens.appsettings.blockedcontacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorledor.R;
import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.screens.listeners.BaseCallerCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Backend;
import support.People;
import support.Views;
import ua.my.im.android.myua.objects.roster.ErrorResp;

@RunWith(RobolectricTestRunner.class)
public class BlockedContactsActivityTest {

    private Backend backend;
    /**
     * People created on the backend in setUp. Their ids are used to block them and to check the
     * opened profile.
     */
    private People bob, cid;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.signIn("+380501160001", "Ann");
        bob = People.create(backend, "+380501160002", "Bob");
        cid = People.create(backend, "+380501160003", "Cid");
        People.addToContacts(bob, cid);
        block(bob, true);
        block(cid, true);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Turns the asynchronous block or unblock call into a wait. Only success sets the flag, so an
     * error does not end the wait early.
     */
    private static void block(People who, boolean block) {
        final boolean[] done = {false};
        BaseCallerCallback callback = new BaseCallerCallback() {
            public void success() { done[0] = true; }
            public void error(ErrorResp e) { }
        };
        if (block) ContactsCaller.blockContact(RuntimeEnvironment.getApplication(), who.id, callback);
        else ContactsCaller.unblockContact(RuntimeEnvironment.getApplication(), who.id, callback);
        Backend.waitFor(() -> done[0]);
    }

    @Test
    public void listsTheBlockedAndOpensTheirProfiles() {
        BlockedContactsActivity activity = Robolectric.buildActivity(BlockedContactsActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_contacts);
        // Rows load asynchronously, so the count is polled instead of read once.
        Backend.waitFor(() -> Views.rows(list) == 2);

        // The assertion below expects the first row to be Bob.
        list.getChildAt(0).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(bob.id, profile.getStringExtra("ua.my.im.android.myua.EXTRA_CONTACT_USER_ID"));

        block(bob, false); // unblocked elsewhere: the list follows
        Backend.waitFor(() -> Views.rows(list) == 1);
    }
}
