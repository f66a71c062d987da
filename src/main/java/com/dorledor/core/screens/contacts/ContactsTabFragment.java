/*
 * Hosts a two-tab ViewPager of contact lists with a search field in the options menu. onCreate
 * reads the list type and logs the visit, and onViewCreated finds the pager and tabs.
 * onActivityCreated asks for the contacts permission and builds the pager either way, after
 * uploading phone contacts if the permission is granted. Search text goes to the pager adapter,
 * and collapsing the search clears the query and refreshes both tabs. Handlers for network events
 * show or hide a no-connection box and re-sync the first tab.
 */
package com.dorledor.core.screens.contacts;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.core.contacts.ContactsSynchronizer;
import com.dorledor.core.events.NetworkConnectedEvent;
import com.dorledor.core.events.NoNetworkEvent;
import com.dorledor.core.helpers.ImageUtils;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.helpers.analytics.AnalyticManagerClient;
import com.dorledor.core.realm.RealmContactHelper;
import com.dorledor.core.screens.createchat.CreateChatPagerAdapter;
import com.dorledor.core.screens.createchat.CreateChatTabFragment;
import com.dorledor.core.screens.messaging.ProfileRealmModel;

import de.greenrobot.event.EventBus;
import ua.my.im.android.myua.objects.roster.UserEntity;

public class ContactsTabFragment extends Fragment implements SearchView.OnQueryTextListener {

    protected PagerAdapter adapter;
    private SearchView searchView;
    private TabLayout tabs;
    private ViewPager viewPager;
    /**
     * 0 means the contacts list and any other value means the create-chat list. It selects the
     * analytics event, the fragment class in newInstance and the adapter cast in
     * onQueryTextChange.
     */
    private int contactOrChat;
    private MenuItem searchMenuItem;
    /**
     * Created again in each onResume, then cleared and unregistered in onPause.
     */
    private RealmContactHelper.ContactSyncInformer contactSyncInformer;

    /**
     * Any nonzero type yields a CreateChatTabFragment. The type is stored under the key onCreate
     * reads, so it is still there when the fragment is re-created from its arguments.
     */
    public static ContactsTabFragment newInstance(int contactOrChat) {
        Bundle args = new Bundle();
        args.putInt("ua.my.im.android.myua.EXTRA_LIST_TYPE", contactOrChat);
        ContactsTabFragment fragment;
        if (contactOrChat == 0) {
            fragment = new ContactsTabFragment();
        } else {
            fragment = new CreateChatTabFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setMenuVisibility(true);
        // Requires the arguments bundle set by newInstance.
        contactOrChat = getArguments().getInt("ua.my.im.android.myua.EXTRA_LIST_TYPE");
        sendAnalytics();
    }

    private void sendAnalytics() {
        AnalyticManagerClient flurryAnalyticManager = new AnalyticManagerClient();
        if (contactOrChat == 0) {
            flurryAnalyticManager.contactListVisited();
        } else {
            flurryAnalyticManager.chatCreatingVisited();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacs_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabs = (TabLayout) view.findViewById(R.id.tabs);
    }

    /**
     * After clear the search item is absent, so on each call the menu is inflated again and the
     * search view rewired. Losing focus and pressing the close button both go through
     * collapseSearchView.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        if (menu.findItem(R.id.action_search) == null) {
            inflater.inflate(R.menu.menu_contacts, menu);

            searchMenuItem = menu.findItem(R.id.action_search);
            searchView = (SearchView) searchMenuItem.getActionView();
            // Integer.MAX_VALUE lets the expanded search view fill the toolbar's width.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setOnQueryTextListener(this);
            searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        collapseSearchView();
                    }
                }
            });
            searchView.setQueryHint(ResourceHelper.String.getById(R.string.common_search));
            ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseSearchView();
                }
            });

        }
        super.onCreateOptionsMenu(menu, inflater);

    }

    /**
     * If there is no connection and no activity, it returns before the permission check, so the
     * pager is not set up.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!Utils.haveInternet()) {
            if (getActivity() == null) {
                return;
            }
            ((BaseActivity) getActivity()).showInfoBox(R.string.informer_app_no_connection);
        }
        // The pager is built whether the permission is granted or denied; only the granted path
        // uploads phone contacts first.
        PermissionHelper.checkContacts(getActivity(), new PermissionHelper.GrantPermissionCallback() {

            @Override
            public void granted() {
                ContactsSynchronizer.getInstance(getActivity()).uploadContactsFromPhoneToServer(null);
                setupViewPager(viewPager);
            }

            @Override
            public void denied() {
                setupViewPager(viewPager);
            }
        });


    }

    /**
     * Sets the adapter, keeps neighbouring pages alive, wires search behaviour to page changes,
     * and gives each tab a custom view whose text turns white when selected and white_50 when not.
     */
    private void setupViewPager(ViewPager viewPager) {
        createAdapter();

        viewPager.setAdapter(adapter);

        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any swipe collapses the search, so a query does not carry over to another page.
                collapseSearchView();
            }

            @Override
            public void onPageSelected(int position) {
                // The search is shown only on pages whose view model reports a created profile.
                // Other adapter types leave it visible.
                try {
                    boolean needToShowSearch = true;
                    if (adapter instanceof ContactsPagerAdapter) {
                        needToShowSearch = ((ContactsPagerAdapter) adapter).getItem(position).getViewModel().profileCreated.get();
                    } else if (adapter instanceof CreateChatPagerAdapter) {
                        needToShowSearch = ((CreateChatPagerAdapter) adapter).getItem(position).getViewModel().profileCreated.get();
                    }
                    if (searchMenuItem != null) {
                        searchMenuItem.setVisible(needToShowSearch);
                    }
                    if (searchView != null) {
                        searchView.setVisibility(needToShowSearch ? View.VISIBLE : View.GONE);
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabs.setupWithViewPager(viewPager);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            assert tab != null;
            tab.setCustomView(getTabView(i));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() != null) {
                    TextView tv = (TextView) tab.getCustomView().findViewById(R.id.text_area);
                    tv.setTextColor(ContextCompat.getColor(getActivity(),
                            android.R.color.white));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tv = (TextView) tab.getCustomView().findViewById(R.id.text_area);
                    tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_50));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Subclasses may override this to supply another PagerAdapter. onPageSelected and
     * onQueryTextChange also handle a CreateChatPagerAdapter.
     */
    protected void createAdapter() {
        adapter = ContactsPagerAdapter.getInstance(this);
    }

    /**
     * Requires searchView and an attached activity. searchMenuItem is assigned together with
     * searchView in onCreateOptionsMenu. setQuery with submit passes the empty text through
     * onQueryTextChange, which resets the filter before the keyboard is hidden and the tabs are
     * refreshed.
     */
    private void collapseSearchView() {
        if (searchView != null && getActivity() != null) {
            searchView.setQuery("", true);
            searchView.setIconified(true);
            searchView.clearFocus();
            searchMenuItem.collapseActionView();
            View view = searchView;
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            updateTabs();
        }
    }

    /**
     * Casts to ContactsPagerAdapter and refreshes pages 0 and 1, so it needs that adapter with at
     * least two pages. It is called after each collapse and on resume once contacts are synced.
     */
    protected void updateTabs() {
        ((ContactsPagerAdapter) adapter).getItem(0).getViewModel().updateAdapter();
        ((ContactsPagerAdapter) adapter).getItem(1).getViewModel().updateAdapter();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every edit is forwarded to the adapter type that matches the list type.
        if (contactOrChat == 0) {
            ((ContactsPagerAdapter) adapter).onQueryTextChanged(newText);
        } else {
            ((CreateChatPagerAdapter) adapter).onQueryTextChanged(newText);
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The informer is created in onResume, so each pause clears and unregisters the one built
        // by the preceding resume.
        contactSyncInformer.clear();
        EventBus.getDefault().unregister(contactSyncInformer);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        ContactsPagerAdapter.stop();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (contactOrChat == 0) {
        }
        // A new informer is built on each resume to pair with the clear and unregister in onPause.
        contactSyncInformer = new RealmContactHelper.ContactSyncInformer(this);
        // Tabs are refreshed here only after the stored flag says contacts have been synced.
        if (PreferenceHelper.getContactsSynced()) {
            updateTabs();
        }
    }


    /**
     * Does nothing when the fragment is detached, because the info box belongs to the host
     * activity.
     */
    public void onEventMainThread(NoNetworkEvent event) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showInfoBox(R.string.informer_app_no_connection);
        }
    }


    /**
     * On reconnect it hides the no-connection box and asks the first page's view model to sync
     * contacts with the activity as context.
     */
    public void onEventMainThread(NetworkConnectedEvent event) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideInfoBox();
            ((ContactsPagerAdapter) adapter).getItem(0).getViewModel().syncContacts(getActivity());
        }
    }

    /**
     * Position 0 shows the profile-type 1 user and position 1 the profile-type 2 user. Any other
     * position gets the inflated layout unchanged. Each profile model is stopped right after its
     * user entity is read.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.tab_contact_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.text_area);
        ImageView iv = (ImageView) v.findViewById(R.id.tab_avatar);
        if (position == 0) {
            iv.setVisibility(View.VISIBLE);
            ProfileRealmModel mainUserModel = ProfileRealmModel.newInstanceByProfileType(1);
            final UserEntity mainUser = mainUserModel.getUserEntity();
            mainUserModel.stop();

            tv.setText(mainUser.name);


            // With a thumbnail, the avatar is loaded at tab_avatar_size with a text drawable from
            // name and id as fallback; without one, that drawable is shown directly.
            if (!TextUtils.isEmpty(mainUser.thumbnail)) {
                ImageUtils.loadAvatarImage(iv, mainUser.thumbnail,
                        getContext().getResources().getDimensionPixelSize(R.dimen.tab_avatar_size),
                        ImageUtils.getTextDrawable(mainUser.name, mainUser.id));
            } else {
                iv.setImageDrawable(ImageUtils.getTextDrawable(mainUser.name, mainUser.id));
            }

            tv.setTextColor(getContext().getResources().getColor(R.color.white));

        } else if (position == 1) {
            ProfileRealmModel mainUser = ProfileRealmModel.newInstanceByProfileType(2);
            final UserEntity publicUser = mainUser.getUserEntity();
            mainUser.stop();
            // If the type-2 profile has no id, the avatar is hidden and a generic public-profile
            // label is shown instead of a name.
            if (TextUtils.isEmpty(publicUser.id)) {
                iv.setVisibility(View.GONE);
                tv.setText(ResourceHelper.String.getById(R.string.profile_public_profile));
            } else {
                iv.setVisibility(View.VISIBLE);
                tv.setText(publicUser.name);
                if (!TextUtils.isEmpty(publicUser.thumbnail)) {
                    ImageUtils.loadAvatarImage(iv, publicUser.thumbnail,
                            getContext().getResources().getDimensionPixelSize(R.dimen.tab_avatar_size),
                            ImageUtils.getTextDrawable(publicUser.name, publicUser.id));
                } else {
                    iv.setImageDrawable(ImageUtils.getTextDrawable(publicUser.name, publicUser.id));
                }
            }
        }
        return v;
    }

}
