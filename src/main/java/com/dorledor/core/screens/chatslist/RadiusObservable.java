/*
 * Holds one value and reports each change to a single listener with the old and new values.
 */
package com.dorledor.core.screens.chatslist;

import android.databinding.BaseObservable;

import java.io.Serializable;

public class RadiusObservable<T> extends BaseObservable implements Serializable {
    private T mValue;
    private OnPropertyChangeListener<T> propertyListener;

    public T get() {
        return mValue;
    }

    /**
     * Null is always reported, even when already null, and skips notifyChange; a non-null value
     * fires only if unequal, so setting "a" twice fires once, and the listener sees the old value
     * before it is replaced.
     */
    public void set(T value) {
        if (value == null) {
            if (propertyListener != null) propertyListener.onChange(mValue, value);
            mValue = null;
            return;
        }


        if (!value.equals(mValue)) {
            if (propertyListener != null) propertyListener.onChange(mValue, value);
            mValue = value;
            notifyChange();
        }
    }

    public void setOnPropertyChangeListener(OnPropertyChangeListener<T> lietener) {
        propertyListener = lietener;
    }


    public interface OnPropertyChangeListener<T> {
        void onChange(T oldValue, T newValue);
    }
}
