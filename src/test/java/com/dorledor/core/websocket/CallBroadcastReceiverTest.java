/*
 * Places a SIP call to a stored contact, ends it, and checks that exactly one call is logged under
 * that contact in the room Realm. The Backend starts inside the test rather than in a @Before
 * method. tearDown stops the Linphone service and then the backend.
 */
package com.dorledor.core.websocket;

import static org.junit.Assert.assertEquals;

import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.CallLogRealm;

import im.radius.android.voip.SipHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneManager;
import org.linphone.LinphoneService;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Backend;
import support.People;

@RunWith(RobolectricTestRunner.class)
public class CallBroadcastReceiverTest {

    private Backend backend;

    @After
    public void tearDown() throws Exception {
        LinphoneService.stopService(RuntimeEnvironment.getApplication());
        backend.stop();
    }

    @Test
    public void anEndedCallIsLoggedUnderTheContact() throws Exception {
        backend = Backend.start();
        backend.signIn("+380501113401", "Ann");
        final People bob = People.create(backend, "+380501113402", "Bob");
        People.addToContacts(bob);
        // Linphone runs before the call is placed. The number dialled is Bob's, so the log must
        // resolve it to his user id.
        LinphoneService.runService(RuntimeEnvironment.getApplication());
        SipHelper.startCall("+380501113402");

        LinphoneManager.getLc().terminateCall(LinphoneManager.getLc().getCurrentCall());

        // The log row may appear only after the call's end has been handled, so the query is
        // polled before it is read.
        Backend.waitFor(() -> RadiusRealm.getRoomInstance().where(CallLogRealm.class).equalTo("userId", bob.id).findFirst() != null);
        CallLogRealm log = RadiusRealm.getRoomInstance().where(CallLogRealm.class).equalTo("userId", bob.id).findFirst();
        assertEquals("Bob", log.getContact().getName());
        assertEquals(1, log.getCallsList().size());
        // The one logged call is expected to carry result 0.
        assertEquals(0, log.getCallsList().get(0).getCallResult());
    }
}
