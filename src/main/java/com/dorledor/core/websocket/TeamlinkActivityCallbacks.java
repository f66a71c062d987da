/*
 * Ties the websocket service's lifetime to how many activities are started. When the first
 * non-login activity starts and an auth token exists, it starts and binds OkhttpWebSocketService
 * and registers a connectivity receiver. When the last activity stops, it unregisters and unbinds,
 * then starts a 15-second timer that closes the socket and stops the service if the app is still
 * inactive. A LoginActivity start tears all of this down at once. The service callbacks hand the
 * binder to CoreWSMessenger and open the socket, while the receiver keeps the network flag and
 * socket status in step with connectivity.
 */
package com.dorledor.core.websocket;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;

import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.screens.login.LoginActivity;

import timber.log.Timber;

public class TeamlinkActivityCallbacks implements Application.ActivityLifecycleCallbacks, ServiceConnection {

    private TeamLinkApplication application;
    /**
     * mBoundStart is true from the bind request until teardown, and mBounded only after
     * onServiceConnected; login, the last stop and a service disconnect reset both.
     */
    boolean mBounded, mBoundStart;
    /**
     * Started-but-not-stopped activities; reaching zero in onActivityStopped means the whole app
     * has gone to the background.
     */
    private int mCuerrentActivitiesCount = 0;
    CountDownTimer countDownTimer;

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When internet returns, the socket is reopened only if the status is NO_INTERNET, so
            // a connecting or connected socket is left alone; losing internet always marks
            // NO_INTERNET.
            if (Utils.haveInternet()) {
                NetworkService.observableNetwork.set(true);
                if (OkhttpWebSocketService.websocketConnected.get().equals(WebSocketStatus.NO_INTERNET)) {
                    OkhttpWebSocketService.websocketConnected.set(WebSocketStatus.DISCONNECTED);
                    CoreWSMessenger.get().openSocket();
                }

            } else {
                NetworkService.observableNetwork.set(false);
                OkhttpWebSocketService.websocketConnected.set(WebSocketStatus.NO_INTERNET);
            }

        }
    };

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    public TeamlinkActivityCallbacks(TeamLinkApplication mApplication) {
        this.application = mApplication;
        // Closes the socket and stops the service if the app stays inactive after going to background
        countDownTimer = new CountDownTimer(15000, 5000) {

            public void onTick(long millisUntilFinished) {
                Timber.v("onTick:");
            }

            // Fires 15000 ms after start() unless cancelled by an activity start or resume; the
            // 5000 ms ticks only log.
            public void onFinish() {
                Timber.w("onStartJob");
                // Checked again at finish time, so the socket is closed and the service stopped
                // only if the app is still inactive then.
                if (!PreferenceHelper.isAppActive()) {
                    CoreWSMessenger.get().closeSocket();
                    application.stopService(new Intent(application, OkhttpWebSocketService.class));
                }

            }
        };
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Coming back to the foreground cancels any pending background shutdown.
        countDownTimer.cancel();
        mCuerrentActivitiesCount++;
        application.setCurrentActivity(activity);
        Timber.w("onActivityStarted: " + mBoundStart);
        if (activity instanceof LoginActivity) {
            // Only unregistered when a bind was started, because unregistering a receiver that was
            // never registered throws IllegalArgumentException.
            if (mBoundStart) {
                application.unregisterReceiver(connectivityReceiver);
            }
            application.stopService(new Intent(application, OkhttpWebSocketService.class));
            try {
                // The service may not be bound here, in which case unbindService throws
                // IllegalArgumentException, which is swallowed.
                application.unbindService(this);
            } catch (IllegalArgumentException e) {
            }
            mBounded = false;
            mBoundStart = false;
            // Returning early means the login screen never starts the service, even with a token
            // stored.
            return;
        }
        // Runs once per foreground session and only with a non-empty token; startService keeps the
        // service alive after the unbind in onActivityStopped, until the timer's stopService.
        if (!mBoundStart && !TextUtils.isEmpty(PreferenceHelper.getAuthToken())) {
            mBoundStart = true;
            Timber.i("application.bindService");
            application.startService(new Intent(application, OkhttpWebSocketService.class));
            application.bindService(new Intent(application, OkhttpWebSocketService.class), this, Context.BIND_AUTO_CREATE);
            application.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        countDownTimer.cancel();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Each stop undoes one increment from onActivityStarted.
        mCuerrentActivitiesCount--;
        Timber.w("mCurrentActivitiesCount: = " + mCuerrentActivitiesCount);
        // Runs only when the last activity stops. If no bind was started, nothing is
        // unregistered or unbound and the timer is not started.
        if (mCuerrentActivitiesCount == 0) {
            application.setCurrentActivity(null);
            if (mBoundStart) {
                if (mBounded) {
                    // The messenger is told about the background only when the service is actually
                    // connected.
                    CoreWSMessenger.get().appInBackground();
                }
                Timber.w("onActivityStopped: connection: " + Utils.haveInternet());
                application.unregisterReceiver(connectivityReceiver);
                application.unbindService(this);
                mBounded = false;
                mBoundStart = false;

                countDownTimer.cancel();
                // Cancelling first makes start() restart the full 15000 ms countdown.
                countDownTimer.start();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Timber.w("WebSocketService : onServiceConnected: " + name.getClassName());
        // The binder must be set before openSocket so the messenger has a service to open the
        // socket on.
        CoreWSMessenger.get().setService(service);
        CoreWSMessenger.get().openSocket();
        mBounded = true;


    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing mBoundStart lets the next onActivityStarted bind again, and the messenger's
        // service reference is dropped.
        mBounded = false;
        mBoundStart = false;
        Timber.w("WebSocketService : onServiceDisconnected: " + name.getClassName());
        CoreWSMessenger.get().setService(null);
    }


}
