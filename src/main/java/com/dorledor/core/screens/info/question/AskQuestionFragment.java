/*
 * Feedback screen. It inflates the form, creates an AskQuestionViewModel with a fresh
 * AskQuestionModel, binds it, and starts it with the fragment's context. It serves as the
 * AskQuestionView that the view model reports to, showing messages as snackbars and exposing the
 * activity's focused view so the keyboard can be hidden. The view model is stopped in onDestroy so
 * it lets go of the context.
 */
package com.dorledor.core.screens.info.question;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.core.BaseFragment;
import com.dorledor.core.helpers.SnackbarHelper;
import com.dorledor.databinding.FragmentAskQuestionMvvmBinding;

public class AskQuestionFragment extends BaseFragment implements AskQuestionView {

    private FragmentAskQuestionMvvmBinding binding;
    private AskQuestionViewModel viewModel;

    @Override
    public boolean needEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAnalyticsManager().contactUsVisited();
    }

    @Override
    public void onResume() {
        // Set on every resume so the title returns when the user comes back to this screen.
        super.onResume();
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_info_feedback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ask_question_mvvm, container, false);
        viewModel = new AskQuestionViewModel(this, new AskQuestionModel());
        binding.setViewModel(viewModel);
        viewModel.start(getContext());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touching the content area hides the soft keyboard. Returning false leaves the touch for
        // other handlers.
        binding.content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!(v instanceof EditText)  && event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.stop();
        }
        super.onDestroy();
    }

    /**
     * Returns the binding root, so it is valid only after onCreateView has set binding.
     */
    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public View getCurrentFocus() {
        // Delegates to the host activity, so the keyboard can be hidden for whichever field has
        // focus.
        return getActivity().getCurrentFocus();
    }

    @Override
    public void showInformer(String s) {
        SnackbarHelper.fire(binding.getRoot(), s, 0);
    }
}
