package com.dorledor.core;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dorledor.R;
import com.dorledor.core.helpers.analytics.AnalyticManagerClient;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's fragments, the counterpart of BaseActivity: EventBus registration for the
 * fragment's life, the analytics client, a loading indicator over the fragment's view and a
 * blocking progress dialog.
 */
public abstract class BaseFragment extends Fragment {

    private Dialog progressDialog;
    private View loadingIndicator;

    /**
     * onCreate and onDestroy both call this, so it must return the same value for the whole life
     * of the fragment.
     */
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        loadingIndicator = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (needEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        hideProgressDialog();
        super.onDestroy();
    }

    public AnalyticManagerClient getAnalyticsManager() {
        return AnalyticManagerClient.getInstance();
    }

    /**
     * Lays the loading indicator over the fragment's view (added to it the first time); nothing
     * happens before the view exists or when it is not a ViewGroup.
     */
    public void showLoadingIndicator() {
        if (loadingIndicator == null) {
            if (!(getView() instanceof ViewGroup)) {
                return;
            }
            ViewGroup root = (ViewGroup) getView();
            loadingIndicator = LayoutInflater.from(root.getContext()).inflate(R.layout.loading_indicator, root, false);
            root.addView(loadingIndicator);
        }
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    public void hideLoadingIndicator() {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * In a BaseActivity its own dialog is used; otherwise one dialog of this fragment's, which
     * cannot be cancelled, so only hideProgressDialog removes it.
     */
    public void showProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog();
            return;
        }
        if (getActivity() != null && (progressDialog == null || !progressDialog.isShowing())) {
            progressDialog = new Dialog(getActivity());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.progress_layout);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgressDialog();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
