package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorledor.core.screens.main.MainScreenNavigationActivity;
import com.dorledor.core.websocket.OkhttpWebSocketService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import ua.my.im.android.myua.objects.roster.Message;
import ua.my.im.android.myua.objects.roster.MessageEntity;
import ua.my.im.android.myua.objects.roster.UserResp;

/** (The main helper's.) Ann signed in through the app with the main screen open; Bob a second user on the server. */
public class MainScreen {

    public Backend backend;
    public UserResp ann;
    public MessagingPeer bob;
    public ActivityController<MainScreenNavigationActivity> controller;

    public static MainScreen signIn() throws IOException {
        MainScreen m = new MainScreen();
        // the ringtone player needs its sound known to Robolectric's media player
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                org.robolectric.RuntimeEnvironment.getApplication(), com.dorledor.core.notifications.MessageReceivedNotification.getNotificationSound()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0));
        m.backend = Backend.start();
        m.ann = m.backend.signIn("+380501118001", "Ann");
        m.bob = MessagingPeer.signIn(m.backend.server, "+380501118002", "Bob");
        return m;
    }

    /**
     * Opens the main screen and waits until its socket is up. The chats are stored first, as the
     * splash screen's socket does before it.
     */
    public MainScreenNavigationActivity open() {
        final boolean[] done = new boolean[1];
        com.dorledor.core.api.callers.ChatUpdatesCaller.getAllChatUpdates(1L, new com.dorledor.core.screens.listeners.BaseCallerCallback() {
            public void success() { done[0] = true; }
            public void error(ua.my.im.android.myua.objects.roster.ErrorResp resp) { throw new AssertionError(resp.message); }
        });
        Backend.waitFor(() -> done[0]);
        controller = Robolectric.buildActivity(MainScreenNavigationActivity.class).setup();
        Backend.waitFor(() -> OkhttpWebSocketService.websocketConnected.isSocketConnected());
        SocketHost.settle(); // the chat updates the screen asks for on connect land before a test acts
        return controller.get();
    }

    public void close() throws IOException {
        // Robolectric's flag (set by Backend) makes every unbind throw, the app's own matched unbind too
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(false);
        if (controller != null) controller.pause().stop().destroy();
        SocketHost.close();
        bob.close();
        backend.stop();
    }

    /** A text from Bob to Ann. */
    public void bobWrites(String text) throws IOException {
        bobWrites(1, ann.user.id, text);
    }

    /** A text from Bob to a feed. */
    public void bobWrites(int feedType, String feedId, String text) throws IOException {
        Message message = new Message();
        message.feedType = feedType;
        message.feedId = feedId;
        message.message = new MessageEntity();
        message.message.kind = 1;
        message.message.payload = text;
        bob.call("/im", message);
    }

    /** A room Bob makes with these members (Ann among them); its id. */
    public String bobMakesRoom(String topic, String... members) throws IOException {
        ua.my.im.android.myua.objects.roster.Room room = new ua.my.im.android.myua.objects.roster.Room();
        room.room = new ua.my.im.android.myua.objects.roster.RoomEntity();
        room.room.topic = topic;
        room.room.members = new java.util.ArrayList<>(java.util.Arrays.asList(members));
        return ((ua.my.im.android.myua.objects.roster.RoomResp) bob.call("/im", room)).room.id;
    }

    /** The binding of the shown chat row with this name. */
    public com.dorledor.databinding.ListItemChatBinding chatRow(String name) {
        return row(name);
    }

    /** The binding of the shown list row holding this text. */
    public <T extends android.databinding.ViewDataBinding> T row(String name) {
        View v = waitShown(name);
        while (android.databinding.DataBindingUtil.getBinding(v) == null) v = (View) v.getParent();
        return android.databinding.DataBindingUtil.getBinding(v);
    }

    /** Waits until the chat row with this name shows this unread count ("" for none). */
    public void waitUnread(final String name, final String count) {
        Backend.waitFor(() -> {
            android.widget.TextView unread = chatRow(name).unreadCountText;
            return count.isEmpty() ? !unread.isShown() : unread.isShown() && count.contentEquals(unread.getText());
        });
    }

    /** Where a view is on the screen, from the top. */
    public static int screenY(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** Waits until no shown view holds this text. */
    public void waitGone(final String text) {
        final View root = controller.get().getWindow().getDecorView();
        Backend.waitFor(() -> { layout(root); return shown(root, text) == null; });
    }

    /**
     * Searching the tab shown for Carol hides Bob and keeps Carol; a query matching nothing shows the
     * empty-search row.
     */
    public void searchFindsCarolAlone() {
        search("car");
        waitGone("Bob");
        waitShown("Carol");
        search("zzz");
        waitGone("Carol");
        waitShown(org.robolectric.RuntimeEnvironment.getApplication().getString(com.dorledor.R.string.list_item_search_empty_text));
    }

    /** Types into the search field of the tab shown. */
    public void search(String text) {
        android.support.v7.widget.Toolbar toolbar = Views.all(controller.get().findViewById(com.dorledor.R.id.content),
                android.support.v7.widget.Toolbar.class).get(0);
        android.view.MenuItem item = toolbar.getMenu().findItem(com.dorledor.R.id.action_search);
        item.expandActionView();
        ((android.support.v7.widget.SearchView) item.getActionView()).setQuery(text, false);
        layout(controller.get().getWindow().getDecorView());
    }

    /** Presses the positive button of the dialog shown last. */
    public void confirm() {
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Sends a record as Ann, the way another device of hers would. */
    public ua.my.im.android.myua.objects.RosterObject annCalls(ua.my.im.android.myua.objects.RosterObject record) throws IOException {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(backend.server.url() + "/im?token=" + com.dorledor.core.helpers.PreferenceHelper.getAuthToken())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"),
                        com.dorledor.asn.RosterObjectHydrator.generateBytesToSendFromObject(record))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return com.dorledor.asn.RosterObjectHydrator.generateClassFromByteArray(response.body().bytes());
        }
    }

    /** Ann adds a user to her contacts on the server. */
    public void annAdds(String userId) throws IOException {
        ua.my.im.android.myua.objects.roster.AddContact add = new ua.my.im.android.myua.objects.roster.AddContact();
        add.contact = new ua.my.im.android.myua.objects.roster.ContactEntity();
        add.contact.userId = userId;
        annCalls(add);
    }

    /** Switches the bottom navigation to a tab, as a tap on it does. */
    public void tab(int id) {
        com.dorledor.databinding.LayoutMainScreenBinding binding = android.databinding.DataBindingUtil.getBinding(
                ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
        binding.bottom.findViewById(id).performClick();
        layout(controller.get().getWindow().getDecorView());
    }

    /** The first shown view under root holding this text, or null. */
    public static TextView shown(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public TextView waitShown(final String text) {
        final View root = controller.get().getWindow().getDecorView();
        Backend.waitFor(() -> { layout(root); return shown(root, text) != null; });
        return shown(root, text);
    }

    /** Lays the screen out so the lists bind their rows. */
    public static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    public RecyclerView list() {
        return Views.all(controller.get().findViewById(com.dorledor.R.id.content), RecyclerView.class).get(0);
    }
}
