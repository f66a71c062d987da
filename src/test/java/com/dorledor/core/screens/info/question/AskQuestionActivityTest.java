/*
 * Tests the question form of AskQuestionActivity for a signed-in user in three cases: a question
 * that is sent, a device with no network, and an empty or malformed email. setUp opens the
 * activity and keeps the data binding of its first fragment, and fill uses that binding to type
 * the fields and press send. Outcomes are read from a snackbar's text, from whether the loader
 * view is visible, and from what stays in the fields.
 */
package com.dorledor.core.screens.info.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.databinding.FragmentAskQuestionMvvmBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import support.Backend;
import support.MainScreen;
import support.SocketHost;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionActivityTest {

    private Backend backend;
    private AskQuestionActivity activity;
    private FragmentAskQuestionMvvmBinding form;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.signIn("+380501110001", "Ann");
        activity = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        form = DataBindingUtil.getBinding(activity.getSupportFragmentManager().getFragments().get(0).getView());
    }

    @After
    public void tearDown() throws Exception {
        // lets the notice time out: the support library keeps the one shown across tests
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        SocketHost.close();
        backend.stop();
    }

    private void fill(String email) {
        // Theme and description are always filled, so only the email decides whether the form is
        // refused.
        form.emailEt.setText(email);
        form.themeText.setText("Stickers");
        form.descriptionText.setText("How do I add stickers?");
        form.sendButton.performClick();
    }

    private boolean loaderShown() {
        // Idling the main looper first lets pending posts run, so the visibility read afterwards
        // is the settled one.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.mbound_view01).getVisibility() == View.VISIBLE;
    }

    private void waitForNotice(int text) {
        final String notice = activity.getString(text);
        Backend.waitFor(() -> {
            // The null check covers polls made before any snackbar is in the decor view.
            TextView snackbar = (TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
            return snackbar != null && notice.equals(snackbar.getText().toString());
        });
    }

    @Test
    public void questionIsSentAndTheAnswerShown() {
        // The spaces around the address do not stop the send, and a success clears the email
        // field.
        fill(" ann@example.com ");
        waitForNotice(R.string.informer_success_feedback);
        assertEquals("", form.emailEt.getText());
    }

    @Test
    public void offlineNothingIsSentAndTheFormStays() {
        // A null active network makes the activity see no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fill("ann@example.com");
        waitForNotice(R.string.informer_app_no_connection);
        assertFalse(loaderShown());
        assertEquals("ann@example.com", form.emailEt.getText());
    }

    @Test
    public void emptyOrBadEmailIsRefused() {
        fill("");
        assertFalse(loaderShown());
        assertNotNull(MainScreen.shown(form.emailEt, activity.getString(R.string.error_email)));
        // "ann@example" has no dot in its domain and is refused too. The theme text is still
        // there, so a refusal leaves the form filled.
        fill("ann@example");
        assertFalse(loaderShown());
        assertEquals("Stickers", form.themeText.getText());
    }
}
