/*
 * Base adapter for RecyclerView lists of Realm contacts narrowed by a search query. `contacts`
 * holds the full set and `filteredContacts` holds the rows shown; `getItemCount` reads
 * `filteredContacts`, so it must be assigned (by `filter` or directly) before the list is laid
 * out. `onQueryChanged` normalizes the query, refilters, redraws and scrolls to the top, while
 * `update` redraws and reapplies the stored query.
 */
package com.dorledor.core.screens.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dorledor.core.realm.objects.ContactEntityRealm;

import io.realm.RealmResults;
import io.realm.Sort;

import timber.log.Timber;

public abstract class ContactsAdapterBase<V extends RecyclerView.ViewHolder>
	    extends RecyclerView.Adapter<V> {
   

    public RealmResults<ContactEntityRealm> contacts;
    public RealmResults<ContactEntityRealm> filteredContacts;
    public RecyclerView recyclerView;

    protected String currentQuery;

//region /- Lifecycle -/
    @Override
    public long getItemId(int position) {
        // The id is the row position, so a contact's id changes whenever filtering moves it.
        return position;
    }

    @Override
    public int getItemCount() {
        return filteredContacts.size();
    }
//endregion

//region /- Filter -/
    public RealmResults<ContactEntityRealm> filter(final String query) {
        // A non-empty query is lowercased and trimmed (" Ann " becomes "ann"), matched as a
        // substring of `nameSearch`, stripped of rows blocked by the system and sorted ascending;
        // a null or empty query shows `contacts` unfiltered, blocked rows included.
        if (!TextUtils.isEmpty(query)) {
	        String lowerQuery = query.toLowerCase().trim();
	        Timber.w("filteredContacts: " + lowerQuery);
            filteredContacts = contacts.where().contains("nameSearch", lowerQuery.trim())
		            .equalTo("blockedBySystem", false)
		            .findAllSorted("nameSearch", Sort.ASCENDING);
	        Timber.w("filteredContacts: " + filteredContacts.size());

        } else {
            filteredContacts = contacts;
        }

        return filteredContacts;
    }

    public void onQueryChanged(final String newText) {

        // Null and empty both become "", which sends `filter` down its unfiltered branch.
        if (!TextUtils.isEmpty(newText)) {
            currentQuery = newText.trim();
        } else {
            currentQuery = "";
        }

        filter(currentQuery);

        notifyDataSetChanged();

        // `recyclerView` stays null until a caller assigns it, so the scroll back to the first
        // match is skipped until then.
        if (recyclerView != null) {
	        recyclerView.scrollToPosition(0);
        }

    }

    public void update() {
        notifyDataSetChanged();
        filter(currentQuery);
    }
//endregion

//region /- Stubs -/
    @Override
    public void onBindViewHolder(V holder, int position) {

    }
// endregion
}
