/*
 * Feeds the calls list from Realm. There is one row per call log, and a single placeholder row
 * stands in when there is nothing to show. The layout id doubles as the view type. It selects one
 * of three rows: a call row, a "no search results" row, or an "empty list" row. The isEmpty flag
 * tells the two placeholders apart. Each bound row gets a fresh item view model that reports
 * long-press ids back here. The adapter caches these models by user id, so that opening one row's
 * context menu closes the one opened before. Search swaps the data between the repository's query
 * results and its full list.
 */
package com.dorledor.core.screens.callslist;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.R;
import com.dorledor.core.realm.RealmRecyclerViewAdapter;
import com.dorledor.core.realm.objects.CallLogRealm;
import com.dorledor.core.screens.chatslist.ListItemViewHolder;
import com.dorledor.core.screens.chatslist.RadiusObservable;
import com.dorledor.databinding.ListItemCallBinding;

import timber.log.Timber;

public class CallsListAdapter extends RealmRecyclerViewAdapter<CallLogRealm, ListItemViewHolder> implements RadiusObservable.OnPropertyChangeListener<String> {

    /**
     * The user id of the row whose context menu was opened most recently.
     */
    private String contextId;
    /**
     * One view model per user id. Rebinding a row replaces its entry.
     */
    private ArrayMap<String, CallItemViewModel> vmList = new ArrayMap<>();
    private final CallsListRepository callsRepository;
    /**
     * True only when the full call log has no entries, as opposed to a search that matched
     * nothing.
     */
    private boolean isEmpty ;

    public CallsListAdapter(CallsListRepository chatsRepository) {
        super(chatsRepository.getList(), true);
        if (getData().size()==0){
            isEmpty = true;
        }
        this.callsRepository = chatsRepository;
        // Stable ids let the RecyclerView keep track of rows while the Realm data changes.
        setHasStableIds(true);
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout resource id, as returned by getItemViewType.
        if (viewType == R.layout.list_item_call) {
            ListItemCallBinding itemBinding = ListItemCallBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CallItemViewHolder(itemBinding);
        } else {
            return viewType == R.layout.list_item_search_empty
                    ? NoSearchResultsItemViewHolder.create(parent)
                    : EmptyCallsListViewHolder.create(parent);
        }
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
        // Both placeholder rows are bound with null, because they have no call to show.
        if (isEmpty) {
            holder.bind(null);
        } else if (getData().size() == 0) {
            holder.bind(null);
        } else {
            CallItemViewModel callItemViewModel = new CallItemViewModel(getItem(position));
            // The adapter becomes the listener, so that this row's long presses reach onChange.
            callItemViewModel.setContextIdObservable(this);
            holder.bind(callItemViewModel);
            vmList.put(getItem(position).getUserId(), callItemViewModel);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // No calls at all gives the empty-list layout. An empty current data set otherwise gives
        // the search-empty layout, and anything else gives a call row.
        return isEmpty
                ? R.layout.list_item_empty
                : getData().size() == 0
                ? R.layout.list_item_search_empty
                : R.layout.list_item_call;
    }

    @Override
    public int getItemCount() {
        // A placeholder occupies exactly one row. For example, 0 search matches still give a count
        // of 1.
        return !isEmpty && getData().size()!=0 ? getData().size() : 1;
    }

    @Override
    protected void rangeChanged(int startIndex, int length) {
        // Defers to the base handling for changed ranges.
        super.rangeChanged(startIndex, length);
    }

    @Override
    protected void rangeRemoved(int startIndex, int length) {
        Timber.e("rangeRemoved");
        // When the last row is removed, the cached row models are dropped and a placeholder is
        // shown, the empty one only when there are no calls at all.
        if (getData().size()==0){
            vmList.clear();
            isEmpty = callsRepository.getList().size()==0;
            notifyDataSetChanged();
            return;
        }
        super.rangeRemoved(startIndex, length);
    }

    @Override
    protected void rangeInserted(int startIndex, int length) {
        // The inserted rows replace the empty-list placeholder. After that, the whole list is
        // refreshed rather than the inserted range alone.
        if (isEmpty) {
            notifyItemRemoved(0);
            isEmpty = false;
        }
        notifyDataSetChanged();
    }



    /**
     * Binds a call row's view model into its layout at once, so the row is fully drawn when the
     * bind returns.
     */
    public static class CallItemViewHolder extends ListItemViewHolder<CallItemViewModel> {
        private final ListItemCallBinding binding;
        public CallItemViewHolder(ListItemCallBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

        }


        @Override
        public void bind(CallItemViewModel object) {
            binding.setViewModel(object);
            binding.executePendingBindings();
        }
    }

    public void query(String query) {
        // Replaces the shown data with the repository's search results for the query.
        updateData(callsRepository.querySearch(query));
    }

    public void clearQuery(){
        // Puts back the full, sorted list after a search.
        updateData(callsRepository.getList());
    }

    @Override
    public void onChange(String oldValue, String newValue) {
        if (newValue!=null) {
            if (!TextUtils.isEmpty(contextId)) {
                CallItemViewModel vm = vmList.get(contextId);
                if (vm != null) {
                    vm.clearContextVisibility();
                }
            }
            contextId = newValue;
        }
    }
}
