/*
 * Backs the welcome pager by tracking the current page, the button label and whether the welcome
 * view is visible. The button advances one page while its label is the next text. Once the label
 * is the start-messaging text, it opens LoginActivity, or GrantAllPermissionsActivity on API 23+
 * when not all permissions are granted, and then finishes the activity. onPageSelected switches
 * the label from index 3 on and records that the last page was seen, which later constructions
 * read.
 */
package com.dorledor.core.screens.welcome;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorledor.BR;
import com.dorledor.R;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.helpers.ActivityUtils;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.screens.login.LoginActivity;

public class WelcomeViewModel extends BaseObservable implements ViewPager.OnPageChangeListener {

    /**
     * Stays false until SplashScreen finds no auth token.
     */
    public ObservableBoolean viewVisibility = new ObservableBoolean(false);
    public ObservableString buttonText = new ObservableString();
    /**
     * Exposed through the bindable getter and announced with notifyPropertyChanged after each
     * advance.
     */
    public int currentPage = 0;

    public WelcomeViewModel() {
        buttonText.set(R.string.login_next);
        // the user has already seen the welcome screens, so start past the last page
        if (PreferenceHelper.getWelcomeLatestPageDisplayed()) {
            currentPage = 4;
        }
    }

    public void onStartClick(View view) {
        // The label text itself is the state that decides between navigating and advancing.
        if (buttonText.get().equals(ResourceHelper.String.getById(R.string.login_start_messaging))) {
            Activity activity = ActivityUtils.scanForActivity(view.getContext());
            // Below API 23 no runtime permissions are requested, so login opens directly.
            if (Build.VERSION.SDK_INT >= 23) {
                if (PermissionHelper.ifAllPermissionsGranted(activity)) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));

                } else {
                    activity.startActivity(new Intent(activity, GrantAllPermissionsActivity.class));
                }
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
            activity.finish();
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // Runs only while the label is the next text, that is below index 3; for example page
            // 2 becomes 3.
            currentPage++;
            notifyPropertyChanged(BR.currentPage);
        }
    }

    @Bindable
    public int getCurrentPage() {
        return currentPage;
    }


    public PagerAdapter getAdapter() {
        // A new adapter is created on each call.
        return new WelcomeAdapter();
    }

    public int getDotsSelector() {
        return R.drawable.dots_selector;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Index 3 is the fourth and last page.
        if (position >= 3) {
            buttonText.set(R.string.login_start_messaging);
            // The stored flag makes the next construction start at page 4.
            PreferenceHelper.setWelcomeLatestPageDisplayed(true);
        } else {
            buttonText.set(R.string.login_next);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
