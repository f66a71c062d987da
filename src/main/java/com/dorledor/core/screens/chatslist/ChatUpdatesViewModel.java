/*
 * Backs the chat list screen: it owns the repository and adapter and swaps the adapter between the
 * full chat list and search results as search starts and ends. It also turns toolbar scrolling off
 * while a search is open. Pull-to-refresh requests chat updates since the stored sync time and
 * drives the refreshing flag that the swipe layout is bound to. The share intent received at
 * creation is handed to the adapter so that every opened chat can carry it.
 */
package com.dorledor.core.screens.chatslist;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.dorledor.BR;
import com.dorledor.R;
import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.bindadapters.OnSrollListenerRecyclerView;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.screens.editprofile.ProfileRepository;
import com.dorledor.core.screens.listeners.BaseCallerCallback;

import timber.log.Timber;

import ua.my.im.android.myua.objects.roster.ErrorResp;

public class ChatUpdatesViewModel extends BaseObservable implements SwipeRefreshLayout.OnRefreshListener,
        OnSrollListenerRecyclerView,
        OnSearchListener {

    private final ChatUpdatesRepository chatUpdatesRepository;
    private final ChatsListAdapter adapter;
    private final ProfileRepository profileRepository;
    /**
     * Set true when a refresh starts, and back to false on either callback or at once when no
     * request is sent.
     */
    public ObservableBoolean refreshing = new ObservableBoolean(false);
    private final Intent shareIntent;
    /**
     * Read by getScrollFlags and toggled only by the two search callbacks.
     */
    private boolean searchInProgress;

    public ChatUpdatesViewModel(Intent intent) {
        shareIntent = intent;
        chatUpdatesRepository = new ChatUpdatesRepository();
        adapter = new ChatsListAdapter(chatUpdatesRepository);
        adapter.setShareIntent(shareIntent);
        // Any profile change rebinds every row of the list. The repository is kept, so its results
        // and their listener live as long as this model.
        profileRepository = new ProfileRepository(1);
        profileRepository.addOnRealmChangeListener(new ProfileRepository.ProfileObjectChangeHelper() {

            @Override
            public void onProfileObjectChange() {
                Log.e("YEL", "onProfileObjectChange");
                adapter.notifyDataSetChanged();
            }
        });
    }


    public ChatsListAdapter getAdapter() {
        return adapter;
    }

    public String getToolbarTitle() {
        return ResourceHelper.String.getById(R.string.common_chats);
    }

    @Override
    public void onScroll(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onNewQuery(String query) {
        Timber.e("onNewQuery: " + query);
        searchInProgress = true;
        // Each new query replaces the adapter data with freshly built results.
        adapter.updateData(chatUpdatesRepository.getSearchQuery(query));
        // Makes the binding read getScrollFlags again, so the toolbar locks or unlocks with the
        // search state.
        notifyPropertyChanged(BR.scrollFlags);
    }

    @Override
    public void onSearchFinished() {
        Timber.e("onSearchFinished");
        searchInProgress = false;
        // Restores the live full list kept by the repository instead of querying again.
        adapter.updateData(chatUpdatesRepository.getChatUpdatesList());
        notifyPropertyChanged(BR.scrollFlags);
    }

    public int getScrollFlags() {
        // 0 pins the toolbar during search; otherwise it scrolls off with the list and comes back
        // on any downward scroll.
        return searchInProgress ? 0 :
                (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    }

    @Override
    public void onRefresh() {
        // An empty context id makes the adapter clear the context state of the row it last
        // tracked.
        if (adapter != null) adapter.onChange("", "");
        refreshing.set(true);

        long time = PreferenceHelper.getSyncTimeForAllChatUpdates();
        Timber.w("Get all chat updates by time ::: onRefresh");
        // The request is sent only when the stored sync time is not 1; otherwise refreshing is reset at once.
        if (time != 1) {
            // Both outcomes end the refresh indicator.
            ChatUpdatesCaller.getAllChatUpdates(time, new BaseCallerCallback() {
                @Override
                public void error(ErrorResp errorResp) {
                    refreshing.set(false);
                }

                @Override
                public void success() {
                    refreshing.set(false);
                }
            });
        } else {
            refreshing.set(false);
        }

    }

}
