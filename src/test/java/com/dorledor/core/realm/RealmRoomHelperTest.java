/*
 * Stores three chat updates with RealmRoomHelper.addOrUpdateRooms, reads the list that
 * ChatUpdatesRepository returns, then marks one chat read with updateUnreadCount and checks that
 * the same live RealmResults reorders. The waiting uses await and flag from
 * RealmContactHelperTest.
 */
package com.dorledor.core.realm;

import static com.dorledor.core.realm.RealmContactHelperTest.await;
import static com.dorledor.core.realm.RealmContactHelperTest.flag;
import static org.junit.Assert.assertEquals;

import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.screens.chatslist.ChatUpdatesRepository;

import io.realm.Realm;
import io.realm.RealmResults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ua.my.im.android.myua.objects.roster.ChatUpdateEntity;
import ua.my.im.android.myua.objects.roster.ChatUpdatesResp;

@RunWith(RobolectricTestRunner.class)
public class RealmRoomHelperTest {

    /**
     * Sets no top, so the list order falls to the unread count. The name repeats the feed id.
     */
    private static ChatUpdateEntity chat(String feedId, int unread) {
        ChatUpdateEntity c = new ChatUpdateEntity();
        c.feedId = feedId;
        c.feedType = 1;
        c.name = feedId;
        c.unread = unread;
        return c;
    }

    @Test
    public void readingAChatMovesItBelowTheUnreadChatsOfTheSameTime() throws InterruptedException {
        // Clearing ChatUpdateRealm first leaves only A, B and C in the list.
        Realm realm = Realm.getInstance(RadiusRealm.getRoomConfiguration());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                r.where(ChatUpdateRealm.class).findAll().deleteAllFromRealm();
            }
        });
        ChatUpdatesResp resp = new ChatUpdatesResp();
        resp.updates = new ArrayList<>();
        resp.updates.add(chat("A", 5));
        resp.updates.add(chat("B", 3));
        resp.updates.add(chat("C", 1));
        boolean[] stored = {false};
        RealmRoomHelper.addOrUpdateRooms(resp, flag(stored));
        await(stored);

        // newest top first, then most unread: no chat has a top here
        RealmResults<ChatUpdateRealm> list = new ChatUpdatesRepository().getChatUpdatesList();
        assertEquals("A5 B3 C1", show(list));

        boolean[] read = {false};
        // With no top, unread decides the order: A goes from 5 to 0 and drops below B3 and C1,
        // giving "B3 C1 A0".
        RealmRoomHelper.updateUnreadCount(0, "A", flag(read));
        await(read);
        assertEquals("B3 C1 A0", show(list));
        realm.close();
    }

    /**
     * Concatenates each feed id with its unread count, separated by spaces, for example "A5 B3
     * C1".
     */
    private static String show(List<ChatUpdateRealm> chats) {
        StringBuilder s = new StringBuilder();
        for (ChatUpdateRealm c : chats) {
            s.append(s.length() > 0 ? " " : "").append(c.getFeedId()).append(c.getUnread());
        }
        return s.toString();
    }
}
