/*
 * Job that checks connectivity. When the app is inactive, it cancels every dispatcher job. When
 * the app is active, it publishes whether the internet is reachable, and if it is, asks the socket
 * service to open and then cancels all jobs.
 */
package com.dorledor.core.websocket;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.dorledor.core.binds.ObservableNetwork;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.Utils;

import timber.log.Timber;

public class NetworkService extends JobService {
    /**
     * Static, so every reader sees the value from the latest job run.
     */
    public static ObservableNetwork observableNetwork = new ObservableNetwork();

    public NetworkService() {
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Timber.e("onStartJob");
        if (!PreferenceHelper.isAppActive()) {
            OkhttpWebSocketService.getDispatcherInstance().cancelAll();
        } else {
            observableNetwork.set(Utils.haveInternet());
            Timber.e("haveInternet ::: " + observableNetwork.get());
            if (observableNetwork.get() && PreferenceHelper.isAppActive()) {
                CoreWSMessenger.get().openSocket();
                OkhttpWebSocketService.getDispatcherInstance().cancelAll();
            }
        }
        // Returning false tells the dispatcher the job's work is already done.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // Returning false asks the dispatcher not to retry the job when it is stopped.
        return false;
    }
}
