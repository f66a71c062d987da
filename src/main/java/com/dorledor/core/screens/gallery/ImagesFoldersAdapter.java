/*
 * Shows one square grid cell per media folder, built from a map of folder name to file paths. In
 * each cell the first path supplies the thumbnail, the list size supplies the count, and a tap
 * passes the folder name to the listener. setData swaps in a new map and rebuilds the name array
 * in the map's key order, which fixes the cell order; for the fragment's TreeMap that order is
 * alphabetical.
 */
package com.dorledor.core.screens.gallery;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorledor.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImagesFoldersAdapter extends RecyclerView.Adapter<ImagesFoldersAdapter.ImagesViewHolder> {

    private final OnFolderClickListener listener;
    /**
     * Every key must map to a non-empty list, because binding reads entry 0 as the thumbnail.
     */
    private Map<String, List<String>> data = new HashMap<>();
    private String[] folders = new String[0];


    public ImagesFoldersAdapter(OnFolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ImagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImagesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, null));
    }

    @Override
    public int getItemCount() {
        return folders.length;
    }

    @Override
    public void onBindViewHolder(ImagesViewHolder holder, final int position) {
        // Decodes the thumbnail at the cell's square size, showing the placeholder until it loads.
        Glide.with(holder.image.getContext()).load(new File(data.get(folders[position]).get(0)))
                .override(holder.imageSize, holder.imageSize)
                .placeholder(R.drawable.ic_image_placeholder)
                .into(holder.image);
        holder.name.setText(folders[position]);
        holder.files.setText(holder.files.getContext().
                getString(R.string.gallery_image_count_format, String.valueOf(data.get(folders[position]).size())));
        holder.selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Uses the position captured at bind time, which is valid because setData
                    // always triggers a full rebind.
                    listener.onFolderClick(folders[position]);
                }
            }
        });
    }

    public void setData(Map<String, List<String>> data) {
        this.data = data;
        folders = new String[data.keySet().size()];
        // toArray fills the presized array in key order, and that order becomes the adapter
        // position.
        folders = data.keySet().toArray(folders);
        notifyDataSetChanged();
    }

    public static class ImagesViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView files;
        private ImageView image;
        private View selector;
        public int imageSize;

        public ImagesViewHolder(View itemView) {
            super(itemView);
            // Cell side is (screen width − 2 × dimen_30px) / 2. For example, 1080 px with 30 px
            // gives (1080 − 60) / 2 = 510, which fits the two columns and padding the fragment
            // sets. The item view's context must be an Activity for this cast.
            imageSize = width((Activity) itemView.getContext());
            imageSize -= itemView.getResources().getDimensionPixelSize(R.dimen.dimen_30px) * 2;
            imageSize /= 2;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(imageSize, imageSize);
            // Replaces the inflated root's layout params to force the square size.
            itemView.setLayoutParams(params);
            image = (ImageView) itemView.findViewById(R.id.image);
            selector = itemView.findViewById(R.id.selector);
            name = (TextView) itemView.findViewById(R.id.name);
            files = (TextView) itemView.findViewById(R.id.num);
        }

        private int width(Activity context) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        }
    }

}
