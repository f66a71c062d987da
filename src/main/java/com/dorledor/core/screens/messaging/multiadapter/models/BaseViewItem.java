/*
 * Backs one row of the message list: it wraps a stored message, the contact on the other side and
 * a room type, and exposes the values a row layout binds to, such as text, sender name and avatar,
 * colours, dates and delivery status. Subclasses choose the layout through viewType and the row
 * identity through distinctId, and override the text and colour getters as needed. The constructor
 * builds a BaseMessageItemEventHandler over the same message, room type and contact, and
 * setContact keeps the two in step. updateMessageStatus writes statusText, statusTextVisibility
 * and isError, which the name colour and avatar ring getters read afterwards, so it has to run
 * before those are bound.
 */
package com.dorledor.core.screens.messaging.multiadapter.models;

import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.helpers.AlertUtils;
import com.dorledor.core.helpers.DateUtils;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;
import com.dorledor.core.screens.messaging.MembersRepository;
import com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler;
import com.dorledor.core.screens.messaging.multiadapter.MessagesMultiTypesAdapter;
import com.dorledor.core.screens.messaging.multiadapter.base.ViewItem;
import com.dorledor.view.AvatarImageWrapper;

import java.util.Locale;

public abstract class BaseViewItem implements ViewItem {

    protected MessageRealm message;
    protected boolean isTheSame = false;
    private ContactRealmWrapper contact;
    protected int roomType;
    private String statusText;
    protected boolean isError = false;
    protected boolean statusTextVisibility = false;
    /**
     * These are observable, so a change redraws the bound view without rebinding the whole row.
     */
    public ObservableBoolean headerDateVisibility = new ObservableBoolean(false);
    /**
     * The long-press path hands this same instance to the event handler and to the dialog, so they
     * can change what this row shows.
     */
    public ObservableBoolean actionsVisibility = new ObservableBoolean(false);

    public BaseMessageItemEventHandler eventHandler;

    public BaseViewItem(MessageRealm aMessage, ContactRealmWrapper contactRealmWrapper, int roomType) {
        this.message = aMessage;
        this.contact = contactRealmWrapper;
        this.roomType = roomType;
        // A null message is accepted here and gives an empty feed id, but the getters below read
        // message directly.
        eventHandler = new BaseMessageItemEventHandler(message, roomType,
                (aMessage != null) ? aMessage.getFeedId() : "", contact);
    }

    public MessageRealm getMessage() {
        return message;
    }

    public String getText() {
        return message.getPayloadText();
    }

    @ColorRes
    public int getTextColor() {
        return R.color.primary_text;
    }

    /**
     * Every int bound to android:textColor passes through here and is resolved as a colour
     * resource id against the view's context, which is why getTextColor returns a resource id
     * rather than a packed colour.
     */
    @BindingAdapter("android:textColor")
    public static void bindColorFilter(TextView view, int color) {
        view.setTextColor(ContextCompat.getColor(view.getContext(), color));
    }

    public String getOriginId(){
        return message.getOrigin();
    }

    /**
     * Room type 3 gets an empty wrapper. Otherwise the sender is the current user when the message
     * origin equals the user id for this room type, which uses the user's own avatar and id; any
     * other origin uses the contact's thumbnail and user id, so contact must be set then.
     */
    public AvatarImageWrapper getAvatarUrl() {
        AvatarImageWrapper avatarWrapper;
        if (roomType == 3) {
            avatarWrapper = new AvatarImageWrapper();
        } else {
            String userId = ProfileRealm.getUserIdByFeedType(roomType);
            String imgUrl = message.getOrigin().equals(userId) ? ProfileRealm.getUserAvaByFeedType(roomType) : contact.getAvatarThumbnail();
            avatarWrapper = new AvatarImageWrapper(imgUrl, message.getOrigin().equals(userId) ? userId : contact.getUserId());
        }
        return avatarWrapper;
    }

    /**
     * Room type 3 takes the name stored on the message itself; other room types follow the same
     * own-versus-contact choice as getAvatarUrl.
     */
    public String getUserNameText() {
        String userNameText;
        if (roomType == 3) {
            userNameText = message.getVenueUsername();
        } else {
            userNameText = message.getOrigin().equals(ProfileRealm.getUserIdByFeedType(roomType)) ?
                    ProfileRealm.getUserNameByFeedType(roomType) : contact.getName();
        }
        return userNameText;
    }

    @ColorInt
    public int getUserNameTextColor() {
        // Error is checked first, so an own message that failed to send gets the error colour and
        // not the own-message colour.
        return isError() ? ResourceHelper.Color.getById(R.color.message_item_user_error)
                : isMyMessage() ? ResourceHelper.Color.getById(R.color.message_item_user_green)
                : ResourceHelper.Color.getById(R.color.common_primary_dark);
    }

    public Drawable getUserAvatarRing() {
        // Messages from others get no ring at all (null).
        return isError() ? ResourceHelper.Drawable.getById(R.drawable.message_avatar_ring_error)
                : isMyMessage() ? ResourceHelper.Drawable.getById(R.drawable.message_avatar_ring) : null;
    }

    public String getDate() {
        return DateUtils.getTime(TeamLinkApplication.getTeamLinkApplication(), message.getCreated(), Locale.getDefault());
    }

    public String getHeaderDate() {
        // Returns an empty string once the Realm object is no longer valid, instead of reading its
        // creation time.
        return !message.isValid() ? "" : DateUtils.getCalendarStringForMessages(message.getCreated(), Locale.getDefault());
    }

    public void setHeaderDateVisibility(boolean headerDateVisibility) {
        this.headerDateVisibility.set(headerDateVisibility);
    }

    public boolean isStatusTextVisibility() {
        return statusTextVisibility;
    }

    public boolean getTextVisibility() {
        return true;
    }

    public void setStatusTextVisibility(boolean statusTextVisibility) {
        this.statusTextVisibility = statusTextVisibility;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public ContactRealmWrapper getContact() {
        return contact;
    }

    public void setContact(ContactRealmWrapper contact) {
        this.contact = contact;
        eventHandler.setContact(contact);
    }

    public int getRoomType() {
        return roomType;
    }

    public boolean isTheSame() {
        return isTheSame;
    }

    public boolean isMyMessage() {
        // The call is made on the user id, so a null origin compares as not own.
        return ProfileRealm.getUserIdByFeedType(roomType).equals(message.getOrigin());
    }

    public void setTheSame(boolean theSame) {
        isTheSame = theSame;
    }

    public boolean isNotSent() {
        return message.isNotSent();
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * Status is shown only for own messages with an origin, and only when the repository and its
     * chat update exist and are still valid. A message that was not sent wins: it shows the
     * not-sent text and sets the error flag. Otherwise the error is cleared and seen takes
     * priority over delivered. Example: an own sent message with pointer.lSeen true in room type 1
     * shows the seen text. In every hidden branch statusText and isError keep their earlier
     * values.
     */
    public void updateMessageStatus(MembersRepository chatUpdate, MessagesMultiTypesAdapter.LocalPointers pointer) {
        boolean isRoom = getRoomType() == 2;
        if (getOriginId() != null) {
            if (isMyMessage()) {
                if (!(chatUpdate==null) && !(chatUpdate.getChatUpdate()==null) && chatUpdate.getChatUpdate().isValid()) {
                    if (isNotSent()) {
                        setStatusText(ResourceHelper.String.getById(R.string.message_not_sent));
                        setStatusTextVisibility(true);
                        setError(true);
                    } else {
                        setError(false);
                        if (pointer.lSeen) {
                            setStatusText(ResourceHelper.String.getById(R.string.message_seen));
                            // In room type 2 the seen or delivered text is still stored but stays
                            // hidden.
                            setStatusTextVisibility(isRoom ? false : true);
                        } else if (pointer.lDelivered) {
                            setStatusText(ResourceHelper.String.getById(R.string.message_delivered));
                            setStatusTextVisibility(isRoom ? false : true);
                        } else {
                            setStatusTextVisibility(false);
                        }
                    }
                } else {
                    setStatusTextVisibility(false);
                }
            } else {
                setStatusTextVisibility(false);
            }
        } else {
            setStatusTextVisibility(false);
        }
    }

    public abstract long distinctId();

    public void toggleActionsVisibility(){

    }

    /**
     * Opens the long-press dialog, passing whether the message is kind 1 and whether it came from
     * someone else. Returning true tells Android the long click was consumed.
     */
    public boolean longToggleActionsVisibility(View v){
        actionsVisibility.set(true);
        eventHandler.setVisibilityToggle(actionsVisibility);
        AlertUtils.showMessageLongPressDialog(v.getContext(), eventHandler, message.getKind()==1, actionsVisibility, !isMyMessage());
        return true;
    }

    abstract public int viewType();
}
