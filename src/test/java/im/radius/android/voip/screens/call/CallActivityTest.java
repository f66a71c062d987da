package im.radius.android.voip.screens.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import im.radius.android.voip.R;
import im.radius.android.voip.SipHelper;

import support.Backend;
import support.People;

/** On the app's own Application, whose transmitter looks the callee up among the stored contacts. */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    private Backend backend;

    @After
    public void tearDown() throws Exception {
        LinphoneService.stopService(RuntimeEnvironment.getApplication());
        // backend is set only by the test that signs in, hence the null check.
        if (backend != null) backend.stop();
    }

    @Test
    public void showsTheDialledContactsName() throws Exception {
        backend = Backend.start();
        backend.signIn("+380501114401", "Ann");
        // The callee is created on the server and stored as a contact, so the activity can find
        // "Anna Lee" by phone number.
        People.addToContacts(People.create(backend, "+380501114402", "Anna Lee"));
        // The service must be running before startCall for a call to exist when the activity
        // starts.
        LinphoneService.runService(RuntimeEnvironment.getApplication());
        SipHelper.startCall("+380501114402");

        CallActivity activity = Robolectric.buildActivity(CallActivity.class).setup().get();

        assertEquals("Anna Lee", ((TextView) activity.findViewById(R.id.contact_status)).getText().toString());
    }

    @Test
    public void showsTheNumberOfAnUnknownCallee() {
        LinphoneService.runService(RuntimeEnvironment.getApplication());
        SipHelper.startCall("+15550100");

        CallActivity activity = Robolectric.buildActivity(CallActivity.class).setup().get();

        // With no stored contact for the number, the status falls back to the number itself.
        assertEquals("+15550100", ((TextView) activity.findViewById(R.id.contact_status)).getText().toString());
    }

    @Test
    public void finishesWithoutACall() {
        // LinphoneService is not started here, and the activity is expected to finish already
        // within setup.
        SipHelper.startCall("+380501112233");

        assertTrue(Robolectric.buildActivity(CallActivity.class).setup().get().isFinishing());
    }
}
