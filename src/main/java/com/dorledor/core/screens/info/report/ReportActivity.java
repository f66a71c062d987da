/*
 * Opens the report screen by returning a new ReportFragment each time getFragment is called.
 */
package com.dorledor.core.screens.info.report;

import com.dorledor.core.BaseFragment;
import com.dorledor.core.screens.activities.SimpleFragmentActivity;

public class ReportActivity extends SimpleFragmentActivity {

    @Override
    public BaseFragment getFragment() {
        return new ReportFragment();
    }
}
