/*
 * Opens the feedback form by supplying AskQuestionFragment to SimpleFragmentActivity.
 */
package com.dorledor.core.screens.info.question;

import com.dorledor.core.BaseFragment;
import com.dorledor.core.screens.activities.SimpleFragmentActivity;

public class AskQuestionActivity extends SimpleFragmentActivity{

    @Override
    public BaseFragment getFragment() {
        return new AskQuestionFragment();
    }
}
