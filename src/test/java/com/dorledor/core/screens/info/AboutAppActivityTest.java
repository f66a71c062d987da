/*
 * Starts the backend, builds AboutAppActivity and reads the version text through the data binding
 * of its first fragment's view, expecting "Version 1.0".
 */
package com.dorledor.core.screens.info;

import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;

import com.dorledor.databinding.FragmentAboutAppMvvmBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Backend;
import support.SocketHost;

@RunWith(RobolectricTestRunner.class)
public class AboutAppActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        SocketHost.close();
        backend.stop();
    }

    @Test
    public void showsTheAppVersion() {
        AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        // The fragment's root view carries a generated data binding, so DataBindingUtil.getBinding
        // returns it and gives access to appVersion.
        FragmentAboutAppMvvmBinding binding = DataBindingUtil.getBinding(fragment.getView());
        assertEquals("Version 1.0", binding.appVersion.getText().toString());
    }
}
