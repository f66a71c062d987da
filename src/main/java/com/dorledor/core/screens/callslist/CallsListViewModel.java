/*
 * Backs the calls list screen: it supplies the toolbar title, the app bar scroll behaviour and the
 * list adapter. It also forwards search events to the adapter. The adapter must be obtained
 * through getAdapter before search has any effect.
 */
package com.dorledor.core.screens.callslist;

import static android.support.design.widget.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS;
import static android.support.design.widget.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL;

import com.dorledor.R;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.screens.chatslist.OnSearchListener;

public class CallsListViewModel implements OnSearchListener{
    private CallsListAdapter adapter;
    private final CallsListRepository callsListRepository;

    public CallsListViewModel() {
        this.callsListRepository = new CallsListRepository();
    }

    public String getToolbarTitle() {
        return ResourceHelper.String.getById(R.string.common_calls);
    }

    public int getScrollFlags() {
        // The toolbar scrolls away with the list and comes back as soon as the list is scrolled in
        // the other direction.
        return SCROLL_FLAG_SCROLL | SCROLL_FLAG_ENTER_ALWAYS;
    }

    public CallsListAdapter getAdapter() {
        // Each call builds a new adapter over the same repository. The newest adapter is the one
        // that receives search updates.
        return adapter = new CallsListAdapter(callsListRepository);
    }

    @Override
    public void onNewQuery(String query) {
        // Queries that arrive before any adapter exists are dropped.
        if (adapter != null) {
            adapter.query(query);
        }
    }

    @Override
    public void onSearchFinished() {
        if (adapter != null) {
            adapter.clearQuery();
        }
    }
}
