/*
 * Drives the contact profile screen: the constructor inflates the layout, loads the contact
 * through ContactProfileRealmModel, and wires an app-bar view model and a ContactProfileHandler
 * into the binding. Changes to showEditBlock swap the edit menu item and the soft keyboard. start
 * must run after construction: it starts the realm model, caches the contact and listens for
 * changes, re-notifying all bindings and redrawing the avatar when the photo URL differs.
 * Status-based getters supply the block informer and block button texts, and stop releases the
 * realm model.
 */
package com.dorledor.core.screens.contactprofile;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.dorledor.BR;
import com.dorledor.R;
import com.dorledor.core.RadiusViewModel;
import com.dorledor.core.helpers.ImageUtils;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.databinding.ProfileContactLayoutBinding;
import com.dorledor.view.RadiusEditTextValidationHelper;

import io.realm.ObjectChangeSet;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmObjectChangeListener;

public class ProfileContactViewModel extends RadiusViewModel {

  public ProfileContactLayoutBinding binding;
  private ContactProfileRealmModel realmModel;
  public boolean fromDialog;
  public ObservableField<RadiusEditTextValidationHelper> usernameValidationHelper =
      new ObservableField<>(
          new RadiusEditTextValidationHelper());
  private ContactEntityRealm contactEntityRealm;
  public boolean addingContact;
  public ObservableBoolean pendingContact = new ObservableBoolean(false);
  public ObservableBoolean showEditBlock = new ObservableBoolean(false);
  public ObservableBoolean savingContact = new ObservableBoolean(false);
  public ObservableBoolean blockingContact = new ObservableBoolean(false);
  private ContactProfileHandler handler;
  private ProfileAppbarViewModel profileAppbarViewModel;
  private MenuItem edit;
  private String photoUrl;

  /**
   * The stored item is the one the showEditBlock callback later shows and hides. It starts visible
   * only when the contact is not pending and has a non-empty user id.
   */
  public void setEditMenu(MenuItem edit) {
    this.edit = edit;
    if (edit != null) {
      edit.setVisible(
          !pendingContact.get() && !TextUtils.isEmpty(realmModel.getContactEntityRealm().getUserId()));
    }
  }

  /**
   * Reads the contact cached by start, so this depends on start having run.
   */
  public void onFABClick() {
    if (contactEntityRealm.getUserId() == null) {
      //inviteContact
      handler.inviteContact(null);
    } else {
      handler.startChatWithRadiusUser();
    }
  }

  public ProfileContactViewModel(AppCompatActivity activity,
      String contactId,
      String contactUserId,
      boolean fromDialog) {
    binding = DataBindingUtil.setContentView(activity, R.layout.profile_contact_layout);
    this.fromDialog = fromDialog;
    realmModel = new ContactProfileRealmModel(contactId, contactUserId);
    // Status 1 marks the contact as pending, which keeps the edit item hidden in setEditMenu.
    pendingContact.set(realmModel.getContactEntityRealm().getStatus() == 1);
    handler = new ContactProfileHandler(activity, this);
    profileAppbarViewModel = new ProfileAppbarViewModel(new ProfileAppbarViewModel.ProfileAppbarHelper() {
      @Override
      public void onAvatarClick(View v) {
        handler.onAvatarClick();
      }
    },contactUserId);
    profileAppbarViewModel.setupActivity(activity, binding.profileAppbar.toolbar);
    profileAppbarViewModel.setAvatarParams((LinearLayout.LayoutParams) binding.profileAppbar.avatar.getLayoutParams());
    profileAppbarViewModel.setUserInfoParams((CollapsingToolbarLayout.LayoutParams) binding.profileAppbar.userInfoLayout.getLayoutParams());
    profileAppbarViewModel.setAdditionalHeight(binding.profileAppbar.additional.getMeasuredHeight());
    profileAppbarViewModel.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    binding.setAppbar(profileAppbarViewModel);
    binding.setModel(this);
    binding.setHandler(handler);
    binding.setContact(realmModel.getContactEntityRealm());

    // Opening the edit block focuses the name field with the keyboard and hides the edit item.
    // Closing it hides the keyboard and shows the item again. It uses the item stored by
    // setEditMenu.
    showEditBlock.addOnPropertyChangedCallback(
        new Observable.OnPropertyChangedCallback() {
          @Override
          public void onPropertyChanged(Observable observable, int i) {
            if (!showEditBlock.get()) {
              hideSoftKeyboard(null);
              edit.setVisible(true);
            } else {
              showSoftKeyboard(binding.editName);
              edit.setVisible(false);
            }
          }
        });
  }

  /**
   * Does nothing until start has cached contactEntityRealm. It records the current photo URL,
   * registers an object listener, then shows either the photo as background and avatar or a text
   * drawable built from the name and id. Each call adds another listener.
   */
  public void setAvatar(Context context) {
    if (contactEntityRealm != null) {
      photoUrl = contactEntityRealm.getPhoto();
      contactEntityRealm.addChangeListener(new RealmObjectChangeListener<RealmModel>() {
        @Override
        public void onChange(RealmModel realmModel, ObjectChangeSet objectChangeSet) {
          // Redraws only when a URL was recorded and the live photo differs from it, and falls
          // back to the text drawable when the new photo is empty. photoUrl is not updated here,
          // so it keeps the value from the last setAvatar call.
          if (photoUrl != null && contactEntityRealm != null &&
              contactEntityRealm.isValid() && !photoUrl.equals(contactEntityRealm.getPhoto())) {
            Log.e("YEL","isEmpty:"+TextUtils.isEmpty(contactEntityRealm.getPhoto()));
            if (!TextUtils.isEmpty(contactEntityRealm.getPhoto())) {
              profileAppbarViewModel.setBackgroundAndAvatar(binding.getRoot().getContext(),contactEntityRealm.getPhoto());
            } else {
              profileAppbarViewModel.setAvatarDrawable(ImageUtils.getTextDrawable(contactEntityRealm.getName(),
                  contactEntityRealm.getId()));
            }
          }
        }
      });

      if (!TextUtils.isEmpty(photoUrl)) {
        profileAppbarViewModel.setBackgroundAndAvatar(context,photoUrl);
      } else {
        profileAppbarViewModel.setAvatarDrawable(ImageUtils.getTextDrawable(contactEntityRealm.getName(),
            contactEntityRealm.getId()));
      }
    }
  }

  public void start(final Context context) {
    if (realmModel != null) {
      realmModel.start(context);
      // The listener removes itself once realmModel is null. Otherwise it re-notifies the bindings
      // and calls setAvatar again when the photo differs from the recorded URL.
      realmModel.addChangeListener(new RealmChangeListener<ContactEntityRealm>() {
        @Override
        public void onChange(ContactEntityRealm contactEntityRealm) {
          if (contactEntityRealm != null && contactEntityRealm.isValid()) {
            if (realmModel == null) {
              contactEntityRealm.removeChangeListener(this);
              return;
            }

            // BR._all makes every bound getter, such as the status texts, read its value again.
            notifyPropertyChanged(BR._all);

            if(contactEntityRealm.getPhoto() != null) {
              if(!contactEntityRealm.getPhoto().equals(photoUrl)) {
                setAvatar(context);
              }

              if (contactEntityRealm.getStatus() != 6 && contactEntityRealm.getStatus() == 7) {
              }
            }
          }
        }
      });
      // Caches the contact for getStatus, onFABClick and setAvatar, which read this field rather
      // than realmModel.
      contactEntityRealm = realmModel.getContactEntityRealm();
      setAvatar(context);
      profileAppbarViewModel.name.set(contactEntityRealm.getName());
    }
  }

  public void stop() {
    realmModel.stop();
  }

  public ContactEntityRealm getContactEntityRealm() {
    return realmModel.getContactEntityRealm();
  }

  public String getUsername() {
    return profileAppbarViewModel.name.get();
  }

  /**
   * Reads the cached field, so it needs start to have run.
   */
  public int getStatus() {
    Log.e("YEL", "status:"+contactEntityRealm.getStatus());
    return contactEntityRealm.getStatus();
  }

  /**
   * Statuses 3, 4, 6 and 7 each pick an informer string, and any other status yields an empty
   * string. For example, status 4 gives the contact_informer_user_block_you text.
   */
  public String getBlockMeStatusText() {
    String text = "";
    switch (getStatus()) {
      case 3:
        text = ResourceHelper.String.getById(R.string.contact_informer_you_blocked_user);
        break;
      case 4:
        text = ResourceHelper.String.getById(R.string.contact_informer_user_block_you);
        break;
      case 6:
        text = ResourceHelper.String.getById(R.string.informer_contact_you_cannot_see_info_for_this_user);
        break;
      case 7:
        text = ResourceHelper.String.getById(R.string.informer_contact_you_spammer_user);
        break;
    }
    return text;
  }

  /**
   * Statuses 1, 2 and 4 give the block label, 3 gives unblock, and anything else gives an empty
   * label. getStatus may be called up to four times here.
   */
  public String getBlockButtonText() {
    if (getStatus() == 1
        || getStatus() == 2
        || getStatus() == 4) {
      return ResourceHelper.String.getById(R.string.contact_block);
    } else if (getStatus() == 3) {
      return ResourceHelper.String.getById(R.string.contact_unblock);
    } else {
      return "";
    }
  }

  /**
   * Returns true when it used the back press to close the edit block. Closing the block also hides
   * the keyboard through the showEditBlock callback.
   */
  public boolean onBackPressed() {
    boolean res = false;
    if (showEditBlock.get()) {
      showEditBlock.set(false);
      res = true;
    }
    return res;
  }

  @Override
  public void hideSoftKeyboard(View view) {
    super.hideSoftKeyboard(binding.editName);
  }

}
