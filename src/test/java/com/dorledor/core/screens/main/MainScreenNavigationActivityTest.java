/*
 * Checks that the main screen's add button opens a bottom sheet whose new-chat entry starts
 * CreateChatActivity and then closes the sheet. MainScreen signs in and opens the screen before
 * each test, and closes it after each test. Its controller gives the running activity.
 */
package com.dorledor.core.screens.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dorledor.core.screens.createchat.CreateChatActivity;
import com.dorledor.databinding.LayoutMainScreenBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import support.MainScreen;

@RunWith(RobolectricTestRunner.class)
public class MainScreenNavigationActivityTest {
    private MainScreen m;

    @Before
    public void setUp() throws Exception {
        m = MainScreen.signIn();
        m.open();
    }

    @After
    public void tearDown() throws Exception { m.close(); }

    @Test
    public void addDialogStartsANewChat() {
        // The binding is looked up from the first child of the content frame, because the test
        // holds only the activity and not its binding.
        LayoutMainScreenBinding main = DataBindingUtil.getBinding(((ViewGroup) m.controller.get().findViewById(android.R.id.content)).getChildAt(0));
        ReflectionHelpers.<View>getField(main, "mboundView3").performClick(); // the add button
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.addSomething.bottomSheet.getVisibility());
        ReflectionHelpers.<View>getField(main.addSomething, "mboundView2").performClick(); // "new chat"
        assertEquals(CreateChatActivity.class.getName(), shadowOf(m.controller.get()).getNextStartedActivity().getComponent().getClassName());
        // Idling runs the work the click posted, so the sheet's visibility is read after it has
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(View.VISIBLE, main.addSomething.bottomSheet.getVisibility());
    }
}
