/*
 * Shows the SMS code entry screen bound to LoginActivity's shared view model and fills the code in
 * automatically when it is known. Three sources feed setVerificationCode: a code saved in
 * preferences, which is cleared once used, the static TeamLinkApplication.verificationCode, and a
 * broadcast carrying the code text, listened for only between onResume and onPause. Any code
 * filled in this way locks the field.
 */
package com.dorledor.core.screens.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.dorledor.R;
import com.dorledor.core.BaseFragment;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.databinding.FragmentVerificationMvvmBinding;

public class VerificationFragment extends BaseFragment {

    private FragmentVerificationMvvmBinding binding;
    private LoginViewModel viewModel;
    /**
     * Matches the app's own action string rather than a system SMS action; the code text comes
     * from the extra read in onReceive.
     */
    private IntentFilter intentFilter = new IntentFilter("SMS_RECEIVED_BROADCAST");
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            String message = intent.getStringExtra("SMS_RECEIVED_BROADCAST_DATA");
            // The extra's text goes into the field as is and disables it.
            setVerificationCode(message);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAnalyticsManager().verifyCodeVisited();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verification_mvvm, container, false);
        // The cast ties this fragment to LoginActivity; any other host throws ClassCastException.
        viewModel  = ((LoginActivity)getActivity()).getViewModel();
        binding.setViewModel(viewModel);
        // Deferred by 50 ms so the field is attached to a window before it takes focus and the
        // keyboard opens.
        binding.editTextVerifyCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.editTextVerifyCode.requestFocus();
                showSoftKeyboard(binding.editTextVerifyCode.getEditText());

                String code = PreferenceHelper.getVerificationCode();
                // A preference code takes priority and is cleared after use so it fills the field
                // only once; the static field is the fallback and is not cleared.
                if (!TextUtils.isEmpty(code)){
                    setVerificationCode(code);
                    PreferenceHelper.clearVerificationCode();
                } else {
                    if (!TextUtils.isEmpty(TeamLinkApplication.verificationCode)){
                        setVerificationCode(TeamLinkApplication.verificationCode);
                    }
                }
            }
        }, 50);
        return binding.getRoot();
    }

    private void setVerificationCode(String code){
        binding.editTextVerifyCode.setText(code);
        // Disabling stops the user from editing a code filled in automatically; nothing in this
        // class enables the field again.
        binding.editTextVerifyCode.setEnabled(false);
    }

    @Override
    public boolean needEventBus() {
        return false;
    }

    @Override
    public void onResume() {
        // Each registration here is matched by one unregistration in onPause, so the receiver is
        // never registered twice and receives nothing while the screen is paused.
        getActivity().registerReceiver(broadcastReceiver,intentFilter);
        super.onResume();
    }

    @Override
    public void onPause() {
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    public void showSoftKeyboard(View view){
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }
}
