/*
 * Checks the intent the SIP transmitter returns for a missed call. For a number that belongs to a
 * contact, it opens NewMessagingActivityMvvm on that contact's room, titled with the contact's
 * name. For a number that is not a contact, it opens MainScreenNavigationActivity. A fake Backend
 * is started inside the test and stopped in tearDown.
 */
package com.dorledor.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorledor.core.screens.main.MainScreenNavigationActivity;
import com.dorledor.core.screens.messaging.NewMessagingActivityMvvm;

import im.radius.android.voip.SipHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Backend;
import support.People;

@RunWith(RobolectricTestRunner.class)
public class TeamLinkApplicationTest {

    private Backend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aMissedCallOpensTheCallersChatOrElseTheMainScreen() throws Exception {
        backend = Backend.start();
        backend.signIn("+380501113301", "Ann");
        People bob = People.create(backend, "+380501113302", "Bob");
        // Bob becomes a contact only after this step, which is what makes his number "known".
        People.addToContacts(bob);

        Intent known = SipHelper.getTransmitter().getMissedCallActivityIntent("+380501113302");
        // This number belongs to no user Ann knows.
        Intent unknown = SipHelper.getTransmitter().getMissedCallActivityIntent("+15550100");

        assertEquals(NewMessagingActivityMvvm.class.getName(), known.getComponent().getClassName());
        // A one-to-one chat's room id is the other user's id.
        assertEquals(bob.id, known.getStringExtra("ua.my.im.android.myua.EXTRA_ROOM_ID"));
        assertEquals("Bob", known.getStringExtra("ua.my.im.android.myua.EXTRA_ROOM_TITLE"));
        assertEquals(MainScreenNavigationActivity.class.getName(), unknown.getComponent().getClassName());
    }
}
