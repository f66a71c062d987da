/*
 * Checks that the call button on a contact's profile starts a Linphone call to that contact's
 * phone number. The test starts the backend itself, grants storage and audio permissions, and
 * opens ProfileInfoActivity with the contact's id. tearDown closes the socket host, stops
 * LinphoneService, and then stops the backend.
 */
package com.dorledor.core.screens.contactprofile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.dorledor.databinding.ProfileContactLayoutBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneManager;
import org.linphone.LinphoneService;
import org.linphone.LinphoneUtils;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Backend;
import support.People;
import support.SocketHost;

@RunWith(RobolectricTestRunner.class)
public class ContactProfileHandlerTest {

    private Backend backend;

    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        LinphoneService.stopService(RuntimeEnvironment.getApplication());
        backend.stop();
    }

    @Test
    public void theCallButtonDialsTheContactsNumber() throws Exception {
        backend = Backend.start();
        backend.signIn("+380501113501", "Ann");
        People bob = People.create(backend, "+380501113502", "Bob");
        People.addToContacts(bob);
        // The call path is exercised with these permissions granted before the button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // The contact is passed by user id under the key the profile screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileInfoActivity.class)
                .putExtra("ua.my.im.android.myua.EXTRA_CONTACT_USER_ID", bob.id);
        ProfileInfoActivity activity = Robolectric.buildActivity(ProfileInfoActivity.class, intent).setup().get();
        ProfileContactLayoutBinding screen = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        ((ViewGroup) screen.mainBlock).getChildAt(3).performClick();

        // Polls until the Linphone core exists and has a current call, then checks that the remote
        // address's display name is the number Bob was created with.
        Backend.waitFor(() -> LinphoneManager.getLc() != null && LinphoneManager.getLc().getCurrentCall() != null);
        assertEquals("+380501113502", LinphoneUtils.getAddressDisplayName(LinphoneManager.getLc().getCurrentCall().getRemoteAddress()));
    }
}
