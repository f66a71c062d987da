/*
 * Supplies a FragmentStatePagerAdapter with fragments kept in a list in the order addFragment
 * receives them, so page n is the nth fragment added.
 */
package com.dorledor.core.screens.imagemedia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of ImageMediaActivity, one per photo of the chat, in the order they were added.
 */
public class ImageListAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public ImageListAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    /**
     * Only appends; the pager sees the new page after the caller calls notifyDataSetChanged or
     * sets the adapter.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions run from 0 to getCount() - 1; any other position makes the list throw.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
