package com.dorledor.core.screens.contacts;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dorledor.R;
import com.dorledor.core.screens.createchat.CreateChatActivity;
import com.dorledor.core.screens.createchat.CreateChatPagerAdapter;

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
public class ContactsPagerAdapterTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        People.dropStoredContacts();
        backend = Backend.start();
        backend.signIn("+380501110001", "Ann");
        People.addToContacts(People.create(backend, "+380501110002", "Bob"), People.create(backend, "+380501110003", "Cid"));
    }

    @After
    public void tearDown() throws Exception {
        ContactsPagerAdapter.stop();
        SocketHost.close();
        backend.stop();
    }

    /** The contacts tab that the create-chat screen's invite button opens lists and searches the contacts. */
    @Test
    public void contactsTabListsAndSearchesTheContacts() {
        final CreateChatActivity activity = Robolectric.buildActivity(CreateChatActivity.class).setup().get();
        final ViewPager createPager = (ViewPager) activity.findViewById(R.id.viewpager);
        Backend.waitFor(() -> createPager.getAdapter() != null);
        ((CreateChatPagerAdapter) createPager.getAdapter()).getItem(0).getViewModel().getHandler().inviteToRadius();

        Backend.waitFor(() -> contactsTab(activity) != null && contactsTab(activity).getView() != null
                && ((ViewPager) contactsTab(activity).getView().findViewById(R.id.viewpager)).getAdapter() != null);
        ViewPager pager = (ViewPager) contactsTab(activity).getView().findViewById(R.id.viewpager);
        final ContactsPagerAdapter adapter = (ContactsPagerAdapter) pager.getAdapter();
        final RecyclerView list = (RecyclerView) adapter.getItem(0).getView().findViewById(R.id.list_contacts);
        Backend.waitFor(() -> { list.measure(1000, 1000); list.layout(0, 0, 1000, 1000); return list.getChildCount() == 2; });

        contactsTab(activity).onQueryTextChange("ci");
        assertEquals(1, list.getAdapter().getItemCount());

        contactsTab(activity).onQueryTextChange("");
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static ContactsTabFragment contactsTab(CreateChatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getClass() == ContactsTabFragment.class) {
                return (ContactsTabFragment) fragment;
            }
        }
        return null;
    }
}
