/*
 * Shows the second and later photos of a multi-photo message in a horizontal RecyclerView. Tapping
 * a photo opens the image viewer for that one photo. The adapter holds the sublist of media and
 * the room type. Each holder stores the message and media it was last bound to, and its click
 * handler reads them.
 */
package com.dorledor.core.screens.messaging.multiadapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorledor.R;
import com.dorledor.core.helpers.ImageUtils;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.realm.objects.MediaEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HorizontalListPhotosAdapter extends RecyclerView.Adapter<HorizontalListPhotosAdapter.HorizontalListPhotosHolder> {
    private final MessageRealm message;
    private final List<MediaEntityRealm> photos;
    private final int roomType;

    public HorizontalListPhotosAdapter(int roomType, MessageRealm message) {
        this.roomType = roomType;
        this.message = message;
        // subList(1, size) skips the first media entry. For example, 4 media give 3 items, while 0
        // or 1 media give an empty list and no items.
        this.photos = message.getMedia().size() > 1 ? message.getMedia().subList(1, message.getMedia().size()) : new ArrayList<MediaEntityRealm>();
    }

    @Override
    public HorizontalListPhotosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HorizontalListPhotosHolder(roomType, LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_list_horizontal_photos_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HorizontalListPhotosHolder holder, int position) {
        holder.bind(message, photos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }


    /**
     * Inner, non-static class, so it can call the adapter's getItemCount when choosing edge
     * padding.
     */
    public class HorizontalListPhotosHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AppCompatImageView image;
        private final int roomType;
        private MessageRealm message;
        private MediaEntityRealm media;
        /**
         * The layout's original horizontal paddings, captured once. Each bind restores them
         * because a recycled view may still carry edge padding from an earlier position.
         */
        private final int defaultPaddingLeft;
        private final int defaultPaddingRight;

        public HorizontalListPhotosHolder(int roomType, View itemView) {
            super(itemView);
            this.roomType = roomType;
            this.image = (AppCompatImageView) itemView;
            this.defaultPaddingLeft = image.getPaddingLeft();
            this.defaultPaddingRight = image.getPaddingRight();
        }

        private void bind(MessageRealm message, MediaEntityRealm media, int position) {
            this.message = message;
            this.media = media;
            if (!TextUtils.isEmpty(media.getLocalUri())) {
                ImageUtils.loadMediaMessageImageMediaToView(image, "file://" + media.getLocalUri());
            } else {
                ImageUtils.loadMediaMessageImageMediaToView(image, media.getThumbnail());
            }

            // Padding is reset first, then extra padding is added at the edges. The first item
            // gets wider left padding only when there are more than 3 items, and the last item
            // gets wider right padding. With 4 items, position 0 gets left and position 3 gets
            // right; with 2 items, only position 1 changes.
            image.setPadding(defaultPaddingLeft, image.getPaddingTop(), defaultPaddingRight, image.getPaddingBottom());
            if (position == 0 && getItemCount() > 3) {
                image.setPadding(image.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_45px), image.getPaddingTop(), image.getPaddingRight(), image.getPaddingBottom());
            }
            if (position == getItemCount() - 1) {
                image.setPadding(image.getPaddingLeft(), image.getPaddingTop(), image.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_45px), image.getPaddingBottom());
            }
            image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Opens the viewer for this holder's own media, not the message's first media. Taps
            // are ignored if the message is no longer valid.
            if (message == null || !message.isValid()) return;
            String localUri = media.getLocalUri();
            String url = media.getLink();
            String thumbnail = media.getThumbnail();
            try {
                String origin = message.getOrigin();
                v.getContext().startActivity(Intents.
                        getImageMediaActivity(v.getContext(), url, thumbnail, localUri, message.getId(), origin, roomType, message.getFeedId()));
            } catch (IllegalStateException e) {
                Timber.e(e, e.getMessage());
            }
        }
    }
}
