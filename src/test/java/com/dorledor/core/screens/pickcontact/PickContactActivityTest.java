/*
 * Checks that the contact picker returns the chosen people as user ids. Ann is signed in, Bob and
 * Cid exist on the Backend and are stored as her contacts, and the picker opens with Bob's id as
 * the room extra. Only Cid's row is tapped before the done button, so the result must be RESULT_OK
 * with a "set" list holding Cid's id alone.
 */
package com.dorledor.core.screens.pickcontact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorledor.R;
import com.dorledor.databinding.FragmentCreateGroupBinding;
import com.dorledor.databinding.ListItemContactMultiselectBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import support.Backend;
import support.Views;
import support.People;
import support.SocketHost;

@RunWith(RobolectricTestRunner.class)
public class PickContactActivityTest {

    private Backend backend;
    private People bob, cid;

    @Before
    public void setUp() throws Exception {
        // Stored contacts are dropped before the backend starts, so rows left by an earlier test
        // cannot appear in the list.
        People.dropStoredContacts();
        backend = Backend.start();
        backend.signIn("+380501110001", "Ann");
        bob = People.create(backend, "+380501110002", "Bob");
        cid = People.create(backend, "+380501110003", "Cid");
        People.addToContacts(bob, cid);
    }

    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        backend.stop();
    }

    @Test
    public void pickedContactsComeBackAsTheSetOfUserIds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickContactActivity.class)
                .putExtra("ua.my.im.android.myua.EXTRA_ROOM_ID", bob.id);
        PickContactActivity activity = Robolectric.buildActivity(PickContactActivity.class, intent).setup().get();
        FragmentCreateGroupBinding binding =
                DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0));
        final RecyclerView list = binding.listContacts;
        // Waits until both names are on screen, so the list has laid out its rows before the loop
        // below reads them.
        Views.waitShown(activity, "Bob", "Cid");

        // Only rows the RecyclerView has attached as children are visited; after the wait above,
        // both contacts' rows are among them.
        for (int i = 0; i < list.getChildCount(); i++) {
            ListItemContactMultiselectBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            if ("Cid".equals(row.textViewContactName.getText().toString())) {
                row.rootView.performClick();
            }
        }
        binding.fabDoneCreateGroup.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Bob's row was never tapped, so the expected list is exactly [cid.id].
        assertEquals(Arrays.asList(cid.id), shadowOf(activity).getResultIntent().getStringArrayListExtra("set"));
    }
}
