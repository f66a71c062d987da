/*
 * Backs a room settings screen: it shows the room's name, avatar, admins and members, and turns
 * the user's taps into room-change requests sent through ChatUpdatesCaller. The constructor builds
 * a RoomSettingsRealmModel for the room and gives its admin and member lists to two adapters.
 * start() registers this object as the model's change listener, so each stored update runs
 * onChange() and refreshes the header and admin flags. Each server action goes through a private
 * builder that fills a request with the room id and a fresh Ref, and the caller's
 * RoomChangedCallback hides the progress dialog or shows an error. Call start() before stop(), and
 * before anything that needs the context.
 */
package com.dorledor.core.screens.dialogsettings.roomsettings;

import android.app.Activity;
import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.text.TextUtils;
import android.view.View;

import com.dorledor.BR;
import com.dorledor.R;
import com.dorledor.asn.Ref;
import com.dorledor.core.RadiusViewModel;
import com.dorledor.core.api.callers.ChatUpdatesCaller;
import com.dorledor.core.helpers.GetNotificationCallback;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.helpers.amazon.AS3PictureHelper;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.realm.objects.StringRealm;
import com.dorledor.core.screens.avatarediting.AvatarEventsHandler;
import com.dorledor.core.screens.listeners.RoomChangedCallback;

import io.realm.RealmChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import timber.log.Timber;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.AddToRoom;
import ua.my.im.android.myua.objects.roster.ChangeRoomPicture;
import ua.my.im.android.myua.objects.roster.ChangeRoomTopic;
import ua.my.im.android.myua.objects.roster.ContactEntity;
import ua.my.im.android.myua.objects.roster.DeleteRoom;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.KickFromRoom;
import ua.my.im.android.myua.objects.roster.QuitFromRoom;

/**
 * Acts as the listener for avatar events, kick-outs, member removal and stored chat-update
 * changes, so one object handles every event the screen raises.
 */
public class RoomSettingsViewModel extends RadiusViewModel implements AvatarEventsHandler, OnKickedOutFromGroupCallback, OnRemoveUserFromGroupCallback, RealmChangeListener<ChatUpdateRealm> {

  private RoomSettingsView view;
  private String roomId;
  private int chatType;
  /**
   * Owns the stored state for roomId; its admin and member lists are the ones the adapters show.
   */
  private RoomSettingsRealmModel realmModel;
  /**
   * Stays null until start(); until then the name-validation messages are skipped and
   * uploadNewAvatar would get a null context.
   */
  private Context context;

  /**
   * Bound to the notifications switch; writes to it reach preferences only while start() has
   * registered notifyPreferenceChangedCallback.
   */
  public ObservableBoolean notifyChecked = new ObservableBoolean(false);
  /**
   * The constructor swaps this empty list for the model's list, so amIAdmin() reads the stored
   * admins.
   */
  private ObservableList<ContactEntity> admins = new ObservableArrayList<>();
  private ObservableList<ContactEntity> members = new ObservableArrayList<>();
  private RoomMembersAdapter adminsAdapter;
  private RoomMembersAdapter membersAdapter;

  public RoomSettingsViewModel(RoomSettingsView view, String roomId, int chatType) {
    this.view = view;
    this.roomId = roomId;
    this.chatType = chatType;
    this.realmModel = new RoomSettingsRealmModel(roomId, this);
    // Both adapters get these same list objects, so a change to the stored lists shows up in the
    // adapters without copying.
    this.admins = realmModel.getAdmins();
    this.members = realmModel.getMembers();

    adminsAdapter = new RoomMembersAdapter(this);
    adminsAdapter.setHasStableIds(true);
    adminsAdapter.setMembers(admins);

    membersAdapter = new RoomMembersAdapter(this);
    membersAdapter.setHasStableIds(true);
    membersAdapter.setMembers(members);

    // Sets the cached local value at once; the remote lookup below may overwrite it later.
    notifyChecked.set(PreferenceHelper.isReceiveNotifications(roomId));
    // If the answer comes after start(), a changed value fires notifyPreferenceChangedCallback and
    // is written back locally and remotely. ObservableBoolean only notifies when the value
    // differs.
    PreferenceHelper.getReceiveNotificationForRoomRemote(chatType, roomId, new GetNotificationCallback() {
      @Override
      public void received(boolean res) {
        notifyChecked.set(res);
      }
    });
  }

  /**
   * Order matters: the listener goes on after the model has started, and the adapters get the
   * admin flag before the first notifyChange() rebinds the layout.
   */
  public void start(Context context) {
    this.context = context;
    realmModel.start(context);
    realmModel.addChangeListener(this);
    adminsAdapter.setAmIAdminOfRoom(amIAdmin());
    membersAdapter.setAmIAdminOfRoom(amIAdmin());
    notifyChecked.addOnPropertyChangedCallback(notifyPreferenceChangedCallback);
    notifyChange();
    // The stored update can be missing or invalidated; in that case the header is left unset until
    // onChange() fills it in.
    if (realmModel.getChatUpdate() != null && realmModel.getChatUpdate().isValid()) {
      view.setGroupName(realmModel.getChatUpdate().getRoom().getTopic());
      view.setGroupAvatarUrl(realmModel.getChatUpdate().getRoom().getPicture());
    }
    view.roomEditingAllowed(getRoomEditingAllowed());
  }

  /**
   * Undoes both registrations in start(), so changes to the switch after this are no longer saved.
   */
  public void stop() {
    realmModel.stop();
    notifyChecked.removeOnPropertyChangedCallback(notifyPreferenceChangedCallback);
  }

  public RoomMembersAdapter getAdminsAdapter() {
    return adminsAdapter;
  }

  public RoomMembersAdapter getMembersAdapter() {
    return membersAdapter;
  }

  /**
   * Grants editing only when the current user's id is among the room's stored admin ids. A missing
   * or invalid chat update gives false. This check reads the room record; amIAdmin() reads the
   * admins list instead.
   */
  public boolean getRoomEditingAllowed() {
    boolean allowed = false;
    if (realmModel.getChatUpdate() != null) {
      String myId = ProfileRealm.getMainUserId();
      if (realmModel.getChatUpdate().isValid()) {
        for (StringRealm adminId : realmModel.getChatUpdate().getRoom().getAdmins()) {
          if (adminId.getString().equals(myId)) {
            allowed = true;
            break;
          }
        }
      }
    }
    return allowed;
  }

  public boolean getChangeAdminVisibility() {
    return amIAdmin();
  }

  /**
   * Does nothing for non-admins; admins without a connection get an informer instead of the title
   * dialog.
   */
  @Override
  public void onTitleClicked() {
    if(getRoomEditingAllowed()) {
      if (!Utils.haveInternet()) {
        if (view != null) view.showInformer(R.string.sp_no_internet_connection);
      } else {
        view.showGroupTitleEditingDialog(realmModel.getChatUpdate().getRoom().getTopic());
      }
    }
  }

  /**
   * Opens fullscreen only when the room has a non-empty picture URL.
   */
  @Override
  public void onAvatarClicked() {
    if (realmModel.getChatUpdate() != null && realmModel.getChatUpdate().isValid()) {
      if(!TextUtils.isEmpty(realmModel.getChatUpdate().getRoom().getPicture())) {
        view.showAvatarInFullscreen(realmModel.getChatUpdate().getRoom().getPicture());
      }
    }
  }

  @Override
  public void onChooseAvatarFromGalleryClicked() {
    view.selectAvatarFromGallery();
  }

  /**
   * Casts the clicked view's context to Activity for the permission check. The camera opens only
   * when both camera and media access are granted; a single grant does nothing.
   */
  @Override
  public void onShootAvatarClicked(View view) {
    PermissionHelper.checkCameraAndMedia((Activity) view.getContext(), new PermissionHelper.GrantCameraAndMediaCallback() {
      @Override
      public void grantedCamera() {

      }

      @Override
      public void grantedMedia() {

      }

      @Override
      public void grantedAll() {
        RoomSettingsViewModel.this.view.makeNewAvatarWithCamera();
      }

      @Override
      public void denied() {
        RoomSettingsViewModel.this.view.showMediaPermissionDeniedInformer();
      }
    });
  }

  /**
   * Sends empty picture and thumbnail URLs, and an empty cropped path so no local file is deleted.
   */
  @Override
  public void onDeleteAvatarClicked() {
    if(getRoomEditingAllowed()) {
      changeRoomPicture("", "", "");
    }
  }

  /**
   * An empty members list means the admins are the only people in the room, so there is no one to
   * hand admin rights to.
   */
  public void onChangeAdminClicked() {
    if (members.isEmpty()) {
      if (view != null) view.showInformer(R.string.chat_settings_single_member_error);
    }else {
      if(view != null) view.startChangeAdminScreen(roomId);
    }
  }

  public void onAddUserClicked() {
    if (view != null) view.startAddUsersScreen(roomId);
  }

  /**
   * The size check divides bytes by 1024 twice with integer division. 10,485,759 bytes gives 9 MB
   * and is accepted; 10,485,760 bytes gives 10 and is rejected. The limit is therefore just under
   * 10 MiB.
   */
  public void onAvatarSelected(final String uri) {
    Timber.e("onAvatarSelected: " + uri);
    if(!Utils.haveInternet()) {
      if(view != null) view.showInformer(R.string.sp_no_internet_connection);
    }else {
      File avatarFile = new File(uri);
      long fileSizeMb = avatarFile.length()/1024/1024;
      if(fileSizeMb < 10) {
        if(view != null) view.showProgressDialog();
        // On success the local uri is passed as the cropped path, so changeRoomPicture deletes
        // that file once the server answers.
        uploadNewAvatar(uri, new AS3PictureHelper.UploadCallback() {
          @Override
          public void complete(String main, String thumbnail) {
            changeRoomPicture(uri, main, thumbnail);
            if(view != null) {
              view.hideProgressDialog();
            }
          }

          @Override
          public void fail() {
            if(view != null) {
              view.hideProgressDialog();
            }
          }
        });
      }else {
        if(view != null) view.showAvatarMaxSizeExceededError(fileSizeMb);
      }
    }

  }

  /**
   * Raised when the current user is removed from the room; closes the screen through the view.
   */
  @Override
  public void onKickedOut() {
    if(view != null) {
      view.kickOut();
    }
  }

  public void onQuitClicked() {
    if(view != null) view.showDeleteGroupPromptDialog();
  }

  /**
   * Picks one of three paths. An admin with other members must first hand admin rights on, on the
   * change-admin screen. An admin alone deletes the room. A non-admin just quits. A successful
   * delete or quit closes the screen.
   */
  public void onQuitConfirmed() {
    if(!Utils.haveInternet()) {
      if(view != null) view.showInformer(R.string.sp_no_internet_connection);
    }else {
      if(amIAdmin()) {
        if(!realmModel.getMembers().isEmpty()) {
          if(view != null && realmModel.getChatUpdate() != null) {
            view.startChangeAdminScreenForLeaving(realmModel.getChatUpdate().getRoom().getId());
          }
        }else {
          if(view != null) {
            view.showProgressDialog();
          }
          deleteGroup(new RoomChangedCallback() {
            @Override
            public void error(ErrorResp errorResp) {
              if(view != null) {
                view.hideProgressDialog();
                view.showInformer(R.string.informer_chat_settings_quit_group_error);
              }
            }

            @Override
            public void created(RosterObject result) {
              if(view != null) {
                view.hideProgressDialog();
                view.kickOut();
              }
            }
          });
        }
      }else {
        if(view != null) {
          view.showProgressDialog();
        }
        quitGroup(new RoomChangedCallback() {
          @Override
          public void error(ErrorResp errorResp) {
            if(view != null) {
              view.hideProgressDialog();
              view.showInformer(R.string.informer_chat_settings_quit_group_error);
            }
          }

          @Override
          public void created(RosterObject result) {
            if(view != null) {
              view.hideProgressDialog();
              view.kickOut();
            }
          }
        });
      }
    }
  }

  /**
   * Only the progress dialog is cleared on success. The list itself is expected to change through
   * the stored update and onChange(). Errors reuse the quit-group error string.
   */
  @Override
  public void onRemoveUser(String userId) {
    if(view != null) view.showProgressDialog();
    removeUserFromGroup(userId, new RoomChangedCallback() {
      @Override
      public void error(ErrorResp errorResp) {
        if(view != null) {
          view.hideProgressDialog();
          view.showInformer(R.string.informer_chat_settings_quit_group_error);
        }
      }

      @Override
      public void created(RosterObject result) {
        if(view != null) {
          view.hideProgressDialog();
        }
      }
    });
  }

  /**
   * Runs on every stored chat-update change. The admin flag is worked out again because the
   * current user may have gained or lost admin rights. The header is touched only when both the
   * update and its room record are valid.
   */
  @Override
  public void onChange(ChatUpdateRealm element) {
    notifyChange();
    adminsAdapter.setAmIAdminOfRoom(amIAdmin());
    membersAdapter.setAmIAdminOfRoom(amIAdmin());
    if(realmModel.getChatUpdate() != null && realmModel.getChatUpdate().isValid()) {
      if(realmModel.getChatUpdate().getRoom() != null && realmModel.getChatUpdate().getRoom().isValid()) {
        view.setGroupAvatarUrl(realmModel.getChatUpdate().getRoom().getPicture());
        view.setGroupName(realmModel.getChatUpdate().getRoom().getTopic());
      }
    }
  }

  /**
   * An empty selection sends no request and shows no dialog.
   */
  public void onMembersToAddingSelected(ArrayList<String> userIds) {
    if(!userIds.isEmpty()) {
      if(view != null) {
        view.showProgressDialog();
      }
      Timber.d("User ids to add: %s", Arrays.toString(userIds.toArray()));
      addMembers(userIds, new RoomChangedCallback() {
        @Override
        public void error(ErrorResp errorResp) {
          Timber.e("Error adding users: code %d; %s", errorResp.code, errorResp.message);
          if(view != null) {
            view.showInformer(R.string.informer_chat_settings_error_group_add_user);
            view.hideProgressDialog();
          }
        }

        @Override
        public void created(RosterObject result) {
          Timber.d("Users added successfully");
          if(view != null) {
            view.hideProgressDialog();
          }
        }
      });
    }
  }

  /**
   * Validation runs in order: empty first, then fewer than 3 characters. For example "ab" is
   * rejected and "abc" is sent. The editing dialog is closed on both server outcomes.
   */
  public void onNewRoomNameChosen(String name) {
    if(TextUtils.isEmpty(name)) {
      if(view != null) {
        if(context != null) view.showNameChangingError(context.getString(R.string.informer_warning_empty_field));
      }
    }else if (name.length()<3){
      if(view != null) {
        if(context != null) view.showNameChangingError(context.getString(R.string.informer_name_validation_failed));
      }
    }else {
      if(view != null) {
        view.showProgressDialog();
      }
      changeRoomName(name, new RoomChangedCallback() {
        @Override
        public void error(ErrorResp errorResp) {
          if(view != null) {
            view.hideProgressDialog();
            view.hideGroupTitleEditingDialog();
            if(context != null) {
              view.showNameChangingError(context.getString(R.string.informer_chat_settings_error_group_name_change));
            }
          }
        }

        @Override
        public void created(RosterObject result) {
          if(view != null) {
            view.hideProgressDialog();
            view.hideGroupTitleEditingDialog();
          }
        }
      });
    }
  }

  /**
   * Compares the current user id against the stored admins list. An empty list gives false.
   */
  private boolean amIAdmin() {
    String myId = ProfileRealm.getMainUserId();
    for(ContactEntity admin : admins) {
      if (admin.userId.equals(myId)) {
        return true;
      }
    }
    return false;
  }

  private void changeRoomName(String name, RoomChangedCallback callback) {
    ChangeRoomTopic topic = new ChangeRoomTopic();
    topic.roomId = roomId;
    topic.topic = name;
    topic.ref = Ref.getRef();
    ChatUpdatesCaller.updateGroupTopic(topic, callback);
  }


  /**
   * The view shows the new URL before the server answers. Whatever the outcome, the non-empty
   * cropped file is deleted if it still exists. On success every binding is refreshed with
   * BR._all.
   */
  private void changeRoomPicture(final String cropped, String url, String thumbnail) {
    Timber.e("url: " + url);
    Timber.e("thumbnail: " + thumbnail);
    ChangeRoomPicture changeRoomPicture = new ChangeRoomPicture();
    changeRoomPicture.roomId = roomId;
    changeRoomPicture.picture = url;
    changeRoomPicture.thumbnail = thumbnail;
    changeRoomPicture.ref = Ref.getRef();

    view.setGroupAvatarUrl(url);
    ChatUpdatesCaller.updateGroupAvatar(changeRoomPicture, new RoomChangedCallback() {
      @Override
      public void error(ErrorResp errorResp) {
        view.showInformer(R.string.informer_chat_settings_error_group_picture_change);
        if(!TextUtils.isEmpty(cropped)) {
          File croppedFile = new File(cropped);
          if (croppedFile.exists()) {
            boolean deleted = croppedFile.delete();
            Timber.e("onAvatarSelected: delete cropped file: " + cropped + " = " + deleted);
          }
        }
      }

      @Override
      public void created(RosterObject result) {
        notifyPropertyChanged(BR._all);
        if(!TextUtils.isEmpty(cropped)) {
          File croppedFile = new File(cropped);
          if (croppedFile.exists()) {
            boolean deleted = croppedFile.delete();
            Timber.e("onAvatarSelected: delete cropped file: " + cropped + " = " + deleted);
          }
        }
      }
    });
  }

  /**
   * Uses the context stored by start(); the helper resizes the file at uri, uploads it and reports
   * the main and thumbnail URLs to the callback.
   */
  private void uploadNewAvatar(String uri, AS3PictureHelper.UploadCallback callback) {
    AS3PictureHelper.newAvatarInstance(context)
        .setPath(uri)
        .setCallback(callback)
        .resizeAndUpload();
  }

  /**
   * Each request builder below sets roomId and a new Ref, then passes the caller's callback
   * straight to ChatUpdatesCaller.
   */
  private void quitGroup(RoomChangedCallback callback) {
    QuitFromRoom quit = new QuitFromRoom();
    quit.roomId = roomId;
    quit.ref = Ref.getRef();
    ChatUpdatesCaller.quitGroup(quit, callback);
  }

  private void deleteGroup(RoomChangedCallback callback) {
    DeleteRoom delete = new DeleteRoom();
    delete.roomId = roomId;
    delete.ref = Ref.getRef();
    ChatUpdatesCaller.deleteRoom(delete, callback);
  }

  private void addMembers(ArrayList<String> userIds, RoomChangedCallback callback) {
    AddToRoom addToRoom = new AddToRoom();
    addToRoom.roomId = roomId;
    addToRoom.members = userIds;
    addToRoom.ref = Ref.getRef();
    ChatUpdatesCaller.addMembersToGroup(addToRoom, callback);
  }

  /**
   * Wraps the single id in a list because the kick request takes a members list.
   */
  private void removeUserFromGroup(String userId, RoomChangedCallback callback) {
    KickFromRoom kickFromRoom = new KickFromRoom();
    kickFromRoom.ref = Ref.getRef();
    kickFromRoom.roomId = roomId;
    ArrayList<String> ids = new ArrayList<>();
    ids.add(userId);
    kickFromRoom.members = ids;
    ChatUpdatesCaller.kickFromRoom(kickFromRoom, callback);
  }

  /**
   * Writes each change of notifyChecked to both the local preference and the remote setting for
   * this room and chat type.
   */
  private Observable.OnPropertyChangedCallback notifyPreferenceChangedCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      PreferenceHelper.setReceiveNotificationsLocal(roomId, ((ObservableBoolean) sender).get());
      PreferenceHelper.setReceiveNotificationForRoomRemote(chatType, roomId, ((ObservableBoolean) sender).get());
    }
  };

}
