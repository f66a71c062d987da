/*
 * Shows web-preview chat items in a RecyclerView and opens their links, using Chrome Custom Tabs
 * when it can and the in-app InternalBrowser activity when it cannot. The constructor builds the
 * service connection and a default intent. onResume binds to the Chrome custom tabs service and
 * stores whether binding started, and onPause unbinds. openUrl reads that stored flag, so onResume
 * must run first for custom tabs to be used. onBindViewHolder makes this adapter the item's
 * helper, so the item can call openUrl.
 */
package com.dorledor.core.screens.messaging.multiadapter.adapters;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.screens.browser.InternalBrowser;
import com.dorledor.core.screens.messaging.multiadapter.ItemViewHolder;
import com.dorledor.core.screens.messaging.multiadapter.base.DelegateAdapter;
import com.dorledor.core.screens.messaging.multiadapter.base.WebPreviewMessageHelper;
import com.dorledor.core.screens.messaging.multiadapter.models.WebPreviewViewItem;
import com.dorledor.databinding.MultiListWebPreviewMessageBinding;

import timber.log.Timber;

public class WebPreviewMessageAdapter implements DelegateAdapter<WebPreviewViewItem>, WebPreviewMessageHelper
{
	/**
	 * Set only by onResume from the bind result. It is false until then, so openUrl falls back to
	 * InternalBrowser.
	 */
	private boolean chromeTabsSuccess;
	private static class WebPreviewMessageViewHolder extends RecyclerView.ViewHolder implements ItemViewHolder<WebPreviewViewItem>
	{
		MultiListWebPreviewMessageBinding binding;

		public WebPreviewMessageViewHolder(MultiListWebPreviewMessageBinding binding)
		{
			super(binding.getRoot());
			this.binding = binding;
		}

		/**
		 * Executes pending bindings at once, so the views show the item before its text view is
		 * handed to the item.
		 */
		@Override
		public void bind(WebPreviewViewItem item)
		{
			binding.setItem(item);
			binding.executePendingBindings();
			item.setTextView(binding.commonInfo.text);
		}
	}

	public WebPreviewMessageAdapter()
	{
		// The application context is used because no activity context is available at
		// construction.
		Context context =  TeamLinkApplication.getTeamLinkApplication();
		initChromeTabs(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent)
	{
		return new WebPreviewMessageViewHolder(MultiListWebPreviewMessageBinding.inflate(inflater, parent, false));
	}

	CustomTabsSession mCustomTabsSession;
	CustomTabsClient mCustomTabsClient;
	CustomTabsServiceConnection mCustomTabsServiceConnection;
	CustomTabsIntent mCustomTabsIntent;

	/**
	 * The default intent built below has no session, so openUrl has an intent before the service
	 * connects. The connection callback then replaces it with one tied to a session.
	 */
	private void initChromeTabs(Context context) {
		//init
		mCustomTabsServiceConnection = new CustomTabsServiceConnection() {
			@Override
			public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
				// On connection, it warms up the browser, opens a session and rebuilds the intent
				// for that session.
				mCustomTabsClient = customTabsClient;
				mCustomTabsClient.warmup(0L);
				mCustomTabsSession = mCustomTabsClient.newSession(null);
				mCustomTabsIntent = new CustomTabsIntent.Builder(mCustomTabsSession)
						.setShowTitle(true)
						.setToolbarColor(ContextCompat.getColor(TeamLinkApplication.getTeamLinkApplication(), R.color.app_primary_color))
						.build();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// Only the client is cleared; the session and intent built earlier stay in place.
				mCustomTabsClient = null;
			}
		};
		Timber.i("chromeTabsSuccess: %s", chromeTabsSuccess);

		//init
		mCustomTabsIntent = new CustomTabsIntent.Builder(mCustomTabsSession)
				.setShowTitle(true)
				.setToolbarColor(ContextCompat.getColor(context, R.color.app_primary_color))
				.build();
	}

	public void onResume(Context context) {
		// Binds to the Chrome package only; any other browser leaves the flag false.
		chromeTabsSuccess = CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", mCustomTabsServiceConnection);
	}

	public void onPause(Context context) {
		try {
			context.unbindService(mCustomTabsServiceConnection);
		}catch (Exception e) {
			// the service may not be bound
		}
	}

	@Override
	public void openUrl(Context context, String url)
	{
		// If binding failed or onResume never ran, the URL is passed to InternalBrowser under the
		// "url" extra.
		if(chromeTabsSuccess) {
			mCustomTabsIntent.launchUrl(context, Uri.parse(url));
		} else {
			// fall back to the in-app browser when Chrome custom tabs are unavailable
			Intent intent = new Intent(context, InternalBrowser.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
	}

	@Override
	public void onBindViewHolder(ItemViewHolder<WebPreviewViewItem> holder, WebPreviewViewItem viewItem)
	{
		// The helper is set before bind, so any binding logic that opens the URL finds it.
		viewItem.setHelper(this);
		holder.bind(viewItem);
	}
}
