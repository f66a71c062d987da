/*
 * Base class for the app's activities that connects each one to the default EventBus, reports
 * foreground state through PreferenceHelper and offers shared UI helpers. onCreate registers with
 * EventBus when needEventBus() returns true, and onDestroy unregisters under the same check.
 * Session-expiry and system-block events arrive on the main thread and open dialogs. The auth
 * dialog is coordinated across activities through TeamLinkApplication.isShowingBlockDialog. The
 * progress dialog and info box helpers post their work with runOnUiThread, so they can be called
 * from any thread.
 */
package com.dorledor.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.events.NetworkConnectedEvent;
import com.dorledor.core.events.SessionExpiredEvent;
import com.dorledor.core.events.UserBlockedBySystemEvent;
import com.dorledor.core.helpers.PreferenceHelper;

import de.greenrobot.event.EventBus;

import im.radius.android.voip.IBase;

public abstract class BaseActivity extends AppCompatActivity implements IBase {

    private Toolbar toolbar;
    private Dialog progressDialog;
    private Dialog authFailedDialog;

    /**
     * Returning false skips both register and unregister, so a subclass that opts out receives
     * none of the onEventMainThread events below; the value is read twice and should not change
     * during the activity's life.
     */
    public boolean needEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (needEventBus()) {
            EventBus.getDefault().register(this);
        }

        // Phones are locked to portrait, while on devices where the isTablet resource is true the
        // orientation is left to the system.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with setAppInactive in onPause; when one activity replaces another, the outgoing
        // onPause runs before the incoming onResume, so the flag ends up active.
        PreferenceHelper.setAppActive();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceHelper.setAppInactive();
    }

    @Override
    protected void onDestroy() {
        if (needEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        // runOnUiThread runs the posted work at once when already on the UI thread, as onDestroy
        // is, so the progress dialog is gone before super.onDestroy.
        hideProgressDialog();

        // The shared flag is cleared only when this activity's own dialog is still showing, so
        // another activity can show the auth dialog after this one is destroyed.
        if (authFailedDialog != null && authFailedDialog.isShowing()) {
            authFailedDialog.dismiss();
            TeamLinkApplication.isShowingBlockDialog = false;
        }

        super.onDestroy();
    }


    /**
     * Needs a layout with R.id.toolbar already set by setContentView; buildActionBar relies on the
     * support action bar installed here.
     */
    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * getSupportActionBar() is used without a check, so call this only after setupToolbar or
     * another setSupportActionBar.
     */
    protected void buildActionBar() {
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void showProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new dialog is built only when none is showing, so repeated calls don't stack
                // dialogs; because it cannot be cancelled, only hideProgressDialog (also run from
                // onDestroy) removes it.
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = new Dialog(BaseActivity.this);
                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog.setContentView(R.layout.progress_layout);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        });
    }

    public void hideProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    // Clearing the reference lets the next showProgressDialog build a fresh
                    // dialog.
                    progressDialog = null;
                }
            }
        });
    }


    /**
     * EventBus delivers this on the main thread, where showAuthFailedDialog can build and show its
     * dialog.
     */
    public void onEventMainThread(SessionExpiredEvent event) {
        showAuthFailedDialog();
    }

    public void onEventMainThread(UserBlockedBySystemEvent event) {
        PreferenceHelper.showUserBlockedBySystemDialog(this);
    }

    public void onEventMainThread(NetworkConnectedEvent event) {
    }

    public void showAuthFailedDialog() {
        // The static flag is shared by every activity, so only one auth dialog shows app-wide at a
        // time. Only the OK button or destroying this activity clears it, which is why the dialog
        // cannot be cancelled.
        if (!TeamLinkApplication.isShowingBlockDialog) {
            TeamLinkApplication.isShowingBlockDialog = true;

            authFailedDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.informer_profile_title_not_authorized)
                    .setMessage(R.string.informer_profile_message_not_authorized)
                    .setCancelable(false)
                    .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferenceHelper.userBlocked(BaseActivity.this);
                            TeamLinkApplication.isShowingBlockDialog = false;
                        }
                    })
                    .create();
            authFailedDialog.show();
        }
    }

    /**
     * The cast holds only when the application class is a TeamLinkApplication subclass.
     */
    public TeamLinkApplication getTeamLinkApplication() {
        return (TeamLinkApplication) getApplication();
    }

    /**
     * Shows the info box with the given text message.
     *
     * @param messageId string resource of the message
     */
    public void showInfoBox(final int messageId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View infoBoxView = findViewById(R.id.info_box);
                TextView infoTextView = (TextView) findViewById(R.id.info_text);
                // Layouts without R.id.info_box are tolerated and nothing happens; info_text is
                // assumed present whenever info_box is.
                if (infoBoxView != null) {
                    infoBoxView.setVisibility(View.VISIBLE);
                    infoTextView.setText(messageId);
                }
            }
        });
    }

    /**
     * Hides the info box.
     */
    public void hideInfoBox() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View infoBoxView = findViewById(R.id.info_box);
                if (infoBoxView != null) {
                    infoBoxView.setVisibility(View.GONE);
                }
            }
        });
    }


    public void showSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    public void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from v, so any view attached to the window can be passed to close the
        // keyboard.
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }
}
