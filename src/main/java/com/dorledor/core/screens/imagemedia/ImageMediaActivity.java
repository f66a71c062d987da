/*
 * Shows a swipeable full-screen pager of the images attached to image messages in one feed, opened
 * at the image whose URL came in the intent. onCreate reads the feed's messages from Realm, builds
 * one ImageMediaFragment per media entry, then positions the pager. The enter transition is
 * postponed until that is done. The toolbar hides three seconds after opening or after each page
 * change, and the download menu item follows the current fragment's menuVisibility flag.
 */
package com.dorledor.core.screens.imagemedia;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.MediaEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class ImageMediaActivity extends BaseActivity
{

	private Toolbar toolbar;
	private ViewPager pager;
	private Handler handler = new Handler();
	private MenuItem download;

	/**
	 * Posted with a delay and cancelled by page changes and onPause, so it runs only after three
	 * seconds without paging.
	 */
	private Runnable toolbarRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			getSupportActionBar().hide();
		}
	};

	/**
	 * Page whose menu state and download action the menu uses; it is set to the first page at
	 * start and changed on each page selection.
	 */
	private ImageMediaFragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Holds back the shared-element enter transition until the pager is filled and on the
		// right page; it is resumed at the end of onCreate.
		supportPostponeEnterTransition();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
		}

		setContentView(R.layout.activity_media_images_list);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		pager = (ViewPager) findViewById(R.id.media_pager);

		final Bundle extras = getIntent().getExtras();
		final ImageListAdapter adapter = new ImageListAdapter(this);
		// Without a feed id no fragments are added and the pager stays empty.
		if (extras.containsKey("ua.my.im.android.myua.EXTRA_FEED_ID"))
		{
			Realm realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());

			// image messages of the feed that carry media, oldest first
			RealmResults<MessageRealm> filteredMessages =
					realm.where(MessageRealm.class)
							.equalTo("feedId", extras.getString("ua.my.im.android.myua.EXTRA_FEED_ID"))
							.equalTo("kind", Integer.valueOf(2))
							.isNotEmpty("media")
							.findAllSorted("created", Sort.ASCENDING);
			for (int i = 0; i < filteredMessages.size(); i++)
			{
				final MessageRealm messageRealm = filteredMessages.get(i);
				// Adds one page per media entry, so a message with three images adds three pages
				// whose EXTRA_MEDIA_ID values are 0, 1 and 2 within that message.
				for (int j = 0; j < messageRealm.getMedia().size(); j++)
				{
					final MediaEntityRealm media = messageRealm.getMedia().get(j);
					Bundle extras1 = new Bundle();
					extras1.putString("ua.my.im.android.myua.EXTRA_URL", media.getLink());
					extras1.putString("ua.my.im.android.myua.EXTRA_THUMBNAIL_URL", media.getThumbnail());
					extras1.putString("ua.my.im.android.myua.EXTRA_REALM_ID", messageRealm.getId());
					extras1.putString("ua.my.im.android.myua.EXTRA_LOCAL_URI", media.getLocalUri());
					extras1.putString("ua.my.im.android.myua.EXTRA_ORIGIN", messageRealm.getOrigin());
					extras1.putInt("ua.my.im.android.myua.EXTRA_ROOM_TYPE", extras.getInt("ua.my.im.android.myua.EXTRA_ROOM_TYPE"));
					extras1.putInt("ua.my.im.android.myua.EXTRA_MEDIA_ID", j);
					adapter.addFragment(ImageMediaFragment.newInstance(extras1));
				}
			}

			// Every value needed was already copied into bundles as strings and ints, so the
			// results are not read after closing.
			realm.close();
		}

		handler.postDelayed(toolbarRunnable, 3000L);

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageSelected(int position)
			{
				// Cancels the pending hide so the three-second timer restarts from this page.
				handler.removeCallbacksAndMessages(null);
				if (getSupportActionBar() != null)
				{
					getSupportActionBar().show();
				}

				currentFragment = (ImageMediaFragment) adapter.getItem(position);
				boolean menuVisibility = currentFragment.menuVisibility;
				// download is assigned only in onCreateOptionsMenu, and the catch keeps a page
				// change that comes before the menu exists from failing.
				try
				{
					download.setVisible(menuVisibility);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				handler.postDelayed(toolbarRunnable, 3000L);
				// The title counts from one, so the third of eight pages passes "3" and "8".
				toolbar.setTitle(getString(R.string.image_preview_count, String.valueOf(position + 1), String.valueOf(pager.getAdapter().getCount())));
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});

		pager.setAdapter(adapter);

		if (adapter.getCount() > 0)
		{
			currentFragment = (ImageMediaFragment) adapter.getItem(0);
		}

		// Selects the page whose link equals the intent's EXTRA_URL, which must be present. The
		// scan does not stop at a match, so the last match wins; with no match the pager stays on
		// the first page.
		for (int i = 0; i < adapter.getCount(); i++)
		{
			if (extras.getString("ua.my.im.android.myua.EXTRA_URL").equals(((ImageMediaFragment) adapter.getItem(i)).getLink()))
			{
				pager.setCurrentItem(i);
				toolbar.setTitle(getString(R.string.image_preview_count, String.valueOf(i + 1), String.valueOf(pager.getAdapter().getCount())));
			}
		}
		supportStartPostponedEnterTransition();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_image_view, menu);
		download = menu.findItem(R.id.action_download);
		// The menu may be created after the pages, so it takes its first visibility state from the
		// current fragment here.
		if (currentFragment != null)
		{
			download.setVisible(currentFragment.menuVisibility);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onBackPressed()
	{
		// Finishing after the transition lets the shared-element animation play in reverse; the
		// toolbar's home button does the same.
		supportFinishAfterTransition();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Drops the pending hide; onResume here does not post it again.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			supportFinishAfterTransition();
		}
		else if (item.getItemId() == R.id.action_download)
		{
			if (currentFragment != null)
			{
				currentFragment.onDownloadClick();
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
