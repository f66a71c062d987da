/*
 * Observable boolean flag that starts out true.
 */
package com.dorledor.core.binds;

import android.databinding.ObservableBoolean;

public class ObservableNetwork extends ObservableBoolean {

    public ObservableNetwork() {
        super(true);
    }
}
