/*
 * Shows the images whose paths arrive in the "set" extra, in a ViewPager with one thumbnail tab
 * per image, and opens at the EXTRA_POSITION page. The tabs are built but kept hidden. The send
 * button returns the current list with RESULT_OK. Cancel, back and the home button return
 * RESULT_CANCELED. Because needEventBus returns true, ImageCounterChanged events arrive on the
 * main thread. Each one removes that path from the gallery selection, the list, the pager and the
 * tabs, and the screen closes once nothing is left.
 */
package com.dorledor.core.screens.sendimagespreview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.core.events.ImageCounterChanged;
import com.dorledor.core.screens.gallery.GalleryActivity;

import java.util.ArrayList;

/**
 * Activity предпросмотра изображений перед отправкой
 */
public class GalleryPreviewActivity extends BaseActivity {

	private TextView checkedCount;
	private GalleryPreviewAdapter adapter;
	/**
	 * Removals in onEventMainThread change this list, and the send button returns it as the
	 * result.
	 */
	private ArrayList<String> setPhotos;
	private TabLayout tabs;
	private ViewPager viewPager;
	boolean isClosed; // true while the activity is paused

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_preview_activity);

		setupToolbar();
		buildActionBar();
		// Phones are locked to portrait, while tablets keep free rotation.
		if (!getResources().getBoolean(R.bool.isTablet)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		checkedCount = (TextView) findViewById(R.id.checked_count);
		checkedCount.setVisibility(View.VISIBLE);
		// Assumes the launching intent carries extras that include the "set" list.
		setPhotos = getIntent().getExtras().getStringArrayList("set");
		int position = getIntent().getIntExtra("EXTRA_POSITION", 0);

		viewPager = (ViewPager) findViewById(R.id.gallery_pager);
		viewPager.setOffscreenPageLimit(0);
		tabs = (TabLayout) findViewById(R.id.tabs);
		setupViewPager(viewPager);

		tabs.setTabGravity(TabLayout.GRAVITY_FILL);
		tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
		// The tabs are built before they are hidden, so tab indexes still match positions in
		// setPhotos when onEventMainThread removes an entry.
		updateTabs();
		tabs.setVisibility(View.GONE);

		checkedCount.setText(String.valueOf(setPhotos.size()));
		viewPager.setCurrentItem(position);
	}

	/**
	 * setupWithViewPager creates one tab per adapter page. The loop then gives tab i a thumbnail
	 * of setPhotos.get(i), which assumes the adapter has exactly one page per path.
	 */
	private void updateTabs() {
		tabs.setupWithViewPager(viewPager, false);
		for (int i = 0; i < tabs.getTabCount(); i++) {
			TabLayout.Tab tab = tabs.getTabAt(i);
			assert tab != null;
			View layTab = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
			ImageView image = (ImageView) layTab.findViewById(R.id.image);
			int size = getResources().getDimensionPixelSize(R.dimen.small_preview_size);
			ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(size, size);
			layTab.setLayoutParams(imageParams);
			// Thumbnails are loaded at 200x200 with both disk and memory caching off, so no cached
			// copy is reused.
			Glide
					.with(this)
					.load(setPhotos.get(i))
					.override(200, 200)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.skipMemoryCache(true)
					.placeholder(R.drawable.ic_image_placeholder)
					.into(image);
			// Only the first thumbnail starts marked as selected.
			if (i == 0) {
				layTab.setSelected(true);
			}
			tab.setCustomView(layTab);
		}
	}

	/**
	 * A null or empty list shows "0", hides the counter and disables fab_done. For example, three
	 * paths show "3", keep the counter visible and enable the button.
	 */
	private void setCounter() {
		try {
			checkedCount.setText(setPhotos != null ? String.valueOf(setPhotos.size()) : "0");
			checkedCount.setVisibility(setPhotos != null && setPhotos.size() != 0 ? View.VISIBLE : View.GONE);
			findViewById(R.id.fab_done).setEnabled(!(setPhotos == null || setPhotos.size() == 0));
		} catch (ClassCastException classEx) {
			classEx.printStackTrace();
		}
	}

	private void setupViewPager(ViewPager viewPager) {
		adapter = new GalleryPreviewAdapter(getSupportFragmentManager(), setPhotos);
		viewPager.setAdapter(adapter);

		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Disabling the button stops a second tap from setting the result again while the
				// activity is finishing.
				view.setEnabled(false);
				Intent intent = new Intent();
				intent.putStringArrayListExtra("set", setPhotos);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home button is handled like back, so it also returns RESULT_CANCELED.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	public boolean needEventBus() {
		return true;
	}

	/**
	 * The path is unchecked in the gallery first, then removed at the same index from the list and
	 * the tabs. For example, with paths [a, b, c] and an event for b: i = 1, the list becomes [a,
	 * c], tab 1 is removed, and the counter shows 2. Removing the last path cancels and closes the
	 * screen.
	 */
	public void onEventMainThread(ImageCounterChanged event) {
		GalleryActivity.removeCheckedImage(this, event.path);
		int i = setPhotos.indexOf(event.path);
		setPhotos.remove(i);
		viewPager.getAdapter().notifyDataSetChanged();
		setCounter();
		tabs.removeTabAt(i);
		if (setPhotos.size() == 0) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isClosed = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		isClosed = false;
	}
}
