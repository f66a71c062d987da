/*
 * Callback that setOnScrollListener forwards every onScrolled event to.
 */
package com.dorledor.core.bindadapters;

import android.support.v7.widget.RecyclerView;

public interface OnSrollListenerRecyclerView {
    void onScroll(RecyclerView recyclerView, int dx, int dy);
}
