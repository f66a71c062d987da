package com.dorledor.core.screens.dialogsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorledor.R;
import com.dorledor.asn.Ref;
import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.api.callers.ContactsCaller;
import com.dorledor.core.screens.changeroomadmin.ChangeRoomAdminActivity;
import com.dorledor.core.screens.listeners.BaseCallerCallback;
import com.dorledor.core.screens.listeners.RoomChangedCallback;
import com.dorledor.core.screens.pickcontact.PickContactActivity;
import com.dorledor.databinding.FragmentCreateGroupBinding;
import com.dorledor.databinding.FragmentRoomSettingsMvvmBinding;
import com.dorledor.databinding.ListItemContactMultiselectBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.Backend;
import support.People;
import support.SocketHost;
import support.Views;
import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.Room;
import ua.my.im.android.myua.objects.roster.RoomEntity;
import ua.my.im.android.myua.objects.roster.RoomResp;

@RunWith(RobolectricTestRunner.class)
public class RoomSettingsTest {

    private Backend backend;
    private People bob, cid, dan;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.signIn("+380501140001", "Ann");
        bob = People.create(backend, "+380501140002", "Bob");
        cid = People.create(backend, "+380501140003", "Cid");
        dan = People.create(backend, "+380501140004", "Dan");
        People.addToContacts(bob, cid, dan);
    }

    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        backend.stop();
    }

    /**
     * A room made through the app, as the create-chat screen makes it, its stored chat update and
     * its members' contacts, which the room's chat screen loads before its settings are opened.
     */
    private static String room(People... members) {
        Room room = new Room();
        room.ref = Ref.getRef();
        room.room = new RoomEntity();
        room.room.members = new ArrayList<>();
        for (People p : members) room.room.members.add(p.id);
        room.room.admins = new ArrayList<>();
        final String[] id = {null, null};
        ChatUpdatesCaller.createGroup(room, new RoomChangedCallback() {
            public void created(RosterObject result) {
                id[0] = ((RoomResp) result).room.id;
                ContactsCaller.getContactsByUserIds(((RoomResp) result).room.members, new BaseCallerCallback() {
                    public void success() {
                        ChatUpdatesCaller.getChatUpdateById(id[0], 2, 1, new BaseCallerCallback() {
                            public void success() { id[1] = id[0]; }
                            public void error(ErrorResp e) { }
                        });
                    }
                    public void error(ErrorResp e) { }
                });
            }
            public void error(ErrorResp e) { }
        });
        Backend.waitFor(() -> id[1] != null);
        return id[1];
    }

    private RoomEntity onServer(String roomId) {
        Room get = new Room();
        get.room = new RoomEntity();
        get.room.id = roomId;
        return ((RoomResp) cid.send(get)).room;
    }

    private static ChatSettingsActivity open(String roomId) {
        Intent intent = new Intent().putExtra("ua.my.im.android.myua.EXTRA_ROOM_ID", roomId).putExtra("ua.my.im.android.myua.EXTRA_ROOM_TYPE", 2);
        ChatSettingsActivity activity = Robolectric.buildActivity(ChatSettingsActivity.class, intent).setup().get();
        Backend.waitFor(() -> com.dorledor.core.websocket.OkhttpWebSocketService.websocketConnected.isSocketConnected());
        return activity;
    }

    private static int rows(final RecyclerView list) {
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list.getChildCount();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks the contacts of these row numbers in the picker the activity started, and returns its result. */
    private static void pick(Activity activity, int rowCount, int row) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        final Activity picker = Robolectric.buildActivity(PickContactActivity.class, started.intent).setup().get();
        final FragmentCreateGroupBinding list = Views.page(picker);
        Backend.waitFor(() -> rows(list.listContacts) == rowCount);
        ((ListItemContactMultiselectBinding) DataBindingUtil.getBinding(list.listContacts.getChildAt(row))).rootView.performClick();
        list.fabDoneCreateGroup.performClick();
        Backend.waitFor(() -> picker.isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void membersRenameAddAndRemove() throws Exception {
        final String roomId = room(bob, cid);
        ChatSettingsActivity activity = open(roomId);
        final FragmentRoomSettingsMvvmBinding settings = Views.page(activity);
        assertEquals(1, rows(settings.adminsList));
        assertEquals(2, rows(settings.membersList));

        shadowOf(activity).clickMenuItem(R.id.action_edit);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = Views.all(dialog.findViewById(R.id.edit_name), EditText.class).get(0);
        name.setText("ab");
        dialog.findViewById(R.id.save_button).performClick();
        assertTrue(dialog.isShowing()); // too short
        assertEquals(activity.getString(R.string.informer_name_validation_failed),
                Views.all(dialog.findViewById(R.id.edit_name), TextInputLayout.class).get(0).getError().toString());
        name.setText("Team");
        dialog.findViewById(R.id.save_button).performClick();
        Backend.waitFor(() -> "Team".equals(onServer(roomId).topic));

        settings.addUserButton.performClick();
        pick(activity, 3, 2); // Dan
        Backend.waitFor(() -> onServer(roomId).members.contains(dan.id) && rows(settings.membersList) == 3);

        ViewGroup bobRow = (ViewGroup) settings.membersList.getChildAt(0);
        bobRow.getChildAt(2).performClick(); // remove
        confirm();
        Backend.waitFor(() -> !onServer(roomId).members.contains(bob.id));
    }

    @Test
    public void changeAdminThenLeaveAndDeleteWhenAlone() {
        final String roomId = room(bob, cid);
        final ChatSettingsActivity activity = open(roomId);
        FragmentRoomSettingsMvvmBinding settings = Views.page(activity);
        settings.reassignAdminButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        final ChangeRoomAdminActivity change = Robolectric.buildActivity(ChangeRoomAdminActivity.class, started).setup().get();
        final FragmentCreateGroupBinding list = Views.page(change);
        Backend.waitFor(() -> rows(list.listContacts) == 2);
        ((ListItemContactMultiselectBinding) DataBindingUtil.getBinding(list.listContacts.getChildAt(0))).rootView.performClick(); // Bob
        list.fabDoneCreateGroup.performClick();
        Backend.waitFor(() -> change.isFinishing());
        assertEquals(Arrays.asList(bob.id), onServer(roomId).admins);

        settings.quitGroup.performClick();
        confirm();
        Backend.waitFor(() -> activity.isFinishing());
        assertEquals(Arrays.asList(bob.id, cid.id), onServer(roomId).members); // Ann left

        final String alone = room();
        final ChatSettingsActivity last = open(alone);
        ((FragmentRoomSettingsMvvmBinding) Views.page(last)).quitGroup.performClick();
        confirm();
        Backend.waitFor(() -> last.isFinishing());
    }
}
