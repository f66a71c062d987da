/*
 * Shows one picked photo, whose path travels in the fragment arguments, and lets the user uncheck
 * it. onCreateView loads the file with Glide, skipping the disk cache and showing a placeholder
 * until the image arrives. It then wires the checkbox so that unchecking posts an
 * ImageCounterChanged carrying that path on the default EventBus.
 */
package com.dorledor.core.screens.sendimagespreview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorledor.R;
import com.dorledor.core.events.ImageCounterChanged;

import de.greenrobot.event.EventBus;

/**
 * A page of GalleryPreviewActivity: the picked photo at its path. Unchecking it posts
 * ImageCounterChanged with the path, and the activity drops the photo.
 */
public class GalleryPreviewFragment extends Fragment {

    /**
     * The path goes into the arguments rather than a field, so it is still there when the pager
     * recreates the page from saved state.
     */
    public static GalleryPreviewFragment newInstance(String path) {
        Bundle arguments = new Bundle();
        arguments.putString("ua.my.im.android.myua.EXTRA_URL", path);
        GalleryPreviewFragment fragment = new GalleryPreviewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_preview, container, false);
        // Reads the key newInstance wrote. A fragment built without newInstance has no arguments
        // to read here.
        final String path = getArguments().getString("ua.my.im.android.myua.EXTRA_URL");

        Glide.with(this)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ic_image_placeholder)
                .into((ImageView) view.findViewById(R.id.preview_image));

        ((CheckBox) view.findViewById(R.id.preview_checked)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box again posts nothing. The path sent is the final local captured
                // above, so each page always reports its own photo.
                if (!isChecked) {
                    ImageCounterChanged event = new ImageCounterChanged();
                    event.path = path;
                    EventBus.getDefault().post(event);
                }
            }
        });
        return view;
    }
}
