/*
 * Tests the calls tab of the main screen. setUp signs in through MainScreen with Bob and Carol,
 * and has Ann add both and open the main screen. It waits until both contacts are stored, then
 * broadcasts an ended call with Bob and, more than a second later, one with Carol. It waits for
 * two CallLogRealm entries and switches to the calls tab. The tests check newest-first order,
 * search, that tapping an avatar opens ContactCallsActivity with the user's id, and deleting one
 * entry.
 */
package com.dorledor.core.screens.callslist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorledor.R;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.CallLogRealm;
import com.dorledor.databinding.ListItemCallBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import im.radius.android.voip.events.CallResult;
import support.Backend;
import support.MainScreen;
import support.MessagingPeer;

@RunWith(RobolectricTestRunner.class)
public class CallsListTest {
    private MainScreen m;
    /**
     * A second peer besides Bob, so the list has two calls to order, filter and delete from.
     */
    private MessagingPeer carol;

    @Before
    public void setUp() throws Exception {
        m = MainScreen.signIn();
        carol = MessagingPeer.signIn(m.backend.server, "+380501118003", "Carol");
        m.annAdds(m.bob.user.id);
        m.annAdds(carol.user.id);
        m.open();
        Backend.waitFor(() -> RadiusRealm.getRoomInstance().where(com.dorledor.core.realm.objects.ContactEntityRealm.class).findAll().size() >= 2);
        // each ended call is logged as the call engine reports it; results within a second of the last are dropped
        Thread.sleep(1100);
        CallResult.sendBroadcast(RuntimeEnvironment.getApplication(), 0, m.bob.user.id);
        // The second gap keeps Carol's result from being dropped and makes it the newer call.
        Thread.sleep(1100);
        CallResult.sendBroadcast(RuntimeEnvironment.getApplication(), 0, carol.user.id);
        Backend.waitFor(() -> RadiusRealm.getRoomInstance().where(CallLogRealm.class).findAll().size() == 2);
        m.tab(R.id.navigation_calls);
    }

    @After
    public void tearDown() throws Exception { m.close(); }

    @Test
    public void listsTheCallLogNewestFirst() {
        // A smaller screen Y is higher on the screen, so Carol, the newer call, must be above Bob.
        assertTrue(MainScreen.screenY(m.waitShown("Carol")) < MainScreen.screenY(m.waitShown("Bob")));
    }

    @Test
    public void searchFiltersCalls() {
        m.waitShown("Bob");
        m.searchFindsCarolAlone();
    }

    @Test
    public void tappingAContactOpensItsCalls() {
        m.<ListItemCallBinding>row("Bob").chatAvatar.performClick();
        Intent next = shadowOf(m.controller.get()).getNextStartedActivity();
        assertEquals(ContactCallsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(m.bob.user.id, next.getStringExtra("userId"));
    }

    @Test
    public void deletesAnEntry() {
        ListItemCallBinding row = m.row("Bob");
        // The long click must be handled before the row's delete button can be used.
        assertTrue(row.itemContentView.performLongClick());
        row.deleteChatButton.performClick();
        m.confirm();
        // Carol must still be shown, so the delete removed only Bob's entry.
        m.waitGone("Bob");
        m.waitShown("Carol");
    }
}
