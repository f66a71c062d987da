/*
 * Receives changes to an observable list of typing strings and acts only on insertions, passing
 * the list's current last element to onNewTypingAppear. Every other change type is ignored.
 */
package com.dorledor.core.screens.messaging;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.util.Log;

public abstract class OnTypingCallback extends ObservableList.OnListChangedCallback<ObservableArrayList<String>> {
    @Override
    public void onChanged(ObservableArrayList<String> sender) {

    }

    @Override
    public void onItemRangeChanged(ObservableArrayList<String> sender, int positionStart, int itemCount) {

    }

    @Override
    public void onItemRangeInserted(ObservableArrayList<String> sender, int positionStart, int itemCount) {
        Log.v("OnTypingCallback", "New Typing inserted");
        // The reported value is the list's last element, not necessarily an inserted one, and an
        // empty list reports nothing.
        if (sender.size() > 0) {
            onNewTypingAppear(sender.get(sender.size() - 1));
        }
    }

    public abstract void onNewTypingAppear(String typing);

    @Override
    public void onItemRangeMoved(ObservableArrayList<String> sender, int fromPosition, int toPosition, int itemCount) {

    }

    @Override
    public void onItemRangeRemoved(ObservableArrayList<String> sender, int positionStart, int itemCount) {


    }

}
