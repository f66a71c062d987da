/*
 * Report screen fragment. It inflates the bound layout and creates a ReportViewModel from the
 * activity intent's "data" bundle. It implements ReportView so the view model can show toasts and
 * close the activity. The view model gets the context in onCreateView and loses it in onDestroy,
 * so results arriving after teardown do not touch the screen.
 */
package com.dorledor.core.screens.info.report;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorledor.R;
import com.dorledor.core.BaseFragment;
import com.dorledor.databinding.FragmentReportMvvmBinding;

public class ReportFragment extends BaseFragment implements ReportView {

    private FragmentReportMvvmBinding binding;
    private ReportViewModel viewModel;

    @Override
    public boolean needEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged in onCreate, before any view exists.
        getAnalyticsManager().reportInappropriateVisited();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_mvvm, container, false);
        viewModel = new ReportViewModel(this, new ReportModel(), getActivity().getIntent().getBundleExtra("data"));
        binding.setViewModel(viewModel);
        // start must run before anything calls getReportAdapter, which reads the context set here.
        viewModel.start(getContext());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        viewModel.stop();
        super.onDestroy();
    }

    @Override
    public void showInformer(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exit() {
        getActivity().finish();
    }
}
