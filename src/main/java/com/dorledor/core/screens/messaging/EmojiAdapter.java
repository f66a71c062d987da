/*
 * RecyclerView adapter that shows one emoji string per cell, each cell a TextView inflated from
 * item_emoji. Taps are reported through EmojiClickHelper with the tapped string. The list is held
 * by reference, and its size sets the item count.
 */
package com.dorledor.core.screens.messaging;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorledor.R;

import java.util.ArrayList;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
    private EmojiClickHelper helper;
    private ArrayList<String> items;
    private int mCurrentItemId = 0;

    public EmojiAdapter(ArrayList<String> items, EmojiClickHelper helper) {
        this.items = items;
        this.helper = helper;
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EmojiViewHolder holder, final int position) {
        // The text is set in a posted Runnable, so it lands after the current pass rather than
        // during binding; the text and the click both read items at the position given to this
        // bind.
        holder.text.post(new Runnable() {
            @Override
            public void run() {
                holder.text.setText(items.get(position));
            }
        });
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null helper, taps do nothing.
                if (helper != null) {
                    helper.onItemClick(items.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public EmojiViewHolder(View view) {
            super(view);
            // The root of item_emoji must itself be a TextView, or this cast throws
            // ClassCastException.
            text = (TextView) view;

        }

    }

    public interface EmojiClickHelper {
        void onItemClick(String item);
    }
}
