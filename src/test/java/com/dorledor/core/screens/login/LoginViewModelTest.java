/*
 * Checks LoginViewModel's input checks without any network: the phone is validated against the
 * chosen country, and the verification code field is checked. The view model gets a RecordingView
 * that writes each view call into calls as a string, and a validation helper that collects code
 * errors into codeErrors. setUp calls start with the application context and tearDown calls stop,
 * so each test works on a started model whose default country is the one getUsersCountry returns.
 */
package com.dorledor.core.screens.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorledor.R;
import com.dorledor.asn.CountryPhoneCode;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.view.RadiusEditTextValidationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {

    private final List<String> calls = new ArrayList<>();
    private final List<String> codeErrors = new ArrayList<>();
    private Context context;
    private LoginViewModel viewModel;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        viewModel = new LoginViewModel(new RecordingView(), new UserProfileRealmModel(MyUaRealmHelper.getUserConfiguration()));
        viewModel.verificationCodeValidationHelper.set(new RadiusEditTextValidationHelper() {
            @Override
            public void showError(String message) {
                codeErrors.add(message);
            }
        });
        viewModel.start(context);
    }

    @After
    public void tearDown() {
        viewModel.stop();
    }

    @Test
    public void emptyPhoneIsRefusedWithoutARequest() {
        viewModel.phone.set("");

        assertFalse(viewModel.isSendSmsEnabled.get());
        viewModel.onContinueClick();

        assertEquals(1, calls.size());
        // The only view call is an informer with the invalid-phone text, and no progress dialog or
        // screen change is recorded.
        assertEquals("informer:" + context.getString(R.string.login_phone_invalid), calls.get(0));
    }

    @Test
    public void phoneIsCheckedAgainstTheChosenCountry() {
        viewModel.phone.set("050 123 4567");
        // With the default country, code 380, these digits form a valid number, so sending is
        // enabled.
        assertTrue(viewModel.isSendSmsEnabled.get());

        // The same digits are no valid number in the United States (no area code starts with 0).
        viewModel.updatePhoneCode(country("US", "United States", "1"));
        assertFalse(viewModel.isSendSmsEnabled.get());
        // Choosing a country also sets codeDuplicate to "+" followed by its phone code, here "+1".
        assertEquals("+1", viewModel.codeDuplicate.get());
    }

    @Test
    public void emptyOrNonDigitCodeMarksTheFieldAndSendsNothing() {
        viewModel.verificationCode.set("");
        viewModel.onVerifyClick();
        viewModel.verificationCode.set("12a4");
        viewModel.onVerifyClick();

        // An empty code and one with a letter are each refused with one error, and the view gets
        // no call.
        assertEquals(2, codeErrors.size());
        assertEquals(context.getString(R.string.login_code_invalid), codeErrors.get(0));
        assertTrue(calls.isEmpty());
    }

    private static CountryPhoneCode country(String letters, String name, String code) {
        CountryPhoneCode country = new CountryPhoneCode();
        country.countryLetter = letters;
        country.countryName = name;
        country.phoneCode = code;
        country.mask = "";
        return country;
    }

    private class RecordingView implements LoginView {
        @Override public void startSelectCountryScreen(String letters) { calls.add("selectCountry"); }
        @Override public void startMainProfileCreatingScreen() { calls.add("profile"); }
        @Override public void startChatListScreen() { calls.add("chats"); }
        @Override public void showVerificationScreen() { calls.add("verification"); }
        @Override public void showProgressDialog() { calls.add("progress"); }
        @Override public void hideProgressDialog() { calls.add("hideProgress"); }
        @Override public void showInformer(String text) { calls.add("informer:" + text); }
        @Override public void close() { calls.add("close"); }
        /**
         * Every test starts from this country, Ukraine with code 380.
         */
        @Override public CountryPhoneCode getUsersCountry() { return country("UA", "Ukraine", "380"); }
    }
}
