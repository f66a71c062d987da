package com.dorledor.core.screens.createchat;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * The two pages of the create-chat screen: contacts of the user (list type 1) and of the public
 * profile (list type 2).
 */
public class CreateChatPagerAdapter extends PagerAdapter {

    private final CreateChatListView[] pages;

    public CreateChatPagerAdapter(CreateChatTabFragment fragment) {
        pages = new CreateChatListView[]{new CreateChatListView(fragment, 1), new CreateChatListView(fragment, 2)};
    }

    public CreateChatListView getItem(int position) {
        return pages[position];
    }

    /**
     * An empty query ends the search on both pages; any other filters them.
     */
    public void onQueryTextChanged(String query) {
        for (CreateChatListView page : pages) {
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
