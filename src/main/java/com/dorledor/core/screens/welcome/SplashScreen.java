/*
 * Splash activity that resets leftover message state, then routes the user after a short delay.
 * onCreate binds a WelcomeViewModel, resets in-flight messages, drafts and pending-removal rooms
 * in Realm, makes the privacy phrase clickable and prepares a Custom Tabs intent. onResume binds
 * the Custom Tabs service, starts a profile model and posts a 1300 ms decision. A stored auth
 * token with an existing main user leads to the main screen. A token without one starts profile
 * creation, and no token reveals the welcome pager. onPause unbinds, cancels the pending decision
 * and stops the profile model if that decision never ran; pendingProfileModel is the state shared
 * for this. onActivityResult finishes the flow after profile creation.
 */
package com.dorledor.core.screens.welcome;

import android.content.ComponentName;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.analytics.AnalyticManagerClient;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.RadiusRealm;
import com.dorledor.core.realm.RealmRoomHelper;
import com.dorledor.core.realm.objects.DraftMessageRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.UserStatusRealm;
import com.dorledor.core.screens.browser.InternalBrowser;
import com.dorledor.core.screens.editprofile.ProfileCreateActivity;
import com.dorledor.core.screens.login.UserProfileRealmModel;
import com.dorledor.core.screens.main.MainScreenNavigationActivity;
import com.dorledor.databinding.SplashScreenBinding;
import com.dorledor.view.ClickSpan;

import io.realm.Realm;
import io.realm.RealmResults;

public class SplashScreen extends AppCompatActivity {

    /**
     * onPause clears every callback posted here; the 600 ms callback inside the delayed decision
     * uses a separate Handler, so that clearing does not reach it.
     */
    private Handler handler = new Handler();
    private WelcomeViewModel welcome;
    /**
     * Non-null only between posting the delayed decision and its start, so exactly one of the
     * callback or onPause stops the model.
     */
    private UserProfileRealmModel pendingProfileModel;

    /**
     * Reset on each resume; openUrl uses it to choose Custom Tabs over InternalBrowser, and
     * onPause unbinds only when it is true.
     */
    private boolean chromeTabsSuccess;              // did we manage to bind the cct service?
    CustomTabsSession mCustomTabsSession;           // cct session
    CustomTabsClient mCustomTabsClient;             // cct used for warming up
    CustomTabsServiceConnection mCustomTabsServiceConnection;   // connection between activity and cct service
    CustomTabsIntent mCustomTabsIntent;             // intent that fires the cct

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WelcomeBindingComponent supplies the WelcomeScreenBindingAdapters instance the layout's
        // bindings use.
        SplashScreenBinding binding = DataBindingUtil.setContentView(SplashScreen.this, R.layout.splash_screen, new WelcomeBindingComponent());
        // Kept in a field so the delayed decision can reveal the welcome view.
        binding.setWelcome(welcome = new WelcomeViewModel());

        // change status bar color
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor exists only from API 21, hence the version check.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.app_primary_dark_color));
        }

        // Runs on every creation, before any routing: in-flight messages become not-sent, drafts
        // are deleted and rooms pending removal are cleared.
        markAllSendingMessagesAsNotSent();
        clearAllDraftMessages();
        clearAllPendingRemovalChats();


        AnalyticManagerClient.getInstance().splashScreen();
        // Setup welcome view

        String loginText = getString(R.string.login_privacy_ios);

        // The text must be in place first, because clickify searches the current text for the
        // phrase.
        binding.welcomeView.policyText.setText(loginText);

        // If the phrase is not found in the text, no span is added and the text stays plain.
        clickify(binding.welcomeView.policyText, getString(R.string.login_privacy_range), new ClickSpan.OnClickListener() {
            @Override
            public void onClick() {

                openUrl(getString(R.string.login_privacy_range_url));
            }
        });


        //start custom calls of browser
        // cct service connection used to obtain a cct client
        // and use said client to create a session and then an intent
        mCustomTabsServiceConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
                // On connection it warms the browser up, opens a session and rebuilds the intent
                // tied to that session, replacing the one built in onCreate.
                mCustomTabsClient = customTabsClient;
                mCustomTabsClient.warmup(0);
                mCustomTabsSession = mCustomTabsClient.newSession(null);
                mCustomTabsIntent = new CustomTabsIntent.Builder(mCustomTabsSession)
                        .setShowTitle(true)
                        .setToolbarColor(ContextCompat.getColor(SplashScreen.this, R.color.app_primary_color))
                        .build();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the client is dropped; the session and intent built earlier stay assigned.
                mCustomTabsClient = null;
            }
        };

        // use cct intent builder
        mCustomTabsIntent = new CustomTabsIntent.Builder(mCustomTabsSession)
                // this enables showing the title of the page in the toolbar
                .setShowTitle(true)
                .setToolbarColor(ContextCompat.getColor(this, R.color.app_primary_color))
                .build();
        //end custom calls of browser

        // setup viewpager with tablayout
        setupViewPagerAndTabLayout(binding.welcomeView.pagerInfo, binding.welcomeView.tabLayout);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // bind cct service and check if succeed
        chromeTabsSuccess = CustomTabsClient.bindCustomTabsService(this, "com.android.chrome", mCustomTabsServiceConnection);

        // Captured as final so the inner delayed runnable can change the status bar colour.
        final Window window = getWindow();


        // Started here and stopped in every branch of the delayed callback, or in onPause if that
        // callback has not run yet.
        final UserProfileRealmModel profileRealmModel = new UserProfileRealmModel(MyUaRealmHelper.getUserConfiguration());
        profileRealmModel.start(null, null);
        profileRealmModel.convertPreferencesProfile();
        // Assigned only after start and conversion, so onPause has a model to stop if it runs
        // before the callback.
        pendingProfileModel = profileRealmModel;

        // Each resume posts a fresh 1300 ms wait, because onPause cancels any wait still pending.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                pendingProfileModel = null;

                // A non-null token is what separates a returning user from one who still sees the
                // welcome pages.
                final String token = PreferenceHelper.getAuthToken();

                if (token != null) {

                    // Either way the model is stopped before leaving; profile creation uses a
                    // request code whose result onActivityResult handles.
                    if (profileRealmModel.isMainUserCreated()) {
                        profileRealmModel.stop();
                        startChatListAndFinish();

                    } else {
                        profileRealmModel.stop();
                        startActivityForResult(Intents.getProfileActivity(SplashScreen.this, 1),
                                ProfileCreateActivity.PROFILE_REQUEST_CODE);
                        // About 600 ms after the profile screen starts, the splash background
                        // turns transparent, the logo is hidden and, on API 21+, the status bar
                        // becomes transparent.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The isFinishing check skips the view changes when
                                // onActivityResult has already finished this activity.
                                if (SplashScreen.this != null && !SplashScreen.this.isFinishing()) {
                                    findViewById(R.id.root).setBackground(new ColorDrawable(Color.TRANSPARENT));
                                    findViewById(R.id.logo).setVisibility(View.GONE);
                                    if (Build.VERSION.SDK_INT >= 21)
                                        window.setStatusBarColor(Color.parseColor("#00000000"));
                                }
                            }
                        }, 600);
                    }

                } else {
                    //token is null, so show the welcome view
                    profileRealmModel.stop();
                    // Flips the observable the layout binds to, revealing the welcome pager.
                    welcome.viewVisibility.set(true);
                }
            }
        }, 1300);


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unbind chrome tabs service
        if (chromeTabsSuccess) {
            // Unbinding happens only when binding succeeded in onResume.
            unbindService(mCustomTabsServiceConnection);
        }
        //remove callback
        handler.removeCallbacksAndMessages(null);
        // Reached only if the delayed decision was cancelled before it ran; after it runs the
        // field is null and this is skipped.
        if (pendingProfileModel != null) {
            pendingProfileModel.stop();
            pendingProfileModel = null;
        }
    }

    /**
     * Three async transactions over two message realms and the room realm, so the updates can
     * finish after this method returns.
     */
    private void markAllSendingMessagesAsNotSent() {
        //get all messages with the status justSentMessage == true or isMessageUploading == true and set isNotSent = true
        Realm instance = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
        instance.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A message that is both just-sent and uploading is updated by this loop, so the
                // second query in the same transaction no longer returns it.
                RealmResults<MessageRealm> justSentMessages = realm.where(MessageRealm.class).equalTo("justSentMessage", true).findAll();
                for (MessageRealm message : justSentMessages) {
                    message.setJustSentMessage(false);
                    message.setIsMessageUploading(false);
                    message.setNotSent(true);
                }
                RealmResults<MessageRealm> uploadingMessages = realm.where(MessageRealm.class).equalTo("isMessageUploading", true).findAll();
                for(MessageRealm message : uploadingMessages) {
                    message.setJustSentMessage(false);
                    message.setIsMessageUploading(false);
                    message.setNotSent(true);
                }
            }
        });
        instance.close();

        // Applies the same not-sent reset to the venue message realm.
        Realm venueInstance = Realm.getInstance(MyUaRealmHelper.getMessagesVenueConfiguration());
        venueInstance.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<MessageRealm> justSentMessages = realm.where(MessageRealm.class).equalTo("justSentMessage", true).findAll();
                for (MessageRealm message : justSentMessages) {
                    message.setJustSentMessage(false);
                    message.setIsMessageUploading(false);
                    message.setNotSent(true);
                }
                RealmResults<MessageRealm> uploadingMessages = realm.where(MessageRealm.class).equalTo("isMessageUploading", true).findAll();
                for(MessageRealm message : uploadingMessages) {
                    message.setJustSentMessage(false);
                    message.setIsMessageUploading(false);
                    message.setNotSent(true);
                }
            }
        });
        venueInstance.close();

        // Marks every stored user status offline.
        Realm roomInstance = RadiusRealm.getRoomInstance();
        roomInstance.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<UserStatusRealm> userStatusRealm = realm.where(UserStatusRealm.class).findAll();
                for(UserStatusRealm userStatus : userStatusRealm) {
                    userStatus.setOnline(false);
                }
            }
        });
        roomInstance.close();


    }

    /**
     * Unlike the resets above this transaction is synchronous, so all drafts are gone before
     * onCreate continues.
     */
    public void clearAllDraftMessages() {
        Realm realmInstance = Realm.getInstance(MyUaRealmHelper.getDraftMessagesConfiguration());
        realmInstance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<DraftMessageRealm> result = realm.where(DraftMessageRealm.class).findAll();
                result.deleteAllFromRealm();
            }
        });
        MyUaRealmHelper.close(realmInstance);
    }

    private void clearAllPendingRemovalChats() {
        RealmRoomHelper.clearPendingRemovalRooms(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK finishes the splash whatever the request code; an OK result
        // with another request code does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == ProfileCreateActivity.PROFILE_REQUEST_CODE) {
                startChatListAndFinish();
            }
        } else {
            finish();
        }
    }

    /**
     * Finishing removes the splash from the back stack, so Back from the main screen does not
     * return here.
     */
    public void startChatListAndFinish() {
        Intent intent = new Intent(this, MainScreenNavigationActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    private void openUrl(String url) {

        // Custom Tabs is used only when its service was bound; otherwise InternalBrowser opens
        // with the URL in the "url" extra.
        if (chromeTabsSuccess) {
            // cct service is available and bound
            mCustomTabsIntent.launchUrl(this, Uri.parse(url));
        } else {
            // plan b here
            Intent lang = new Intent(this, InternalBrowser.class);
            lang.putExtra("url", url);
            startActivity(lang);
        }
    }

    /**
     * Makes the given substring of the {@link TextView}'s text clickable.
     *
     * @param tv : TextView
     */
    private void clickify(TextView tv, String subString, ClickSpan.OnClickListener listener) {
        // Only the first occurrence is spanned; for "Read our Privacy Policy" and "Privacy
        // Policy", start is 9 and end is 23.
        CharSequence text = tv.getText();
        String string = text.toString();
        ClickSpan clickableSpan = new ClickSpan(listener);

        int start = string.indexOf(subString);
        int end = start + subString.length();

        // end is computed before this check, but it is unused when the phrase is missing.
        if (start == -1)
            return;

        // An existing Spannable is changed in place; any other text is copied into a
        // SpannableString and set back.
        if (text instanceof Spannable) {
            ((Spannable) text).setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SpannableString s = SpannableString.valueOf(text);
            s.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(s);
        }

        // LinkMovementMethod is what routes taps to the span; it is installed only if another
        // method is in place.
        MovementMethod m = tv.getMovementMethod();
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void setupViewPagerAndTabLayout(ViewPager viewPager, TabLayout tabLayout) {
        // The tab indicators follow the pager's pages and selection.
        tabLayout.setupWithViewPager(viewPager);
    }
}
