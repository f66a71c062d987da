/*
 * Tests that store roster contacts through RealmContactHelper into the room Realm and read them
 * back the way the app does: as a caller lookup by phone number, and as the order of the contacts
 * list adapter. setUp opens a Realm on the room configuration and deletes every
 * ContactEntityRealm, so each test starts with no contacts; tearDown closes that instance. The
 * helper writes asynchronously and reports through ObjectsUpdatedCallback. The static flag and
 * await turn that report into a blocking wait, and RealmRoomHelperTest imports both.
 */
package com.dorledor.core.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.screens.contacts.ContactsListViewModel;
import com.dorledor.core.screens.contacts.ContactsRepository;
import com.dorledor.core.screens.contacts.DepartmentsContactsAdapter;
import com.dorledor.core.screens.listeners.ObjectsUpdatedCallback;

import io.realm.Realm;

import im.radius.android.voip.SipHelper;
import im.radius.android.voip.objects.UserEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ua.my.im.android.myua.objects.roster.ContactEntity;
import ua.my.im.android.myua.objects.roster.ContactsResp;

@RunWith(RobolectricTestRunner.class)
public class RealmContactHelperTest {

    /**
     * Opened in setUp only to run the clearing transaction, and closed in tearDown.
     */
    private Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getInstance(RadiusRealm.getRoomConfiguration());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                // Contacts left by an earlier test would otherwise match the phone lookup or take
                // places in the expected list order.
                r.where(ContactEntityRealm.class).findAll().deleteAllFromRealm();
            }
        });
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /**
     * Polls for up to 5000 ms. Each round idles the Robolectric main looper so that callbacks
     * posted to it can run, then sleeps 5 ms. If the flag is still false at the deadline, the test
     * fails with "callback not called".
     */
    static void await(boolean[] done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("callback not called", done[0]);
    }

    /**
     * The one-element array is a mutable holder that the anonymous callback can set through an
     * effectively final reference. The success argument is ignored, so a failed write also ends
     * the wait, and it is left to the test's assertions to catch.
     */
    static ObjectsUpdatedCallback flag(final boolean[] done) {
        return new ObjectsUpdatedCallback() {
            @Override
            public void objectsUpdated(boolean success) {
                done[0] = true;
            }
        };
    }

    /**
     * Every contact gets profileType 1 and status 2. A null userId makes an unregistered contact,
     * and the department may be null. The phones are copied into a mutable ArrayList.
     */
    private static ContactEntity contact(String id, String userId, String name, String department, String... phones) {
        ContactEntity c = new ContactEntity();
        c.id = id;
        c.userId = userId;
        c.name = name;
        c.profileType = 1;
        c.status = 2;
        c.departmentId = department;
        c.phone = new ArrayList<>(Arrays.asList(phones));
        return c;
    }

    @Test
    public void aContactIsFoundByAnyOfItsPhoneNumbers() throws InterruptedException {
        boolean[] done = {false};
        // Anna is stored with two numbers, and the lookup below uses the second one, so a match on
        // the first number alone would not pass.
        RealmContactHelper.addContact(contact("c1", "u1", "Anna", null, "+380501111111", "+380502222222"), flag(done));
        await(done);

        // as an incoming call looks up its caller
        UserEntity caller = SipHelper.getTransmitter().getUserEntity("+380502222222");
        assertEquals("u1", caller.getId());
        assertEquals("Anna", caller.getName());
    }

    @Test
    public void contactsListShowsTheUsersDepartmentFirstAndRegisteredContactsByName() throws InterruptedException {
        // This is a static field and keeps this value after the test. It names the user's own
        // department, whose contacts come first.
        ProfileRealm.DEPARTMENT_ID = "sales";
        ContactsResp resp = new ContactsResp();
        // Worked order: sales is the user's department, so it comes first, with registered bob and
        // Dora by name ignoring case ("bob" before "Dora"), then unregistered Carl. Dev follows,
        // with registered anna, then unregistered Eve.
        resp.contacts = new ArrayList<>(Arrays.asList(
                contact("c1", "u1", "Dora", "sales"),
                contact("c2", "u2", "anna", "dev"),
                contact("c3", null, "Carl", "sales"),
                contact("c4", "u3", "bob", "sales"),
                contact("c5", null, "Eve", "dev")));
        boolean[] done = {false};
        RealmContactHelper.addContacts(resp, flag(done));
        await(done);

        ContactsRepository repository = new ContactsRepository();
        DepartmentsContactsAdapter adapter = new DepartmentsContactsAdapter(new ContactsListViewModel(), repository);
        // the user's department first, then by department id; in each, registered first, each part by name
        assertEquals(Arrays.asList("bob", "Dora", "Carl", "anna", "Eve"), names(adapter.filteredContacts));
        repository.stop();
    }

    /**
     * Reduces the adapter's list to display names, so the assertion compares order only.
     */
    private static List<String> names(List<ContactEntityRealm> contacts) {
        List<String> names = new ArrayList<>();
        for (ContactEntityRealm c : contacts) {
            names.add(c.getName());
        }
        return names;
    }
}
