/*
 * Observable string field that starts as an empty string rather than null and can also be set from
 * a string resource id.
 */
package com.dorledor.core.binds;

import android.databinding.ObservableField;
import android.support.annotation.StringRes;

import com.dorledor.core.helpers.ResourceHelper;

public class ObservableString extends ObservableField<String> {

    public ObservableString() {
        super();
        set("");
    }

    public ObservableString(String s) {
        super();
        set(s);
    }

    public void set(@StringRes int s) {
        super.set(ResourceHelper.String.getById(s));
    }


}
