/*
 * Checks the chat screen end to end against the backend. It covers loading history and older
 * pages, sending and resending text, and the typing, seen and online indicators. It also covers
 * drafts, the different chat kinds, the options menu, the banner for a stranger who wrote first,
 * and the long-press sheet. Bob is a second connected client who sends messages, and the tests
 * read his last received event of each type. Each test opens the chat with open(id, title, feed
 * type), drives views or view models, and waits on conditions with Backend.waitFor.
 */
package com.dorledor.core.screens.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.screens.dialogsettings.ChatSettingsActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneManager;
import org.linphone.LinphoneService;
import org.linphone.LinphoneUtils;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import support.Backend;
import support.People;
import ua.my.im.android.myua.objects.roster.BlockContact;
import ua.my.im.android.myua.objects.roster.DeleteMessage;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.MessageReceived;
import ua.my.im.android.myua.objects.roster.MessageResp;
import ua.my.im.android.myua.objects.roster.Pointer;
import ua.my.im.android.myua.objects.roster.Room;
import ua.my.im.android.myua.objects.roster.RoomEntity;
import ua.my.im.android.myua.objects.roster.RoomResp;
import ua.my.im.android.myua.objects.roster.Typing;
import ua.my.im.android.myua.objects.roster.UnBlockContact;

@RunWith(RobolectricTestRunner.class)
public class MessagingScreenTest extends MessagingTestBase {

    @Test
    public void messagesLoadOnOpen() throws Exception {
        bobSends(1, ann.user.id, "hello Ann");
        open(bob.user.id, "Bob", 1);
        // The loaded message carries Bob as its origin.
        assertEquals(bob.user.id, row("hello Ann").getOrigin());
        waitShown("hello Ann");
        Backend.waitFor(() -> !screen.container.emptyView.isShown()); // no empty-chat text over the history
    }

    @Test
    public void theEmptyChatTextShowsUntilTheFirstMessageIsSent() {
        open(bob.user.id, "Bob", 1);
        assertTrue(screen.container.emptyView.isShown());
        send("hello Bob");
        waitShown("hello Bob");
        Backend.waitFor(() -> !screen.container.emptyView.isShown());
    }

    @Test
    public void pullToRefreshLoadsOlderMessages() throws Exception {
        // Sends 55 messages, m0 to m54. The first load holds the latest 50, m5 to m54, so m4 is
        // absent until older messages load.
        for (int i = 0; i < 55; i++) bobSends(1, ann.user.id, "m" + i);
        open(bob.user.id, "Bob", 1);
        Backend.waitFor(() -> adapter().getItemCount() == 50);
        assertFalse(has("m4"));
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(screen.container.content, "mListener")).onRefresh();
        Backend.waitFor(() -> adapter().getItemCount() == 55);
        // After the refresh, the oldest message, m0, comes first.
        assertEquals("m0", adapter().getMessages().get(0).getPayload());
    }

    @Test
    public void sentTextReachesBobAndIsMarkedSent() throws Exception {
        // Bob writes first and the chats are synced before Ann opens the chat.
        bobSends(1, ann.user.id, "hi");
        syncChats();
        open(bob.user.id, "Bob", 1);
        send("hi Bob");
        Backend.waitFor(() -> bob.last(MessageReceived.class) != null);
        assertEquals("hi Bob", bob.last(MessageReceived.class).message.payload);
        // The row's id becomes the id Bob received once the send is confirmed; only then is the
        // not-sent flag checked.
        Backend.waitFor(() -> bob.last(MessageReceived.class).message.id.equals(row("hi Bob").getId()));
        assertFalse(row("hi Bob").isNotSent());
        // Sending clears the input box.
        assertEquals("", screen.container.editTextSendMessage.getEditText().getText().toString());
    }

    @Test
    public void incomingMessageAppearsLiveAndIsMarkedSeen() throws Exception {
        open(bob.user.id, "Bob", 1);
        // The message's created time is what the seen pointer Bob gets must carry.
        long created = bobSends(1, ann.user.id, "are you there?").message.created;
        waitShown("are you there?");
        Backend.waitFor(() -> bob.last(Pointer.class) != null && bob.last(Pointer.class).seen == created);
    }

    @Test
    public void failedSendShowsTheErrorAndResendsOnTap() throws Exception {
        // Bob blocks Ann through /id, so Ann's message fails and stays marked not sent.
        BlockContact block = new BlockContact();
        block.userId = ann.user.id;
        bob.call("/id", block);
        bobSends(1, ann.user.id, "ask first");
        syncChats();
        open(bob.user.id, "Bob", 1);
        send("let me in");
        Backend.waitFor(() -> row("let me in").isNotSent());
        // The parent of the not-sent label is the view that resends on tap.
        View notSent = (View) waitShown(getString(R.string.message_not_sent)).getParent();
        // Bob unblocks Ann before the tap, so the resend reaches him.
        UnBlockContact unblock = new UnBlockContact();
        unblock.userId = ann.user.id;
        bob.call("/id", unblock);
        notSent.performClick();
        Backend.waitFor(() -> bob.last(MessageReceived.class) != null);
        assertEquals("let me in", bob.last(MessageReceived.class).message.payload);
    }

    @Test
    public void typingIsShownBothWays() {
        open(bob.user.id, "Bob", 1);
        Typing typing = new Typing();
        // Bob's typing event targets a feed of type 1 with Ann's id.
        typing.feedType = 1;
        typing.feedId = ann.user.id;
        bob.send(typing);
        waitShown(getString(R.string.message_typing));
        // Typing one character sends Ann's own typing event to Bob.
        screen.container.editTextSendMessage.getEditText().setText("h");
        Backend.waitFor(() -> bob.last(Typing.class) != null);
        assertEquals(ann.user.id, bob.last(Typing.class).userId);
    }

    @Test
    public void seenShowsOnlyOnceBobHasRead() throws Exception {
        bobSends(1, ann.user.id, "write me");
        syncChats();
        open(bob.user.id, "Bob", 1);
        send("read me");
        Backend.waitFor(() -> bob.last(MessageReceived.class) != null);
        syncChats(); // the chats screen below refreshes the chats on each sent message
        shadowOf(Looper.getMainLooper()).idle();
        waitShown("read me");
        // Right after delivery, the seen label is absent.
        assertNull(shown(screen.getRoot(), getString(R.string.message_seen)));
        Pointer pointer = new Pointer();
        pointer.feedType = 1;
        pointer.feedId = ann.user.id;
        // The seen pointer carries the created time of Ann's message as Bob received it.
        pointer.seen = bob.last(MessageReceived.class).message.created;
        bob.send(pointer);
        waitShown(getString(R.string.message_seen));
    }

    @Test
    public void draftIsKeptAndRestored() {
        open(bob.user.id, "Bob", 1);
        screen.container.editTextSendMessage.getEditText().setText("half a thought");
        // Destroys the activity while the draft is in the box, then opens the same chat again.
        controller.pause().stop().destroy();
        open(bob.user.id, "Bob", 1);
        assertEquals("half a thought", screen.container.editTextSendMessage.getEditText().getText().toString());
    }

    @Test
    public void emptyMessageIsNotSent() {
        open(bob.user.id, "Bob", 1);
        // Spaces only: nothing is added to the list, and Bob gets nothing.
        send("   ");
        assertEquals(0, adapter().getMessages().size());
        assertNull(bob.last(MessageReceived.class));
    }

    @Test
    public void roomOpensLoadsAndSends() throws Exception {
        Room create = new Room();
        create.room = new RoomEntity();
        create.room.topic = "Team";
        create.room.members = new ArrayList<>(Collections.singletonList(ann.user.id));
        // Bob creates a room with Ann as a member; the room id from the response serves as the
        // feed id of type 2.
        String roomId = ((RoomResp) bob.call("/im", create)).room.id;
        bobSends(2, roomId, "welcome");
        syncChats();
        NewMessagingActivityMvvm activity = open(roomId, "Team", 2);
        waitShown("welcome");
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.action_call).isVisible()); // a room has no call
        send("thanks");
        Backend.waitFor(() -> bob.last(MessageReceived.class) != null);
        // Ann's reply goes to the room's feed.
        assertEquals(roomId, bob.last(MessageReceived.class).feedId);
    }

    @Test
    public void publicChatOpensLoadsAndSends() throws Exception {
        // Both users go public; Bob writes to Ann's public id with feed type 4, and Ann opens
        // Bob's public chat.
        String bobPublic = bobGoesPublic();
        bob.call("/im", message(4, annGoesPublic(), "hi stranger"));
        open(bobPublic, "Bob Public", 4);
        waitShown("hi stranger");
        send("who are you?");
        Backend.waitFor(() -> bob.last(MessageReceived.class) != null);
        // The reply keeps feed type 4.
        assertEquals(4, bob.last(MessageReceived.class).feedType);
        assertEquals("who are you?", bob.last(MessageReceived.class).message.payload);
    }

    @Test
    public void venueOpensLoadsAndSends() throws Exception {
        // The venue id comes from the server and serves as a feed of type 3 once both users are
        // public.
        String venue = backend.server.addVenue("Cafe");
        bobGoesPublic();
        annGoesPublic();
        bob.call("/im", message(3, venue, "anyone here?"));
        open(venue, "Cafe", 3);
        waitShown("anyone here?");
        send("me");
        Backend.waitFor(() -> bob.last(MessageReceived.class) != null);
        assertEquals(venue, bob.last(MessageReceived.class).feedId);
        assertEquals("me", bob.last(MessageReceived.class).message.payload);
    }

    @Test
    public void bobsOnlineStatusIsShown() throws Exception {
        open(bob.user.id, "Bob", 1);
        // Bob drops his connection while the chat is open and comes back after 300 ms. The screen
        // must then show him online, and hide that once he drops again.
        bob.close();
        Thread.sleep(300);
        bob.connect();
        waitShown(getString(R.string.messaging_online));
        bob.close();
        Backend.waitFor(() -> shown(screen.getRoot(), getString(R.string.messaging_online)) == null);
    }

    @Test
    public void menuMutesTheChat() {
        NewMessagingActivityMvvm activity = open(bob.user.id, "Bob", 1);
        shadowOf(activity).clickMenuItem(R.id.action_mute);
        final Boolean[] receive = new Boolean[1];
        // Reads the chat's remote notification setting; the callback fills a one-element array
        // that the wait polls.
        PreferenceHelper.getReceiveNotificationForRoomRemote(1, bob.user.id, res -> receive[0] = res);
        Backend.waitFor(() -> receive[0] != null);
        // The mute item's checked state and the remote setting must agree.
        assertEquals(shadowOf(activity).getOptionsMenu().findItem(R.id.action_mute).isChecked(), receive[0]);
    }

    @Test
    public void menuOpensChatSettings() {
        NewMessagingActivityMvvm activity = open(bob.user.id, "Bob", 1);
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen gets Bob's id as its room id extra.
        assertEquals(bob.user.id, settings.getStringExtra("ua.my.im.android.myua.EXTRA_ROOM_ID"));
    }

    @Test
    public void menuCallsBob() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        bobSends(1, ann.user.id, "call me");
        // Adding Bob to contacts makes the call item visible, which the next wait checks.
        People.addToContacts(bob.user.id);
        NewMessagingActivityMvvm activity = open(bob.user.id, "Bob", 1);
        Backend.waitFor(() -> shadowOf(activity).getOptionsMenu().findItem(R.id.action_call).isVisible()); // Bob is a contact
        try {
            shadowOf(activity).clickMenuItem(R.id.action_call);
            // Waits until Linphone has a core with a current call, then checks the display name of
            // the call's remote address.
            Backend.waitFor(() -> LinphoneManager.getLc() != null && LinphoneManager.getLc().getCurrentCall() != null);
            assertEquals("+380501119002", LinphoneUtils.getAddressDisplayName(LinphoneManager.getLc().getCurrentCall().getRemoteAddress()));
        } finally {
            // Stops the Linphone service even when the call check fails.
            LinphoneService.stopService(RuntimeEnvironment.getApplication());
        }
    }

    /** Opens a chat in which Bob, not a contact, wrote first: the banner shows. */
    private void openBanner() throws Exception {
        // An unsolicited message from Bob, who is not a contact, brings up the banner and its
        // buttons.
        bobSends(1, ann.user.id, "buy now");
        open(bob.user.id, "Bob", 1);
        Backend.waitFor(() -> screen.container.addUserButton.isShown());
    }

    @Test
    public void bannerAddsBob() throws Exception {
        openBanner();
        screen.container.addUserButton.performClick();
        // Adding Bob waits until the chat contact's status is 2; after that the banner is hidden.
        Backend.waitFor(() -> viewModel().membersRepository.getChatContact().getStatus() == 2);
        assertFalse(screen.container.addUserButton.isShown());
    }

    @Test
    public void bannerBlocksAndUnblocksBob() throws Exception {
        openBanner();
        screen.container.blockUserButton.performClick();
        Backend.waitFor(() -> screen.container.unblockButton.isShown());
        // While blocked, Bob's messages to Ann come back as ErrorResp.
        assertTrue(bob.call("/im", message(1, ann.user.id, "again")) instanceof ErrorResp);
        screen.container.unblockButton.performClick();
        // After the unblock, Bob's message is retried until the server accepts it with a
        // MessageResp.
        Backend.waitFor(() -> bob.call("/im", message(1, ann.user.id, "sorry")) instanceof MessageResp);
    }

    @Test
    public void bannerMarksBobAsSpam() throws Exception {
        openBanner();
        screen.container.spamUserButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once Ann marks Bob as spam, his later messages fail.
        Backend.waitFor(() -> bob.call("/im", message(1, ann.user.id, "again")) instanceof ErrorResp);
    }

    @Test
    public void longPressCopiesAndReports() throws Exception {
        bobSends(1, ann.user.id, "copy me");
        open(bob.user.id, "Bob", 1);
        tapInSheet("copy me", R.string.message_action_copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tapInSheet("copy me", R.string.message_action_report);
        // The report screen's extras hold a data bundle with the message's id.
        Bundle report = shadowOf(controller.get()).getNextStartedActivity().getExtras();
        assertEquals(row("copy me").getId(), report.getBundle("data").getString("messageId"));
    }

    @Test
    public void longPressDeletesForBoth() throws Exception {
        bobSends(1, ann.user.id, "hi");
        syncChats();
        open(bob.user.id, "Bob", 1);
        send("drop me");
        Backend.waitFor(() -> bob.last(MessageReceived.class) != null);
        String id = bob.last(MessageReceived.class).message.id;
        // Waits until the row carries the server id, so the delete is sent with the id Bob knows.
        Backend.waitFor(() -> id.equals(row("drop me").getId()));
        tapInSheet("drop me", R.string.message_action_remove);
        Backend.waitFor(() -> !has("drop me"));
        Backend.waitFor(() -> bob.last(DeleteMessage.class) != null);
        // Bob gets a delete that names that id.
        assertEquals(id, bob.last(DeleteMessage.class).ids.get(0));
    }

    /**
     * Scans the loaded messages one by one for an exact payload match.
     */
    private boolean has(String text) {
        for (MessageRealm m : adapter().getMessages()) if (text.equals(m.getPayload())) return true;
        return false;
    }

    /** Long-presses a message and taps the middle of a word on the sheet that opens, as a finger does. */
    private void tapInSheet(String text, int word) {
        shadowOf(Looper.getMainLooper()).idle(); // a sheet closed before has finished closing
        waitShown(text).performLongClick();
        // Idling lets the long-press sheet appear before its dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The action is found by its label text inside the dialog's decor view.
        View label = shown(sheet, getString(word));
        int[] at = new int[2];
        label.getLocationInWindow(at);
        // The touch point is the label's centre in window coordinates: a 200 by 40 label at (100,
        // 500) gives (200, 520).
        float x = at[0] + label.getWidth() / 2f, y = at[1] + label.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap, dispatched to the sheet's
        // root view.
        sheet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        sheet.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the tap posted before the caller checks its result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
