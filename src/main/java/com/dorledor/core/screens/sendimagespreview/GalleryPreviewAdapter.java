package com.dorledor.core.screens.sendimagespreview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * One page per picked photo path. The list is the activity's own, which drops paths from it, so
 * every page is rebuilt on notifyDataSetChanged.
 */
public class GalleryPreviewAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<String> photos;

    public GalleryPreviewAdapter(FragmentManager fragmentManager, ArrayList<String> photos) {
        super(fragmentManager);
        this.photos = photos;
    }

    @Override
    public Fragment getItem(int position) {
        return GalleryPreviewFragment.newInstance(photos.get(position));
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
