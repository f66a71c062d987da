/*
 * Tests the contacts tab of the main screen: grouping by department, pull-to-refresh, search, and
 * opening a profile. setUp adds two departments on the server, puts Bob in the first and a new
 * peer Carol in the second through "/id" updates, has Ann add both as contacts, marks the contacts
 * as synced, then opens the main screen on the contacts tab. tearDown closes the helper.
 */
package com.dorledor.core.screens.contacts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dorledor.R;
import com.dorledor.core.screens.contactprofile.ProfileInfoActivity;
import com.dorledor.databinding.ListItemContactDepartmentsBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import support.MainScreen;
import support.MessagingPeer;
import support.Views;
import ua.my.im.android.myua.objects.roster.UpdateUser;

@RunWith(RobolectricTestRunner.class)
public class ContactsListTest {
    /**
     * Helper for Ann's session and Bob's peer; opened in setUp with the contacts tab already
     * selected.
     */
    private MainScreen m;
    /**
     * Third user, placed in the second department, whose row the search and tap tests use.
     */
    private MessagingPeer carol;

    @Before
    public void setUp() throws Exception {
        m = MainScreen.signIn();
        m.backend.server.addDepartment("d1", "Sales");
        m.backend.server.addDepartment("d2", "Support");
        carol = MessagingPeer.signIn(m.backend.server, "+380501118003", "Carol");
        inDepartment(m.bob, "d1");
        inDepartment(carol, "d2");
        m.annAdds(m.bob.user.id);
        m.annAdds(carol.user.id);
        // the first sign-in's phone-book upload marks the contacts synced (ContactResolvedEvent)
        com.dorledor.core.helpers.PreferenceHelper.setContactsSynced();
        m.open();
        m.tab(R.id.navigation_contacts);
    }

    /**
     * Writes the department id into the peer's own user object, then sends that object, so the
     * peer's local copy and the server agree.
     */
    private static void inDepartment(MessagingPeer peer, String departmentId) throws Exception {
        UpdateUser update = new UpdateUser();
        update.user = peer.user;
        update.user.departmentId = departmentId;
        peer.call("/id", update);
    }

    @After
    public void tearDown() throws Exception { m.close(); }

    @Test
    public void listsContactsByDepartment() throws Exception {
        // Compares the rows' on-screen Y positions: Bob's row must sit above Carol's, and the
        // Sales header above Support.
        assertTrue(MainScreen.screenY(m.waitShown("Bob")) < MainScreen.screenY(m.waitShown("Carol")));
        assertTrue(MainScreen.screenY(m.waitShown("Sales")) < MainScreen.screenY(m.waitShown("Support")));
    }

    @Test
    public void pullToRefreshFetchesContacts() throws Exception {
        m.waitShown("Carol");
        // Dave is added only after the list has loaded, so he can appear only through the refresh.
        MessagingPeer dave = MessagingPeer.signIn(m.backend.server, "+380501118004", "Dave");
        m.annAdds(dave.user.id);
        SwipeRefreshLayout swipe = Views.all(m.controller.get().findViewById(R.id.content), SwipeRefreshLayout.class).get(0);
        // The refresh listener is called directly through reflection instead of simulating a
        // swipe.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        m.waitShown("Dave");
    }

    @Test
    public void searchFiltersContacts() {
        m.waitShown("Carol");
        m.searchFindsCarolAlone();
    }

    @Test
    public void tappingAContactOpensItsProfile() {
        // Tapping a row only records an intent for ProfileInfoActivity, carrying Carol's id under
        // the contact-id key.
        m.<ListItemContactDepartmentsBinding>row("Carol").rootView.performClick();
        Intent next = shadowOf(m.controller.get()).getNextStartedActivity();
        assertEquals(ProfileInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(carol.user.id, next.getStringExtra("ua.my.im.android.myua.EXTRA_CONTACT_USER_ID"));
    }
}
