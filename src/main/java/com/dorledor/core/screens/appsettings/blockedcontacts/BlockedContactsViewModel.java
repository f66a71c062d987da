/*
 * Owns the blocked-contacts Realm model and its adapter, and keeps the inherited empty-view flag
 * in step with the list. start opens the data source, builds the adapter and registers a change
 * listener; stop releases the Realm model.
 */
package com.dorledor.core.screens.appsettings.blockedcontacts;

import android.content.Context;

import com.dorledor.core.RadiusViewModel;
import com.dorledor.core.realm.objects.ContactEntityRealm;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class BlockedContactsViewModel extends RadiusViewModel {

    private BlockedContactsRealmModel realmModel;
    private BlockedContactsAdapter adapter;
    public String nme = "NAME";

    public void start(Context context) {

        realmModel = new BlockedContactsRealmModel();
        realmModel.start(context);

        // Built only after realmModel.start, because the adapter's constructor reads the list
        // through getList.
        adapter = new BlockedContactsAdapter(this);

        // True when no blocked contacts exist, for example size 0 gives true. It is recomputed in
        // the change listener so the empty view appears or hides as rows change.
        emptyViewVisibility.set(realmModel.getListForAdapter().size() < 1);

        realmModel.addChangeListenerToList(new RealmChangeListener() {
            @Override
            public void onChange(Object element) {
                adapter.notifyDataSetChanged();
                emptyViewVisibility.set(realmModel.getListForAdapter().size() < 1);
            }
        });
    }

    public void stop() {

        // Guards a stop that comes without an earlier start.
        if (realmModel != null)
            realmModel.stop();
    }

    public RealmResults<ContactEntityRealm> getList() {
        return realmModel.getListForAdapter();
    }

    public BlockedContactsAdapter getAdapter() {
        return adapter;
    }
}
