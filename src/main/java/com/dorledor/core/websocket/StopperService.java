/*
 * Job that closes the socket through CoreWSMessenger when the app is no longer active, and
 * otherwise does nothing.
 */
package com.dorledor.core.websocket;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.dorledor.core.helpers.PreferenceHelper;

import timber.log.Timber;

public class StopperService extends JobService {
    public StopperService() {
    }

    @Override
    public boolean onStartJob(JobParameters job) {
        Timber.w("onStartJob");
        if (!PreferenceHelper.isAppActive()) {
            CoreWSMessenger.get().closeSocket();
        }
        // Returning false reports the job as finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the dispatcher not to retry the job when it is stopped.
        return false;
    }
}
