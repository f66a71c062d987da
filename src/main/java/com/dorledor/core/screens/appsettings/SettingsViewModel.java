/*
 * Click handlers for the settings screen, each taking the clicked View and using its context. Four
 * of them start activities, logout is passed to `PreferenceHelper`, and three open web pages
 * through `openUrl`. `openUrl` tries a Chrome Custom Tab and falls back to the in-app
 * `InternalBrowser`.
 */
package com.dorledor.core.screens.appsettings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.screens.appsettings.blockedcontacts.BlockedContactsActivity;
import com.dorledor.core.screens.appsettings.permissions.AppPermissionsActivity;
import com.dorledor.core.screens.browser.InternalBrowser;
import com.dorledor.core.screens.info.AboutAppActivity;
import com.dorledor.core.screens.info.question.AskQuestionActivity;

public class SettingsViewModel {

    private void openUrl(Context context, String url) {
        // One-element arrays let the anonymous connection store values in locals that must be
        // final.
        final CustomTabsClient[] mCustomTabsClient = new CustomTabsClient[1];
        final CustomTabsSession[] mCustomTabsSession = new CustomTabsSession[1];

        CustomTabsServiceConnection mCustomTabsServiceConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
                // On connect, the browser is warmed up and a session is created.
                mCustomTabsClient[0] = customTabsClient;
                mCustomTabsClient[0].warmup(0L);
                mCustomTabsSession[0] = mCustomTabsClient[0].newSession(null);
            }
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mCustomTabsClient[0] = null;
            }
        };

        CustomTabsIntent mCustomTabsIntent = new CustomTabsIntent.Builder(mCustomTabsSession[0])
                .setShowTitle(true)
                .setToolbarColor(ContextCompat.getColor(context, R.color.app_primary_color))
                .build();

        // Only the Chrome package is tried, so on devices where its custom tabs service cannot be
        // bound, the page opens in `InternalBrowser` instead.
        boolean chromeTabsSuccess = CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", mCustomTabsServiceConnection);

        if (chromeTabsSuccess) {
            mCustomTabsIntent.launchUrl(context, Uri.parse(url));
            // The connection is unbound right after launch, so it is held only for the length of
            // this call.
            context.unbindService(mCustomTabsServiceConnection);
        } else {
            // The fallback activity gets the address under the extra key "url".
            Intent start = new Intent(context, InternalBrowser.class);
            start.putExtra("url", url);
            context.startActivity(start);
        }
    }

// region /- Exposed methods -/
    public void onLogoutClicked(View v) {
        PreferenceHelper.logoutWithConfirmation(v.getContext());
    }

    /**
     * The three link handlers differ only in which string resource supplies the address.
     */
    public void onPrivacyPolicyClicked(View v) {
        openUrl(v.getContext(), v.getContext().getString(R.string.common_url_link_privacy_policy));
    }

    public void onTermsAndConditionsClicked(View v) {
        openUrl(v.getContext(), v.getContext().getString(R.string.login_privacy_terms_range_url));
    }

    public void onFaqClicked(View v) {
        openUrl(v.getContext(), v.getContext().getString(R.string.common_url_link_faq));
    }

    public void onAboutClicked(View v) {
        // Plain explicit intents with no extras or flags, started from the clicked view's context.
        v.getContext().startActivity(new Intent(v.getContext(), AboutAppActivity.class));
    }

    public void onBlockedContactsClicked(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), BlockedContactsActivity.class));
    }

    public void onStartNotificationAndSettingsClicked(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), AppPermissionsActivity.class));
    }

    public void onAskQuestionClicked(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), AskQuestionActivity.class));
    }
//endregion
}
