/*
 * Backs one member row in room settings, deciding from the member's data and the admin flag what
 * the row shows and which view callback a tap triggers. The caller supplies the view, the member,
 * whether the current user is a room admin, and a removal callback. start() supplies a context
 * that is used only for the name suffix, and stop() drops the view. Every view call is guarded by
 * a null check, so taps after stop() do nothing. Removal takes two steps: onRemoveUserClicked asks
 * for a confirmation dialog, and onRemoveUserConfirmed hands the member id to the callback.
 */
package com.dorledor.core.screens.dialogsettings.roomsettings.memberitem;

import android.content.Context;

import com.dorledor.R;
import com.dorledor.core.RadiusViewModel;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.screens.dialogsettings.roomsettings.OnRemoveUserFromGroupCallback;

import ua.my.im.android.myua.objects.roster.ContactEntity;
import ua.my.im.android.myua.objects.roster.EnumConstants;

public class RoomMemberItemViewModel extends RadiusViewModel {

    private RoomMemberItemView view;
    private Context context;
    private boolean amIAdminOfRoom;
    private ContactEntity member;
    private OnRemoveUserFromGroupCallback removeUserFromGroupCallback;

    public RoomMemberItemViewModel(RoomMemberItemView view, ContactEntity member, boolean amIAdminOfRoom,
                            OnRemoveUserFromGroupCallback removeUserCallback) {
        this.view = view;
        this.member = member;
        this.amIAdminOfRoom = amIAdminOfRoom;
        removeUserFromGroupCallback = removeUserCallback;
    }

    public void start(Context context) {
        // Keeps the application context rather than the one passed in; until this runs,
        // getMemberName returns the bare name.
        this.context = context.getApplicationContext();

    }

    public void stop() {
        view = null;
    }

    public String getAvatarUrl() {
        return member.photo;
    }

    public String getMemberId() {
        return member.userId;
    }

    public String getMemberName() {
        // When the member's id equals ProfileRealm.getMainUserId(), the localized suffix is
        // appended after a space, so a name "Ann" becomes "Ann " followed by the suffix string.
        return member.userId.equals(ProfileRealm.getMainUserId()) && context != null ?
                member.name + " " + context.getString(R.string.chat_settings_you_suffix) : member.name;
    }

    public boolean getRemoveVisibility() {
        // The remove control shows only for admins, and never on the main user's own row.
        return amIAdminOfRoom && !member.userId.equals(ProfileRealm.getMainUserId());
    }

    public boolean getMemberClickable() {
        return !member.userId.equals(ProfileRealm.getMainUserId());
    }

    public void onMemberClicked() {
        // A member with either spammer status gets an informer instead of the details screen; any
        // other status opens details.
        if (member.status == EnumConstants.CONTACT_STATUS_SPAMMER ||
                member.status == EnumConstants.CONTACT_STATUS_I_AM_SPAMMER) {
            if (member.status == EnumConstants.CONTACT_STATUS_SPAMMER) {
                if (view != null) {
                    view.showInformer(R.string.informer_contact_you_cannot_see_info_for_this_user);
                }
            } else if (member.status == EnumConstants.CONTACT_STATUS_I_AM_SPAMMER) {
                if (view != null) {
                    view.showInformer(R.string.informer_contact_you_spammer_user);
                }
            }
        } else {
            if (view != null) {
                view.startUserDetailsScreen(member.userId);
            }
        }
    }

    public void onRemoveUserClicked() {
        if (amIAdminOfRoom && view != null) {
            view.showRemoveUserConfirmDialog();
        }
    }

    public void onRemoveUserConfirmed() {
        if (removeUserFromGroupCallback != null) {
            removeUserFromGroupCallback.onRemoveUser(member.userId);
        }
    }
}
