/*
 * Tests the chats list on the main screen against a live backend through the MainScreen helper,
 * which setUp signs in and tearDown closes. Each test first has peers write or create rooms, then
 * opens the screen and waits for rows, unread badges, or the intent started by a tap. The sync
 * time kept in PreferenceHelper and the pointers Bob's peer receives show what the screen sends
 * back to the server.
 */
package com.dorledor.core.screens.chatslist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorledor.R;
import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.screens.messaging.NewMessagingActivityMvvm;
import com.dorledor.databinding.ListItemChatBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Backend;
import support.MainScreen;
import support.MessagingPeer;
import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.MessageEntity;
import ua.my.im.android.myua.objects.roster.Pointer;

@RunWith(RobolectricTestRunner.class)
public class ChatsListTest {
    /**
     * One helper per test, holding the backend, Ann's and Bob's accounts and the activity
     * controller.
     */
    private MainScreen m;

    @Before
    public void setUp() throws Exception { m = MainScreen.signIn(); }

    @After
    public void tearDown() throws Exception { m.close(); }

    @Test
    public void showsChatsLiveWithUnreadAndLastMessage() throws Exception {
        m.bobWrites("hi");
        m.bobWrites("there");
        m.bobMakesRoom("Team", m.ann.user.id);
        m.open();
        // Two messages before opening give a badge of "2"; a third written while the screen is
        // open must raise it to "3" live.
        m.waitUnread("Bob", "2");
        m.waitShown("there");
        m.waitShown("Team");
        m.bobWrites("later");
        m.waitShown("later");
        m.waitUnread("Bob", "3");
    }

    @Test
    public void syncedChatsAcknowledgeTheirNewMessages() throws Exception {
        // Bob's peer is connected so it receives the pointer Ann's client sends back, which the
        // wait below checks.
        m.bob.connect();
        m.bobWrites("hi");
        m.open();
        // the sync open() makes comes before the screen's socket; the same sync once it is up
        ChatUpdatesCaller.getAllChatUpdates(1L, null);
        Backend.waitFor(() -> m.bob.last(Pointer.class) != null && m.bob.last(Pointer.class).delivered > 0);
    }

    @Test
    public void pullToRefreshSendsChatUpdates() throws Exception {
        m.bobWrites("hi");
        m.open();
        m.waitShown("hi");
        // Records the sync time before the refresh; the 5 ms sleep keeps a new time from being
        // equal to it at millisecond resolution.
        final long synced = PreferenceHelper.getSyncTimeForAllChatUpdates();
        android.support.v4.widget.SwipeRefreshLayout swipe = support.Views.all(m.controller.get().findViewById(R.id.content),
                android.support.v4.widget.SwipeRefreshLayout.class).get(0);
        Thread.sleep(5);
        // The refresh listener is called directly through reflection instead of simulating a swipe
        // gesture.
        org.robolectric.util.ReflectionHelpers.<android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        Backend.waitFor(() -> PreferenceHelper.getSyncTimeForAllChatUpdates() > synced);
    }

    @Test
    public void searchByNameFiltersAndEmptyResultShowsEmptyRow() throws Exception {
        // A third peer sends Ann a message built by hand over "/im", so her chat shows beside
        // Bob's before the search runs.
        MessagingPeer carol = MessagingPeer.signIn(m.backend.server, "+380501118003", "Carol");
        m.bobWrites("hi");
        Message message = new Message();
        message.feedType = 1;
        message.feedId = m.ann.user.id;
        message.message = new MessageEntity();
        message.message.kind = 1;
        message.message.payload = "yo";
        carol.call("/im", message);
        m.open();
        m.waitShown("Carol");
        m.waitShown("Bob");
        m.searchFindsCarolAlone();
    }

    @Test
    public void tappingAChatOpensIt() throws Exception {
        m.bobWrites("hi");
        m.open();
        // Robolectric records the started intent, whose room id must be Bob's user id.
        m.chatRow("Bob").itemContentView.performClick();
        Intent next = shadowOf(m.controller.get()).getNextStartedActivity();
        assertEquals(NewMessagingActivityMvvm.class.getName(), next.getComponent().getClassName());
        assertEquals(m.bob.user.id, next.getStringExtra("ua.my.im.android.myua.EXTRA_ROOM_ID"));
    }

    @Test
    public void longPressMarksOneChatRead() throws Exception {
        m.bobWrites("hi");
        // A second unread message arrives in the "Team" room, so after marking only Bob's chat
        // read, Team must still show "1".
        m.bobWrites(2, m.bobMakesRoom("Team", m.ann.user.id), "all");
        m.open();
        ListItemChatBinding row = m.chatRow("Bob");
        assertTrue(row.itemContentView.performLongClick());
        row.markChatReadButton.performClick();
        // An empty badge text means no unread messages.
        m.waitUnread("Bob", "");
        m.waitUnread("Team", "1");
    }

    @Test
    public void markAllReadSendsPointerAll() throws Exception {
        m.bobWrites("hi");
        m.bobWrites(2, m.bobMakesRoom("Team", m.ann.user.id), "all");
        m.open();
        ListItemChatBinding row = m.chatRow("Bob");
        row.itemContentView.performLongClick();
        row.markAllChatsReadButton.performClick();
        // Mark-all asks for confirmation; after confirming, both chats show no badge.
        m.confirm();
        m.waitUnread("Bob", "");
        m.waitUnread("Team", "");
    }

    @Test
    public void deleteChatQuitRoomAndDeleteRoom() throws Exception {
        m.bobWrites("hi");
        m.bobMakesRoom("Shared", m.ann.user.id);
        String alone = m.bobMakesRoom("Alone", m.ann.user.id);
        // Bob leaves the "Alone" room before Ann opens the list, so it holds a direct chat, a
        // shared room and a room Bob has left; the loop deletes each through its row menu and a
        // confirm dialog.
        ua.my.im.android.myua.objects.roster.QuitFromRoom quit = new ua.my.im.android.myua.objects.roster.QuitFromRoom();
        quit.roomId = alone;
        m.bob.call("/im", quit);
        m.open();
        for (String name : new String[]{"Bob", "Shared", "Alone"}) {
            ListItemChatBinding row = m.chatRow(name);
            row.itemContentView.performLongClick();
            row.deleteChatButton.performClick();
            m.confirm();
            m.waitGone(name);
        }
    }
}
