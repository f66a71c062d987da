/*
 * Drives the new-chat screen against a local backend that is started fresh for each test. setUp
 * signs in one user and creates two more accounts, bob and cid, on that backend. Each test builds
 * CreateChatActivity through Robolectric and reaches the pages behind the view pager through their
 * data-binding objects. It then clicks rows and buttons and checks the toast, the started intent,
 * or the room as the server returns it to cid. The helper open waits until both contact names are
 * shown, so pick can click rows 0 and 1.
 */
package com.dorledor.core.screens.createchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorledor.R;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.screens.contacts.ContactsTabFragment;
import com.dorledor.core.screens.contacts.ContactsTabFragmentTest.PhoneBook;
import com.dorledor.core.screens.editprofile.ProfileCreateActivity;
import com.dorledor.core.websocket.OkhttpWebSocketService;
import com.dorledor.databinding.FragmentCreateGroupBinding;
import com.dorledor.databinding.ProfileCreateLayoutBinding;
import com.dorledor.databinding.ListItemContactMultiselectBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import support.Backend;
import support.MainScreen;
import support.SocketHost;
import support.Views;
import support.People;
import ua.my.im.android.myua.objects.roster.Room;
import ua.my.im.android.myua.objects.roster.RoomEntity;
import ua.my.im.android.myua.objects.roster.RoomResp;
import ua.my.im.android.myua.objects.roster.User;
import ua.my.im.android.myua.objects.roster.UserResp;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = "com.karumi.dexter") // its classes come without stack map frames
public class CreateChatActivityTest {

    /**
     * Started in setUp and stopped in tearDown, so each test sees only the signed-in user and the
     * two accounts made below.
     */
    private Backend backend;
    /**
     * Other accounts on the same backend; cid also fetches rooms from the server, which works once
     * cid is a member of the room.
     */
    private People bob, cid;

    @Before
    public void setUp() throws Exception {
        // The backend has to exist before signIn and People.create, because both act through it.
        backend = Backend.start();
        backend.signIn("+380501110001", "Ann");
        bob = People.create(backend, "+380501110002", "Bob");
        cid = People.create(backend, "+380501110003", "Cid");
    }

    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        backend.stop();
    }

    /**
     * Returns the binding of the contacts page only after both names are on screen, so row indexes
     * used afterwards point at laid-out children.
     */
    private FragmentCreateGroupBinding open(CreateChatActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Pager child 0 is the contacts page; child 1 is the public page, as the last test uses.
        final FragmentCreateGroupBinding page = DataBindingUtil.getBinding(pager.getChildAt(0));
        Views.waitShown(activity, "Bob", "Cid");
        return page;
    }

    /**
     * Counts rows among the list's current children; in these tests row 0 is Bob, which the
     * one-contact check below confirms through bob.id.
     */
    private static void pick(FragmentCreateGroupBinding page, int row) {
        ListItemContactMultiselectBinding item = DataBindingUtil.getBinding(page.listContacts.getChildAt(row));
        item.rootView.performClick();
    }

    @Test
    public void oneContactOpensAChatSeveralMakeARoomNoneShowsAToast() {
        People.addToContacts(bob, cid);
        final CreateChatActivity activity = Robolectric.buildActivity(CreateChatActivity.class).setup().get();
        FragmentCreateGroupBinding page = open(activity);
        // With nothing selected, done must not leave the screen; it only raises the toast asserted
        // next.
        page.fabDoneCreateGroup.performClick();
        assertEquals(activity.getString(R.string.informer_contact_select_friends_to_start), ShadowToast.getTextOfLatestToast());

        pick(page, 0);
        pick(page, 1);
        page.fabDoneCreateGroup.performClick();
        // With two picked, the activity finishes once the room exists, so the started intent is
        // read only after isFinishing turns true.
        Backend.waitFor(() -> activity.isFinishing());
        Intent room = shadowOf(activity).getNextStartedActivity();
        // Two picked contacts give room type 2; the room id extra is then used to look the room up
        // on the server.
        assertEquals(2, room.getIntExtra("ua.my.im.android.myua.EXTRA_ROOM_TYPE", 0));
        Room get = new Room();
        get.room = new RoomEntity();
        get.room.id = room.getStringExtra("ua.my.im.android.myua.EXTRA_ROOM_ID");
        // The room is fetched as cid; 3 members means the signed-in user plus both picked
        // contacts.
        assertEquals(3, ((RoomResp) cid.send(get)).room.members.size());

        // A second activity is built because the first one has already finished.
        CreateChatActivity again = Robolectric.buildActivity(CreateChatActivity.class).setup().get();
        page = open(again);
        pick(page, 0);
        page.fabDoneCreateGroup.performClick();
        // No wait comes before this read, and isFinishing is asserted right after, so the
        // one-contact path starts the chat and finishes within the click.
        Intent chat = shadowOf(again).getNextStartedActivity();
        // For a one-contact chat the room id extra is the other user's own id and the type is 1.
        assertEquals(bob.id, chat.getStringExtra("ua.my.im.android.myua.EXTRA_ROOM_ID"));
        assertEquals(1, chat.getIntExtra("ua.my.im.android.myua.EXTRA_ROOM_TYPE", 0));
        assertTrue(again.isFinishing());
    }

    @Test
    public void noContactsShowTheEmptyTextAndTheInviteLink() throws Exception {
        // Stored contacts and the fake phone-book rows are cleared, so the single entry added next
        // is a number no account was made for.
        People.dropStoredContacts();
        PhoneBook.rows.clear();
        PhoneBook.add("Zed", "+380501110009"); // the phone book holds no user of the app
        // Registers the PhoneBook provider under the contacts authority and grants read
        // permission, so the sync has a phone book to read.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        CreateChatActivity first = Robolectric.buildActivity(CreateChatActivity.class).setup().get();
        // Takes the first SwipeRefreshLayout under the pager and calls its private listener
        // through reflection, doing what a pull-to-refresh would.
        SwipeRefreshLayout swipe = Views.all(first.findViewById(R.id.viewpager), SwipeRefreshLayout.class).get(0);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh(); // the sync
        Backend.waitFor(() -> PreferenceHelper.getContactsSynced());
        // The activity is built anew after the sync so that its list loads the synced, empty
        // result.
        CreateChatActivity activity = Robolectric.buildActivity(CreateChatActivity.class).setup().get(); // opened again
        FragmentCreateGroupBinding page = DataBindingUtil.getBinding(((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0));
        Views.waitShown(activity, activity.getString(R.string.contacts_empty), activity.getString(R.string.contact_invite_to_radius));
        page.createChatIviteButton.performClick();
        // Idling the main looper runs the posted fragment change, after which the container holds
        // ContactsTabFragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ContactsTabFragment);
    }

    @Test
    public void thePublicPageCreatesAPublicProfile() throws Exception {
        ActivityController<CreateChatActivity> screen = Robolectric.buildActivity(CreateChatActivity.class).setup();
        // Waits for the websocket to connect before the public page is read.
        Backend.waitFor(() -> OkhttpWebSocketService.websocketConnected.isSocketConnected());
        ViewPager pager = (ViewPager) screen.get().findViewById(R.id.viewpager);
        // Pager child 1 is the public page.
        FragmentCreateGroupBinding publicPage = DataBindingUtil.getBinding(pager.getChildAt(1));
        assertEquals(View.VISIBLE, publicPage.publicUserEmpty.getVisibility()); // no public profile yet
        publicPage.createPublicProfileButton.performClick();
        // The create button starts ProfileCreateActivity for a result; that intent is replayed
        // into a real instance below.
        ShadowActivity.IntentForResult started = shadowOf(screen.get()).getNextStartedActivityForResult();
        ProfileCreateActivity profile = Robolectric.buildActivity(ProfileCreateActivity.class, started.intent).setup().get();
        ProfileCreateLayoutBinding form = DataBindingUtil.getBinding(((ViewGroup) profile.findViewById(android.R.id.content)).getChildAt(0));
        View name = form.editPublic;
        while (!name.hasOnClickListeners()) name = (View) name.getParent();
        name.performClick(); // the public name
        // The first EditText under editPublic receives the new public name.
        Views.all(form.editPublic, EditText.class).get(0).setText("Ann Public");
        shadowOf(profile).clickMenuItem(R.id.action_check);
        // After the check action the form later shows a view with the continue text; the test
        // waits for it and then clicks it.
        Backend.waitFor(() -> MainScreen.shown(form.getRoot(), profile.getString(R.string.common_continue_txt)) != null);
        MainScreen.shown(form.getRoot(), profile.getString(R.string.common_continue_txt)).performClick();
        assertTrue(profile.isFinishing());
        // A MainScreen pointed at this backend is used only to call the server as the signed-in
        // user.
        MainScreen ann = new MainScreen();
        ann.backend = backend;
        assertEquals("Ann Public", ((UserResp) ann.annCalls(new User())).publicUser.name);

        CreateChatActivity first = screen.get();
        // Passes the profile screen's result code back to the first screen, with no result intent.
        shadowOf(first).receiveResult(started.intent, shadowOf(profile).getResultCode(), null);
        // screen.get() then returns a new instance, while first keeps the old one for this
        // comparison.
        Backend.waitFor(() -> screen.get() != first); // the screen is made again
        final FragmentCreateGroupBinding again = DataBindingUtil.getBinding(((ViewPager) screen.get().findViewById(R.id.viewpager)).getChildAt(1));
        // The rebuilt public page hides its empty state once it knows the new public profile.
        Backend.waitFor(() -> again.publicUserEmpty.getVisibility() != View.VISIBLE);
    }
}
