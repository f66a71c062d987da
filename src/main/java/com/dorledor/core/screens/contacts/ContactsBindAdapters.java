/*
 * Data-binding adapters for the contacts screens. One drives a SwipeRefreshLayout's spinner, one
 * sets a counter button's enabled state and count from a list of selected ids, and one disables a
 * contact row and its checkbox when the contact is already in the room.
 */
package com.dorledor.core.screens.contacts;

import android.databinding.BindingAdapter;
import android.databinding.ObservableList;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dorledor.R;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.pickcontact.PickContactViewModel;
import com.dorledor.view.CounterFloatingButton;

public class ContactsBindAdapters {

    @BindingAdapter({"refreshing"})
    public static void setRefreshingBinding(SwipeRefreshLayout view, boolean newValue) {
        Log.e("YEL","setRefreshingBinding:"+newValue);
        view.setRefreshing(newValue);
    }

    @BindingAdapter("bind:selectedObservableList")
    public static void bindFloatingButtonWithObservableList(CounterFloatingButton view,
                                                            ObservableList<String> selectedIds) {
        if (selectedIds != null) {
            view.setEnabled(selectedIds.size() > 0);
            view.setCount(selectedIds.size());
        }
    }

    @BindingAdapter("bind:contactItemNotEnabled")
    public static void setItemNotEnabledIfAlreadyInRoom(ViewGroup view, ContactEntityRealm contact, PickContactViewModel viewModel) {
        if (viewModel != null) {
            boolean enabled = !viewModel.isAlreadyInRoom(contact.getUserId());
            view.setEnabled(enabled);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.selected_indicator);
            checkBox.setEnabled(enabled);
        }
    }

}
