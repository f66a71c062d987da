/*
 * Shows one contact's call history under a collapsing profile app bar, and opens a messaging
 * screen with that contact from a floating button. onCreate reads the "userId" and "userPhoto"
 * extras, builds the screen view model (which looks up the contact and calls in Realm) and the
 * app-bar view model, fills the app bar from the repository's contact, then binds both models to
 * the layout. Shared-element transitions are postponed at the start of onCreate and resumed only
 * after binding, so the avatar animation runs against a filled layout. Clicking the fab starts
 * messaging with the avatar as the shared element.
 */
package com.dorledor.core.screens.callslist;

import android.annotation.TargetApi;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;
import com.dorledor.core.screens.activities.ProfileImageActivity;
import com.dorledor.core.screens.contactprofile.ProfileAppbarViewModel;
import com.dorledor.core.screens.messaging.NewMessagingActivityMvvm;
import com.dorledor.databinding.LayoutContactCallsBinding;

public class ContactCallsActivity extends BaseActivity implements View.OnClickListener {

    private LayoutContactCallsBinding binding;
    private ProfileAppbarViewModel profileAppbarViewModel;
    private ContactCallsScreenViewModel mainViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the enter animation until supportStartPostponedEnterTransition at the end of
        // onCreate, so every view is bound before the shared avatar animates.
        supportPostponeEnterTransition();
        // Window shared-element transitions exist only from Lollipop on, so older devices open
        // this screen without the avatar animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSharedElementEnterTransition(enterTransition());
            getWindow().setSharedElementReturnTransition(returnTransition());
        }    binding = DataBindingUtil.setContentView(this, R.layout.layout_contact_calls);
        final String userId = getIntent().getStringExtra("userId");
        final String photoUrl = getIntent().getStringExtra("userPhoto");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The avatar's transition name is the userId, which has to match the name the
            // launching screen gave its shared view for the animation to connect.
            binding.profileAppbar.avatar.setTransitionName(userId);
        }
        mainViewModel = new ContactCallsScreenViewModel(userId);
        profileAppbarViewModel = new ProfileAppbarViewModel(new ProfileAppbarViewModel.ProfileAppbarHelper() {
            @Override
            public void onAvatarClick(View v) {
                // The full photo opens only when a photo URL extra was passed; with a null or
                // empty extra the tap does nothing.
                if (!TextUtils.isEmpty(photoUrl)) {
                    Intent intent = new Intent(v.getContext(), ProfileImageActivity.class);
                    intent.putExtra("ua.my.im.android.myua.EXTRA_URL", photoUrl);
                    v.getContext().startActivity(intent);
                }
            }
        }, userId);
        profileAppbarViewModel.setupActivity(ContactCallsActivity.this, binding.profileAppbar.toolbar);

        // The casts assume the avatar sits in a LinearLayout and the user-info block in a
        // CollapsingToolbarLayout; any other parent in the layout throws ClassCastException here.
        profileAppbarViewModel.setAvatarParams((LinearLayout.LayoutParams) binding.profileAppbar.avatar.getLayoutParams());
        profileAppbarViewModel.setUserInfoParams((CollapsingToolbarLayout.LayoutParams) binding.profileAppbar.userInfoLayout.getLayoutParams());

        profileAppbarViewModel.setAdditionalHeight(binding.profileAppbar.additional.getMeasuredHeight());
        profileAppbarViewModel.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        profileAppbarViewModel.setupActivity(ContactCallsActivity.this, binding.profileAppbar.toolbar);

        // Has to run after mainViewModel is created, because the contact is read from that view
        // model's repository.
        setupAppbar(profileAppbarViewModel, mainViewModel.getContactCallsScreenRepository());

        binding.setAppbar(profileAppbarViewModel);
        binding.setMainViewModel(mainViewModel);
        binding.fab.setOnClickListener(this);
        supportStartPostponedEnterTransition();
    }

    /**
     * Sets the contact name and hides the additional block, then starts from the default avatar. A
     * non-empty avatarFull URL replaces it with that image and background; otherwise the
     * def_avatar__25_3 drawable is used.
     */
    private void setupAppbar(ProfileAppbarViewModel profileAppbarViewModel, ContactCallsScreenRepository contactCallsScreenRepository) {
        ContactRealmWrapper contact = new ContactRealmWrapper(contactCallsScreenRepository.getContact());
        profileAppbarViewModel.name.set(contact.getName());
        profileAppbarViewModel.makeAdditionalDisappear(true);
        profileAppbarViewModel.setDefaultAvatar();
        if (!TextUtils.isEmpty(contact.getAvatarFull())) {
            profileAppbarViewModel.setBackgroundAndAvatar(binding.getRoot().getContext(), contact.getAvatarFull());
        } else {
            profileAppbarViewModel.setAvatarDrawable(ResourceHelper.Drawable.getById(R.drawable.def_avatar__25_3));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts as back, so the shared-element return transition plays;
        // the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Enter transition: a 1000 ms ChangeBounds with the default interpolator, whereas the return
     * transition below decelerates over the same duration.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private Transition enterTransition() {
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setDuration(1000);
        return changeBounds;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private Transition returnTransition() {
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setInterpolator(decelerateInterpolator);
        changeBounds.setDuration(1000);

        return changeBounds;
    }

    @Override
    public void onClick(View v) {
        // Reads the contact again from the bound view model's repository, so the fab works even
        // though onCreate keeps no contact field. The avatar is paired with the contact's userId
        // as its shared-element name, and the messaging intent is built by Intents with that
        // userId, the name and the constant 1.
        ContactRealmWrapper contact = new ContactRealmWrapper(binding.getMainViewModel().getContactCallsScreenRepository().getContact());
        Intent intent = new Intent(this, NewMessagingActivityMvvm.class);
        Pair<View, String> p1 = Pair.create((View)binding.profileAppbar.avatar, contact.getUserId());
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, p1);


        startActivity(Intents.getNewMessagingRoomActivityWithShare(this, contact.getUserId(), contact.getName(), 1, intent), options.toBundle());
    }
}
