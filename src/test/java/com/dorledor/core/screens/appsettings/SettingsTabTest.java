/*
 * Tests the settings tab of the main screen. setUp signs in through MainScreen, has Bob write one
 * message, opens the main screen, switches to the settings tab and takes the data binding of the
 * tab's content. The tests check that the profile name is shown and that renaming through
 * ProfileNameActivity returns its result to the tab and the backend. They check which activity
 * each settings button starts and what URL it passes. They also check that logging out clears
 * chats and the stored token, starts the login screen, and makes the old token fail on the server.
 */
package com.dorledor.core.screens.appsettings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.dorledor.R;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.screens.appsettings.blockedcontacts.BlockedContactsActivity;
import com.dorledor.core.screens.appsettings.permissions.AppPermissionsActivity;
import com.dorledor.core.screens.browser.InternalBrowser;
import com.dorledor.core.screens.editprofile.ProfileNameActivity;
import com.dorledor.core.screens.info.AboutAppActivity;
import com.dorledor.core.screens.info.question.AskQuestionActivity;
import com.dorledor.core.screens.login.LoginActivity;
import com.dorledor.databinding.FragmentSettingsMvvmBinding;
import com.dorledor.databinding.ProfileNameActivityBinding;
import com.dorledor.databinding.ProfileUserLayoutBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import support.Backend;
import support.MainScreen;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.User;
import ua.my.im.android.myua.objects.roster.UserResp;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    private MainScreen m;
    /**
     * Binding of the settings tab view. button reaches the individual rows through it.
     */
    private ProfileUserLayoutBinding tab;

    @Before
    public void setUp() throws Exception {
        // PreferenceHelper keeps the first application this JVM made; logout starts the login screen from it
        ReflectionHelpers.setStaticField(PreferenceHelper.class, "mContext", null);
        PreferenceHelper.init(RuntimeEnvironment.getApplication());
        m = MainScreen.signIn();
        // Creates the one chat that logsOut waits for before logging out, so its drop to zero
        // shows that logout cleared stored chats.
        m.bobWrites("hi");
        m.open();
        m.tab(R.id.navigation_settings);
        // The tab's view is the first child of R.id.content.
        tab = DataBindingUtil.getBinding(((ViewGroup) m.controller.get().findViewById(R.id.content)).getChildAt(0));
    }

    @After
    public void tearDown() throws Exception { m.close(); }

    /**
     * Both lookups read fields of the generated binding by name: the nested settings binding, then
     * the named button. A layout change that renames these fields breaks the lookups, not the app.
     */
    private View button(String name) {
        FragmentSettingsMvvmBinding settings = ReflectionHelpers.getField(tab, "mboundView100");
        return ReflectionHelpers.getField(settings, name);
    }

    /**
     * Returns the intent recorded by the main activity's shadow. If the click started nothing, it
     * is null and the caller's getComponent throws.
     */
    private Intent clicked(String name) {
        button(name).performClick();
        return shadowOf(m.controller.get()).getNextStartedActivity();
    }

    @Test
    public void showsTheProfile() {
        m.waitShown("Ann");
    }

    /** Taps a shown name, types the new one in the name screen the tap opened, and waits until the tab shows it. */
    private void rename(String shown, String name) {
        m.waitShown(shown).performClick();
        // The name screen is started for a result, so the intent is taken from that record and
        // replayed into a separately built ProfileNameActivity.
        Intent edit = shadowOf(m.controller.get()).getNextStartedActivityForResult().intent;
        ActivityController<ProfileNameActivity> screen = Robolectric.buildActivity(ProfileNameActivity.class, edit).setup();
        ProfileNameActivityBinding binding = DataBindingUtil.getBinding(((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0));
        binding.username.getEditText().setText(""); // an empty name is refused with a message
        shadowOf(screen.get()).clickMenuItem(R.id.action_check);
        assertNotNull(MainScreen.shown(binding.username, screen.get().getString(R.string.informer_warning_empty_field)));
        binding.username.getEditText().setText(name);
        shadowOf(screen.get()).clickMenuItem(R.id.action_check);
        // The code and intent the name screen set before finishing are handed to the main activity
        // by receiveResult, which is how the tab learns the new name.
        ShadowActivity done = shadowOf(screen.get());
        assertTrue(screen.get().isFinishing());
        shadowOf(m.controller.get()).receiveResult(edit, done.getResultCode(), done.getResultIntent());
        m.waitShown(name);
    }

    @Test
    public void editsThePublicName() {
        // The public name starts unset, so the tab shows the profile_name_none text in its place.
        rename(RuntimeEnvironment.getApplication().getString(R.string.profile_name_none), "Ann Public");
    }

    @Test
    public void editsTheMainName() throws Exception {
        rename("Ann", "Annie");
        // Checks the user record the backend returns for Ann, so the rename must have reached the
        // server and not only the screen.
        assertEquals("Annie", ((UserResp) m.annCalls(new User())).user.name);
    }

    @Test
    public void opensPermissionsBlockedContactsQuestionAndAbout() {
        assertEquals(AppPermissionsActivity.class.getName(), clicked("notifSoundsButton").getComponent().getClassName());
        assertEquals(BlockedContactsActivity.class.getName(), clicked("blockedContactsButton").getComponent().getClassName());
        assertEquals(AskQuestionActivity.class.getName(), clicked("askQuestionButton").getComponent().getClassName());
        assertEquals(AboutAppActivity.class.getName(), clicked("aboutButton").getComponent().getClassName());
    }

    @Test
    public void opensFaqTermsAndPrivacyInTheInternalBrowser() {
        // Each row pairs a button field name with the string resource URL that the browser must
        // receive in its "url" extra.
        String[][] links = {{"faqButton", RuntimeEnvironment.getApplication().getString(R.string.common_url_link_faq)},
                {"termsButton", RuntimeEnvironment.getApplication().getString(R.string.login_privacy_terms_range_url)},
                {"privacyPolicyButton", RuntimeEnvironment.getApplication().getString(R.string.common_url_link_privacy_policy)}};
        for (String[] link : links) {
            Intent next = clicked(link[0]);
            assertEquals(InternalBrowser.class.getName(), next.getComponent().getClassName());
            assertEquals(link[1], next.getStringExtra("url"));
        }
    }

    @Test
    public void logsOut() throws Exception {
        // Kept so the old token can be tried against the server after logout.
        final String token = PreferenceHelper.getAuthToken();
        // Waits for Bob's chat to be stored, so the later wait for zero measures the logout and
        // not an empty start.
        Backend.waitFor(() -> RadiusRealm.getRoomInstance().where(ChatUpdateRealm.class).findAll().size() == 1);
        m.tab(R.id.navigation_settings);
        button("exitButton").performClick();
        m.confirm();
        Backend.waitFor(() -> RadiusRealm.getRoomInstance().where(ChatUpdateRealm.class).findAll().size() == 0);
        assertNull(PreferenceHelper.getAuthToken());
        // The login screen is started from the application, so it is read from the application's
        // shadow rather than the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("ua.my.im.android.myua.EXTRA_LOGOUT", false));
        // Posts a User request to /id with the old token until the server answers 401. Retrying
        // allows the logout call to still be in flight when the local checks pass.
        Backend.waitFor(() -> {
            okhttp3.Request request = new okhttp3.Request.Builder().url(m.backend.server.url() + "/id?token=" + token)
                    .post(okhttp3.RequestBody.create(null, com.dorledor.asn.RosterObjectHydrator.generateBytesToSendFromObject(new User()))).build();
            try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
                return response.code() == 401;
            }
        });
    }
}
