/*
 * Runs an in-app browser. The activity inflates a data-bound layout and builds its view model from
 * the "url" intent extra. It then fills a custom toolbar with the app name and that address. A
 * WebChromeClient moves the progress view and toggles the view model's visibility flag. When a
 * page finishes loading, the toolbar shows the page title and final address instead. Back walks
 * through the web history before it leaves the screen, and the toolbar's up button closes the
 * screen. A static helper configures a WebView and loads a URL into it.
 */
package com.dorledor.core.screens.browser;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.databinding.ActivityInternalBrowserBinding;

public class InternalBrowser extends BaseActivity {

    private BrowseerViewModel vm;
    private ActivityInternalBrowserBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_internal_browser);
        // The toolbar host text below is read from this view model, so the view model must be
        // built before the toolbar is filled.
        vm = new BrowseerViewModel(getIntent().getStringExtra("url"));
        binding.setVm(vm);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.webview_toolbar);
        final TextView title = (TextView) myToolbar.findViewById(R.id.toolbar_title);
        final TextView host = (TextView) myToolbar.findViewById(R.id.toolbar_host);
        title.setText(R.string.app_name);
        host.setText(vm.url.get());
        setSupportActionBar(myToolbar);
        // This is non-null only because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_36dp);


        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The WebView reports progress from 0 to 100, and the progress view takes a
                // fraction. For example, 45 becomes 0.45.
                binding.progressView.setProgress(newProgress/100f);
                // This shows the bar again when a new load starts after the previous one hid it.
                if (newProgress > 0 && newProgress < 100 && !vm.progressVisibility.get()){
                    vm.progressVisibility.set(true);
                }
                // The visibility check stops a later 100 report, received after the bar is hidden,
                // from updating the toolbar and scheduling another hide.
                if (newProgress == 100 && vm.progressVisibility.get()) {
                    title.setText(view.getTitle());
                    host.setText(view.getUrl());
                    // The 500 ms delay keeps the full bar on screen briefly before it is hidden.
                    binding.progressView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            vm.progressVisibility.set(false);
                        }
                    }, 500);
                }
            }

        });

    }

    public static void setWebViewUrl(WebView webView, String url){
        // With a WebViewClient set, links load inside this WebView instead of being handed to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (binding.webview.canGoBack()){
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishes the activity, and still lets the superclass handle the item and supply the
            // return value.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
