package com.dorledor.core.screens.chatslist;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.dorledor.BR;
import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.helpers.DateUtils;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.helpers.ViewUtils;
import com.dorledor.core.helpers.analytics.AnalyticManagerClient;
import com.dorledor.core.realm.objects.ChatUpdateRealm;
import com.dorledor.core.realm.objects.ContactEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.realm.objects.StringRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;
import com.dorledor.core.screens.messaging.OnTypingCallback;
import com.dorledor.core.screens.messaging.TypingEvent;
import com.dorledor.view.AvatarImageWrapper;

import java.util.ArrayList;

import timber.log.Timber;

public class ChatUpdateItemViewModel extends BaseObservable {

    public ObservableBoolean typingProgressVisibility = new ObservableBoolean(false);
    public RadiusObservable<String> contextId = new RadiusObservable<>();
    public ObservableBoolean contextMenuVisibility = new ObservableBoolean(false);
    private final ChatUpdatesRepository chatUpdatesRepository;
    private final ChatUpdateRealm chatUpdateRealm;
    private String chatName;
    private Handler handler = new Handler();
    private boolean isTyping = false;
    public ObservableBoolean markAllAsReadVisibility = new ObservableBoolean();
    private OnTypingCallback typingCallback = new OnTypingCallback() {
        @Override
        public void onNewTypingAppear(final String feedId) {
            if (getChatModel() != null && getChatModel().isValid() && feedId.equals(chatUpdateRealm.getFeedId())) {
                isTyping = true;
                notifyPropertyChanged(BR.secondaryText);
                notifyPropertyChanged(BR.secondaryTextColor);
                notifyPropertyChanged(BR.smallAvatarVisibility);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isTyping = false;
                        notifyPropertyChanged(BR.secondaryText);
                        notifyPropertyChanged(BR.secondaryTextColor);
                        notifyPropertyChanged(BR.smallAvatarVisibility);
                    }
                }, 3000);
            }
        }
    };
    private ChatUpdateInteractor chatUpdateInteractor;

    public ChatUpdateItemViewModel(ChatUpdateRealm chatUpdateRealm, ChatUpdatesRepository chatUpdatesRepository) {
        chatUpdateInteractor = new ChatUpdateInteractor();
        this.chatUpdateRealm = chatUpdateRealm;
        this.chatUpdatesRepository = chatUpdatesRepository;
        TypingEvent.get().addOnTypingEventListener(typingCallback);
    }

    public int getFeedType() {
        return !getChatModel().isValid() ? 1 : chatUpdateRealm.getFeedType();
    }

    public boolean getAnonIndicatorVisibility() {
        return (getFeedType() == 4);
    }

    @Bindable
    public ChatUpdateRealm getChatModel() {
        return chatUpdateRealm;
    }

    @Bindable
    public String getSecondaryText() {
        if (!getChatModel().isValid()) {
            return "";
        } else {
            if (isTyping) {
                typingProgressVisibility.set(false);
                typingProgressVisibility.set(true);

                return chatUpdateRealm.getFeedType() == 2
                        ? ResourceHelper.String.getById(R.string.message_typing_many) : ResourceHelper.String.getById(R.string.message_typing);
            } else {
                typingProgressVisibility.set(false);
                typingProgressVisibility.set(true);
                return getMessageText();
            }
        }
    }

    @Bindable
    public int getSecondaryTextColor() {
        if (!getChatModel().isValid()) {
            return 0;
        } else {
            return !isTyping && (getChatModel().getTop() == null || getChatModel().getTop().getKind() == 1) ?
                    ResourceHelper.Color.getById(R.color.french_gray) :
                    ResourceHelper.Color.getById(R.color.common_primary);
        }
    }

    @Bindable
    public boolean isPending() {
        if (!getChatModel().isValid()) {
            return false;
        } else {
            return getChatModel().isPendingRemoval();
        }
    }


    @Bindable
    public String getUnreadCount() {
        if (!getChatModel().isValid()) {
            return "";
        } else {
            if (getChatModel().getUnread() <= 99) {
                return String.valueOf(getChatModel().getUnread());
            } else {
                return "99+";
            }
        }
    }

    @Bindable
    public boolean getUnreadCountVisibility() {
        return chatUpdateRealm.isValid() && chatUpdateRealm.getUnread() > 0;
    }

    @Bindable
    public boolean getMarkAsReadVisibility() {
        return getUnreadCountVisibility();
    }

    @Bindable
    public String getChatNameText() {
        if (!getChatModel().isValid()) {
            return "";
        } else {
            ContactEntityRealm contact = chatUpdateRealm.getContact();
            String feedId = chatUpdateRealm.getFeedId();

            if (chatUpdateRealm.getFeedType() == 2) {
                if (!TextUtils.isEmpty(chatUpdateRealm.getRoom().getTopic())) {
                    chatName = chatUpdateRealm.getRoom().getTopic();
                } else {
                    chatName = ResourceHelper.String.getById(R.string.chat_screen_group_chat);
                }
            } else if (feedId.equals("000000000000000000000666")) {
                chatName = ResourceHelper.String.getById(R.string.contact_system_messages);
            } else if (contact != null) {
                chatName = contact.getName();
            } else {
                String name = chatUpdateRealm.getName();
                if (!TextUtils.isEmpty(name)) {
                    chatName = name;
                } else {
                    chatName = ResourceHelper.String.getById(R.string.contact_unknown_user);
                }
            }
            return chatName;
        }
    }

    @Bindable
    public AvatarImageWrapper getAvatarUrl() {
        String url;
        if (!getChatModel().isValid()) {
            return new AvatarImageWrapper("", chatUpdateRealm.getFeedId());
        }
        if (chatUpdateRealm.getFeedId().equals("000000000000000000000666"))
            return new AvatarImageWrapper("system.avatar", chatUpdateRealm.getFeedId());

        ContactEntityRealm contact = chatUpdateRealm.getContact();
        String feedId = chatUpdateRealm.getFeedId();

        if (chatUpdateRealm.getFeedType() == 2) {
            url = chatUpdateRealm.getRoom().getPicture();
        } else if (feedId.equals("000000000000000000000666")) {
            url = "";
        } else if (contact != null) {
            url = contact.getThumbnail();
        } else {
            String thumbnail = chatUpdateRealm.getThumbnail();
            if (!TextUtils.isEmpty(thumbnail)) {
                url = thumbnail;
            } else {
                url = "";
            }
        }
        return new AvatarImageWrapper(url, chatUpdateRealm.getFeedId());
    }

    public String getId() {
        return chatUpdateRealm != null && chatUpdateRealm.isValid() ? chatUpdateRealm.getFeedId() : "";
    }

    @Bindable
    public int getDimen51() {
        return ResourceHelper.Dimens.getIntById(R.dimen.dimen_51px);
    }

    @Bindable
    public int getDimen30() {
        return ResourceHelper.Dimens.getIntById(R.dimen.dimen_30px);
    }

    @Bindable
    public String getDateText() {
        if (!getChatModel().isValid()) {
            return "";
        } else {
            Resources resources = TeamLinkApplication.getTeamLinkApplication().getResources();
            return chatUpdateRealm.getTop() != null ? DateUtils.getCalendarStringForChatUpdates(
                    TeamLinkApplication.getTeamLinkApplication(),
                    chatUpdateRealm.getTop().getCreated(),
                    resources.getConfiguration().locale) : "";
        }
    }

    @Bindable
    public AvatarImageWrapper getSmallAvatarUrl() {
        if (!getChatModel().isValid()) {
            return new AvatarImageWrapper("", "");
        } else {
            MessageRealm chatUpdateRealmTop = getChatModel().getTop();
            if (chatUpdateRealmTop == null) {
                return new AvatarImageWrapper("", "");

            } else if (chatUpdateRealmTop.getType() == 2) {
                return new AvatarImageWrapper("system.avatar", "");

            } else if (chatUpdateRealmTop.getOrigin().equals(ProfileRealm.getUserIdByFeedType(chatUpdateRealm.getFeedType()))) {
                return new AvatarImageWrapper(ProfileRealm.getUserAvaByFeedType(chatUpdateRealm.getFeedType()),
                        ProfileRealm.getUserIdByFeedType(chatUpdateRealm.getFeedType()));
            } else {
                ContactEntityRealm contact = chatUpdatesRepository.getContactByOriginId(chatUpdateRealmTop.getOrigin());
                ContactRealmWrapper contactRealmWrapper = new ContactRealmWrapper(contact);
                return new AvatarImageWrapper(contactRealmWrapper.getAvatarThumbnail(), contactRealmWrapper.getUserId());
            }
        }
    }

    @Bindable
    public boolean getSmallAvatarVisibility() {
        return chatUpdateRealm.isValid() && getChatModel().getFeedType() == 2 && !isTyping;
    }




    @Bindable
    public boolean getGroupChatIndicatorVisibility() {
        return (chatUpdateRealm.isValid() && chatUpdateRealm.getFeedType() == 2);
    }

    private String getMessageText() {
        String text;
        if (chatUpdateRealm.getTop() != null && !chatUpdateRealm.getTop().isDeleted() &&
                (!TextUtils.isEmpty(chatUpdateRealm.getTop().getPayload())
                        || !TextUtils.isEmpty(chatUpdateRealm.getTop().getId()))) {
            if (chatUpdateRealm.getTop().getKind() == 5) {
                text = ResourceHelper.String.getById(R.string.message_location);
            } else if (chatUpdateRealm.getTop().getKind() == 6) {
                text = ResourceHelper.String.getById(R.string.message_doc);
            } else if (chatUpdateRealm.getTop().getKind() == 4) {
                text = ResourceHelper.String.getById(R.string.voice_message);
            } else if (TextUtils.isEmpty(chatUpdateRealm.getTop().getPayload())) {
                if (chatUpdateRealm.getTop().getMedia() != null
                        && chatUpdateRealm.getTop().getMedia().size() > 0) {
                    text = ResourceHelper.String.getById(R.string.message_image);
                } else {
                    text = ResourceHelper.String.getById(R.string.message_location);
                }
            } else if (chatUpdateRealm.getTop().getKind() == 7) {
                text = ResourceHelper.String.getById(R.string.message_sticker);
            } else {
                text = chatUpdateRealm.getTop().getPayload();
                if (chatUpdateRealm.getTop().getType() == 2) {
                    ArrayList<String> systemMessageAuxParams = new ArrayList<>();
                    for (StringRealm item : chatUpdateRealm.getTop().getSystemMessageParams()) {
                        systemMessageAuxParams.add(item.getString());
                    }
                    text = Utils.getSystemMessageFormatted(TeamLinkApplication.getTeamLinkApplication(),
                            chatUpdateRealm.getTop().getSystemMessageType(), systemMessageAuxParams
                    );
                }
                if (text == null) text = "";
            }
        } else {
            text = "";
        }
        return text;
    }

    public void clearContextVisibility() {
        contextMenuVisibility.set(false);
    }

    public ChatUpdatesRepository getChatUpdatesRepository() {
        return chatUpdatesRepository;
    }

    public void setContextIdObservable(RadiusObservable.OnPropertyChangeListener<String> contextIdObservable) {
        contextId.setOnPropertyChangeListener(contextIdObservable);
    }

    public boolean onLongClick() {
        Timber.e("onLongClick: " + contextMenuVisibility.get());
        markAllAsReadVisibility.set(getChatUpdatesRepository().isSomeUnreadExist(chatUpdateRealm));

        contextMenuVisibility.set(true);

        if (!TextUtils.isEmpty(contextId.get())) {
            contextId.set("");
            contextId.set(getId());
        } else {
            contextId.set(getId());
        }

        return true;
    }

    public boolean onMarkReadLongClick(View view) {
        ViewUtils.showViewTooltip(view);
        return true;
    }

    public boolean onMarkAllReadLongClick(View view) {
        ViewUtils.showViewTooltip(view);
        return true;
    }

    public boolean onDeleteLongClick(View view) {
        ViewUtils.showViewTooltip(view);
        return true;
    }

    public void onDeleteClicked(final View view, String contactsId) {
        contextMenuVisibility.set(false);
        new AlertDialog.Builder(view.getContext())
                .setCancelable(true)
                .setMessage(R.string.delete_chat)
                .setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        AnalyticManagerClient.getInstance().logEvent("Chat_list_Delete_Chat");
                        if (chatUpdatesRepository.amIAdmin(getId()) && !chatUpdatesRepository.isRoomHasSingleMember(getId())) {
                            view.getContext().startActivity(Intents.getChangeAdminIntent(view.getContext(), getId(), true));
                        } else {
                            chatUpdateInteractor.deleteChat(chatUpdateRealm);
                        }
                    }
                })
                .setNegativeButton(R.string.common_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create()
                .show();
    }

    public void onMarkReadClicked(ChatUpdateRealm chatUpdateRealm) {
        contextMenuVisibility.set(false);
        this.chatUpdateInteractor.markChatUpdateAsRead(chatUpdateRealm);
    }

    public void onMarkAllReadClicked(View view) {
        contextMenuVisibility.set(false);
        new AlertDialog.Builder(view.getContext())
                .setCancelable(true)
                .setMessage(R.string.chat_screen_dialog_confirm_mark_all_read)
                .setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        AnalyticManagerClient.getInstance().logEvent("Chat_List_Check_All_as_Read");
                        chatUpdateInteractor.markAllAsRead();
                    }
                })
                .setNegativeButton(R.string.common_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create()
                .show();
    }

    public void onContextMenuClick() {
        contextId.set("");
        contextMenuVisibility.set(false);
    }
}
