/*
 * Exercises the settings screen of a one-to-one chat with bob. It mutes the chat, opens bob's
 * profile, and adds cid, which turns the chat into a three-member room. Then, on a fresh settings
 * screen, it blocks bob and marks him as spam. A Realm opened on the room configuration reads
 * bob's stored contact status, and tearDown closes it before stopping the backend.
 */
package com.dorledor.core.screens.dialogsettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.dorledor.R;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.contactprofile.ProfileInfoActivity;
import com.dorledor.core.screens.pickcontact.PickContactActivity;
import com.dorledor.databinding.FragmentChatSettingsMvvmBinding;
import com.dorledor.databinding.FragmentCreateGroupBinding;
import com.dorledor.databinding.ListItemContactMultiselectBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;
import support.Backend;
import support.People;
import support.Views;
import ua.my.im.android.myua.objects.roster.Room;
import ua.my.im.android.myua.objects.roster.RoomEntity;
import ua.my.im.android.myua.objects.roster.RoomResp;

@RunWith(RobolectricTestRunner.class)
public class ChatSettingsActivityTest {

    private Backend backend;
    private People bob, cid;
    /**
     * Opened in setUp and closed in tearDown; status() reads through it.
     */
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.signIn("+380501130001", "Ann");
        bob = People.create(backend, "+380501130002", "Bob");
        cid = People.create(backend, "+380501130003", "Cid");
        People.addToContacts(bob, cid);
        realm = Realm.getInstance(MyUaRealmHelper.getRoomConfiguration());
    }

    @After
    public void tearDown() throws Exception {
        realm.close();
        backend.stop();
    }

    /**
     * Uses bob's id as the room id and type 1, the same form the one-contact chat in
     * CreateChatActivityTest produces.
     */
    private ChatSettingsActivity open() {
        Intent intent = new Intent().putExtra("ua.my.im.android.myua.EXTRA_ROOM_ID", bob.id).putExtra("ua.my.im.android.myua.EXTRA_ROOM_TYPE", 1);
        return Robolectric.buildActivity(ChatSettingsActivity.class, intent).setup().get();
    }

    /**
     * Reads the status of the first stored contact whose userId is bob's id.
     */
    private int status() {
        return realm.where(ContactEntityRealm.class).equalTo("userId", bob.id).findFirst().getStatus();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void muteProfileGroupBlockAndSpam() {
        final ChatSettingsActivity activity = open();
        FragmentChatSettingsMvvmBinding screen = Views.page(activity);
        screen.chNotifications.performClick(); // mute
        // remote[0] holds the last value the callback reported and remote[1] says whether it has
        // reported at all; starting at true keeps an unanswered check from passing.
        final boolean[] remote = {true, false};
        Backend.waitFor(() -> {
            // Each check asks again and passes only once the server side reports notifications
            // off.
            PreferenceHelper.getReceiveNotificationForRoomRemote(1, bob.id, res -> { remote[0] = res; remote[1] = true; });
            return remote[1] && !remote[0];
        });

        screen.userCell.performClick();
        // Tapping the user cell starts ProfileInfoActivity.
        assertEquals(ProfileInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        screen.addUserButton.performClick();
        // Add user starts the contact picker for a result; its intent is replayed into a real
        // PickContactActivity.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        PickContactActivity picker = Robolectric.buildActivity(PickContactActivity.class, pick.intent).setup().get();
        final FragmentCreateGroupBinding list = Views.page(picker);
        // The list is measured and laid out on every check because a RecyclerView makes its rows
        // only on layout; the check passes at two rows.
        Backend.waitFor(() -> { list.listContacts.measure(1000, 1000); list.listContacts.layout(0, 0, 1000, 1000);
            return list.listContacts.getChildCount() == 2; });
        ((ListItemContactMultiselectBinding) DataBindingUtil.getBinding(list.listContacts.getChildAt(1))).rootView.performClick(); // Cid
        // After row 1, Cid, is picked, done must end the picker with RESULT_OK.
        list.fabDoneCreateGroup.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Given the picker's result, the settings screen makes the group and finishes, and the
        // group chat's intent is read afterwards.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Backend.waitFor(() -> activity.isFinishing());
        Intent group = shadowOf(activity).getNextStartedActivity();
        Room get = new Room();
        get.room = new RoomEntity();
        get.room.id = group.getStringExtra("ua.my.im.android.myua.EXTRA_ROOM_ID");
        // The new room has the signed-in user, bob and cid.
        assertEquals(3, ((RoomResp) cid.send(get)).room.members.size());

        // A fresh settings screen for the same one-to-one chat, because the first one finished.
        final ChatSettingsActivity again = open();
        screen = Views.page(again);
        screen.blockUserButton.performClick();
        confirm();
        // After blocking, bob's stored status is 3, as asserted.
        Backend.waitFor(() -> status() == 3);
        screen.markSpam.performClick();
        confirm();
        // After marking spam, the status is 6 and the screen finishes.
        Backend.waitFor(() -> status() == 6 && again.isFinishing());
    }
}
