package com.dorledor.core.screens.contacts;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * The two pages of the contacts tab: the user's contacts (list type 1) and those of the public
 * profile (list type 2). One instance is kept until the tab fragment calls stop.
 */
public class ContactsPagerAdapter extends PagerAdapter {

    private static ContactsPagerAdapter instance;

    private final ContactsListView[] pages;

    private ContactsPagerAdapter(ContactsTabFragment fragment) {
        pages = new ContactsListView[]{new ContactsListView(1, fragment), new ContactsListView(2, fragment)};
    }

    public static ContactsPagerAdapter getInstance(ContactsTabFragment fragment) {
        if (instance == null) {
            instance = new ContactsPagerAdapter(fragment);
        }
        return instance;
    }

    /**
     * Stops the pages' Realm models and drops the instance, so the next tab builds new pages.
     */
    public static void stop() {
        if (instance != null) {
            for (ContactsListView page : instance.pages) {
                page.getViewModel().stop();
            }
            instance = null;
        }
    }

    public ContactsListView getItem(int position) {
        return pages[position];
    }

    /**
     * An empty query ends the search on both pages; any other filters them.
     */
    public void onQueryTextChanged(String query) {
        for (ContactsListView page : pages) {
            if (TextUtils.isEmpty(query)) {
                page.getViewModel().onSearchFinished();
            } else {
                page.getViewModel().onNewQuery(query);
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages[position].getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
