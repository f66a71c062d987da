/*
 * Abstract base that owns one Realm instance opened from a stored configuration and exposes a
 * typed results field for subclasses to fill. The constructor opens the instance at once, stop
 * closes it, and start reopens it.
 */
package com.dorledor.core.realmmodel;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;

public abstract class RadiusRealmModel<T> {

    private RealmConfiguration configuration;
    public Realm mainInstance;
    protected T results;

    public RadiusRealmModel(RealmConfiguration configuration) {
        this.configuration = configuration;
        mainInstance = Realm.getInstance(configuration);
    }

    /**
     * Reopens only when the instance is null or closed; an open instance is kept as it is.
     */
    public void start(Context context, final RealmChangeListener<T> realmChangeListener) {
        if (mainInstance == null || mainInstance.isClosed()) {
            mainInstance = Realm.getInstance(configuration);
        }
    }

    public void stop() {
        // Guard makes a repeated stop do nothing instead of closing twice.
        if (mainInstance == null || mainInstance.isClosed()) {
            return;
        }
        mainInstance.close();
    }

    /**
     * Returns whatever a subclass stored in results; null until one does.
     */
    public T getModel() {
        return results;
    }
}
