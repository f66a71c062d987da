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
        m.backend = Backend.start();
        m.ann = m.backend.signIn("+380501118001", "Ann");
        m.bob = MessagingPeer.signIn(m.backend.server, "+380501118002", "Bob");
        SocketHost.register();
        return m;
    }

    /** Opens the main screen and waits until its socket is up. */
    public MainScreenNavigationActivity open() {
        controller = Robolectric.buildActivity(MainScreenNavigationActivity.class).setup();
        Backend.waitFor(() -> OkhttpWebSocketService.websocketConnected.isSocketConnected());
        return controller.get();
    }

    public void close() throws IOException {
        if (controller != null) controller.pause().stop().destroy();
        SocketHost.close();
        bob.close();
        backend.stop();
    }

    /** A text from Bob to Ann. */
    public void bobWrites(String text) throws IOException {
        Message message = new Message();
        message.feedType = 1;
        message.feedId = ann.user.id;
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
        View v = waitShown(name);
        while (android.databinding.DataBindingUtil.getBinding(v) == null) v = (View) v.getParent();
        return android.databinding.DataBindingUtil.getBinding(v);
    }

    /** Waits until no shown view holds this text. */
    public void waitGone(final String text) {
        final View root = controller.get().getWindow().getDecorView();
        Backend.waitFor(() -> { layout(root); return shown(root, text) == null; });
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
