package com.dorledor.core.screens.welcome;

import android.databinding.BindingAdapter;
import android.support.annotation.DrawableRes;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Instance adapters of the welcome screen, reached through WelcomeBindingComponent.
 */
public class WelcomeScreenBindingAdapters {

    @BindingAdapter("welcomeAdapter")
    public void setWelcomePagerAdapter(ViewPager pager, PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    /**
     * The model follows the pages; binding it again does not add it twice.
     */
    @BindingAdapter("onPageChange")
    public void setOnPageChangeListener(ViewPager pager, WelcomeViewModel welcome) {
        if (welcome != null) {
            pager.removeOnPageChangeListener(welcome);
            pager.addOnPageChangeListener(welcome);
        }
    }

    /**
     * Every tab shows the selector as its dot, so the selected page's dot is drawn selected.
     */
    @BindingAdapter("dotsSelector")
    public void setDotsSelector(TabLayout tabLayout, @DrawableRes int selector) {
        if (selector == 0) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setIcon(selector);
            }
        }
    }
}
