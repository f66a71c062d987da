/*
 * Inflates one sticker row per list entry and fills in its name and image, loading the image with
 * Glide or hiding it when the image string is empty. Reordering and removal arrive through the
 * ItemTouchHelperAdapter callbacks. Each callback edits the list first and then notifies the
 * RecyclerView, so the rows animate from data that has already changed. The view holder shades a
 * row light gray while it is picked up and clears the color when it is let go.
 */
package com.dorledor.core.screens.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorledor.R;
import com.dorledor.core.screens.activities.StickerListItemObject;
import com.dorledor.core.screens.listeners.ItemTouchHelperAdapter;
import com.dorledor.core.screens.listeners.ItemTouchHelperViewHolder;
import com.dorledor.core.screens.listeners.OnStartDragListener;

import java.util.Collections;
import java.util.List;

/**
 * Rows of the sticker list. Moves and dismissals change the given list itself, so its owner keeps
 * the new order. Touching a row's handle starts its drag.
 */
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder>
        implements ItemTouchHelperAdapter {

    private final Context context;
    private final OnStartDragListener dragStartListener;
    /**
     * The caller's own list object, not a copy; getItemCount and every bind read it directly.
     */
    private final List<StickerListItemObject> items;

    public RecyclerListAdapter(Context context, OnStartDragListener dragStartListener,
                               List<StickerListItemObject> items, RecyclerView recyclerView) {
        this.context = context;
        this.dragStartListener = dragStartListener;
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        StickerListItemObject item = items.get(position);
        holder.name.setText(item.getName());
        // Holders are reused, so the else branch must set VISIBLE again; otherwise a row hidden
        // once would stay hidden when reused for an entry that has an image.
        if (TextUtils.isEmpty(item.getImage())) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getImage()).into(holder.image);
        }
        // Only ACTION_DOWN starts the drag, so it begins as soon as the finger lands on the
        // handle. Returning false leaves the touch unconsumed for the view's other handling.
        holder.handle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swapping one step at a time keeps the rows between in their order.
        if (fromPosition < toPosition) {
            // For example, moving from 1 to 3 in [A,B,C,D] swaps 1 and 2, then 2 and 3, giving
            // [A,C,D,B].
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        // Sent after the list has changed so the adapter and its data agree; returning true
        // accepts the move.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removing first means getItemCount already gives the smaller size when the removal notice
        // arrives.
        items.remove(position);
        notifyItemRemoved(position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        final ImageView image;
        final TextView name;
        final ImageView handle;

        ItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.sticker_image);
            name = (TextView) itemView.findViewById(R.id.sticker_name);
            handle = (ImageView) itemView.findViewById(R.id.sticker_handle);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // 0 is a fully transparent color, which clears the gray set by onItemSelected.
            itemView.setBackgroundColor(0);
        }
    }
}
