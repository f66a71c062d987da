/*
 * Supplies the welcome pager with four pages. Each page is inflated from item_welcome_mvvm and
 * filled with the icon, title and description at the same index of three parallel arrays. The page
 * count comes from the icons array, so all three arrays must stay the same length.
 */
package com.dorledor.core.screens.welcome;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorledor.R;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.databinding.ItemWelcomeMvvmBinding;

class WelcomeAdapter extends PagerAdapter {

    /**
     * Parallel arrays of resource ids indexed by page position and filled once in the constructor.
     */
    private int[] descriptions;
    private int[] titles;
    private int[] icons;

    public WelcomeAdapter() {
        setWelcomeItems();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        ItemWelcomeMvvmBinding binding = DataBindingUtil.inflate(LayoutInflater.from(collection.getContext()),
                R.layout.item_welcome_mvvm, collection, false);
        // position runs from 0 to getCount() minus one, so it indexes all three arrays directly.
        binding.iconWelcome.setImageDrawable(ContextCompat.getDrawable(collection.getContext(), icons[position]));
        binding.titleWelcome.setText(ResourceHelper.String.getById(titles[position]));
        binding.infoWelcome.setText(ResourceHelper.String.getById(descriptions[position]));
        // The adapter adds the page itself and returns the same root view as its key, which
        // isViewFromObject compares by identity.
        collection.addView(binding.getRoot());
        return binding.getRoot();
    }

    private void setWelcomeItems() {
        icons = new int[]{R.drawable.welcome_1, R.drawable.welcome_2,
                R.drawable.welcome_3, R.drawable.welcome_4};

        titles = new int[]{R.string.welcome_title_1, R.string.welcome_title_2,
                R.string.welcome_title_3, R.string.welcome_title_4};

        descriptions = new int[]{R.string.welcome_description_1, R.string.welcome_description_2,
                R.string.welcome_description_3, R.string.welcome_description_4};
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // The key object is the page view, so it can be removed directly.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        // Four with the arrays set up here.
        return icons.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every tab gets an empty title, so only the indicator shows.
        return "";
    }
}
