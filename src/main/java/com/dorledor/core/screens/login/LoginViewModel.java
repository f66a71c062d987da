/*
 * Holds the login flow state behind data binding. start must come first, because it keeps the
 * Context that the strings, the flag lookup and the timer use. A continue request stores the
 * checked number in sentPhone, asks LoginCaller for an SMS and starts a resend countdown.
 * Verification sends that same number with the typed code. LoginCaller answers are handed to the
 * main thread through mainHandler before they touch the view or the observables. stop cancels the
 * countdown and closes the profile model.
 */
package com.dorledor.core.screens.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dorledor.R;
import com.dorledor.asn.Countries;
import com.dorledor.asn.CountryPhoneCode;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.helpers.ActivityUtils;
import com.dorledor.core.helpers.AssetUtils;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.helpers.analytics.AnalyticManagerClient;
import com.dorledor.core.screens.editprofile.ProfileCreateActivity;
import com.dorledor.view.RadiusEditTextValidationHelper;

import java.util.Locale;

import ua.my.im.android.myua.objects.roster.EnumConstants;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.RequestVerificationResp;
import ua.my.im.android.myua.objects.roster.UserResp;

/**
 * Backs the login screens: the phone number with its country (LoginFragment) and the SMS code
 * (VerificationFragment). The phone is checked with libphonenumber for the chosen country and sent
 * in E.164 form; a successful code stores the profiles and routes to the chat list or to profile
 * creation.
 */
public class LoginViewModel extends BaseObservable {

    /**
     * One minute between code requests; the countdown shows its remaining seconds.
     */
    private static final long RESEND_DELAY_MS = 60 * 1000;

    /**
     * The fields below are bound by the layouts. codeDuplicate holds "+" and the chosen country's
     * dial code, and countryFlag holds a drawable id, or 0 when there is none.
     */
    public ObservableField<String> mask = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> countryName = new ObservableField<>("");
    public ObservableField<String> codeDuplicate = new ObservableField<>("");
    public ObservableField<String> requestCodeText = new ObservableField<>("");
    public ObservableField<String> verificationCode = new ObservableField<>("");
    public ObservableBoolean isCodeSent = new ObservableBoolean(false);
    public ObservableBoolean isSendSmsEnabled = new ObservableBoolean(false);
    public ObservableInt countryFlag = new ObservableInt(0);
    public ObservableField<RadiusEditTextValidationHelper> verificationCodeValidationHelper =
            new ObservableField<>(new RadiusEditTextValidationHelper());

    private final LoginView view;
    private final UserProfileRealmModel profileModel;
    /**
     * Callbacks from LoginCaller are posted through this Handler, so the view and the observables
     * are changed only on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private CountryPhoneCode country;
    // The E.164 number the code was requested for; verification uses the same one.
    private String sentPhone;
    /**
     * Null whenever no countdown is running.
     */
    private CountDownTimer resendTimer;

    public LoginViewModel(LoginView view, UserProfileRealmModel profileModel) {
        this.view = view;
        this.profileModel = profileModel;
        // Each edit of the number rechecks it, so the send button follows the number's validity as
        // the user types.
        phone.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                isSendSmsEnabled.set(getFullPhone() != null);
            }
        });
    }

    public void start(Context context) {
        this.context = context;
        // The profile model is started here and stopped in stop.
        profileModel.start(context, null);
        // This placeholder stays when the view reports no country, because updatePhoneCode ignores
        // null.
        countryName.set(context.getString(R.string.login_select_country));
        updatePhoneCode(view.getUsersCountry());
    }

    public void stop() {
        cancelTimer();
        profileModel.stop();
    }

    /**
     * Null input leaves the current country and every field as they are.
     */
    public void updatePhoneCode(CountryPhoneCode code) {
        if (code == null) {
            return;
        }
        country = code;
        countryName.set(code.countryName);
        codeDuplicate.set("+" + code.phoneCode);
        mask.set(code.mask);
        // The resource name is "flag_" plus the lower-case letters. getIdentifier gives 0 when no
        // such drawable exists, and 0 is also used before start supplies a context.
        countryFlag.set(context == null ? 0 : context.getResources().getIdentifier(
                "flag_" + code.countryLetter.toLowerCase(Locale.ROOT), "drawable", context.getPackageName()));
        // A new country can make the typed number valid or invalid.
        isSendSmsEnabled.set(getFullPhone() != null);
    }

    /**
     * The typed number in E.164 form when it is a valid number of the chosen country, else null.
     */
    String getFullPhone() {
        // Every non-digit is removed, so spaces, dashes and brackets from the mask do not count.
        // For example, "50 123-45-67" becomes "501234567".
        String digits = phone.get() == null ? "" : phone.get().replaceAll("[^0-9]", "");
        if (country == null || digits.isEmpty()) {
            return null;
        }
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            // The dial code is put in front of the typed digits. With dial code 380 and the digits
            // above, the parser gets "+380501234567", and the country letters are only its
            // fallback region.
            Phonenumber.PhoneNumber number = util.parse("+" + country.phoneCode + digits, country.countryLetter);
            if (!util.isValidNumber(number)) {
                return null;
            }
            // E.164 is "+" and digits only. It is both the form that is sent and the form
            // sentPhone keeps.
            return util.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return null;
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The result extra holds the chosen country's letters, which findCountry looks up in the
        // countries asset. A cancelled result, or one without data, keeps the current country.
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                updatePhoneCode(findCountry(activity, data.getStringExtra("ua.my.im.android.myua.EXTRA_COUNTRY")));
            }
        } else if (requestCode == ProfileCreateActivity.PROFILE_REQUEST_CODE) {
            // The login screen closes in either case and opens the chat list only when profile
            // creation succeeded.
            if (resultCode == Activity.RESULT_OK) {
                view.startChatListScreen();
            }
            view.close();
        }
    }

    /**
     * Empty or unknown letters give null, which updatePhoneCode ignores. The asset is parsed again
     * on each call and compared without regard to case.
     */
    private CountryPhoneCode findCountry(Context context, String letters) {
        if (TextUtils.isEmpty(letters)) {
            return null;
        }
        Countries countries = new Gson().fromJson(AssetUtils.loadJSONCountriesFromAsset(context), Countries.class);
        for (CountryPhoneCode code : countries) {
            if (letters.equalsIgnoreCase(code.countryLetter)) {
                return code;
            }
        }
        return null;
    }

    public void onSelectCountryClick() {
        // The current letters are passed on so the list can mark them as chosen. They are null if
        // no country is set yet.
        view.startSelectCountryScreen(country == null ? null : country.countryLetter);
    }

    public void showSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard action sends only when the number is valid; returning false otherwise lets
        // the system handle the key.
        if (isSendSmsEnabled.get()) {
            onContinueClick();
            return true;
        }
        return false;
    }

    public void onContinueClick() {
        String fullPhone = getFullPhone();
        if (fullPhone == null) {
            view.showInformer(context.getString(R.string.login_phone_invalid));
            return;
        }
        // The number is fixed here before the request, so resending and verifying use the number
        // that the code went to even if the field is edited later.
        sentPhone = fullPhone;
        AnalyticManagerClient.getInstance().sendLogInCodeRequested();
        requestCode(true);
    }

    public void onResendClick() {
        // Resend does nothing until a first continue has set sentPhone.
        if (sentPhone != null) {
            requestCode(false);
        }
    }

    private void requestCode(final boolean openVerification) {
        view.showProgressDialog();
        // On a resend, openVerification is false, so the verification screen is not opened a
        // second time. Either way the countdown restarts on success.
        LoginCaller.sendSmsRequest(context, sentPhone, new LoginCaller.OnSmsSentCallback() {
            @Override
            public void onSent(RequestVerificationResp resp) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideProgressDialog();
                        if (openVerification) {
                            view.showVerificationScreen();
                        }
                        startTimer();
                    }
                });
            }

            @Override
            public void onError(final ErrorResp errorResp) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideProgressDialog();
                        // false: a request error is never shown on the code field.
                        showError(errorResp, false);
                    }
                });
            }
        });
    }

    /**
     * While the timer runs the resend button is hidden and the countdown is shown instead.
     */
    private void startTimer() {
        // Stops any countdown that is still running, so a resend does not leave two timers
        // updating the text.
        cancelTimer();
        isCodeSent.set(true);
        resendTimer = new CountDownTimer(RESEND_DELAY_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds. 59400 ms gives (59400 + 999) /
                // 1000 = 60, and 400 ms gives 1, so 0 is never shown while ticking.
                requestCodeText.set(context.getString(R.string.login_resend_code_in, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the resend button is shown again in place of the
                // countdown text.
                isCodeSent.set(false);
                requestCodeText.set("");
            }
        }.start();
    }

    private void cancelTimer() {
        if (resendTimer != null) {
            resendTimer.cancel();
            // Clearing the field makes repeated calls, as from stop, do nothing.
            resendTimer = null;
        }
    }

    public void onBackPressed(View v) {
        ActivityUtils.scanForActivity(v.getContext()).onBackPressed();
    }

    public String getVerifyInfo() {
        if (sentPhone == null) {
            return "";
        }
        String shown = sentPhone;
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            // The null region is enough because sentPhone starts with "+". If parsing fails, shown
            // keeps the E.164 text.
            shown = util.format(util.parse(sentPhone, null), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            // the E.164 form is shown as it is
        }
        return context.getString(R.string.login_verify_info, shown);
    }

    public void onVerifyClick() {
        // The code is trimmed. An empty or non-digit code marks the field and no request is sent.
        final String code = verificationCode.get() == null ? "" : verificationCode.get().trim();
        if (code.isEmpty() || !TextUtils.isDigitsOnly(code)) {
            verificationCodeValidationHelper.get().showError(context.getString(R.string.login_code_invalid));
            return;
        }
        AnalyticManagerClient.getInstance().sendVerificationCodeRequested();
        view.showProgressDialog();
        // Sends the device id, the device name (manufacturer and model), the number the SMS went
        // to and the code.
        LoginCaller.sendVerificationCode(context, TeamLinkApplication.DEVICE_ID, Build.MANUFACTURER + " " + Build.MODEL,
                sentPhone, code, new LoginCaller.OnVerificationCodeSentCallback() {
                    @Override
                    public void onSent(final UserResp resp) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.hideProgressDialog();
                                onUserReceived(resp);
                            }
                        });
                    }

                    @Override
                    public void onError(final ErrorResp errorResp) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.hideProgressDialog();
                                showError(errorResp, true);
                            }
                        });
                    }
                });
    }

    private void onUserReceived(UserResp resp) {
        // No further resend is needed once the code is accepted.
        cancelTimer();
        if (resp.user != null) {
            // Type 1 is the user's own profile and type 2 is the public profile; either may be
            // missing in the response.
            profileModel.writeProfileToModel(resp.user, 1);
        }
        if (resp.publicUser != null) {
            profileModel.writeProfileToModel(resp.publicUser, 2);
        }
        if (profileModel.isMainUserCreated()) {
            view.startChatListScreen();
            view.close();
        } else {
            // The login screen stays open here. onActivityResult closes it when
            // ProfileCreateActivity.PROFILE_REQUEST_CODE returns.
            view.startMainProfileCreatingScreen();
        }
    }

    /**
     * Code 10 means blocked by the system; code 2 while verifying marks the code field.
     */
    private void showError(ErrorResp errorResp, boolean verifying) {
        // A null errorResp skips both special cases and falls through to the general informer.
        if (errorResp != null && errorResp.code == EnumConstants.ERROR_CODE_BLOCKED_BY_SYSTEM) {
            Activity activity = ActivityUtils.scanForActivity(context);
            if (activity != null) {
                PreferenceHelper.showUserBlockedBySystemDialog(activity);
            }
        } else if (verifying && errorResp != null && errorResp.code == EnumConstants.ERROR_CODE_SMS_CODE_NOT_CORRECT) {
            String message = Utils.getErrorMessage(errorResp, context);
            // An empty server message is replaced by the generic invalid-code text.
            verificationCodeValidationHelper.get().showError(
                    TextUtils.isEmpty(message) ? context.getString(R.string.login_code_invalid) : message);
        } else {
            String message = Utils.getErrorMessage(errorResp, context);
            // The common error text is the fallback for any other failure.
            view.showInformer(TextUtils.isEmpty(message) ? context.getString(R.string.common_error) : message);
        }
    }
}
