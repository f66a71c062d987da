/*
 * Listens to activity lifecycle and memory-trim events to start and stop LinphoneService. A count
 * of created minus destroyed activities stops the service once it drops to zero. When an IBase
 * activity resumes and the application allows SIP, the service starts and the activity is kept
 * weakly. On UI-hidden or complete trims, the service stops if that activity is still alive and no
 * call is active.
 */
package im.radius.android.voip;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import org.linphone.LinphoneService;

public class ApplicationLifecycleHandler implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private BaseApplication application;

    /**
     * This is created activities minus destroyed ones, not the number that are visible.
     */
    private int mCuerrentActivitiesCount = 0;

    public ApplicationLifecycleHandler(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        mCuerrentActivitiesCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    /**
     * Because the reference is weak, holding it does not keep the activity in memory. It marks
     * that an IBase activity started the service.
     */
    private WeakReference<Activity> ref;

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof IBase && application.canStartSip()) {
            ref = new WeakReference<>(activity);
            LinphoneService.runService(application);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mCuerrentActivitiesCount--;
        if (mCuerrentActivitiesCount == 0) {
            LinphoneService.stopService(application);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {
        // The service is stopped only if a resumed IBase activity is still reachable and there is
        // no active call. The reference is cleared either way, so a later trim does nothing until
        // another IBase activity resumes.
        if (level == TRIM_MEMORY_UI_HIDDEN || level == TRIM_MEMORY_COMPLETE) {
            if (ref != null && ref.get() != null) {
                if (!SipHelper.isInCall())
                    LinphoneService.stopService(application);
            }
            ref = null;
        }
    }
}
