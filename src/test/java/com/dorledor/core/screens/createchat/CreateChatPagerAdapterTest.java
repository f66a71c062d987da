/*
 * Checks that search text typed into the create-chat tab filters the contact list of the pager
 * adapter's first page. setUp clears stored contacts, then signs in and adds two contacts, so the
 * full list has exactly 2 rows. The test finds the tab fragment, feeds queries to its
 * onQueryTextChange, and reads row counts from adapter.getItem(0)'s list adapter.
 */
package com.dorledor.core.screens.createchat;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dorledor.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Backend;
import support.People;
import support.SocketHost;

@RunWith(RobolectricTestRunner.class)
public class CreateChatPagerAdapterTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Clearing first keeps contacts stored by earlier tests out of the count of 2.
        People.dropStoredContacts();
        backend = Backend.start();
        backend.signIn("+380501110001", "Ann");
        People.addToContacts(People.create(backend, "+380501110002", "Bob"), People.create(backend, "+380501110003", "Cid"));
    }

    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        backend.stop();
    }

    @Test
    public void searchFiltersThePagesAndAnEmptyQueryEndsIt() {
        CreateChatActivity activity = Robolectric.buildActivity(CreateChatActivity.class).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // The adapter is set on the pager later than setup, so the test waits for it.
        Backend.waitFor(() -> pager.getAdapter() != null);
        final CreateChatPagerAdapter adapter = (CreateChatPagerAdapter) pager.getAdapter();
        // Filtering before both contacts have loaded would make the counts below race the load.
        Backend.waitFor(() -> adapter.getItem(0).getCreateChatListAdapter().getItemCount() == 2);

        // "ci" leaves one row, and that row is Cid.
        tab(activity).onQueryTextChange("ci");
        assertEquals(1, adapter.getItem(0).getCreateChatListAdapter().getItemCount());
        assertEquals("Cid", adapter.getItem(0).getCreateChatListAdapter().filteredContacts.get(0).getName());

        // An empty query restores both rows.
        tab(activity).onQueryTextChange("");
        assertEquals(2, adapter.getItem(0).getCreateChatListAdapter().getItemCount());
    }

    /**
     * Returns the first CreateChatTabFragment among the activity's fragments; if there is none, it
     * throws AssertionError and the test fails.
     */
    private static CreateChatTabFragment tab(CreateChatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CreateChatTabFragment) {
                return (CreateChatTabFragment) fragment;
            }
        }
        throw new AssertionError("no create chat tab");
    }
}
