/*
 * Holds the state of one create-chat contact list: the list type, the selected user ids, the
 * handler, and the adapter over CreateChatRealmModel's contacts. The adapter and handler read the
 * selection through hasItem, and the handler changes it through toggleItemInList. A Realm change
 * listener keeps the selection consistent with the live contact list, dropping vanished ids,
 * before the adapter is refreshed.
 */
package com.dorledor.core.screens.createchat;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.support.v4.app.Fragment;

import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.contacts.ContactsListViewModel;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class CreateChatViewModel extends ContactsListViewModel {

    protected CreateChatHandler handler;
    protected ObservableList<String> observableMultiselected;
    /**
     * Package-visible so the handler can start activities and show messages through it.
     */
    Fragment fragment;
    private ObservableBoolean showInviteButton;

    /**
     * Fields are assigned before initAdapter, which reads listType and showInviteButton and gives
     * the new adapter this model.
     */
    public CreateChatViewModel(Fragment fragment, int listType) {
        this.fragment = fragment;
        this.showInviteButton = new ObservableBoolean(false);
        this.listType = listType;
        observableMultiselected = new ObservableArrayList<>();
        handler = new CreateChatHandler(this);
        this.initAdapter();
    }

    protected void initAdapter() {
        // The invite button is shown only for list type 1.
        showInviteButton.set(listType == 1);
        checkIfPublicProfileCreated();
        realmModel = new CreateChatRealmModel();
        adapter = new CreateChatListAdapter(this);
        adapter.setHasStableIds(true);
        ((CreateChatListAdapter) adapter).setContacts(realmModel.getListForAdapter());

        realmModel.addChangeListenerToList(new RealmChangeListener() {
            @Override
            public void onChange(Object element) {
                removeAllDeletedBlockedSpammedUsers();
                updateAdapter();
            }
        });
    }

    /**
     * Linear scan with equals. The list holds each id at most once, because toggleItemInList
     * removes an id that is already present instead of adding it again.
     */
    public boolean hasItem(String item) {
        for (String s : observableMultiselected) {
            if (s.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public ObservableList<String> getObservableMultiselected() {
        return observableMultiselected;
    }

    public void toggleItemInList(ContactEntityRealm item) {
        if (hasItem(item.getUserId())) {
            observableMultiselected.remove(item.getUserId());
        } else {
            observableMultiselected.add(item.getUserId());
        }
    }

    public CreateChatHandler getHandler() {
        return handler;
    }

    private boolean checkIfUserStillInList(String id) {
        // Checks the adapter's full contacts rather than the filtered ones, so a contact that is
        // hidden only by the search text stays selected.
        RealmResults<ContactEntityRealm> realmResources = adapter.contacts.where().equalTo("userId", id).findAll();
        return realmResources.size() > 0;
    }

    public void removeAllDeletedBlockedSpammedUsers() {
        // Walk backwards so removals don't skip the following entry.
        for (int i = observableMultiselected.size() - 1; i >= 0; i--) {
            String userId = observableMultiselected.get(i);
            if (!checkIfUserStillInList(userId)) {
                // Removal by value deletes the single copy of the id at index i, so [a,b,c] with b
                // gone from Realm ends as [a,c].
                observableMultiselected.remove(userId);
            }
        }
    }

    public ObservableBoolean getShowInviteButton() {
        return showInviteButton;
    }
}
