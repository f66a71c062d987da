/*
 * Full-screen viewer for a single image whose URL arrives as an intent extra. It shows a progress
 * bar until the image loader reports completion, then hides it, and logs a full-screen profile
 * image analytics event on each creation. The toolbar home item acts as back.
 */
package com.dorledor.core.screens.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.core.helpers.ImageUtils;
import com.dorledor.core.helpers.analytics.AnalyticManagerClient;

public class ProfileImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_image);
        // Declared final so the load callback below can hide it.
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.loading_indicator_no_block);

        setupToolbar();
        buildActionBar();

        // A missing extra yields null, which is passed to the loader unchanged.
        String url = getIntent().getStringExtra("ua.my.im.android.myua.EXTRA_URL");
        ImageView view = (ImageView) findViewById(R.id.image_media);

        // Made visible before the load starts, so it stays on screen until onFinished fires.
        progressBar.setVisibility(View.VISIBLE);
        ImageUtils.loadMediaImageMediaToView(view, url, 0, new ImageUtils.OnImageLoadedCallback() {

            @Override
            public void onFinished() {
                progressBar.setVisibility(View.GONE);
            }
        });

        AnalyticManagerClient.getInstance().profileImageFullScreen();
    }

    @Override
    public void reportFullyDrawn() {
        super.reportFullyDrawn();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar up arrow behaves exactly like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
