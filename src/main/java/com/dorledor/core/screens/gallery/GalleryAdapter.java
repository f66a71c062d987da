/*
 * Feeds the picker's ViewPager with ImagesGalleryFragment pages. A type 343 page is always built,
 * and a type 565 page is added when the picker type is 878; every page gets the same picker type
 * and start folder. Page titles come from two string resources in fixed order.
 */
package com.dorledor.core.screens.gallery;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorledor.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends FragmentStatePagerAdapter {
    private final List<ImagesGalleryFragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public GalleryAdapter(FragmentActivity context, int single, String bucket) {
        super(context.getSupportFragmentManager());
        mFragmentTitleList.add(context.getString(R.string.gallery_tab_image));
        mFragmentTitleList.add(context.getString(R.string.gallery_tab_video));
        // The fragment's type later becomes its loader id, and 343 selects the image query in
        // onCreateLoader.
        mFragmentList.add(ImagesGalleryFragment.newInstance(single, 343, bucket));
        if (single == 878) {
            mFragmentList.add(ImagesGalleryFragment.newInstance(single, 565, bucket));
        }
    }

    @Override
    public ImagesGalleryFragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // Reports one page, so the pager only ever creates position 0, the 343 fragment, however
        // many fragments the list holds.
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
