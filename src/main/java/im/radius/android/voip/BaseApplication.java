/*
 * Abstract Application. In onCreate it first calls the subclass's SIP setup, then registers one
 * handler for both activity and memory callbacks.
 */
package im.radius.android.voip;

import android.app.Application;

public abstract class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initSipTransmitter();
        ApplicationLifecycleHandler handler = new ApplicationLifecycleHandler(this);
        registerActivityLifecycleCallbacks(handler);
        registerComponentCallbacks(handler);
    }

    protected abstract boolean canStartSip();
    protected abstract void initSipTransmitter();
}
