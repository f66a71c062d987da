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
import com.dorledor.core.helpers.amazon.AmazonClient;
import com.dorledor.core.screens.crop.CroppingActivity;
import com.dorledor.core.screens.gallery.GalleryActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.Backend;
import support.MediaDevice;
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

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the button's listener runs posted
    }

    /** Picks the contacts of these row numbers in the picker the activity started, and returns its result. */
    private static void pick(Activity activity, int rowCount, int row) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        final Activity picker = Robolectric.buildActivity(PickContactActivity.class, started.intent).setup().get();
        final FragmentCreateGroupBinding list = Views.page(picker);
        Backend.waitFor(() -> Views.rows(list.listContacts) == rowCount);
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
        assertEquals(1, Views.rows(settings.adminsList));
        assertEquals(2, Views.rows(settings.membersList));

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
        Backend.waitFor(() -> onServer(roomId).members.contains(dan.id) && Views.rows(settings.membersList) == 3);

        ViewGroup bobRow = (ViewGroup) settings.membersList.getChildAt(0);
        bobRow.getChildAt(2).performClick(); // remove
        confirm();
        Backend.waitFor(() -> !onServer(roomId).members.contains(bob.id));
    }

    /** Picks the member of this row as the new admin in the change-admin screen started with the intent. */
    private static ChangeRoomAdminActivity chooseAdmin(Intent started, int row) {
        final ChangeRoomAdminActivity change = Robolectric.buildActivity(ChangeRoomAdminActivity.class, started).setup().get();
        final FragmentCreateGroupBinding list = Views.page(change);
        Backend.waitFor(() -> Views.rows(list.listContacts) == 2);
        ((ListItemContactMultiselectBinding) DataBindingUtil.getBinding(list.listContacts.getChildAt(row))).rootView.performClick();
        list.fabDoneCreateGroup.performClick();
        Backend.waitFor(() -> change.isFinishing());
        return change;
    }

    @Test
    public void changeAdminThenLeaveAndDeleteWhenAlone() {
        final String roomId = room(bob, cid);
        final ChatSettingsActivity activity = open(roomId);
        FragmentRoomSettingsMvvmBinding settings = Views.page(activity);
        settings.reassignAdminButton.performClick();
        chooseAdmin(shadowOf(activity).getNextStartedActivity(), 0); // Bob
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

    @Test
    public void theAdminLeavingARoomWithMembersHandsAdminOverFirst() {
        final String roomId = room(bob, cid);
        final ChatSettingsActivity activity = open(roomId);
        ((FragmentRoomSettingsMvvmBinding) Views.page(activity)).quitGroup.performClick();
        confirm();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ChangeRoomAdminActivity change = chooseAdmin(started.intent, 1); // Cid
        RoomEntity room = onServer(roomId);
        assertEquals(Arrays.asList(cid.id), room.admins);
        assertEquals(Arrays.asList(bob.id, cid.id), room.members); // Ann left
        shadowOf(activity).receiveResult(started.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedAndCroppedPictureUploadsToS3AndBecomesTheRoomPicture() {
        ReflectionHelpers.setStaticField(AmazonClient.class, "amazonClient", null); // built for the server of its first use
        MediaDevice.install();
        MediaDevice.add("Camera", "team.jpg");
        final String roomId = room(bob, cid);
        final ChatSettingsActivity activity = open(roomId);
        activity.findViewById(R.id.fab).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // gallery
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick.intent).setup().get();
        final RecyclerView images = (RecyclerView) gallery.findViewById(R.id.list);
        Backend.waitFor(() -> images.getAdapter().getItemCount() == 1);
        MediaDevice.click(images, 0, R.id.selector); // the folder
        MediaDevice.click(images, 0, 0); // the picture: to cropping
        Intent cropping = shadowOf(gallery).getNextStartedActivityForResult().intent;
        final CroppingActivity crop = Robolectric.buildActivity(CroppingActivity.class, cropping).setup().get();
        MediaDevice.waitFor(() -> shadowOf(crop).getOptionsMenu().findItem(R.id.action_done).isVisible());
        shadowOf(crop).clickMenuItem(R.id.action_done);
        MediaDevice.waitFor(crop::isFinishing);
        shadowOf(gallery).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        shadowOf(activity).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        MediaDevice.waitFor(() -> {
            MediaDevice.runStartedServices();
            return !android.text.TextUtils.isEmpty(onServer(roomId).picture);
        });
        final RoomEntity room = onServer(roomId);
        assertTrue(room.picture, room.picture.startsWith(backend.server.url() + "/media-uploads/prod/"));
        assertTrue(room.thumbnail, room.thumbnail.startsWith(backend.server.url() + "/media-uploads/prod/"));
        MediaDevice.waitFor(() -> activity.profileAppbarViewModel.avatarUrl.get() != null
                && room.picture.equals(activity.profileAppbarViewModel.avatarUrl.get().url)); // loaded from S3 and shown
    }
}
