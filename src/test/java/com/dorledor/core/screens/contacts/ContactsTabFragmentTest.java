/*
 * Tests the contacts tab inside CreateChatActivity using a fake phone book registered as the
 * ContactsContract provider. The tab reads the phone book, uploads it, and lists both app users
 * and non-users. The test also checks search, pull-to-refresh, and that the tab listens for sync
 * events only while it is resumed. For a non-user, it opens the profile, whose invite button
 * starts a chooser around an SMS intent. PhoneBook's static rows outlive a test, so setUp clears
 * them before adding its own.
 */
package com.dorledor.core.screens.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorledor.R;
import com.dorledor.core.contacts.ContactsQuery;
import com.dorledor.core.screens.contactprofile.ProfileInfoActivity;
import com.dorledor.core.screens.createchat.CreateChatActivity;
import com.dorledor.databinding.FragmentCreateGroupBinding;
import com.dorledor.databinding.ListItemContactDepartmentsBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import support.Backend;
import support.MainScreen;
import support.People;
import support.Views;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.karumi.dexter") // its classes come without stack map frames
public class ContactsTabFragmentTest {

    /** The device's phone book: the ContactsContract provider, one phone row a contact. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates and the test see the same rows;
         * setUp clears it.
         */
        public static final List<Object[]> rows = new ArrayList<>();

        /**
         * The id is the list size plus one, so the first row gets 1 and the second 2. The values
         * must line up one for one with ContactsQuery.PROJECTION, because MatrixCursor.addRow
         * fills columns by position and throws when the lengths differ.
         */
        public static void add(String name, String phone) {
            rows.add(new Object[]{rows.size() + 1, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, name, phone, phone, "key-" + name, name});
        }

        public boolean onCreate() { return true; }
        /**
         * Ignores the projection, selection and sort order, and returns every row in the order it
         * was added.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(ContactsQuery.PROJECTION);
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }
        /**
         * The provider is only queried; the other operations do nothing.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Started and signed in by setUp, stopped by tearDown.
     */
    private Backend backend;
    /**
     * The phone book entry whose number matches this user, so he is listed as an app user.
     */
    private People bob;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.signIn("+380501170001", "Ann");
        bob = People.create(backend, "+380501170002", "Bob");
        PhoneBook.rows.clear();
        PhoneBook.add("Bob", "+380501170002");
        // Zed's number belongs to no account, so he is the non-user the test invites.
        PhoneBook.add("Zed", "+380501170009");
        // Registered under the contacts authority so the tab's content resolver queries reach
        // PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void uploadsSearchesRefreshesAndInvitesANonUser() throws Exception {
        ActivityController<CreateChatActivity> controller = Robolectric.buildActivity(CreateChatActivity.class).setup();
        CreateChatActivity activity = controller.get();
        // The first child of the view pager is the chats page, whose invite button switches to the
        // contacts tab.
        FragmentCreateGroupBinding chats = DataBindingUtil.getBinding(((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0));
        chats.createChatIviteButton.performClick(); // "invite": the contacts tab
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The fragment is looked up only after the main looper has run the transaction that adds
        // it.
        ContactsTabFragment tab = (ContactsTabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Object informer = ReflectionHelpers.getField(tab, "contactSyncInformer");
        controller.pause(); // the sync informer listens only while the tab is shown
        assertFalse(EventBus.getDefault().isRegistered(informer));
        controller.resume();
        // The field is read again after resume instead of reusing the paused instance.
        assertTrue(EventBus.getDefault().isRegistered(ReflectionHelpers.getField(tab, "contactSyncInformer")));
        ViewGroup page = (ViewGroup) ((ViewPager) tab.getView().findViewById(R.id.viewpager)).getChildAt(0);
        final RecyclerView list = Views.all(page, RecyclerView.class).get(0);
        // Both phone book entries are listed once the upload completes.
        Backend.waitFor(() -> Views.rows(list) == 2); // the phone book went up: Bob is a user, Zed is not

        // The query is applied directly through the tab's listener method; "Ze" leaves one row,
        // and an empty query restores both.
        tab.onQueryTextChange("Ze");
        Backend.waitFor(() -> Views.rows(list) == 1);
        tab.onQueryTextChange("");
        Backend.waitFor(() -> Views.rows(list) == 2);

        // The helper is built directly and given this test's backend only to reuse annAdds.
        MainScreen ann = new MainScreen(); // Ann adds Cid on another device; a pull fetches him
        ann.backend = backend;
        ann.annAdds(People.create(backend, "+380501170003", "Cid").id);
        // The refresh listener is called through reflection; the list grows to three with Cid
        // added on the server.
        SwipeRefreshLayout swipe = Views.all(page, SwipeRefreshLayout.class).get(0);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        Backend.waitFor(() -> Views.rows(list) == 3); // the phone book was sent already: nothing goes up again

        tab.onQueryTextChange("Zed");
        Backend.waitFor(() -> Views.rows(list) == 1);
        ((ListItemContactDepartmentsBinding) DataBindingUtil.getBinding(list.getChildAt(0))).rootView.performClick();
        // Robolectric only records the profile intent, so the test builds ProfileInfoActivity from
        // it.
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileInfoActivity.class.getName(), profile.getComponent().getClassName());
        ProfileInfoActivity zed = Robolectric.buildActivity(ProfileInfoActivity.class, profile).setup().get();
        // The invite button starts a chooser whose EXTRA_INTENT is the SMS intent; Uri.encode
        // turns "+" into "%2B", so the data string is "smsto:%2B..." followed by the digits, and
        // the body names the contact.
        zed.findViewById(R.id.fab).performClick(); // invite
        Intent chooser = shadowOf(zed).getNextStartedActivity();
        Intent sms = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("smsto:" + Uri.encode("+380501170009"), sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("Zed"));
    }
}
