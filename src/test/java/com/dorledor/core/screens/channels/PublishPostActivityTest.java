/*
 * Runs the post-publishing flow from the main screen through PublishPostActivity against a local
 * backend. The add button and bottom-sheet entry start the activity, and its intent is then built
 * by hand. The test fills the location from a suggestion derived from the device's GPS fix,
 * publishes, and searches the post back. setUp grants fine location and sets the device position
 * with MediaDevice.locate before any screen opens. tearDown closes the socket host before stopping
 * the backend.
 */
package com.dorledor.core.screens.channels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.ViewGroup;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.dorledor.core.screens.main.MainScreenNavigationActivity;
import com.dorledor.core.websocket.OkhttpWebSocketService;
import com.dorledor.databinding.LayoutMainScreenBinding;
import com.dorledor.view.LocationCompleteAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.Backend;
import support.MainScreen;
import support.MediaDevice;
import support.SocketHost;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class PublishPostActivityTest {

    /**
     * Started and signed in by setUp, stopped by tearDown.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.signIn("+380501110003", "Ann");
        Application app = RuntimeEnvironment.getApplication();
        // a device that knows where it is
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MediaDevice.locate();
    }

    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        backend.stop();
    }

    @Test
    public void postWithASuggestedLocationIsPublished() {
        MainScreenNavigationActivity main = Robolectric.buildActivity(MainScreenNavigationActivity.class).setup().get();
        // Waits for the websocket to connect before navigating, so the screens that follow have a
        // live connection.
        Backend.waitFor(() -> OkhttpWebSocketService.websocketConnected.isSocketConnected());
        LayoutMainScreenBinding mainScreen = DataBindingUtil.getBinding(
                ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        ((ViewGroup) mainScreen.getRoot()).getChildAt(2).performClick(); // the add button
        ((ViewGroup) mainScreen.addSomething.bottomSheet.getChildAt(0)).getChildAt(1).performClick(); // "new post"
        // Robolectric records the started intent without launching it, so the test checks its
        // target class and builds the activity from that same intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishPostActivity.class.getName(), started.getComponent().getClassName());

        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, started).setup().get();
        // The form is reached by fixed child indices from the content frame, so any change to the
        // layout nesting breaks this lookup.
        ViewGroup form = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) activity
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(1)).getChildAt(0);
        // The hints come out in view order, so this also pins the order of the form's fields.
        assertEquals(Arrays.asList("Channel", "Message", "Link", "Search after link id", "Search location"), hints(form));
        MainScreen.shown(form, "Location by GPS").performClick(); // the server learns this place
        shadowOf(Looper.getMainLooper()).idle();
        // The second child of the form is the location field with autocomplete.
        final LocationCompleteAdapter location = (LocationCompleteAdapter) form.getChildAt(1);
        location.setText("50.45");
        // Moves the main looper's clock ahead by 1300 ms so work posted with a delay after typing
        // runs, then polls until the adapter holds a suggestion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Backend.waitFor(() -> location.getAdapter().getCount() > 0);
        // The first suggestion is the GPS place formatted with three decimals on each coordinate.
        assertEquals("50.450, 30.523", location.getAdapter().getItem(0));

        // The exact suggested text is entered, so the published post carries that location.
        location.setText("50.450, 30.523");
        MainScreen.shown(form, "Publish").performClick();
        // String.valueOf turns a missing toast into "null", which fails startsWith, so waitFor
        // keeps polling instead of throwing.
        Backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Post send success."));
        MainScreen.shown(form, "Search posts").performClick();
        // The thirteenth child of the form shows search results, and a text starting "size: 1\n"
        // means the search found one post.
        final TextView result = (TextView) form.getChildAt(12);
        Backend.waitFor(() -> result.getText().toString().startsWith("size: 1\n"));
    }

    /**
     * Collects the hint of every TextInputLayout under the form, in the order Views.all returns
     * them; a field with no hint adds "null".
     */
    private static List<String> hints(ViewGroup form) {
        List<String> hints = new ArrayList<>();
        for (TextInputLayout field : Views.all(form, TextInputLayout.class)) hints.add(String.valueOf(field.getHint()));
        return hints;
    }
}
