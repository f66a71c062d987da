/*
 * Keeps one lazily built view per tab and exposes the current one as the bindable currentView. The
 * activity's layout shows that view and routes navigation selections here. Each list tab gets a
 * toolbar search item that feeds its view model as an OnSearchListener. When the tab changes, the
 * search in the tab being left is collapsed and the add dialog is hidden. The dialog's state is
 * held in observables and animations that the layout reads, and isAddDialogShown and hideDialog
 * let the activity's back button close it first.
 */
package com.dorledor.core.screens.main;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dorledor.BR;
import com.dorledor.R;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.screens.callslist.CallsListViewModel;
import com.dorledor.core.screens.channels.PublishPostActivity;
import com.dorledor.core.screens.chatslist.ChatUpdatesViewModel;
import com.dorledor.core.screens.chatslist.OnSearchListener;
import com.dorledor.core.screens.contacts.ContactsListViewModel;
import com.dorledor.core.screens.createchat.CreateChatActivity;
import com.dorledor.core.screens.editprofile.SettingsTabViewModel;
import com.dorledor.databinding.LayoutCallsListBinding;
import com.dorledor.databinding.LayoutChatsListBinding;
import com.dorledor.databinding.LayoutContactsListBinding;
import com.dorledor.databinding.ProfileUserLayoutBinding;

/**
 * Backs the main screen: the bottom navigation swaps the content between the chats, contacts,
 * calls and settings tabs (each built once, on first use), and the add button opens a small dialog
 * for a new chat or a new post. The search field in each list tab's toolbar feeds that tab.
 */
public class MainScreenNavigationViewModel extends BaseObservable
        implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Shared by the fade and slide animations of the add dialog.
     */
    private static final long ANIMATION_DURATION_MS = 200;

    /**
     * 45 while the dialog is open and 0 when it is closed; showAddDialog and hideDialog set it.
     */
    public ObservableFloat addDialogRotate = new ObservableFloat(0);
    public ObservableBoolean addDialogVisibility = new ObservableBoolean(false);
    public ObservableBoolean addDialogBgVisibility = new ObservableBoolean(false);
    public ObservableField<Animation> dialogVisibilityAnimation = new ObservableField<>();
    public ObservableField<Animation> dialogBgVisibilityAnimation = new ObservableField<>();

    private final Activity activity;
    private final LayoutInflater inflater;
    private View currentView;
    private View chatsView;
    private View contactsView;
    private View callsView;
    private View settingsView;
    private MenuItem currentSearchItem;
    private MenuItem chatsSearchItem;
    private MenuItem contactsSearchItem;
    private MenuItem callsSearchItem;
    /**
     * Created eagerly, unlike the tab views, because the activity calls checkAndSynchronize on it
     * in onCreate and stop checks it on destroy.
     */
    private final ContactsListViewModel contactsListViewModel;
    /**
     * Stays null until the settings tab is first opened, which is why the activity checks it
     * before forwarding results.
     */
    private SettingsTabViewModel settingsTabViewModel;

    public MainScreenNavigationViewModel(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        contactsListViewModel = new ContactsListViewModel();
        // List type 1 is the same value the contacts pager uses for the user's own contacts.
        contactsListViewModel.setListType(1);
        // The chats tab is built at once and shown first. currentSearchItem is read only
        // afterwards, because getChatsView is what sets chatsSearchItem.
        currentView = getChatsView();
        currentSearchItem = chatsSearchItem;
    }

    @Bindable
    public View getCurrentView() {
        return currentView;
    }

    public ContactsListViewModel getContactsListViewModel() {
        return contactsListViewModel;
    }

    public SettingsTabViewModel getSettingsTabViewModel() {
        return settingsTabViewModel;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        View next;
        // Stays null for settings, which has no search field.
        MenuItem nextSearchItem = null;
        int id = item.getItemId();
        if (id == R.id.navigation_contacts) {
            next = getContactsView();
            nextSearchItem = contactsSearchItem;
        } else if (id == R.id.navigation_calls) {
            next = getCallsView();
            nextSearchItem = callsSearchItem;
        } else if (id == R.id.navigation_settings) {
            next = getSettingsView();
        } else {
            // Any id not matched above, the chats item included, leads to the chats tab.
            next = getChatsView();
            nextSearchItem = chatsSearchItem;
        }
        // Choosing the tab that is already shown changes nothing.
        if (next != currentView) {
            // A search left open in the tab being left is closed, which restores its full list.
            if (currentSearchItem != null) {
                currentSearchItem.collapseActionView();
            }
            hideDialog();
            currentView = next;
            currentSearchItem = nextSearchItem;
            notifyPropertyChanged(BR.currentView);
        }
        // Returning true lets BottomNavigationView show the item as selected.
        return true;
    }

    private View getChatsView() {
        // Each tab's view is built on first use and then cached. Switching back restores it with
        // its scroll and search state.
        if (chatsView == null) {
            LayoutChatsListBinding binding = LayoutChatsListBinding.inflate(inflater);
            ChatUpdatesViewModel viewModel = new ChatUpdatesViewModel(activity.getIntent());
            binding.setChatsViewModel(viewModel);
            // Applies the bindings now instead of at the next frame, so the view is complete
            // before it is returned.
            binding.executePendingBindings();
            // This sets chatsSearchItem as a side effect.
            chatsSearchItem = setupSearch(binding.toolbar, viewModel);
            chatsView = binding.getRoot();
        }
        return chatsView;
    }

    private View getContactsView() {
        if (contactsView == null) {
            LayoutContactsListBinding binding = LayoutContactsListBinding.inflate(inflater);
            binding.setViewModel(contactsListViewModel);
            binding.executePendingBindings();
            // Uses the shared contacts model, so the activity's sync and stop act on the tab's
            // data.
            contactsSearchItem = setupSearch(binding.toolbar, contactsListViewModel);
            contactsView = binding.getRoot();
        }
        return contactsView;
    }

    private View getCallsView() {
        if (callsView == null) {
            LayoutCallsListBinding binding = LayoutCallsListBinding.inflate(inflater);
            CallsListViewModel viewModel = new CallsListViewModel();
            binding.setVm(viewModel);
            binding.executePendingBindings();
            callsSearchItem = setupSearch(binding.toolbar, viewModel);
            callsView = binding.getRoot();
        }
        return callsView;
    }

    private View getSettingsView() {
        if (settingsView == null) {
            ProfileUserLayoutBinding binding = ProfileUserLayoutBinding.inflate(inflater);
            // The view model gets the binding itself, so it can reach the views of the profile
            // layout.
            settingsTabViewModel = new SettingsTabViewModel(binding);
            binding.setViewModel(settingsTabViewModel);
            // a tap on the main profile's name edits it
            binding.profileAppbar.mainText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingsTabViewModel.editMainName(v.getContext());
                }
            });
            settingsView = binding.getRoot();
        }
        return settingsView;
    }

    /**
     * Puts the search field into a tab's toolbar: each change of its text goes to the tab as a new
     * query, and clearing or closing it ends the search.
     */
    private MenuItem setupSearch(Toolbar toolbar, final OnSearchListener listener) {
        // Every list tab inflates the same menu, which contains the search action.
        toolbar.inflateMenu(R.menu.menu_contacts);
        final MenuItem searchItem = toolbar.getMenu().findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Without a maximum width the field keeps its narrow default when expanded.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(ResourceHelper.String.getById(R.string.common_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // false leaves submit to the SearchView; queries are sent as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Blank text, spaces included, ends the search. Other text is trimmed, so "  ab "
                // becomes the query "ab".
                if (newText == null || newText.trim().isEmpty()) {
                    listener.onSearchFinished();
                } else {
                    listener.onNewQuery(newText.trim());
                }
                return true;
            }
        });
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // true lets the field expand.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing happens on the toolbar's back arrow and on tab switches through
                // collapseActionView. Either way the tab is returned to its full list.
                listener.onSearchFinished();
                return true;
            }
        });
        return searchItem;
    }

    /**
     * The add button toggles the dialog; it turns into a cross while the dialog is open.
     */
    public void showAddDialog(View v) {
        // A second tap while open closes the dialog.
        if (addDialogVisibility.get()) {
            hideDialog();
            return;
        }
        addDialogRotate.set(45);
        // The background fades in while the dialog slides up from one own height below to its
        // place; slide values are fractions of the view's own height.
        dialogBgVisibilityAnimation.set(fade(0, 1));
        dialogVisibilityAnimation.set(slide(1, 0));
        addDialogBgVisibility.set(true);
        addDialogVisibility.set(true);
    }

    public void hideDialog() {
        // Returns early when both parts are already hidden, so a tab switch with no dialog open
        // does not replay the hide animations.
        if (!addDialogVisibility.get() && !addDialogBgVisibility.get()) {
            return;
        }
        addDialogRotate.set(0);
        dialogBgVisibilityAnimation.set(fade(1, 0));
        // Reverses the show animations: the dialog slides down by its own height and the
        // background fades out.
        dialogVisibilityAnimation.set(slide(0, 1));
        addDialogVisibility.set(false);
        addDialogBgVisibility.set(false);
    }

    public boolean isAddDialogShown() {
        return addDialogVisibility.get();
    }

    public void startCreateChatActivity(View v) {
        // The dialog is closed first, so it is not open on return to this screen.
        hideDialog();
        v.getContext().startActivity(new Intent(v.getContext(), CreateChatActivity.class));
    }

    public void startCreatePostActivity(View v) {
        hideDialog();
        v.getContext().startActivity(new Intent(v.getContext(), PublishPostActivity.class));
    }

    public void stop() {
        // The model is stopped only when its Realm model exists, that is, once it has been
        // started.
        if (contactsListViewModel.getRealmModel() != null) {
            contactsListViewModel.stop();
        }
    }

    private static Animation fade(float from, float to) {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(ANIMATION_DURATION_MS);
        return animation;
    }

    private static Animation slide(float fromY, float toY) {
        // X stays 0 in both animations; only the Y offset moves, measured relative to the view's
        // own size.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_DURATION_MS);
        return animation;
    }
}
