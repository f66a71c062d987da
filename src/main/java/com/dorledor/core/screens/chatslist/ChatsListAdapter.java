/*
 * Feeds the chat list from a live Realm results set and draws three row kinds. While no chat has
 * ever been loaded it shows a block of placeholder rows. When the current data is empty it shows a
 * single search-empty row, and otherwise one chat row per update. Each bound chat row gets a new
 * item view model, registered with this adapter as its context-id listener and stored by feed id,
 * so onChange can reset the row that held the context before. isEmpty is set only in the
 * constructor and cleared only when items are first inserted.
 */
package com.dorledor.core.screens.chatslist;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dorledor.R;
import com.dorledor.core.realm.RealmRecyclerViewAdapter;
import com.dorledor.core.realm.objects.ChatUpdateRealm;

import timber.log.Timber;

public class ChatsListAdapter extends RealmRecyclerViewAdapter<ChatUpdateRealm, ListItemViewHolder>
        implements RadiusObservable.OnPropertyChangeListener<String> {
    /**
     * Latest item view model per feed id; rebinding a row replaces its entry.
     */
    private ArrayMap<String, ChatUpdateItemViewModel> vmList = new ArrayMap<>();
    private Intent shareIntent;
    /**
     * Feed id of the row whose context state is shown; empty means none.
     */
    private String contextId;
    private final ChatUpdatesRepository chatUpdatesRepository;
    private EmptyChatListViewModel emptyVM;
    private boolean isEmpty;

    public ChatsListAdapter(ChatUpdatesRepository chatUpdatesRepository) {
        super(chatUpdatesRepository.getChatUpdatesList(), true);
        this.chatUpdatesRepository = chatUpdatesRepository;
        emptyVM = new EmptyChatListViewModel(false);
        if (getData().size() == 0) {
            isEmpty = true;
        }
        // Stable ids let the values from getItemId identify rows across full redraws.
        setHasStableIds(true);
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == R.layout.list_item_chat ?
                UpdateItemViewHolder.create(parent).addShareIntent(shareIntent) :
                viewType == R.layout.list_item_empty ?
                        EmptyListItemViewHolder.createEmpty(parent) :
                        EmptyListItemViewHolder.createSearchEmpty(parent);
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder contactViewHolder, int position) {
        if (isEmpty) {
            contactViewHolder.bind(emptyVM);
        } else {
            if (getData().size() == 0) {
                contactViewHolder.bind(emptyVM);
            } else {
                ChatUpdateItemViewModel itemViewModel = new ChatUpdateItemViewModel(getItem(position), chatUpdatesRepository);
                itemViewModel.setContextIdObservable(this);
                contactViewHolder.bind(itemViewModel);
                vmList.put(getItem(position).getFeedId(), itemViewModel);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        if (isEmpty) {
            // Placeholder ids count down from Long.MAX_VALUE - 1 (position 0 gives MAX - 1,
            // position 12 gives MAX - 13), so they never equal the search-empty id MAX.
            return Long.MAX_VALUE - 1 - position;
        }
        if (getData().size() == 0) {
            return Long.MAX_VALUE;
        }
        ChatUpdateRealm chatUpdate = getItem(position);
        // Chat rows use the hash of the feed id; a null item gets 0.
        return chatUpdate != null ?
                chatUpdate.getFeedId().hashCode() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty ? R.layout.list_item_empty :
                getData().size() == 0 ? R.layout.list_item_search_empty : R.layout.list_item_chat;
    }

    @Override
    public int getItemCount() {
        // Placeholder mode reports 13 rows, empty data one search-empty row, and otherwise one row
        // per update.
        return isEmpty ? 13 : getData().size() == 0 ? 1 : getData().size();
    }

    @Override
    protected void rangeChanged(int fromPosition, int positionStart) {
        super.rangeChanged(fromPosition, positionStart);
    }

    @Override
    protected void rangeInserted(int fromPosition, int positionStart) {
        Timber.e("rangeInserted");
        if (isEmpty) {
            // Once the first items arrive, the placeholder is dropped for good and the whole list
            // is redrawn.
            notifyItemRemoved(0);
            isEmpty = false;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void rangeRemoved(int fromPosition, int positionStart) {
        super.rangeRemoved(fromPosition, positionStart);
    }

    @Override
    public void onChange(String oldValue, String newValue) {
        Timber.e("onChange: " + oldValue + " | " + newValue);
        if (newValue != null) {
            // Only a non-null new id moves the context: the previously tracked row is cleared
            // first, then the new id is stored, and an empty previous id skips the lookup.
            if (!TextUtils.isEmpty(contextId)) {
                ChatUpdateItemViewModel vm = vmList.get(contextId);
                if (vm != null) vm.clearContextVisibility();
            }
            contextId = newValue;
        }
    }

    public void setShareIntent(Intent shareIntent) {
        this.shareIntent = shareIntent;
    }
}
