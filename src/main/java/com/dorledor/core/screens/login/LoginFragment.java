/*
 * Builds the phone entry screen from a data-bound layout whose view model is the one owned by
 * LoginActivity, so this fragment works only inside that activity. Shortly after the view is
 * created it focuses the phone field, opens the keyboard and, if the phone number permission is
 * granted, prefills the field with the SIM's line number in national form. Analytics records the
 * visit once per fragment creation.
 */
package com.dorledor.core.screens.login;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dorledor.R;
import com.dorledor.core.BaseFragment;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.databinding.FragmentLoginMvvmBinding;

public class LoginFragment extends BaseFragment {
    private FragmentLoginMvvmBinding binding;
    private LoginViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAnalyticsManager().loginVisited();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_mvvm, container, false);
        // The cast ties this fragment to LoginActivity; any other host throws ClassCastException.
        viewModel  = ((LoginActivity)getActivity()).getViewModel();
        binding.setViewModel(viewModel);
        // Deferred by 50 ms through the view's message queue, because during onCreateView the
        // field is not yet attached to a window and cannot take focus or receive the keyboard.
        binding.phoneNumberEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.phoneNumberEditText.requestFocus();
                showSoftKeyboard(binding.phoneNumberEditText);

                PermissionHelper.checkPhoneNumberPermission(getActivity(),
                        new PermissionHelper.GrantPermissionCallback() {
                            @Override
                            public void granted() {
                                TelephonyManager tMgr =(TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                                // The line number may be null or empty, and values containing a
                                // '?' are also skipped below.
                                String phoneNumber = tMgr.getLine1Number();

                                if (!TextUtils.isEmpty(phoneNumber) && !phoneNumber.contains("?")){
                                    try {
                                        // With an empty region, libphonenumber parses only numbers
                                        // in international form with a leading '+'; anything else
                                        // throws and leaves the field empty.
                                        Phonenumber.PhoneNumber number = PhoneNumberUtil.getInstance().parse(phoneNumber, "");
                                        // A number starting with +380 gets a leading 0 before its
                                        // national number, e.g. "+380501234567" becomes
                                        // "0501234567"; other numbers become their bare national
                                        // number, e.g. "+4915112345678" gives "15112345678".
                                        phoneNumber = (phoneNumber.startsWith("+380")?"0":"") + number.getNationalNumber();

                                        binding.phoneNumberEditText.setText(phoneNumber);
                                    } catch (NumberParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void denied() {
                                // Denial only logs, leaving the user to type the number.
                                Log.e("YEL","denied:");
                            }
                        });
            }
        }, 50);
        return binding.getRoot();
    }

    @Override
    public boolean needEventBus() {
        return false;
    }

    /**
     * Shows the keyboard for the given view, which should already have focus, as requested just
     * before the call above.
     */
    public void showSoftKeyboard(View view){
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }
}
