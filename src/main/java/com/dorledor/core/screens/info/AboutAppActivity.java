/*
 * Hosts AboutAppFragment as the single fragment of a SimpleFragmentActivity.
 */
package com.dorledor.core.screens.info;

import android.support.v4.app.Fragment;

import com.dorledor.core.screens.activities.SimpleFragmentActivity;

public class AboutAppActivity extends SimpleFragmentActivity {
    @Override
    public Fragment getFragment() {
        return new AboutAppFragment();
    }
}
