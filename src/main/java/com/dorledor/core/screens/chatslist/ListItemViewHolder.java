/*
 * Common holder base that lets the adapter bind any row type through one typed method.
 */
package com.dorledor.core.screens.chatslist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ListItemViewHolder<T> extends RecyclerView.ViewHolder {
    public ListItemViewHolder(View itemView) {
        super(itemView);
    }

    abstract public void bind(T vm);
}
