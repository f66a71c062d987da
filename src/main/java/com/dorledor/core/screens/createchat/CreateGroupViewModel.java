/*
 * Applies the same selection and live-list logic as CreateChatViewModel to the create-group
 * screen. It reuses CreateChatRealmModel's contact query, feeds a CreateGroupListAdapter and holds
 * a CreateGroupHandler. It has no fragment and takes no list type, so initAdapter reads whatever
 * listType the base class holds. On each Realm change, selected ids that are absent from the
 * contacts are dropped and the adapter is updated.
 */
package com.dorledor.core.screens.createchat;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.screens.contacts.ContactsListViewModel;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class CreateGroupViewModel extends ContactsListViewModel {

    protected CreateGroupHandler handler;
    protected ObservableList<String> observableMultiselected;
    private ObservableBoolean showInviteButton;

    public CreateGroupViewModel() {
        observableMultiselected = new ObservableArrayList<>();
        handler = new CreateGroupHandler(this);
        showInviteButton = new ObservableBoolean(false);
        // Runs last because initAdapter writes showInviteButton and hands this model to the
        // adapter, so every field must already be set.
        this.initAdapter();
    }

    protected void initAdapter() {
        showInviteButton.set(listType == 1);
        checkIfPublicProfileCreated();
        realmModel = new CreateChatRealmModel();
        adapter = new CreateGroupListAdapter(this);
        adapter.setHasStableIds(true);
        ((CreateGroupListAdapter) adapter).setContacts(realmModel.getListForAdapter());

        realmModel.addChangeListenerToList(new RealmChangeListener() {
            @Override
            public void onChange(Object element) {
                removeAllDeletedBlockedSpammedUsers();
                updateAdapter();
            }
        });
    }

    public boolean hasItem(String item) {
        for (String s : observableMultiselected) {
            if (s.equals(item)) {
                return true;
            }
        }
        return false;
    }

    private boolean checkIfUserStillInList(String id) {
        // Searches the unfiltered contacts, so ids that are hidden only by the search text are
        // kept.
        RealmResults<ContactEntityRealm> realmResources = adapter.contacts.where().equalTo("userId", id).findAll();
        return realmResources.size() > 0;
    }

    public void removeAllDeletedBlockedSpammedUsers() {
        // Walk backwards so removals don't skip the following entry.
        for (int i = observableMultiselected.size() - 1; i >= 0; i--) {
            String userId = observableMultiselected.get(i);
            if (!checkIfUserStillInList(userId)) {
                observableMultiselected.remove(userId);
            }
        }
    }
}
