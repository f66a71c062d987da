/*
 * Walks a new user through the app's first start and one failed login, with the Backend as server.
 * The system never launches activities here. Each step takes the next started intent from next(),
 * checks it names the expected activity, and builds that activity with start(). Results between
 * screens are handed back by hand through receiveResult. idle() moves the main looper's clock so
 * delayed UI work runs, and next() lets DexterActivity answer permission requests along the way.
 */
package com.dorledor.core.screens.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dorledor.R;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.DraftMessageRealm;
import com.dorledor.core.screens.browser.InternalBrowser;
import com.dorledor.core.screens.editprofile.ProfileCreateActivity;
import com.dorledor.core.screens.login.LoginActivity;
import com.dorledor.core.screens.login.LoginFragment;
import com.dorledor.core.screens.login.UserProfileRealmModel;
import com.dorledor.core.screens.login.VerificationFragment;
import com.dorledor.core.screens.login.country.select.SelectCountryActivity;
import com.dorledor.core.screens.main.MainScreenNavigationActivity;
import com.dorledor.core.websocket.OkhttpWebSocketService;
import com.dorledor.databinding.FragmentLoginMvvmBinding;
import com.dorledor.databinding.FragmentVerificationMvvmBinding;
import com.dorledor.databinding.ProfileCreateLayoutBinding;
import com.dorledor.databinding.SplashScreenBinding;
import com.dorledor.view.ClickSpan;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.time.Duration;

import io.realm.Realm;
import support.Backend;
import support.MainScreen;
import support.Views;

/** A new user's first start, from the launcher to the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    /**
     * The number the first test ends up registering; the server's verification code is looked up
     * under it.
     */
    private static final String PHONE = "+380501234567";
    private Backend backend;
    private Context app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // PreferenceHelper keeps the preferences of the first application this JVM made; a new user starts with none.
        Field first = PreferenceHelper.class.getDeclaredField("mContext");
        first.setAccessible(true);
        first.set(null, null);
        PreferenceHelper.init(app);
        // With this on, unbinding a connection that is not bound throws IllegalArgumentException
        // as on a device, so a stray unbind fails the test.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // Network country "us" is why the login screen first shows +1.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("us");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void newUserGoesFromSplashThroughLoginAndProfileToTheMainScreen() {
        // A draft stored before the splash runs lets the test see the splash's clean-up remove it.
        Realm drafts = Realm.getInstance(MyUaRealmHelper.getDraftMessagesConfiguration());
        drafts.executeTransaction(r -> r.createObject(DraftMessageRealm.class));

        // splash: clean-up, then the welcome pager, as there is no token
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(0, drafts.where(DraftMessageRealm.class).findAll().size());
        drafts.close();
        // Advances the main looper by 1300 ms so the splash's delayed step runs before the welcome
        // view is read.
        idle(1300);
        SplashScreenBinding welcome = DataBindingUtil.getBinding(content(splash));
        assertEquals(View.VISIBLE, welcome.welcomeView.getRoot().getVisibility());
        Spanned policy = (Spanned) welcome.welcomeView.policyText.getText();
        // Calling onClick on the first ClickSpan of the policy text acts as a tap on its link. It
        // should start InternalBrowser with the privacy URL as the "url" extra.
        policy.getSpans(0, policy.length(), ClickSpan.class)[0].onClick(welcome.welcomeView.policyText);
        Intent browser = next();
        assertEquals(InternalBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals(app.getString(R.string.login_privacy_range_url), browser.getStringExtra("url"));
        // Three taps move the pager from page 0 to page 3, where the button takes the
        // start-messaging label; the fourth tap below leaves the welcome screen.
        for (int i = 0; i < 3; i++) {
            welcome.welcomeView.btnStart.performClick();
            idle(100);
        }
        assertEquals(3, welcome.welcomeView.pagerInfo.getCurrentItem());
        assertEquals(app.getString(R.string.login_start_messaging), welcome.welcomeView.btnStart.getText().toString());
        welcome.welcomeView.btnStart.performClick();

        // permissions: the runtime ones through the system dialog, then the overlay setting
        Activity grant = start(next(), GrantAllPermissionsActivity.class);
        Button enable = button(grant.getWindow().getDecorView(), R.string.button_enable_permissions);
        // Tapping enable asks for the runtime permissions. grantAll grants them, and next() lets
        // the DexterActivity finish before returning the overlay settings intent.
        enable.performClick();
        grantAll();
        Intent overlay = next();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // Overlay drawing is allowed through the settings shadow while the settings result is
        // delivered as cancelled. The button is still expected to read Continue, so what counts is
        // canDrawOverlays, not the result code.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(grant).receiveResult(overlay, Activity.RESULT_CANCELED, null);
        idle(0);
        assertEquals(app.getString(R.string.common_continue_txt), enable.getText().toString());
        enable.performClick();

        // login: the detected country, then one picked by searching the list
        LoginActivity login = start(next(), LoginActivity.class);
        FragmentLoginMvvmBinding phone = DataBindingUtil.getBinding(shown(login).getView());
        assertEquals("+1", phone.codeDuplicate.getText().toString());
        phone.frameSelectCountryCode.performClick();
        Intent pick = next();
        Activity countries = start(pick, SelectCountryActivity.class);
        ((EditText) countries.findViewById(R.id.country_search)).setText("ukr");
        ListView list = countries.findViewById(R.id.country_list);
        list.performItemClick(null, 0, 0);
        // The picker's result code and intent are passed to the login screen by hand, because
        // Robolectric does not route results between activities built separately.
        shadowOf(login).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        idle(0);
        assertEquals("Ukraine", phone.countryName.getText().toString());
        assertEquals("+380", phone.codeDuplicate.getText().toString());
        // Entered with its national leading 0. The server code is read under PHONE, so +380 and
        // 0501234567 must reach the server as +380501234567.
        phone.phoneNumberEditText.setText("0501234567");
        idle(0);
        assertTrue(phone.continueButton.isEnabled());
        phone.continueButton.performClick();
        // The code step appears only after the phone is accepted, and its view must exist before
        // the binding below is read.
        Backend.waitFor(() -> shown(login) instanceof VerificationFragment && shown(login).getView() != null);

        // verification with the code the server sent
        FragmentVerificationMvvmBinding code = DataBindingUtil.getBinding(shown(login).getView());
        code.editTextVerifyCode.getEditText().setText(backend.server.getCode(PHONE));
        code.btnVerify.performClick();
        // A one-element array lets the waiting lambda keep the intent that next() returned, since
        // next() removes it from the queue.
        Intent[] profileIntent = new Intent[1];
        Backend.waitFor(() -> (profileIntent[0] = next()) != null);
        // A stored auth token shows that verification succeeded before the profile screen is
        // checked.
        assertNotNull(PreferenceHelper.getAuthToken());

        // profile creation: the name is sent with UpdateUser and stored from the reply, then continue
        ProfileCreateActivity profile = start(profileIntent[0], ProfileCreateActivity.class);
        ProfileCreateLayoutBinding form = DataBindingUtil.getBinding(content(profile));
        // Confirming with the name still empty is expected to put the set-username message on
        // editMain.
        shadowOf(profile).clickMenuItem(R.id.action_check);
        assertNotNull(MainScreen.shown(form.editMain, app.getString(R.string.create_main_profile_set_username)));
        form.editMain.getEditText().setText("Ann Smith");
        // the name comes back as a ProfileChanged push, stored when the socket is up, as it is by the time a user has typed
        Backend.waitFor(() -> OkhttpWebSocketService.websocketConnected.isSocketConnected());
        shadowOf(profile).clickMenuItem(R.id.action_check);
        Button proceed = button(form.getRoot(), R.string.common_continue_txt);
        // Continue need not be shown at once after confirming, hence the wait before tapping it.
        Backend.waitFor(() -> proceed.isShown());
        proceed.performClick();
        assertTrue(profile.isFinishing());
        // A fresh model on the user Realm is polled until the name pushed back by the server has
        // been written.
        UserProfileRealmModel stored = new UserProfileRealmModel(MyUaRealmHelper.getUserConfiguration());
        stored.start(app, null);
        Backend.waitFor(() -> "Ann Smith".equals(stored.getMainUser().getName()));
        stored.stop();
        // The profile's result code is passed to the login screen by hand. The main screen must
        // then be the next activity, and login must be finishing.
        shadowOf(login).receiveResult(profileIntent[0], shadowOf(profile).getResultCode(), null);
        Activity main = start(next(), MainScreenNavigationActivity.class);
        assertFalse(main.isFinishing());
        assertTrue(login.isFinishing());

        // a second start has the token and the name: straight to the main screen
        Robolectric.buildActivity(SplashScreen.class).setup();
        idle(1300);
        assertEquals(MainScreenNavigationActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void anEmptyPhoneIsRefusedAndAWrongCodeMarksTheCodeField() {
        // Granting first means the login screen has its permissions from the start; next() below
        // only clears whatever the screen started at launch.
        grantAll();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(100);
        next();
        FragmentLoginMvvmBinding phone = DataBindingUtil.getBinding(shown(login).getView());
        assertFalse(phone.continueButton.isEnabled());
        // Pressing done with an empty number must not move on, so the login fragment stays in the
        // container.
        phone.phoneNumberEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(100);
        assertTrue(shown(login) instanceof LoginFragment);

        // No country is picked, so the +1 from setUp applies and the server's code is read under
        // +12124567890.
        phone.phoneNumberEditText.setText("2124567890");
        idle(0);
        phone.continueButton.performClick();
        Backend.waitFor(() -> shown(login) instanceof VerificationFragment && shown(login).getView() != null);
        FragmentVerificationMvvmBinding code = DataBindingUtil.getBinding(shown(login).getView());
        // the code screen, added over the phone screen, hides it and takes its touches
        assertEquals(PixelFormat.OPAQUE, code.getRoot().getBackground().getOpacity());
        assertTrue(code.getRoot().isClickable());
        // The wrong code is chosen from the real one: 1111 if the server sent 0000, otherwise
        // 0000, so it can never match.
        String wrong = backend.server.getCode("+12124567890").equals("0000") ? "1111" : "0000";
        code.editTextVerifyCode.getEditText().setText(wrong);
        code.btnVerify.performClick();
        // The error is read from the first TextInputLayout inside the code field.
        TextInputLayout field = Views.all(code.editTextVerifyCode, TextInputLayout.class).get(0);
        Backend.waitFor(() -> field.getError() != null);
        assertEquals("Wrong verification code", field.getError().toString());
        // A refused code starts no activity and stores no token.
        assertNull(next());
        assertNull(PreferenceHelper.getAuthToken());
    }

    /** The user allows what the system asks for. */
    private static void grantAll() {
        // Grants the permissions straight on the application shadow, so permission checks pass
        // without any request being shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
    }

    private Button button(View root, int text) {
        // Compares the whole label with the string resource and returns the first Button that
        // matches; if none matches, the test fails.
        for (Button b : Views.all(root, Button.class)) if (b.getText().toString().equals(app.getString(text))) return b;
        throw new AssertionError("no button " + app.getString(text));
    }

    private static View content(Activity activity) {
        // The first child of android.R.id.content is the root of the layout set with
        // setContentView, where its data binding is attached.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Fragment shown(LoginActivity login) {
        // Returns the fragment now in R.id.container, the slot where the login screen swaps the
        // phone and code steps.
        return login.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        // Fails when the flow started a different screen than the step expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // 100 ms of main-looper time lets work that the new activity posted run before the test
        // reads it.
        idle(100);
        return activity;
    }

    /** The next activity started, after answering permission requests as the system would. */
    private static Intent next() {
        Intent intent;
        // DexterActivity intents are launched and idled so their permission requests get answered,
        // then skipped. The first other intent is returned, or null when the queue is empty. An
        // intent with no component, such as the overlay settings action, is returned as it is.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && intent.getComponent() != null && intent.getComponent().getClassName().equals(DexterActivity.class.getName())) {
            Robolectric.buildActivity(DexterActivity.class, intent).setup();
            idle(0);
        }
        return intent;
    }

    private static void idle(long ms) {
        // idleFor moves the main looper's clock forward by ms and runs every task due by then, so
        // 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
