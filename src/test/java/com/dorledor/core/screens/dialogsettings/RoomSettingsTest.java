/*
 * Tests the settings of a group room from the creator's side: renaming, adding and removing
 * members, handing admin over, leaving, and setting the room picture. Each test makes its room
 * through the app's own flow with newRoom, which stores the room's id in roomId for onServer.
 * onServer fetches the room as cid, and confirm presses a dialog's positive button and drains the
 * main looper. pick, remove and chooseAdmin drive the picker, a member row and the change-admin
 * screen.
 */
package com.dorledor.core.screens.dialogsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorledor.R;
import com.dorledor.core.helpers.amazon.AmazonClient;
import com.dorledor.core.screens.createchat.CreateChatActivity;
import com.dorledor.core.screens.crop.CroppingActivity;
import com.dorledor.core.screens.gallery.GalleryActivity;
import com.dorledor.core.screens.messaging.NewMessagingActivityMvvm;
import com.dorledor.core.screens.changeroomadmin.ChangeRoomAdminActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import support.Backend;
import support.MainScreen;
import support.MediaDevice;
import support.People;
import support.SocketHost;
import support.Views;
import ua.my.im.android.myua.objects.roster.Room;
import ua.my.im.android.myua.objects.roster.RoomEntity;
import ua.my.im.android.myua.objects.roster.RoomResp;

@RunWith(RobolectricTestRunner.class)
public class RoomSettingsTest {

    private Backend backend;
    private People bob, cid, dan;
    /**
     * Set on each newRoom call, so onServer(roomId) always reads the room made last.
     */
    private String roomId;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.signIn("+380501140001", "Ann");
        bob = People.create(backend, "+380501140002", "Bob");
        cid = People.create(backend, "+380501140003", "Cid");
        dan = People.create(backend, "+380501140004", "Dan");
        // Three contacts, so the create-chat list in newRoom has three rows.
        People.addToContacts(bob, cid, dan);
    }

    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        backend.stop();
    }

    /**
     * A room made as the app makes it: New chat with Bob and Cid, the room's chat screen, and its
     * settings opened from that screen's menu.
     */
    private ChatSettingsActivity newRoom() {
        CreateChatActivity create = Robolectric.buildActivity(CreateChatActivity.class).setup().get();
        final FragmentCreateGroupBinding page = DataBindingUtil.getBinding(((ViewPager) create.findViewById(R.id.viewpager)).getChildAt(0));
        // Waits for all three rows (Bob, Cid, Dan) before clicking the first two.
        Backend.waitFor(() -> Views.rows(page.listContacts) == 3);
        for (int row = 0; row < 2; row++) { // Bob, Cid
            ((ListItemContactMultiselectBinding) DataBindingUtil.getBinding(page.listContacts.getChildAt(row))).rootView.performClick();
        }
        page.fabDoneCreateGroup.performClick();
        // The created room's intent is read only after the create screen finishes.
        Backend.waitFor(create::isFinishing);
        Intent chat = shadowOf(create).getNextStartedActivity();
        roomId = chat.getStringExtra("ua.my.im.android.myua.EXTRA_ROOM_ID");
        // The intent the create screen started is replayed into the messaging screen for that
        // room.
        NewMessagingActivityMvvm screen = Robolectric.buildActivity(NewMessagingActivityMvvm.class, chat).setup().get();
        Backend.waitFor(() -> com.dorledor.core.websocket.OkhttpWebSocketService.websocketConnected.isSocketConnected());
        // The settings menu item starts ChatSettingsActivity for a result, and its intent builds
        // the screen returned.
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        ChatSettingsActivity activity = Robolectric.buildActivity(ChatSettingsActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        // Lays out the decor view, so the list rows exist and the isShown checks in the tests can
        // pass.
        MainScreen.layout(activity.getWindow().getDecorView());
        return activity;
    }

    /**
     * Fetches as cid; every call below runs while cid is still a member.
     */
    private RoomEntity onServer(String roomId) {
        Room get = new Room();
        get.room = new RoomEntity();
        get.room.id = roomId;
        return ((RoomResp) cid.send(get)).room;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the button's listener runs posted
    }

    /** Picks the contacts of these row numbers in the picker the activity started, and returns its result. */
    private static void pick(Activity activity, int rowCount, int row) {
        // The row is clicked only after exactly rowCount rows exist, so the index is valid.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        final Activity picker = Robolectric.buildActivity(PickContactActivity.class, started.intent).setup().get();
        final FragmentCreateGroupBinding list = Views.page(picker);
        Backend.waitFor(() -> Views.rows(list.listContacts) == rowCount);
        ((ListItemContactMultiselectBinding) DataBindingUtil.getBinding(list.listContacts.getChildAt(row))).rootView.performClick();
        list.fabDoneCreateGroup.performClick();
        // Waits until the picker finishes, so its result code and intent are set before they are
        // passed back.
        Backend.waitFor(() -> picker.isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void theCreatorManagesTheRoom() throws Exception {
        ChatSettingsActivity activity = newRoom();
        final FragmentRoomSettingsMvvmBinding settings = Views.page(activity);
        // One admin row, labelled with the creator's name and the "you" suffix.
        assertEquals(1, Views.rows(settings.adminsList));
        assertNotNull(MainScreen.shown(settings.adminsList, "Ann " + activity.getString(R.string.chat_settings_you_suffix)));
        // Both members, Bob and Cid, are listed, and in each row the child at index 2, the remove
        // control, is visible to the creator.
        assertEquals(2, Views.rows(settings.membersList));
        assertTrue(((ViewGroup) settings.membersList.getChildAt(0)).getChildAt(2).isShown()); // remove
        assertTrue(((ViewGroup) settings.membersList.getChildAt(1)).getChildAt(2).isShown());
        assertTrue(settings.reassignAdminButton.isShown());

        shadowOf(activity).clickMenuItem(R.id.action_edit);
        // Idling the looper lets the edit dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = Views.all(dialog.findViewById(R.id.edit_name), EditText.class).get(0);
        // A two-letter name is rejected: the dialog stays open and the field's layout shows the
        // validation error.
        name.setText("ab");
        dialog.findViewById(R.id.save_button).performClick();
        assertTrue(dialog.isShowing()); // too short
        assertEquals(activity.getString(R.string.informer_name_validation_failed),
                Views.all(dialog.findViewById(R.id.edit_name), TextInputLayout.class).get(0).getError().toString());
        // A four-letter name is accepted, and the server's topic becomes it.
        name.setText("Team");
        dialog.findViewById(R.id.save_button).performClick();
        Backend.waitFor(() -> "Team".equals(onServer(roomId).topic));

        settings.addUserButton.performClick();
        // The picker lists three rows, and row 2 is Dan.
        pick(activity, 3, 2); // Dan
        // Dan must appear both on the server and as a third row in the members list.
        Backend.waitFor(() -> onServer(roomId).members.contains(dan.id) && Views.rows(settings.membersList) == 3);

        // Row 0 is Bob, who must then drop out of the server's members.
        remove(settings, 0); // Bob
        Backend.waitFor(() -> !onServer(roomId).members.contains(bob.id));
    }

    /** Removes the member of this row through its remove control and the confirm dialog. */
    private static void remove(FragmentRoomSettingsMvvmBinding settings, int row) {
        ((ViewGroup) settings.membersList.getChildAt(row)).getChildAt(2).performClick();
        confirm();
    }

    /** Picks the member of this row as the new admin in the change-admin screen started with the intent. */
    private static ChangeRoomAdminActivity chooseAdmin(Intent started, int row) {
        // Builds the change-admin screen from the intent and waits for both names before clicking.
        final ChangeRoomAdminActivity change = Robolectric.buildActivity(ChangeRoomAdminActivity.class, started).setup().get();
        final FragmentCreateGroupBinding list = Views.page(change);
        Views.waitShown(change, "Bob", "Cid");
        ((ListItemContactMultiselectBinding) DataBindingUtil.getBinding(list.listContacts.getChildAt(row))).rootView.performClick();
        list.fabDoneCreateGroup.performClick();
        // The server's admins are read only after the screen finishes.
        Backend.waitFor(() -> change.isFinishing());
        return change;
    }

    @Test
    public void changeAdminThenLeaveAndDeleteWhenAlone() {
        final ChatSettingsActivity activity = newRoom();
        FragmentRoomSettingsMvvmBinding settings = Views.page(activity);
        settings.reassignAdminButton.performClick();
        // Reassign starts the change-admin screen with a plain start; row 0 is Bob.
        chooseAdmin(shadowOf(activity).getNextStartedActivity(), 0); // Bob
        // Bob is now the only admin.
        assertEquals(Arrays.asList(bob.id), onServer(roomId).admins);

        settings.quitGroup.performClick();
        // No longer admin, the creator leaves through a single confirm, and the screen finishes.
        confirm();
        Backend.waitFor(() -> activity.isFinishing());
        // The remaining members are Bob then Cid, in that order.
        assertEquals(Arrays.asList(bob.id, cid.id), onServer(roomId).members); // Ann left

        // A second room, where the signed-in user is again the admin.
        final ChatSettingsActivity last = newRoom();
        final FragmentRoomSettingsMvvmBinding alone = Views.page(last);
        // Row 0 is removed twice, waiting each time for the list to shrink, so the second removal
        // hits the member who remained.
        remove(alone, 0);
        Backend.waitFor(() -> Views.rows(alone.membersList) == 1);
        remove(alone, 0);
        Backend.waitFor(() -> Views.rows(alone.membersList) == 0);
        // With no members left, leaving finishes the screen without a change-admin step.
        alone.quitGroup.performClick();
        confirm();
        Backend.waitFor(() -> last.isFinishing());
    }

    @Test
    public void theAdminLeavingARoomWithMembersHandsAdminOverFirst() {
        final ChatSettingsActivity activity = newRoom();
        ((FragmentRoomSettingsMvvmBinding) Views.page(activity)).quitGroup.performClick();
        confirm();
        // Here leaving as admin, with members still in the room, starts the change-admin screen
        // for a result instead of finishing.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Row 1 is Cid.
        ChangeRoomAdminActivity change = chooseAdmin(started.intent, 1); // Cid
        RoomEntity room = onServer(roomId);
        assertEquals(Arrays.asList(cid.id), room.admins);
        assertEquals(Arrays.asList(bob.id, cid.id), room.members); // Ann left
        // Given the change-admin result, the settings screen finishes at once.
        shadowOf(activity).receiveResult(started.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedAndCroppedPictureUploadsToS3AndBecomesTheRoomPicture() {
        // Clearing the static client makes it be built again against this test's backend.
        ReflectionHelpers.setStaticField(AmazonClient.class, "amazonClient", null); // built for the server of its first use
        MediaDevice.install();
        // One picture in the Camera folder, so the gallery shows a single folder row.
        MediaDevice.add("Camera", "team.jpg");
        final ChatSettingsActivity activity = newRoom();
        activity.findViewById(R.id.fab).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // gallery
        // The gallery entry of the dialog starts GalleryActivity for a result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick.intent).setup().get();
        final RecyclerView images = (RecyclerView) gallery.findViewById(R.id.list);
        Backend.waitFor(() -> images.getAdapter().getItemCount() == 1);
        MediaDevice.click(images, 0, R.id.selector); // the folder
        // The first click opens the folder; the second click, at the same index, picks the picture
        // and starts cropping.
        MediaDevice.click(images, 0, 0); // the picture: to cropping
        Intent cropping = shadowOf(gallery).getNextStartedActivityForResult().intent;
        final CroppingActivity crop = Robolectric.buildActivity(CroppingActivity.class, cropping).setup().get();
        // The done item becomes visible only after the image has loaded.
        MediaDevice.waitFor(() -> shadowOf(crop).getOptionsMenu().findItem(R.id.action_done).isVisible());
        shadowOf(crop).clickMenuItem(R.id.action_done);
        MediaDevice.waitFor(crop::isFinishing);
        // Results pass back in order: crop to gallery, then gallery to settings, each with the
        // previous screen's code and intent.
        shadowOf(gallery).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        shadowOf(activity).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        MediaDevice.waitFor(() -> {
            // Started services run on each check so the upload can go ahead; the check passes once
            // the server's room picture is non-empty.
            MediaDevice.runStartedServices();
            return !android.text.TextUtils.isEmpty(onServer(roomId).picture);
        });
        final RoomEntity room = onServer(roomId);
        // The picture and thumbnail both start with the mock server's upload prefix; the message
        // argument prints the value if the check fails.
        assertTrue(room.picture, room.picture.startsWith(backend.server.url() + "/media-uploads/prod/"));
        assertTrue(room.thumbnail, room.thumbnail.startsWith(backend.server.url() + "/media-uploads/prod/"));
        // The app bar's view model must end up holding the same address as the server's picture.
        MediaDevice.waitFor(() -> activity.profileAppbarViewModel.avatarUrl.get() != null
                && room.picture.equals(activity.profileAppbarViewModel.avatarUrl.get().url)); // loaded from S3 and shown
    }
}
