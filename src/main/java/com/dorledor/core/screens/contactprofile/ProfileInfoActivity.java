/*
 * Hosts the contact profile screen. onCreate postpones the enter transition, reads the contact id,
 * user id and from-dialog flag from the intent extras, builds and starts ProfileContactViewModel,
 * then resumes the transition. Menu and back events go to the view model first, and onDestroy
 * stops it.
 */
package com.dorledor.core.screens.contactprofile;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;

public class ProfileInfoActivity extends BaseActivity {

  private ProfileContactViewModel profileContactViewModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    supportPostponeEnterTransition();
    setViewContact();
  }

  public void setViewContact() {
    // The intent must carry extras. A missing key yields null for the strings and false for the
    // flag.
    String contactId = getIntent().getExtras().getString("ua.my.im.android.myua.EXTRA_CONTACT_ID");
    String contactUserId = getIntent().getExtras()
        .getString("ua.my.im.android.myua.EXTRA_CONTACT_USER_ID");
    boolean fromDialog = getIntent().getExtras().getBoolean("ua.my.im.android.myua.EXTRA_FROM_DIALOG");
    profileContactViewModel = new ProfileContactViewModel(this, contactId, contactUserId, fromDialog);
    // The avatar's transition name is the contact user id, the same name ContactsListAdapter gives
    // the tapped avatar, so the shared-element transition can pair them.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      profileContactViewModel.binding.profileAppbar.avatar.setTransitionName(contactUserId);
    }

    profileContactViewModel.start(this);
    // The postponed transition resumes only after start has loaded the contact and set the avatar.
    supportStartPostponedEnterTransition();
  }

  @Override
  protected void onDestroy() {
    profileContactViewModel.stop();
    super.onDestroy();
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_edit_contact, menu);
    profileContactViewModel.setEditMenu(menu.findItem(R.id.action_edit));
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean res = true;
    switch (item.getItemId()) {
      case android.R.id.home:
        // Home goes straight to the framework's back handling, skipping the view model's
        // edit-block check.
        super.onBackPressed();
        break;
      default:
        if (item.getItemId() == R.id.action_edit) {
          // Toggles the edit block. The view model's callback then handles the keyboard and the
          // menu item.
          profileContactViewModel.showEditBlock.set(!profileContactViewModel.showEditBlock.get());
        } else {
          res = super.onOptionsItemSelected(item);
        }
        break;
    }
    return res;
  }

  @Override
  public void onBackPressed() {
    // A back press first closes an open edit block. Only when none is open does it fall through to
    // default back handling.
    boolean res = profileContactViewModel.onBackPressed();
    if (!res) {
      super.onBackPressed();
    }
  }

  // Swallows a NullPointerException thrown during touch dispatch
  @Override
  public boolean dispatchTouchEvent(MotionEvent me) {
    boolean result = false;
    try {
      result = super.dispatchTouchEvent(me);
    } catch (NullPointerException e) {
    }
    return result;
  }
}
