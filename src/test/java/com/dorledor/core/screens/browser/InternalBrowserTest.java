/*
 * Tests InternalBrowser with a WebView shadow installed through @Config. FetchingWebView fetches
 * each loaded URL over OkHttp, records its title, runs the page-load callbacks and pushes the URL
 * onto the history. Pages are served by a MockWebServer on the loopback address. One test checks
 * the toolbar title and host through a second page and two back presses. The other checks that the
 * toolbar's close button finishes the activity.
 */
package com.dorledor.core.screens.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.databinding.ActivityInternalBrowserBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import support.Views;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = InternalBrowserTest.FetchingWebView.class)
public class InternalBrowserTest {

    /** Robolectric's WebView fetches nothing: this one gets each page over HTTP for its title, and keeps history. */
    @Implements(WebView.class)
    public static class FetchingWebView extends ShadowWebView {
        /**
         * Page titles keyed by URL, held per shadow instance, so getTitle can answer for the
         * current URL.
         */
        private final Map<String, String> titles = new HashMap<>();

        @Implementation
        protected void loadUrl(String url) {
            try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // The pattern only finds a title on one line, because "." stops at line breaks. A
                // page without a match uses its URL as the title.
                Matcher title = Pattern.compile("<title>(.*)</title>").matcher(page.body().string());
                titles.put(url, title.find() ? title.group(1) : url);
            } catch (IOException e) {
                // A failed fetch fails the test rather than leaving the view on an empty page.
                throw new AssertionError(e);
            }
            // Runs the page-load callbacks so that a client set by the activity sees a finished
            // load and can refresh the toolbar.
            performSuccessfulPageLoadClientCallbacks();
            // The recorded history is what lets the first back press return to the previous page.
            pushEntryToHistory(url);
            super.loadUrl(url);
        }

        @Implementation
        protected String getTitle() {
            // Returns null for a URL that was never fetched.
            return titles.get(getUrl());
        }
    }

    /**
     * Idles the main looper first so that posted toolbar updates are applied before the text is
     * read.
     */
    private static String text(InternalBrowser activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsALocalPageShowsTitleAndHostAndGoesBack() throws Exception {
        MockWebServer web = new MockWebServer();
        // MockWebServer answers requests in queue order whatever their path, so the first fetch
        // gets "First page" and the second gets "Second page". An extra fetch would shift every
        // title.
        web.enqueue(new MockResponse().setBody("<html><title>First page</title><a href=\"/second\">next</a></html>"));
        web.enqueue(new MockResponse().setBody("<html><title>Second page</title></html>"));
        // Port 0 lets the system pick a free port.
        web.start(InetAddress.getByName("127.0.0.1"), 0);
        String first = web.url("/first").toString(), second = web.url("/second").toString();

        InternalBrowser activity = Robolectric.buildActivity(InternalBrowser.class,
                new Intent(RuntimeEnvironment.getApplication(), InternalBrowser.class).putExtra("url", first)).setup().get();
        assertEquals("First page", text(activity, R.id.toolbar_title));
        assertEquals(first, text(activity, R.id.toolbar_host));

        ActivityInternalBrowserBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        binding.webview.loadUrl(second); // the link followed inside the view
        assertEquals("Second page", text(activity, R.id.toolbar_title));
        assertEquals(second, text(activity, R.id.toolbar_host));

        // The first back press returns to the first page in the web history and keeps the activity
        // open. With no history left, the second press finishes it.
        activity.onBackPressed();
        assertEquals(first, binding.webview.getUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        web.shutdown();
    }

    @Test
    public void closeButtonEndsTheBrowser() throws Exception {
        MockWebServer web = new MockWebServer();
        web.enqueue(new MockResponse().setBody("<html><title>A page</title></html>"));
        web.start(InetAddress.getByName("127.0.0.1"), 0);
        InternalBrowser activity = Robolectric.buildActivity(InternalBrowser.class,
                new Intent(RuntimeEnvironment.getApplication(), InternalBrowser.class).putExtra("url", web.url("/").toString())).setup().get();
        // The close button is taken as the first ImageButton in the toolbar.
        View close = Views.all(activity.findViewById(R.id.webview_toolbar), ImageButton.class).get(0);
        assertTrue(close.isShown());
        close.performClick();
        assertTrue(activity.isFinishing());
        web.shutdown();
    }
}
