/*
 * Follows a chat message from a long-press on its row to a report sent from ReportActivity. The
 * test stores a text message addressed to the signed-in user and inflates its chat row inside an
 * AboutAppActivity host. It picks the report action from the sheet, then builds ReportActivity
 * from the intent that was started. The form is first sent empty to show the name error, then
 * filled and sent, and the test waits for the screen to finish and for a success toast.
 */
package com.dorledor.core.screens.info.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.dorledor.R;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;
import com.dorledor.core.screens.info.AboutAppActivity;
import com.dorledor.core.screens.messaging.multiadapter.models.TextViewItem;
import com.dorledor.databinding.MultiListTextMessageBinding;
import com.dorledor.view.RadiusEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import support.Backend;
import support.MainScreen;
import support.SocketHost;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private Backend backend;
    private String me;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // The signed-in user's id becomes the message's recipient, so the reported message is one
        // the user received.
        me = backend.signIn("+380501110002", "Ann").user.id;
    }

    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        backend.stop();
    }

    @Test
    public void messageReportedFromItsLongPressIsSentAndTheScreenCloses() {
        Realm realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
        realm.beginTransaction();
        MessageRealm message = realm.createObject(MessageRealm.class);
        message.setId("m1");
        message.setFeedId("feed-1");
        message.setOrigin("someone-else");
        message.setRecipient(me);
        message.setKind(1);
        message.setPayload("buy cheap followers");
        message.setCreated(System.currentTimeMillis());
        realm.commitTransaction();

        // the chat row of that message (on any screen), long-pressed, and the report action of its sheet
        AboutAppActivity host = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        // The host activity only supplies a context for inflating the row binding.
        MultiListTextMessageBinding row = MultiListTextMessageBinding.inflate(LayoutInflater.from(host), null, false);
        row.setItem(new TextViewItem(message, new ContactRealmWrapper(null), 1));
        // executePendingBindings applies the item to the views now, so the long-press acts on a
        // row that is already bound.
        row.executePendingBindings();
        row.getRoot().performLongClick();
        // Idling lets the sheet opened by the long-press appear before
        // ShadowDialog.getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.txt_report).getParent()).getChildAt(0).performClick(); // the row's control
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The recorded intent is reused unchanged to build ReportActivity.
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());

        final ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        // The fields are reached by position in the form layout: 0 is the name, 1 the email, 3 a
        // spinner, 4 the description and 5 the send control. Reordering that layout breaks these
        // lookups.
        ViewGroup form = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.getSupportFragmentManager()
                .getFragments().get(0).getView()).getChildAt(0)).getChildAt(0);
        form.getChildAt(5).performClick();
        // Sending with nothing filled shows the name error on field 0.
        assertNotNull(MainScreen.shown(form.getChildAt(0), activity.getString(R.string.error_name)));
        ((Spinner) form.getChildAt(3)).setSelection(2);
        ((RadiusEditText) form.getChildAt(0)).setText("Ann Smith");
        ((RadiusEditText) form.getChildAt(1)).setText("ann@example.com");
        ((RadiusEditText) form.getChildAt(4)).setText("Spam in a private chat");
        form.getChildAt(5).performClick();
        // The success toast is checked only once the activity is finishing.
        Backend.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.informer_success_report), ShadowToast.getTextOfLatestToast());
        realm.close();
    }
}
