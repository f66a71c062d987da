/*
 * Hosts the phone login flow: it builds a LoginViewModel over a profile Realm model, starts it,
 * and implements LoginView so the view model can switch fragments, open other screens and show
 * progress or messages. LoginFragment and VerificationFragment read the same view model through
 * getViewModel. In parallel it connects a LocationSender and, from the last known location,
 * presets the phone country code unless a country was already matched. Every country lookup goes
 * through findCountryPhoneCode, which sets countryFound on a match, so an earlier match stops the
 * location callback from overriding it.
 */
package com.dorledor.core.screens.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorledor.R;
import com.dorledor.asn.Countries;
import com.dorledor.asn.CountryPhoneCode;
import com.dorledor.core.helpers.AssetUtils;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.SnackbarHelper;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.screens.editprofile.ProfileCreateActivity;
import com.dorledor.core.screens.main.MainScreenNavigationActivity;
import com.dorledor.core.screens.messaging.LocationSender;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LoginActivity extends AppCompatActivity implements LoginView {

    /**
     * Created in onCreate before either fragment asks for it; stopped in onDestroy.
     */
    private LoginViewModel viewModel;
    /**
     * Non-null only while a dialog built by showProgressDialog has not yet been hidden by
     * hideProgressDialog.
     */
    private Dialog progressDialog;
    private View root;
    /**
     * Set true by any successful findCountryPhoneCode call, including one made through
     * getUsersCountry; once true, the location callback stops presetting the phone code.
     */
    private boolean countryFound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        root = findViewById(R.id.container);

        // The view model gets this activity as its LoginView, so its navigation and progress calls
        // land in the methods below.
        viewModel = new LoginViewModel(this, new UserProfileRealmModel(MyUaRealmHelper.getUserConfiguration()));
        viewModel.start(this);

        if ( getIntent().hasExtra( "ua.my.im.android.myua.EXTRA_LOGOUT") ) {
            getIntent().getExtras().getBoolean( "ua.my.im.android.myua.EXTRA_LOGOUT");
        }

        // On recreation the fragment manager restores LoginFragment itself, so adding it again
        // would stack a duplicate.
        if ( savedInstanceState == null ) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new LoginFragment())
                    .commit();
        }

        // get country from the last known location
        LocationSender locationSender = LocationSender.newInstance();
        locationSender.setListener(new LocationSender.LocationSenderStateListener() {
            @Override
            public void onStateChanged(LocationSender sender, LocationSender.LocationRetrieveState state) {
                // Only the CONNECTED state is handled; other states are ignored and leave the
                // client connected.
                if (state.equals(LocationSender.LocationRetrieveState.CONNECTED)) {
                    Location location = sender.getLastLocation();
                    // With no last known location, neither the geocoder nor the locale fallback is
                    // tried.
                    if (location != null) {
                        String country = getCountryByLocation(location.getLatitude(), location.getLongitude());
                        // The geocoding above runs before this check, so it happens even when a
                        // country is already known.
                        if (!countryFound) {
                            if (!TextUtils.isEmpty(country)){
                                viewModel.updatePhoneCode(findCountryPhoneCode(country));
                            } else {
                                // Falls back to the device locale's country when geocoding gave
                                // nothing, that is when getCountryByLocation returned null for an
                                // empty result or an IOException.
                                if (!TextUtils.isEmpty(Locale.getDefault().getCountry())) {
                                    viewModel.updatePhoneCode(findCountryPhoneCode(Locale.getDefault().getCountry()));
                                }
                            }
                        }
                    }
                    // Disconnects after the first CONNECTED event whether or not a country was
                    // found, so the lookup happens once per connect.
                    sender.getGoogleApiClient().disconnect();
                }
            }
        });
        locationSender.startAndConnect(this);
    }

    @Override
    public CountryPhoneCode getUsersCountry() {
        // Uses the ISO code of the current mobile network's country, which is empty when no
        // network is registered; findCountryPhoneCode then returns null.
        TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        String countryCodeValue = tm.getNetworkCountryIso();
        return findCountryPhoneCode(countryCodeValue);
    }

    /**
     * Parses the countries JSON asset on every call and returns the first entry whose
     * countryLetter matches ignoring case, e.g. "de" matches "DE"; returns null for an empty code
     * or no match, and sets countryFound only on a match.
     */
    public CountryPhoneCode findCountryPhoneCode(String countryCode){
        Gson gson = new Gson();
        Countries countries = gson.fromJson(AssetUtils.loadJSONCountriesFromAsset(this), Countries.class);

        if (!TextUtils.isEmpty(countryCode)){
            for (CountryPhoneCode code : countries){
                if (countryCode.equalsIgnoreCase(code.countryLetter)){
                    countryFound = true;
                    return code;
                }
            }
        }
        return null;
    }

    public String getCountryByLocation(double lat,double lng){
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses;
        String countryCode;
        try {
            // Asks for at most one address; the value returned is that address's two-letter ISO
            // country code.
            addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address obj = addresses.get(0);
            countryCode = obj.getCountryCode();
            return countryCode;
        } catch (IOException e) {
            e.printStackTrace();
            // On IOException the exception's message is shown as a toast and null is returned
            // below.
            Toast.makeText(LoginActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    public LoginViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, from the country picker and profile creation alike, is handed to
        // the view model to interpret.
        viewModel.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The view model is stopped before the activity is torn down.
        viewModel.stop();
        super.onDestroy();
    }

    @Override
    public void startSelectCountryScreen(String selectedCountryLetter) {
        startActivityForResult(Intents.getSelectCountriesIntent(this,selectedCountryLetter), 105);
    }

    @Override
    public void startMainProfileCreatingScreen() {
        startActivityForResult(Intents.getProfileActivity(this, 1),ProfileCreateActivity.PROFILE_REQUEST_CODE);
    }

    @Override
    public void startChatListScreen() {
        startActivity(new Intent(this, MainScreenNavigationActivity.class));
    }

    @Override
    public void showVerificationScreen() {
        // Adds the verification screen over the login one with a back stack entry, so Back returns
        // to phone entry; commitAllowingStateLoss avoids the exception a plain commit throws after
        // state has been saved, e.g. when a reply arrives while the activity is paused.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, new VerificationFragment())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void showProgressDialog() {

        // Posted to the UI thread so it can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new dialog is built only when none is showing, so repeated calls show one
                // dialog; the user cannot cancel it.
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = new Dialog(LoginActivity.this);
                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog.setContentView(R.layout.progress_layout);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the field lets the next showProgressDialog build a fresh dialog; a call
                // with nothing showing does nothing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }

    @Override
    public void showInformer(String text) {
        // Shown in the activity's container view for a short duration.
        SnackbarHelper.fire(root, text, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void close() {
        finish();
    }
}
