package com.dorledor.core.screens.info.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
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

import support.Backend;
import support.SocketHost;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionActivityTest {

    private Backend backend;
    private AskQuestionActivity activity;
    private FragmentAskQuestionMvvmBinding form;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        SocketHost.register();
        backend.signIn("+380501110001", "Ann");
        activity = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        form = DataBindingUtil.getBinding(activity.getSupportFragmentManager().getFragments().get(0).getView());
    }

    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        backend.stop();
    }

    private void fill(String email) {
        form.emailEt.setText(email);
        form.themeText.setText("Stickers");
        form.descriptionText.setText("How do I add stickers?");
        form.sendButton.performClick();
    }

    private boolean loaderShown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.mbound_view01).getVisibility() == View.VISIBLE;
    }

    @Test
    public void questionIsSentAndTheAnswerShown() {
        fill(" ann@example.com ");
        final String answer = activity.getString(R.string.informer_success_feedback);
        Backend.waitFor(() -> {
            TextView snackbar = (TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
            return snackbar != null && answer.equals(snackbar.getText().toString());
        });
        assertEquals("", form.emailEt.getText());
    }

    @Test
    public void emptyOrBadEmailIsRefused() {
        fill("");
        assertFalse(loaderShown());
        fill("ann@example");
        assertFalse(loaderShown());
        assertEquals("Stickers", form.themeText.getText());
    }
}
